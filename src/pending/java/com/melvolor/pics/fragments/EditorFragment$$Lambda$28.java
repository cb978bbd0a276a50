/*
 * Runnable bound to one EditorFragment whose run calls onSavePhoto on that fragment instance.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$28 implements Runnable {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$28(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    /**
     * The constructor is private, so instances come only from here, each holding the given
     * fragment.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$28(editorFragment);
    }

    public void run() {
        this.arg$1.onSavePhoto();
    }
}
