package com.lorlano.rxjava

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewAttachAttachedEvent
import io.reactivex.Observable

/**
 * Emits whether the view is currently attached to a window, followed by changes to that state.
 */
fun View.attached(): Observable<Boolean> {
    // defer reads isAttachedToWindow at subscribe time rather than when attached() is called.
    return Observable.defer {
        Observable.just(isAttachedToWindow).concatWith(RxView.attachEvents(this).map { it is ViewAttachAttachedEvent })
    }
}
