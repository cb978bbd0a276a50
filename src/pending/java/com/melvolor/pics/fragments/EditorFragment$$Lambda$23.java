/*
 * nanotasks BackgroundWork holding an EditorFragment, a Bitmap and a Context; doInBackground
 * returns the result of EditorFragment._lambda$updateUserPhoto$26 for them.
 */
package com.melvolor.pics.fragments;

import android.content.Context;
import android.graphics.Bitmap;

import com.nanotasks.BackgroundWork;

final /* synthetic */ class EditorFragment$$Lambda$23 implements BackgroundWork {
    private final Bitmap arg$1;
    private final Context arg$2;
    private final EditorFragment arg$3;

    /**
     * Field numbers do not follow parameter order: arg$3 is the fragment, arg$1 the bitmap, arg$2
     * the context; the bitmap is kept by reference.
     */
    private EditorFragment$$Lambda$23(EditorFragment editorFragment, Bitmap bitmap, Context context) {
        this.arg$3 = editorFragment;
        this.arg$1 = bitmap;
        this.arg$2 = context;
    }

    public static BackgroundWork lambdaFactory$(EditorFragment editorFragment, Bitmap bitmap, Context context) {
        return new EditorFragment$$Lambda$23(editorFragment, bitmap, context);
    }

    public Object doInBackground() throws Exception {
        // The call puts them back in factory order, fragment, bitmap, context.
        return EditorFragment._lambda$updateUserPhoto$26(this.arg$3, this.arg$1, this.arg$2);
    }
}
