package com.solneto.xbqcore.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Linq<T> {

    public interface Func<T, R> {
        R apply(T t);
    }

    public interface Predicate<T> {
        boolean test(T t);
    }

    private final List<T> list;

    private Linq(Collection<T> source) {
        list = new ArrayList<>(source);
    }

    public static <T> Linq<T> of(Collection<T> source) {
        return new Linq<>(source);
    }

    public static <T> Linq<T> of(T[] source) {
        return new Linq<>(Arrays.asList(source));
    }

    public <R> Linq<R> map(Func<T, R> func) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(func.apply(t));
        }
        return new Linq<>(result);
    }

    /**
     * 第一个满足条件的元素，没有时返回 null
     */
    public T first(Predicate<T> predicate) {
        for (T t : list) {
            if (predicate.test(t)) {
                return t;
            }
        }
        return null;
    }

    public String join(String separator) {
        return stringJoin(separator, String::valueOf);
    }

    public String stringJoin(String separator, Func<T, String> func) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(func.apply(list.get(i)));
        }
        return builder.toString();
    }

    public List<T> toList() {
        return list;
    }
}
