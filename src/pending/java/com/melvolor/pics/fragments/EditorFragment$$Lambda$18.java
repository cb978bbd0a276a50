/*
 * nanotasks BackgroundWork holding an EditorFragment, a boolean and a Context, whose
 * doInBackground returns the result of EditorFragment._lambda$updateCanvasSizeAndPosition$19 for
 * them.
 */
package com.melvolor.pics.fragments;

import android.content.Context;

import com.nanotasks.BackgroundWork;

final /* synthetic */ class EditorFragment$$Lambda$18 implements BackgroundWork {
    private final Context arg$1;
    private final EditorFragment arg$2;
    private final boolean arg$3;

    /**
     * Field numbering differs from parameter order: arg$2 is the fragment, arg$3 the flag, arg$1
     * the context.
     */
    private EditorFragment$$Lambda$18(EditorFragment editorFragment, boolean z, Context context) {
        this.arg$2 = editorFragment;
        this.arg$3 = z;
        this.arg$1 = context;
    }

    public static BackgroundWork lambdaFactory$(EditorFragment editorFragment, boolean z, Context context) {
        return new EditorFragment$$Lambda$18(editorFragment, z, context);
    }

    public Object doInBackground() throws Exception {
        // Arguments are reordered back to the factory's order, fragment then flag then context, so
        // swapping fields here would mismatch the call.
        return EditorFragment._lambda$updateCanvasSizeAndPosition$19(this.arg$2, this.arg$3, this.arg$1);
    }
}
