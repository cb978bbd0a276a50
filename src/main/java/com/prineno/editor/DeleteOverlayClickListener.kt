/*
 * Deletes the canvas's selected overlay on click, first asking through a dialog unless it is a
 * text overlay still holding the fragment's placeholder text. Confirming hands the overlay and
 * fragment to RemoveOverlayClickListener, and cancelling only dismisses the dialog.
 */
package com.prineno.editor

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.prineno.R

internal class DeleteOverlayClickListener(private val fragment: EditorFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    val overlay = fragment.bpCanvas.selectedOverlay
    // With no overlay selected the click does nothing.
    if (overlay != null) {
      val isTextOverlay = overlay is TextOverlay

      // Untouched placeholder text is removed without asking for confirmation
      if (isTextOverlay && overlay.value == fragment.doubleTapToEdit) {
        fragment.bpCanvas.removeOverlay(overlay)
      } else {
        // Text overlays get the text prompt and every other overlay the artwork prompt.
        AlertDialog.Builder(fragment.activity)
          .setTitle(R.string.confirm)
          .setMessage(if (isTextOverlay) R.string.are_you_sure_delete_text else R.string.are_you_sure_delete_artwork)
          .setPositiveButton(R.string.delete, RemoveOverlayClickListener(overlay, fragment))
          .setNegativeButton(R.string.cancel, CancelClickListener)
          .show()
      }
    }
  }
}

/** Closes the confirmation dialog and leaves the overlay as it is. */
internal object CancelClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
