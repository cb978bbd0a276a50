/*
 * Dialog button listener bound to one EditorFragment; each click hands the fragment, the dialog
 * and the button index to the static EditorFragment._lambda$onBackPressed$4.
 */
package com.melvolor.pics.fragments;

import android.content.DialogInterface;

final /* synthetic */ class EditorFragment$$Lambda$6 implements DialogInterface.OnClickListener {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$6(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$6(editorFragment);
    }

    /**
     * The index is passed through untouched, so the target method sees which button was chosen.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        EditorFragment._lambda$onBackPressed$4(this.arg$1, dialogInterface, i);
    }
}
