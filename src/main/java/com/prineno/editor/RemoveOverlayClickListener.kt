/*
 * On a dialog click, removes the bound overlay from the fragment's canvas, whichever button was
 * pressed.
 */
package com.prineno.editor

import android.content.DialogInterface

class RemoveOverlayClickListener(private val overlay: OverlayCommon, private val fragment: EditorFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.bpCanvas.removeOverlay(overlay)
    }
}
