package com.solneto.xbqcore.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericSuperclassUtils {

    /**
     * 取最近的泛型父类的第 index 个类型参数
     */
    public static Class getActualTypeArgument(Class<?> clazz, int index) {
        Class<?> cls = clazz;
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
