/*
 * View click listener holding an EditorFragment and a FilterHolder fixed at creation; each click
 * forwards both, plus the clicked view, to EditorFragment._lambda$bindFilterView$23.
 */
package com.melvolor.pics.fragments;

import android.view.View;

final /* synthetic */ class EditorFragment$$Lambda$20 implements View.OnClickListener {
    private final EditorFragment arg$1;
    private final EditorFragment.FilterHolder arg$2;

    private EditorFragment$$Lambda$20(EditorFragment editorFragment, EditorFragment.FilterHolder filterHolder) {
        this.arg$1 = editorFragment;
        this.arg$2 = filterHolder;
    }

    /**
     * One listener per factory call, so each bound holder gets its own instance carrying that
     * holder rather than sharing one.
     */
    public static View.OnClickListener lambdaFactory$(EditorFragment editorFragment, EditorFragment.FilterHolder filterHolder) {
        return new EditorFragment$$Lambda$20(editorFragment, filterHolder);
    }

    public void onClick(View view) {
        EditorFragment._lambda$bindFilterView$23(this.arg$1, this.arg$2, view);
    }
}
