/*
 * Supplies the adapter with the colour wheel's colours as selectable entries, ignoring the load
 * type and re-emitting on every colour change.
 */
package com.prineno.editor

import com.lorlano.poweradapters.data.rxjava2.LoadType
import io.reactivex.Observable

internal class ShadowColorDataLoader(private val fragment: EditorFragment) : (LoadType) -> Observable<List<Selectable<Int>>> {

  override fun invoke(it: LoadType): Observable<List<Selectable<Int>>> =
    Observable.just(fragment.colorWheel.colors)
      .switchMap(ShadowColorSelector(fragment))
}
