/*
 * Runnable holding an EditorFragment and an int; each run passes both to the static
 * EditorFragment._lambda$null$20.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$25 implements Runnable {
    private final EditorFragment arg$1;
    private final int arg$2;

    private EditorFragment$$Lambda$25(EditorFragment editorFragment, int i) {
        this.arg$1 = editorFragment;
        this.arg$2 = i;
    }

    /**
     * The int is copied into a final field, so later changes to the caller's variable do not reach
     * run.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment, int i) {
        return new EditorFragment$$Lambda$25(editorFragment, i);
    }

    public void run() {
        EditorFragment._lambda$null$20(this.arg$1, this.arg$2);
    }
}
