// Stand-in for textview-rich-drawable (com.tolstykh.textviewrichdrawable): a view whose compound drawables can be
// sized and set from vector drawable ids.
package com.tolstykh.textviewrichdrawable;

import androidx.annotation.DrawableRes;

public interface DrawableEnriched {
    int getCompoundDrawableHeight();

    int getCompoundDrawableWidth();

    void setDrawableStartVectorId(@DrawableRes int id);

    void setDrawableEndVectorId(@DrawableRes int id);

    void setDrawableTopVectorId(@DrawableRes int id);

    void setDrawableBottomVectorId(@DrawableRes int id);
}
