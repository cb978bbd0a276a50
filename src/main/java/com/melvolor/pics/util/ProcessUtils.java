/*
 * Finds the current process name through two ActivityThread methods, which the static initializer
 * looks up once by reflection and leaves null when the class is missing. A process counts as the
 * main one when its name equals the package name. currentProcessName invokes one of the methods
 * and caches the answer.
 */
package com.melvolor.pics.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProcessUtils {

    private static final Logger log = LoggerFactory.getLogger(ProcessUtils.class);

    @Nullable private static String sProcessName;
    @Nullable private static Method CURRENT_PROCESS_NAME, CURRENT_PACKAGE_NAME;

    static {
        // look up the hidden ActivityThread class by reflection
        final Class<?> activityThreadClass = ReflectionUtils.getClassForName("android.app.ActivityThread");

        if (activityThreadClass != null) {
            CURRENT_PACKAGE_NAME = ReflectionUtils.getMethod(activityThreadClass, "currentPackageName");
            CURRENT_PROCESS_NAME = ReflectionUtils.getMethod(activityThreadClass, "currentProcessName");
        } else {
            CURRENT_PACKAGE_NAME = CURRENT_PROCESS_NAME = null;
        }
    }

    private ProcessUtils() {
        throw new IllegalAccessError("no instances");
    }

    public static boolean isMainProcess(@NonNull Context context) {
        final String name = currentProcessName();
        // An unknown name (null) counts as the main process, so callers behave as in the main
        // process when reflection fails.
        return (name == null || name.equals(context.getPackageName()));
    }

    @Nullable
    public static String currentProcessName() {
        // Only a non-null result is cached, so a failed lookup is retried on each call. Before
        // Jelly Bean MR2 the package name is used instead, which makes isMainProcess report true.
        if (sProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                sProcessName = ReflectionUtils.tryInvokeStatic(CURRENT_PROCESS_NAME);
            } else {
                sProcessName = ReflectionUtils.tryInvokeStatic(CURRENT_PACKAGE_NAME);
            }
        }

        return sProcessName;
    }
}
