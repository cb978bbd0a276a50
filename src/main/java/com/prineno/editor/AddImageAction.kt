/*
 * Starts the image import activity for a result on the editor fragment, whether invoked as a
 * function or through addImage.
 */
package com.prineno.editor

import com.prineno.images.importActivityIntent

class AddImageAction(private val fragment: EditorFragment) : () -> Unit {
    override fun invoke() {
        addImage()
    }

    fun addImage() {
        val ctx = fragment.context!!
        // Request code for the import activity result
        fragment.startActivityForResult(importActivityIntent(ctx), 101)
    }
}
