/*
 * Static helper that opens the platform ProgressDialog with no title or message.
 */
package com.melvolor.pics.simple;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import lombok.NonNull;

/**
 * The blocking, indeterminate progress dialog; the user may cancel it.
 */
public final class SimpleProgressDialog {

    /**
     * Only the static method is used, so no instance is ever created.
     */
    private SimpleProgressDialog() {}

    @NonNull
    public static Dialog show(@NonNull final Context context, @NonNull final DialogInterface.OnCancelListener onCancel) {
        // The dialog is indeterminate and cancelable, and onCancel runs when the user dismisses
        // it, for example with back.
        return ProgressDialog.show(context, null, null, true, true, onCancel);
    }
}
