/*
 * Forwards a view click to AddImageAction so it starts image import.
 */
package com.prineno.editor

import android.view.View

class AddImageClickListener(private val action: AddImageAction) : View.OnClickListener {
    override fun onClick(v: View) {
        action.addImage()
    }
}
