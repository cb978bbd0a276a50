/*
 * Supplies the font list for the picker. It is sorted once by display name and re-emitted on each
 * fontChangeRelay signal, with the selected text overlay's font flagged.
 */
package com.prineno.editor

import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.prineno.config.Font

import io.reactivex.Observable

class FontDataFunction(private val fragment: EditorFragment) : (LoadType) -> Observable<List<Selectable<Font>>> {
    override fun invoke(loadType: LoadType): Observable<List<Selectable<Font>>> {
        return Observable.just(fragment.fonts.fonts.sortedBy { it.displayName }).switchMap { fonts ->
            fragment.fontChangeRelay
                .map {
                    // A non-text overlay or no selection leaves every font unflagged.
                    val overlay = fragment.bpCanvas.selectedOverlay as? TextOverlay
                    val font = overlay?.font
                    fonts.map { Selectable(it, it == font) }
                }
        }
    }
}
