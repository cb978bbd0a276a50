// Stand-in for the nanotasks library (com.nanotasks, not served by Maven Central): runs a BackgroundWork on a
// background thread and hands its result or exception to the Completion on the main thread. The context is held
// weakly; once it is gone the completion is not called.
package com.nanotasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tasks() {}

    public static <T> void executeInBackground(final Context context, final BackgroundWork<T> work,
                                               final Completion<T> completion) {
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = work.doInBackground();
            } catch (Exception e) {
                error = e;
            }
            final T finalResult = result;
            final Exception finalError = error;
            MAIN.post(() -> {
                final Context c = contextRef.get();
                if (c == null || completion == null) return;
                if (finalError != null) {
                    completion.onError(c, finalError);
                } else {
                    completion.onSuccess(c, finalResult);
                }
            });
        });
    }
}
