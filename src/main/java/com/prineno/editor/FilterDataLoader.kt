/*
 * Reloads filter items whenever the refresh trigger, a colour change or a font change fires, then
 * marks the one matching selectedFilterRelay.
 */
package com.prineno.editor

import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.data.rxjava2.LoadType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FilterDataLoader(private val fragment: EditorFragment) : (LoadType) -> Observable<List<Selectable<FilterItem>>> {
  override fun invoke(loadType: LoadType): Observable<List<Selectable<FilterItem>>> {
    return Observable.merge(
        fragment.refreshFilterTrigger,
        fragment.colorChangeRelay,
        fragment.fontChangeRelay
    )
        .debounce(250, TimeUnit.MILLISECONDS)
        .switchMapSingle { fragment.filtersSingle }
        .observeOn(Schedulers.io())
        .switchMap { fragment.loadFilters(it) }
        .switchMap { items ->
          fragment.selectedFilterRelay
              .map { selectedFilterItem ->
                val selectedFilterItemValue = selectedFilterItem.value

                items.map {
                  Selectable(
                      item = it,
                      isSelected = (it.name == selectedFilterItemValue?.name)
                          || ((selectedFilterItemValue == null) && it.name.isNullOrEmpty())
                  )
                }
              }
        }
  }
}
