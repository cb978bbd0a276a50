/*
 * Downloads every image of the current data response into Glide's cache after login. tasks turns
 * login into a subscription to dataManager's responses, skips responses whose image set is
 * unchanged, and maps each to a list of download Completables. run() runs the latest non-empty
 * list with at most MAX_CONCURRENT_PRELOADS downloads in flight, dropping a list when a newer one
 * arrives.
 */
package com.prineno.data

import android.content.Context
import com.bumptech.glide.Glide
import com.lorlano.rxjava.distinctUntilChangedBy
import com.lorlano.rxjava.filterNotEmpty
import com.lorlano.rxjava.filterTrue
import com.prineno.glide.toMaybe
import com.prineno.user.LoginManager
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Preloader @Inject constructor(
    private val context: Context,
    dataManager: DataManager,
    loginManager: LoginManager
) {
    private val log: Logger = LoggerFactory.getLogger(Preloader::class.java.name)

    /**
     * Every value after filterTrue is true, so distinctUntilChanged passes only the first login
     * into switchMap.
     */
    private val tasks = loginManager.user()
        .map { it.isPresent }
        .filterTrue()
        .distinctUntilChanged()
        .switchMap { dataManager.response() }
        .distinctUntilChangedBy { it.images }
        .map { response ->
            response.images.map { preloadImage(it) }
        }

    /**
     * mergeDelayError lets all downloads finish before reporting errors, and onErrorComplete keeps
     * a failed batch from terminating run().
     */
    fun run(): Completable = tasks.filterNotEmpty()
        .switchMapCompletable { tasks ->
            Completable
                .mergeDelayError(Flowable.fromIterable(tasks), MAX_CONCURRENT_PRELOADS)
                .doOnSubscribe { if (log.isDebugEnabled) log.debug("Preloading", null as Throwable?) }
                .doOnError { if (log.isErrorEnabled) log.error("Error(s) while preloading", it) }
                .onErrorComplete()
                .doOnComplete { if (log.isDebugEnabled) log.debug("Preloading complete", null as Throwable?) }
        }

    @Suppress("CheckResult")
    private fun preloadImage(image: Image): Completable = Glide.with(context).downloadOnly()
        .load(image)
        .toMaybe()
        .ignoreElement()
}
