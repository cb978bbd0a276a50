/*
 * Base for fragments that pick images: subclasses push into the relay, and callers get a read-only
 * stream of the results.
 */
package com.prineno.images

import com.jakewharton.rxrelay2.PublishRelay
import com.prineno.SpringFragment
import io.reactivex.Observable

abstract class ImageImportFragment(layoutResource: Int? = null): SpringFragment(layoutResource) {
    /**
     * A PublishRelay does not replay, so only subscribers present at the time of a pick receive
     * it.
     */
    protected val imageDetailsRelay: PublishRelay<ImageDetails> = PublishRelay.create<ImageDetails>()

    fun imageDetails(): Observable<ImageDetails> = imageDetailsRelay.hide()
}
