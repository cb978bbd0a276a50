/*
 * A shared dialog button handler that only dismisses the dialog.
 */
package com.prineno.editor

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
