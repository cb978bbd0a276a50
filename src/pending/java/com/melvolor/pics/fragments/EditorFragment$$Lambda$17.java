/*
 * nanotasks BackgroundWork that keeps an EditorFragment and an int fixed at creation and, when
 * executed, returns whatever EditorFragment._lambda$onFilterPressed$18 returns for those two
 * values.
 */
package com.melvolor.pics.fragments;

import com.nanotasks.BackgroundWork;

final /* synthetic */ class EditorFragment$$Lambda$17 implements BackgroundWork {
    private final EditorFragment arg$1;
    private final int arg$2;

    private EditorFragment$$Lambda$17(EditorFragment editorFragment, int i) {
        this.arg$1 = editorFragment;
        this.arg$2 = i;
    }

    public static BackgroundWork lambdaFactory$(EditorFragment editorFragment, int i) {
        return new EditorFragment$$Lambda$17(editorFragment, i);
    }

    public Object doInBackground() throws Exception {
        // Any exception from the target method leaves doInBackground unchanged, as its throws
        // clause allows.
        return EditorFragment._lambda$onFilterPressed$18(this.arg$1, this.arg$2);
    }
}
