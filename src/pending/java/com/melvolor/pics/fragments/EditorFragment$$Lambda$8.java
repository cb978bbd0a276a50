/*
 * View click listener bound to one EditorFragment that forwards each click, together with the
 * clicked view, to the static EditorFragment._lambda$onSavePhoto$7.
 */
package com.melvolor.pics.fragments;

import android.view.View;

final /* synthetic */ class EditorFragment$$Lambda$8 implements View.OnClickListener {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$8(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    /**
     * The constructor is private; each factory call builds a separate listener holding the given
     * fragment.
     */
    public static View.OnClickListener lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$8(editorFragment);
    }

    public void onClick(View view) {
        EditorFragment._lambda$onSavePhoto$7(this.arg$1, view);
    }
}
