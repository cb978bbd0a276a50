/*
 * nanotasks BackgroundWork keeping an EditorFragment and a boolean fixed at creation;
 * doInBackground returns what EditorFragment._lambda$savePhoto$25 returns for those two values.
 */
package com.melvolor.pics.fragments;

import com.nanotasks.BackgroundWork;

final /* synthetic */ class EditorFragment$$Lambda$22 implements BackgroundWork {
    private final EditorFragment arg$1;
    private final boolean arg$2;

    private EditorFragment$$Lambda$22(EditorFragment editorFragment, boolean z) {
        this.arg$1 = editorFragment;
        this.arg$2 = z;
    }

    public static BackgroundWork lambdaFactory$(EditorFragment editorFragment, boolean z) {
        return new EditorFragment$$Lambda$22(editorFragment, z);
    }

    public Object doInBackground() throws Exception {
        // The flag is read from the field at run time, but being final it always equals the value
        // given to the factory.
        return EditorFragment._lambda$savePhoto$25(this.arg$1, this.arg$2);
    }
}
