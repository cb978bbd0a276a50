/*
 * Picks the first photo whose localId equals the given one and wraps it in an Optional.
 */
package com.prineno.editor

import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.prineno.api.models.Photo

import io.reactivex.functions.Function

object PhotoByLocalIdFinder : Function<Pair<List<Photo>, String?>, Optional<Photo>> {
    override fun apply(params: Pair<List<Photo>, String?>): Optional<Photo> {
        val (photos, localId) = params
        // A null localId always gives an empty result, even for photos whose own localId is null.
        return photos.firstOrNull { localId != null && it.localId == localId }.toOptional()
    }
}
