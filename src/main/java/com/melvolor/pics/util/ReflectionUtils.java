package com.melvolor.pics.util;

import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilities for search, view and update object fields and execute methods, by reflection.
 */
public final class ReflectionUtils {

    private static final Logger log = LoggerFactory.getLogger(ReflectionUtils.class);

    private static final int INVALID = -1;

    private ReflectionUtils() {
        throw new AssertionError("No instances");
    }

    /**
     * Attempts to retrieve an initialised {@link Class} from the provided fully-qualified
     * class name. Returns <code>null</code> if the class could not be found.
     *
     * @param className fully-qualified class name
     * @return the class named <code>className</code>, or <code>null</code>
     */
    @Nullable
    public static Class getClassForName(@NonNull String className) {
        if (className == null) {
            throw new NullPointerException("string");
        }

        Class<?> cls;

        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            log.error("class {} not found", className);
            cls = null;
        }

        return cls;
    }

    /**
     * Attempts to retrieve a specified <code>field</code> declared by a <code>source</code> class.
     * No exception or error will be thrown if the field is not found.
     *
     * @param clazz target class
     * @param fieldName field to find
     * @return the field, if found, else <code>null</code>
     */
    @Nullable
    public static Field getField(@NonNull final Class<?> clazz, @NonNull final String fieldName) {
        if (clazz == null) {
            throw new NullPointerException("c");
        } else if (fieldName == null) {
            throw new NullPointerException("name");
        }

        Field field = null;

        try {
            // getDeclaredField finds only fields declared on clazz itself, never inherited ones.
            // setAccessible allows reading private fields.
            field = clazz.getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
            }
        } catch (Throwable t) {
            log.error("failed to get field {} from class {}", fieldName, clazz.getCanonicalName());
            field = null;
        }

        return field;
    }

    /**
     * Attempts to retrieve a specified <code>method</code> declared by a <code>source</code> class.
     * No exception or error will be thrown if the method is not found.
     *
     * @param clazz target class
     * @param methodName method to find
     * @param paramTypes parameter types
     * @return the method, if found, else <code>null</code>
     */
    @Nullable
    public static Method getMethod(@NonNull final Class<?> clazz, @NonNull final String methodName, @Nullable final Class<?>... paramTypes) {
        if (clazz == null) {
            throw new NullPointerException("c");
        } else if (methodName == null) {
            throw new NullPointerException("name");
        }

        Method method = null;

        try {
            // Matches exact parameter types only; with no paramTypes, only the no-argument
            // overload is found. Inherited methods are not found.
            method = clazz.getDeclaredMethod(methodName, paramTypes);
            if (method != null) {
                method.setAccessible(true);
            }
        } catch (Throwable t) {
            log.error("failed to get method {} from class {}", methodName, clazz.getCanonicalName());
            method = null;
        }

        return method;
    }

    /**
     * Returns the value of the provided <code>field</code> if it exists in the provided
     * <code>object</code>. If the field, object or both are <code>null</code>, then a <code>null</code>
     * value is returned.
     *
     * @param field field to find
     * @param object containing instance
     * @return the value of <code>field</code>, if found, else <code>null</code>
     */
    @Nullable
    public static Object getValue(@Nullable final Field field, @Nullable final Object object) {
        Object value = null;

        if (field != null && object != null) {
            try {
                value = field.get(object);
            } catch (Throwable t) {
                // On failure the value stays null, which looks the same as a field holding null.
                log.error("failed to get value of {}.{}", object.getClass().getCanonicalName(), field.getName());
            }
        }

        return value;
    }

    /**
     * Returns the value of a given field in a given class.
     *
     * @param clazz class from which to pull the field
     * @param instance instance from which to read the field
     * @param fieldName name of field from which to retrieve a value
     * @param <T> expected field type
     * @return field value
     */
    @NonNull
    public static <T> T getFieldValue(@NonNull Class<?> clazz, @Nullable Object instance, @NonNull String fieldName) throws NoSuchFieldException, IllegalAccessException {
        if (clazz == null) {
            throw new NullPointerException("clazz");
        } else if (fieldName == null) {
            throw new NullPointerException("fieldName");
        }

        // Unlike getField, this throws NoSuchFieldException instead of returning null. instance
        // may be null only for static fields.
        final Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        //noinspection unchecked
        return (T) field.get(instance);
    }

    /**
     * Returns the value of a given field in a given instance.
     *
     * @param obj object from which to read the field
     * @param fieldName name of field from which to retrieve a value
     * @param <T> expected field type
     * @return field value
     */
    @NonNull
    public static <T> T getFieldValue(@NonNull Object obj, @NonNull String fieldName) throws NoSuchFieldException, IllegalAccessException {
        if (obj == null) {
            throw new NullPointerException("obj");
        } else if (fieldName == null) {
            throw new NullPointerException("fieldName");
        }

        // Uses the runtime class, so a field declared in a superclass is not found.
        return getFieldValue(obj.getClass(), obj, fieldName);
    }

    /**
     * Tries to invoke the provided method with the provided object and parameters. If invocation fails,
     * then <code>null</code> will be returned. If the method to invoke is <code>null</code>, then
     * no exception will be thrown, the operation will simply fail and return <code>null</code>.
     *
     * @param method method to invoke
     * @param object class instance
     * @param params method arguments
     * @return the invoked method result or <code>null</code>
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> T tryInvoke(@Nullable Method method, @Nullable Object object, @Nullable Object... params) {
        T t = null;

        if (method != null) {
            try {
                // Only InvocationTargetException and IllegalAccessException are caught. Wrong
                // arguments (IllegalArgumentException) or a null object for an instance method
                // still propagate.
                t = (T) method.invoke(object, params);
            } catch (InvocationTargetException | IllegalAccessException e) {
                log.error("error invoking method {}", method);
            }
        }

        return t;
    }

    /**
     * Tries to invoke a static method. This method simply wraps {@link #tryInvoke(java.lang.reflect.Method, Object, Object...)}
     * with the instance object parameter set to <code>null</code>.
     */
    @Nullable
    public static <T> T tryInvokeStatic(@Nullable Method method, @Nullable Object... params) {
        // With no params, an empty argument array is passed.
        return tryInvoke(method, null, params);
    }

    public enum ResourceType {
        ANIM, ANIMATOR, BOOL, COLOR, DIMEN, DRAWABLE, ID, INTEGER, LAYOUT, MENU, MIPMAP, RAW, STRING, STYLE, STYLEABLE
    }
}
