package com.melvolor.pics.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom implementation of a {@link TabLayout} that shows the text of the selected tab in bold
 */
public final class CustomTabLayout extends TabLayout {

    private static final Logger log = LoggerFactory.getLogger(CustomTabLayout.class);

    /**
     * Constructor inflating {@link CustomTabLayout} instances from code
     *
     * @param context The {@link Context}
     */
    public CustomTabLayout(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Constructor inflating {@link CustomTabLayout} instances from XML {@link LayoutInflater}s
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     */
    public CustomTabLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor inflating {@link CustomTabLayout} instances from XML with a custom style
     *
     * @param context The {@link Context}
     * @param attrs   The {@link AttributeSet} containing the parameters of the XML frame
     * @param defStyleAttr The custom style to apply to the XML frame
     */
    public CustomTabLayout(@NonNull final Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The listener keeps the style in step with selection. The newly selected tab turns bold,
        // and the one it replaces returns to normal.
        addOnTabSelectedListener(new OnTabSelectedListener() {

            @Override
            public void onTabSelected(final Tab tab) {
                changeTabFont(tab, true);
            }

            @Override
            public void onTabUnselected(final Tab tab) {
                changeTabFont(tab, false);
            }

            // Reselecting a tab does not change which tab is bold, so nothing needs restyling.
            @Override
            public void onTabReselected(final Tab tab) {
                // Do nothing here
            }
        });
    }

    @Override
    public void addTab(@NonNull final Tab tab, final int position, final boolean setSelected) {
        // A tab added without selection never reaches the listener, so its normal style is set
        // here. This runs after super, which creates the tab's view.
        super.addTab(tab, position, setSelected);

        // Update the font of the added tab
        changeTabFont(tab, setSelected);
    }

    /**
     * Changes the font of a {@link Tab} depending on whether or not it is selected
     *
     * @param tab The {@link Tab} to be updated
     * @param selected Whether or not the {@link Tab} is selected
     */
    private void changeTabFont(@NonNull final Tab tab, final boolean selected) {
        // Get the parent view of the tabs
        final View view = getChildAt(0);
        // Expects the first child to hold one view per tab, in tab order. If that child is not a
        // ViewGroup, or no view sits at the tab's index, the call changes nothing.
        if (view instanceof ViewGroup) {

            // Get the view of the given tab
            final ViewGroup parent = (ViewGroup) view;
            View tabView = parent.getChildAt(tab.getPosition());
            if (tabView instanceof ViewGroup) {

                // Check if the tab has a text view
                final ViewGroup tabViewGroup = (ViewGroup) tabView;
                final int tabChildCount = tabViewGroup.getChildCount();
                // Every TextView child of the tab view is restyled, not only the first one.
                for (int i = 0; i < tabChildCount; i++) {
                    tabView = tabViewGroup.getChildAt(i);

                    // Update the font of the text view depending on whether the tab is selected
                    if (tabView instanceof TextView) {
                        if (selected) {
                            applyFont((TextView) tabView, Typeface.BOLD);
                        } else {
                            applyFont((TextView) tabView, Typeface.NORMAL);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the font of a {@link TextView} and refreshes it
     *
     * @param view The {@link TextView} to be updated
     * @param typeFace One of the {@link Typeface} styles (BOLD, NORMAL, etc.)
     */
    private void applyFont(@NonNull final TextView view, final int typeFace) {
        // Typeface.DEFAULT replaces any family set earlier, so only the style switches between
        // bold and normal.
        view.setTypeface(Typeface.DEFAULT, typeFace);
        // A bold face is wider, so the tab needs a new layout as well as a redraw.
        view.requestLayout();
        view.invalidate();
    }

}
