/*
 * Reconfigures the editor screen each time a cell selection mode arrives. The hint text is
 * rewritten first. CROP and SWAP then turn the close button into a cancel that pushes NONE onto
 * the fragment's relay, hide save and collage overlays, and show the hint. Every other mode
 * restores close, save and overlays and hides the hint. Views are looked up on every call, so the
 * fragment's view must exist when a mode is accepted.
 */
package com.prineno.editor

import android.view.View
import android.widget.TextView

import com.prineno.R
import com.prineno.collage.CollageLayoutView
import com.prineno.kotlin.highlightMatches

import io.reactivex.functions.Consumer

import java.util.Locale

class CellSelectModeConsumer(private val fragment: EditorFragment) : Consumer<CellSelectMode> {
    override fun accept(mode: CellSelectMode) {
        // A mode without a name resource gives a null description.
        val descriptionText = mode.nameRes?.let { fragment.getString(it)?.toUpperCase(Locale.getDefault()) }
        fragment.requireView().findViewById<TextView>(R.id.collageHintLayout).apply {
            // The description and the formatted hint are uppercased with the same locale, so
            // highlightMatches can find the description inside the hint.
            text = fragment.getString(R.string.choose_crop_swap, descriptionText)
                .toUpperCase(Locale.getDefault()).highlightMatches(descriptionText, fragment.highlightColor)
        }
        when (mode) {
            com.prineno.editor.CellSelectMode.CROP, com.prineno.editor.CellSelectMode.SWAP -> {
                fragment.requireView().findViewById<TextView>(R.id.closeButton).apply {
                    setText(R.string.cancel)
                    setOnClickListener {
                        // Cancelling only emits NONE and leaves any further screen changes to
                        // whatever observes the relay.
                        fragment.cellSelectModeRelay.accept(com.prineno.editor.CellSelectMode.NONE)
                    }
                }
                fragment.requireView().findViewById<TextView>(R.id.saveButton).visibility = View.GONE
                fragment.requireView().findViewById<CollageLayoutView>(R.id.collageContainerLayout).showOverlays = false
                fragment.requireView().findViewById<TextView>(R.id.collageHintLayout).visibility = View.VISIBLE
            }
            else -> {
                fragment.requireView().findViewById<TextView>(R.id.closeButton).apply {
                    setText(R.string.close)
                    setOnClickListener {
                        // Here the button leaves the editor instead of resetting the mode.
                        fragment.close()
                    }
                }
                fragment.requireView().findViewById<TextView>(R.id.saveButton).visibility = View.VISIBLE
                fragment.requireView().findViewById<CollageLayoutView>(R.id.collageContainerLayout).showOverlays = true
                fragment.requireView().findViewById<TextView>(R.id.collageHintLayout).visibility = View.GONE
            }
        }
    }
}
