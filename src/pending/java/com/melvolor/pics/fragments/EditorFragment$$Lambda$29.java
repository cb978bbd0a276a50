/*
 * Runnable bound to one EditorFragment whose run passes that fragment to the static
 * EditorFragment._lambda$null$6.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$29 implements Runnable {
    private final EditorFragment arg$1;

    private EditorFragment$$Lambda$29(EditorFragment editorFragment) {
        this.arg$1 = editorFragment;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment) {
        return new EditorFragment$$Lambda$29(editorFragment);
    }

    public void run() {
        EditorFragment._lambda$null$6(this.arg$1);
    }
}
