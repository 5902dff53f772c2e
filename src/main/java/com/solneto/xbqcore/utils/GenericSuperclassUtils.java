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
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (arg instanceof ParameterizedType) {
                    return (Class) ((ParameterizedType) arg).getRawType();
                }
                return (Class) arg;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
