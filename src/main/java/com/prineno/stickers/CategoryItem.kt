/*
 * Holds what one category tile shows. The secondary constructor takes the id, title and image from
 * a Category, and uses a Context to resolve its display name.
 */
package com.prineno.stickers

import android.content.Context
import com.prineno.api.models.Category
import com.prineno.data.Image
import com.prineno.data.getImage

data class CategoryItem(val id: String, val title: CharSequence?, val image: Image?, val newCount: Int) {

    constructor(context: Context, category: Category, newCount: Int) : this(
            category.nameKey, category.getDisplayName(context), category.getImage(), newCount)

}
