/*
 * Runnable bound to one EditorFragment whose run passes that fragment to the static
 * EditorFragment._lambda$null$10.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$27 implements Runnable {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$27(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$27(editorFragment);
    }

    public void run() {
        EditorFragment._lambda$null$10(this.arg$1);
    }
}
