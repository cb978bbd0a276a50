// Stand-in for the nanotasks library (com.nanotasks, not served by Maven Central): the result callback, on the main thread.
package com.nanotasks;

import android.content.Context;

public interface Completion<T> {
    void onSuccess(Context context, T result);

    void onError(Context context, Exception e);
}
