/*
 * Binds the two optional child views of a PrintStoreFragment.Holder and later releases them. The
 * constructor looks each one up by id under the given root view and stores it in the holder, or
 * stores null when the id is absent. unbind clears both fields.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class PrintStoreFragment$Holder_ViewBinding implements Unbinder
{
    private PrintStoreFragment.Holder target;

    @UiThread
    public PrintStoreFragment$Holder_ViewBinding(PrintStoreFragment.Holder target, View source)
    {
        this.target = target;

        target.mTitleView = Utils.findOptionalViewAsType(source, R.id.more_item_title, "field 'mTitleView'", TextView.class);
        target.mBackgroundView = Utils.findOptionalViewAsType(source, R.id.more_item_background, "field 'mBackgroundView'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        PrintStoreFragment.Holder target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mBackgroundView = null;
    }
}
