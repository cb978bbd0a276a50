/*
 * Builds the editor's stack fragment from optional inputs, reports soft-keyboard visibility, and
 * wraps lists of selectable items in observable data. The factory packs its inputs into a bundle
 * under private keys. EditorStackFragment later copies that bundle into each EditorFragment it
 * creates.
 */
package com.prineno.editor

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding2.view.RxView
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.prineno.api.models.Overlay
import com.prineno.api.models.Photo
import com.prineno.collage.Collage
import com.prineno.crop.CroppedImage
import com.prineno.widget.AspectRatio
import io.reactivex.Observable

internal const val REQUEST_CODE_OVERLAY = 100
internal const val REQUEST_CODE_IMAGE = 101
private const val ARG_PHOTO = "photo"
private const val ARG_CROPPED_IMAGE = "croppedImage"
private const val ARG_COLLAGE_LAYOUT = "collageLayout"
private const val ARG_COLLAGE_ASPECT = "collageAspect"
private const val ARG_OVERLAY = "overlay"

fun editorStackFragment(
    photo: Photo? = null,
    croppedImage: CroppedImage? = null,
    collageLayout: Collage? = null,
    collageAspect: AspectRatio? = null,
    overlay: Overlay? = null
) =
    EditorStackFragment().apply {
        // Null inputs are still stored under their keys, so all five keys are always present. A
        // non-null value of a type that bundleOf cannot store makes it throw
        // IllegalArgumentException.
        arguments = bundleOf(
            ARG_PHOTO to photo,
            ARG_CROPPED_IMAGE to croppedImage,
            ARG_COLLAGE_LAYOUT to collageLayout,
            ARG_COLLAGE_ASPECT to collageAspect,
            ARG_OVERLAY to overlay
        )
    }

/** Emits on every global layout whether the soft keyboard is taking up more than 15% of the root view's height. */
internal fun Activity.keyboardVisible(): Observable<Boolean> {
    // The window's decor view must already exist when this is called.
    val rootView: View = window.peekDecorView()
    return RxView.globalLayouts(rootView)
        .map { Unit }
        .map {
            val visibleBounds = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleBounds)
            // The keyboard's height is taken as the part of the root view below the visible frame.
            // For example, with a root height of 2000 and a visible bottom of 1200, the difference
            // of 800 exceeds the threshold of 300, so the result is true.
            val heightDiff = rootView.height - visibleBounds.bottom
            val marginOfError = rootView.height * 0.15
            val visible = heightDiff > marginOfError
            visible
        }
}

/**
 * By default, elements count as the same entry when their wrapped items are equal, and their
 * contents differ only in selection state. A selection toggle therefore shows up as a change to an
 * existing element.
 */
internal fun <T : Any> selectableObservableData(
    contents: (LoadType) -> Observable<out Collection<Selectable<T>>>,
    diffStrategy: DiffStrategy<Selectable<T>> = DiffStrategy.FineGrained<Selectable<T>>(
        { a, b -> a.item == b.item },
        { a, b -> a.isSelected == b.isSelected }
    )
): Data<Selectable<T>> = observableData(contents, diffStrategy = diffStrategy)
