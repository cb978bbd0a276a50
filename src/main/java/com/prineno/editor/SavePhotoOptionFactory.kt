/*
 * Builds view binders for save-mode choices. Each binder fills the title and summary, hides the
 * dimensions label, and on click records whether to save as new before calling onSavePhoto.
 */
package com.prineno.editor

import android.view.View
import android.widget.TextView

import com.prineno.R

class SavePhotoOptionFactory(private val fragment: EditorFragment) : (Int, Int, Boolean) -> (View) -> Unit {
    override fun invoke(titleRes: Int, summaryRes: Int, saveAsNew: Boolean): (View) -> Unit {
        return {
            it.apply {
                findViewById<TextView>(R.id.titleView).setText(titleRes)
                findViewById<TextView>(R.id.summaryView).setText(summaryRes)
                findViewById<TextView>(R.id.dimensionsView).visibility = View.GONE
                setOnClickListener {
                    fragment.apply {
                        // This is set before onSavePhoto, so that call already sees this choice.
                        pendingSaveAsNew = saveAsNew
                        onSavePhoto()
                    }
                }
            }
        }
    }
}
