/*
 * Reads values from arbitrary objects by trying candidate method or field names in order and
 * keeping the first lookup that succeeds. A Class passed as target selects static members, and any
 * other object selects instance members of its runtime class. The typed helpers try methods first,
 * fall back to fields when the result has the wrong type, and otherwise return the caller's
 * fallback.
 */
package com.qualanor.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class ReflectionUtil {
    private ReflectionUtil() {}

    // Invokes the first matching no-arg public method; a Class target means a static call.
    static Object call(Object target, String... names) {
        if (target == null) return null;
        Class<?> clazz = target instanceof Class<?> ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (String name : names) {
            // Every failure is swallowed, including a missing name, refused access or an exception
            // thrown inside the method, and the next name is tried; a method that returns null
            // ends the search with null.
            try {
                Method method = clazz.getMethod(name);
                method.setAccessible(true);
                return method.invoke(receiver);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    // Reads the first matching field, trying public (incl. inherited) fields before declared ones.
    static Object field(Object target, String... names) {
        if (target == null) return null;
        Class<?> clazz = target instanceof Class<?> ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (String name : names) {
            try {
                Field field = clazz.getField(name);
                field.setAccessible(true);
                return field.get(receiver);
            } catch (Exception ignored) {
            }
            // getDeclaredField reaches non-public fields, but only those declared on this exact
            // class, not on its superclasses.
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(receiver);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static boolean bool(Object target, boolean fallback, String... names) {
        Object value = call(target, names);
        // If call yields, for example, the String "true", the same names are looked up as fields,
        // and the fallback is used if that also fails.
        if (!(value instanceof Boolean)) value = field(target, names);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    static int integer(Object target, int fallback, String... names) {
        Object value = call(target, names);
        if (!(value instanceof Number)) value = field(target, names);
        // intValue truncates, so 3.9 becomes 3.
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    static float floating(Object target, float fallback, String... names) {
        Object value = call(target, names);
        if (!(value instanceof Number)) value = field(target, names);
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }

    static double decimal(Object target, double fallback, String... names) {
        Object value = call(target, names);
        if (!(value instanceof Number)) value = field(target, names);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }
}
