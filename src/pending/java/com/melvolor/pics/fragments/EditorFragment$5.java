/*
 * Animation listener for the filter list: at start it sets mAnimating and mAnimateFilterItems on
 * the fragment and refreshes the filters adapter; at end it clears mAnimating, detaches itself and
 * renders all filter thumbnails in the background through Tasks.executeInBackground. The work
 * comes from EditorFragment$5$$Lambda$1, and EditorFragment$5$1 refreshes the adapter once it
 * finishes.
 */
package com.melvolor.pics.fragments;

import android.view.animation.Animation;

import com.melvolor.pics.simple.SimpleAnimationListener;
import com.nanotasks.Tasks;

class EditorFragment$5 extends SimpleAnimationListener {
    final /* synthetic */ Animation val$anim;
    final /* synthetic */ EditorFragment this$0;

    EditorFragment$5(EditorFragment this$0, Animation animation) {
        super();
        this.this$0 = this$0;
        this.val$anim = animation;
    }

    public void onAnimationStart(Animation a) {
        this.this$0.mAnimating = true;
        this.this$0.mAnimateFilterItems = true;
        this.this$0.notifyFiltersAdapter();
    }

    public void onAnimationEnd(Animation a) {
        this.this$0.mAnimating = false;
        // Detaching means a restart of the same Animation no longer calls back into this listener,
        // so the thumbnail work is not queued again.
        this.val$anim.setAnimationListener(null);
        // The fragment's activity is passed as the task context.
        Tasks.executeInBackground(this.this$0.getActivity(), EditorFragment$5$$Lambda$1.lambdaFactory$(this),
                new EditorFragment$5$1(this));
    }

    // Renders the thumbnail of every filter in the background.
    static Void _lambda$onAnimationEnd$0(EditorFragment$5 listener) throws Exception {
        // size() is read again on every pass, and a thrown exception ends the loop and leaves
        // doInBackground.
        for (int i = 0; i < listener.this$0.mGpuFilters.size(); i++) {
            listener.this$0.getFilterThumbnail(i);
        }
        return null;
    }
}
