/*
 * Supplies a Completion whose success and error callbacks do nothing, so subclasses override only
 * the callbacks they need.
 */
package com.melvolor.pics.simple;

import android.content.Context;

import com.nanotasks.Completion;

public abstract class SimpleCompletion<T> implements Completion<T> {
    @Override
    public void onSuccess(final Context context, final T result) {}
    @Override
    public void onError(final Context context, final Exception e) {}
}
