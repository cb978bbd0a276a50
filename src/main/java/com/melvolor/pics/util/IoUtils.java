/*
 * Closes streams, logging and swallowing IOException while other exceptions still propagate.
 */
package com.melvolor.pics.util;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IoUtils {

    private IoUtils() {
        throw new IllegalAccessError("no instances");
    }

    private static final Logger log = LoggerFactory.getLogger(IoUtils.class);

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            log.error("error closing {}", closeable, e);
        }
    }

    /**
     * Closes each element in order through the single-item overload, so null entries are skipped
     * and an IOException on one does not stop the rest.
     */
    public static void closeQuietly(@NonNull Closeable... closeables) {
        if (closeables == null) throw new NullPointerException("closeables");

        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
