/*
 * Runnable holding an EditorFragment$9 instance and a SavedPhoto fixed at creation; each run
 * passes both to the static EditorFragment$9._lambda$onSuccess$0.
 */
package com.melvolor.pics.fragments;

final /* synthetic */ class EditorFragment$9$$Lambda$1 implements Runnable {
    private final EditorFragment$9 arg$1;
    private final EditorFragment.SavedPhoto arg$2;

    private EditorFragment$9$$Lambda$1(EditorFragment$9 editorFragment$9, EditorFragment.SavedPhoto savedPhoto) {
        this.arg$1 = editorFragment$9;
        this.arg$2 = savedPhoto;
    }

    /**
     * Each call yields a new Runnable, so each SavedPhoto gets its own instance rather than a
     * shared one.
     */
    public static Runnable lambdaFactory$(EditorFragment$9 editorFragment$9, EditorFragment.SavedPhoto savedPhoto) {
        return new EditorFragment$9$$Lambda$1(editorFragment$9, savedPhoto);
    }

    public void run() {
        EditorFragment$9._lambda$onSuccess$0(this.arg$1, this.arg$2);
    }
}
