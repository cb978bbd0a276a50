/*
 * Completion for the thumbnail rendering started when the filter animation ends: on success, or
 * after logging an error, it refreshes the filters adapter unless shouldWeAbort reports true.
 */
package com.melvolor.pics.fragments;

import android.content.Context;

import com.nanotasks.Completion;

class EditorFragment$5$1 implements Completion<Void> {
    final /* synthetic */ EditorFragment$5 this$1;

    EditorFragment$5$1(EditorFragment$5 this$1) {
        this.this$1 = this$1;
    }

    public void onSuccess(Context context, Void result) {
        if (!this.this$1.this$0.shouldWeAbort()) {
            this.this$1.this$0.notifyFiltersAdapter();
        }
    }

    /**
     * A failure stops the thumbnail loop at that index, yet the adapter is still refreshed so
     * thumbnails made before it can show.
     */
    public void onError(Context context, Exception e) {
        EditorFragment.log.error("error applying filter", e);
        if (!this.this$1.this$0.shouldWeAbort()) {
            this.this$1.this$0.notifyFiltersAdapter();
        }
    }
}
