/*
 * Turns a map of cropped images into a save tooltip anchored to the save button. Save options come
 * from the images and the collage aspect ratio. Each option becomes a view binder whose click
 * saves the photo at that option's size. The fragment builds the tooltip content from these
 * binders, any current tooltip is removed, and the new one is shown. On low-RAM devices, or when
 * there is a single option, the choice is skipped and saving starts at once.
 */
package com.prineno.editor

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.crop.BitmapLoader
import com.prineno.crop.CroppedImage
import com.prineno.images.getSaveOptions
import com.prineno.widget.supertooltips.ToolTip
import com.prineno.widget.supertooltips.ToolTipConstraintLayout

import io.reactivex.functions.Consumer

class SavePhotoConsumer(private val fragment: EditorFragment, private val photoId: String) : Consumer<Map<Int, CroppedImage>> {
    override fun accept(croppedImages: Map<Int, CroppedImage>) {
        // Without an attached context or a known aspect ratio, nothing is shown or saved.
        val ctx = fragment.context ?: return
        val aspectRatio = fragment.requireView().findViewById<CollageLayoutView>(R.id.collageContainerLayout).aspectRatio ?: return
        val saveOptions = getSaveOptions(croppedImages.values.toList(), aspectRatio)
        // Each binder fills the title, summary and dimension label from its option and captures
        // the same photoId and croppedImages map.
        val optionViews =
            saveOptions.map { option ->
                fun(v: View) {
                    v.apply {
                        findViewById<TextView>(R.id.titleView).setText(option.titleRes)
                        findViewById<TextView>(R.id.summaryView).setText(option.summaryRes)
                        findViewById<TextView>(R.id.dimensionsView).setText(option.dimensionLabel)
                        setOnClickListener {
                            fragment.savePhoto(photoId, croppedImages, option.size)
                        }
                    }
                }
            }
        val view = fragment.createTooltipView(optionViews)
        val tip =
            ToolTip()
                .withContentView(view)
                .withColor(ContextCompat.getColor(ctx, R.color.white))
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
        fragment.requireView().findViewById<ToolTipConstraintLayout>(R.id.editorContent).removeToolTip(false)
        fragment.requireView().findViewById<ToolTipConstraintLayout>(R.id.editorContent)
            .showToolTipForView(tip, fragment.requireView().findViewById<TextView>(R.id.saveButton))
        // The options are swapped for the progress layout and the first option's size is used. For
        // example, a single option saves immediately without a tap.
        if (BitmapLoader.isLowRamDevice() || saveOptions.size == 1) {
            // Show loading spinner
            view.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.INVISIBLE
            view.findViewById<LinearLayout>(R.id.progressLayout).visibility = View.VISIBLE
            fragment.savePhoto(photoId, croppedImages, saveOptions[0].size)
        }
    }
}
