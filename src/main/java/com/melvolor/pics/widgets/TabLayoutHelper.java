package com.melvolor.pics.widgets;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import lombok.NonNull;

/**
 * Links a {@link TabLayout} to its {@link ViewPager}. With auto-adjust on, the tabs stay fixed
 * while they all fit the layout's width and switch to scrollable once they don't.
 */
public final class TabLayoutHelper {

    @Nullable
    private TabLayout mTabLayout;
    private boolean mAutoAdjustTabMode;

    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::adjustTabMode;

    public TabLayoutHelper(@NonNull final TabLayout tabLayout, @NonNull final ViewPager viewPager) {
        mTabLayout = tabLayout;
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setAutoAdjustTabModeEnabled(final boolean enabled) {
        if (mTabLayout == null || mAutoAdjustTabMode == enabled) {
            return;
        }
        mAutoAdjustTabMode = enabled;
        if (enabled) {
            mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            adjustTabMode();
        } else {
            mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /**
     * Unhooks the helper from the tab layout; the helper does nothing afterwards.
     */
    public void release() {
        setAutoAdjustTabModeEnabled(false);
        mTabLayout = null;
    }

    private void adjustTabMode() {
        final TabLayout tabLayout = mTabLayout;
        if (tabLayout == null || tabLayout.getWidth() == 0 || tabLayout.getChildCount() == 0) {
            return;
        }
        // The tabs' natural widths, measured without the fixed mode's stretching
        final ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int tabsWidth = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            final View tab = strip.getChildAt(i);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tabsWidth += tab.getMeasuredWidth();
        }
        final int available = tabLayout.getWidth() - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight();
        final int mode = tabsWidth <= available ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        if (tabLayout.getTabMode() != mode) {
            tabLayout.setTabMode(mode);
        }
    }
}
