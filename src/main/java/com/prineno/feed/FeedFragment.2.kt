package com.prineno.feed

import androidx.recyclerview.widget.LinearLayoutManager
import com.prineno.widget.DataCollectionView
import io.reactivex.Observable

fun feedFragment() = FeedFragment()

/**
 * Emits the current first visible position immediately, then only when scrolling changes it.
 */
internal fun DataCollectionView.firstVisiblePosition(): Observable<Int> =
        scrollEvents().cast(Any::class.java)
                .startWith(Unit)
                .map { (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
                .distinctUntilChanged()
