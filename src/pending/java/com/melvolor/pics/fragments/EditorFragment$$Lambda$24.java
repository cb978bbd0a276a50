/*
 * Runnable holding an EditorFragment and a FilterHolder; each run passes both to the static
 * EditorFragment._lambda$null$22.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$$Lambda$24 implements Runnable {
    private final EditorFragment arg$1;
    private final EditorFragment.FilterHolder arg$2;

    private EditorFragment$$Lambda$24(EditorFragment editorFragment, EditorFragment.FilterHolder filterHolder) {
        this.arg$1 = editorFragment;
        this.arg$2 = filterHolder;
    }

    /**
     * Both values are fixed at creation, so a later run still uses the holder given here, even if
     * it has since been bound elsewhere.
     */
    public static Runnable lambdaFactory$(EditorFragment editorFragment, EditorFragment.FilterHolder filterHolder) {
        return new EditorFragment$$Lambda$24(editorFragment, filterHolder);
    }

    public void run() {
        EditorFragment._lambda$null$22(this.arg$1, this.arg$2);
    }
}
