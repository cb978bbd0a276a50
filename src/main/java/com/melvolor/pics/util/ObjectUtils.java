/*
 * Argument checks that throw on null: validateNonNull requires every item to be non-null, and
 * validateUniqueNonNull requires exactly one.
 */
package com.melvolor.pics.util;

import lombok.NonNull;

public final class ObjectUtils {

    private ObjectUtils() {
        throw new IllegalAccessError("no instances");
    }

    public static void validateNonNull(@NonNull Object... items) {
        if (items == null) throw new NullPointerException("args");

        for (Object item : items) {
            if (item == null) {
                // Fails at the first null; an empty argument list passes.
                throw new NullPointerException();
            }
        }
    }

    public static void validateUniqueNonNull(@NonNull Object... items) {
        if (items == null) throw new NullPointerException("args");

        boolean success = false;
        for (Object item : items) {
            if (item != null) {
                if (!success) {
                    success = true;
                } else {
                    // For example, (null, a, null) passes and (a, b) throws here. All-null or
                    // empty input throws NullPointerException below.
                    throw new IllegalArgumentException("only one argument can be non null");
                }
            }
        }
        if (!success) {
            // All were null. This is an error.
            throw new NullPointerException();
        }
    }
}
