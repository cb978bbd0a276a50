/*
 * Bottom sheet offering four create actions, each of which runs on the hosting MainActivity and
 * then dismisses the sheet. Two actions start the import activity for a result, and two switch
 * MainActivity to the collage or stickers tab. If the host is not a MainActivity, a tap only
 * dismisses the sheet.
 */
package com.prineno

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorlano.daggie.Injector
import com.prineno.images.importActivityIntent
import com.prineno.widget.CustomTextView

class CreateBottomSheetFragment : BaseDialogFragment(R.layout.create_bottom_sheet_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the action on the hosting MainActivity, then closes the sheet
        fun View.setAction(action: MainActivity.() -> Unit) {
            setOnClickListener {
                (activity as? MainActivity)?.action()
                dismiss()
            }
        }

        // Inside these blocks the receiver is MainActivity, so the activity, not this fragment,
        // receives the result.
        this.view!!.findViewById<CustomTextView>(R.id.photoButton).setAction {
            startActivityForResult(importActivityIntent(this), 101)
        }

        this.view!!.findViewById<CustomTextView>(R.id.cameraButton).setAction {
            // Shares request code 101 with the photo action, so the result cannot be told apart by
            // code alone.
            startActivityForResult(importActivityIntent(this, true), 101)
        }

        this.view!!.findViewById<CustomTextView>(R.id.collageButton).setAction {
            // selectTab is called on MainActivity with the id of the tab to show.
            selectTab(R.id.collage)
        }

        this.view!!.findViewById<CustomTextView>(R.id.stickerButton).setAction {
            selectTab(R.id.stickers)
        }
    }

    /**
     * Supplying a BottomSheetDialog makes the inflated layout slide up from the bottom, using this
     * fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(context!!, theme)

    /**
     * Hands this fragment to the injector so its dependencies get filled in.
     */
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
