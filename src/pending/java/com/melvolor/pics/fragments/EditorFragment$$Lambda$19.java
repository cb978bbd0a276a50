package com.melvolor.pics.fragments;

import android.view.View;

/**
 * View click listener holding an EditorFragment, an int and a ColorHolder; each click forwards
 * them with the clicked view to EditorFragment._lambda$bindColorView$21.
 */
final /* synthetic */ class EditorFragment$$Lambda$19 implements View.OnClickListener {
    private final EditorFragment arg$1;
    private final EditorFragment.ColorHolder arg$2;
    private final int arg$3;

    /**
     * Fields are not numbered in parameter order: arg$3 keeps the int and arg$2 keeps the holder.
     */
    private EditorFragment$$Lambda$19(EditorFragment editorFragment, int i, EditorFragment.ColorHolder colorHolder) {
        this.arg$1 = editorFragment;
        this.arg$3 = i;
        this.arg$2 = colorHolder;
    }

    public static View.OnClickListener lambdaFactory$(EditorFragment editorFragment, int i, EditorFragment.ColorHolder colorHolder) {
        return new EditorFragment$$Lambda$19(editorFragment, i, colorHolder);
    }

    public void onClick(View view) {
        // The call restores the factory order, fragment, int, holder, then the view.
        EditorFragment._lambda$bindColorView$21(this.arg$1, this.arg$3, this.arg$2, view);
    }
}
