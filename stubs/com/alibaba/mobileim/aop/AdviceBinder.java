/*
 * Stand-in for the OpenIM SDK customisation registry (AdviceBinder): the app binds its own
 * subclass of an advice base to a point; each IM page then creates it through its
 * (Pointcut) constructor, or the base itself when nothing is bound.
 */
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICES.put(pointCut, adviceClass);
    }

    public static <T> T createAdvice(PointCutEnum pointCut, Pointcut host, Class<T> baseClass) {
        Class<?> adviceClass = ADVICES.containsKey(pointCut) ? ADVICES.get(pointCut) : baseClass;
        try {
            // App advice classes are package-private.
            Constructor<?> constructor = adviceClass.getDeclaredConstructor(Pointcut.class);
            constructor.setAccessible(true);
            return baseClass.cast(constructor.newInstance(host));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + adviceClass.getName() + " for " + pointCut, e);
        }
    }

}
