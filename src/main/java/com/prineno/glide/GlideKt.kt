/*
 * Turns a Glide request into an RxJava Maybe that emits the loaded resource as success, reports a
 * failure that carries an exception as an error, and completes empty on a failure without one.
 */
package com.prineno.glide

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.Maybe

fun <T : Any> RequestBuilder<T>.toMaybe(): Maybe<T> = Maybe.create { emitter ->
    listener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
            if (e != null) emitter.onError(e) else emitter.onComplete()
            // Returning true marks the event as handled, so Glide does not also deliver it to the
            // target.
            return true
        }

        override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            emitter.onSuccess(resource)
            return true
        }
    }).submit()
}
