/*
 * Runnable bound to one EditorFragment whose run passes that fragment to the static
 * EditorFragment._lambda$onTextButtonPressed$17.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$16 implements Runnable {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$16(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    /**
     * The constructor is private, so instances come only from this factory, one per call.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$16(editorFragment);
    }

    public void run() {
        EditorFragment._lambda$onTextButtonPressed$17(this.arg$1);
    }
}
