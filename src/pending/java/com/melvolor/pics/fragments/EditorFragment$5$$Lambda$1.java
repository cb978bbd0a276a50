/*
 * nanotasks BackgroundWork that keeps the animation listener and, when executed, runs
 * EditorFragment$5._lambda$onAnimationEnd$0 on it, which asks for the thumbnail of each filter
 * index in turn and returns null.
 */
package com.melvolor.pics.fragments;

import com.nanotasks.BackgroundWork;

final /* synthetic */ class EditorFragment$5$$Lambda$1 implements BackgroundWork {
    private final EditorFragment$5 arg$1;

    private EditorFragment$5$$Lambda$1(EditorFragment$5 listener) {
        this.arg$1 = listener;
    }

    public static BackgroundWork lambdaFactory$(EditorFragment$5 listener) {
        return new EditorFragment$5$$Lambda$1(listener);
    }

    /**
     * The returned value is always null, so only success or failure of the loop carries meaning.
     */
    public Object doInBackground() throws Exception {
        return EditorFragment$5._lambda$onAnimationEnd$0(this.arg$1);
    }
}
