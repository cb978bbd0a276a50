/*
 * Refreshes the data and feed sources each time foreground emits true while a user is logged in. A
 * logout switches to an empty stream, which cancels the foreground subscription. Each true value
 * starts both refreshes in parallel and cancels any still running.
 */
package com.prineno.data

import com.lorlano.rxjava.filterTrue
import com.prineno.api.BaseApiManager
import com.prineno.api.models.BaseResponse
import com.prineno.feed.FeedManager
import com.prineno.user.LoginManager
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Refresher @Inject constructor(
    private val foreground: Observable<Boolean>,
    private val dataManager: DataManager,
    private val feedManager: FeedManager,
    private val loginManager: LoginManager
) {
    private val log: Logger = LoggerFactory.getLogger(Refresher::class.java.name)

    fun run(): Completable = loginManager.user()
        .distinctUntilChanged()
        .map { it.isPresent }
        .switchMap { loggedIn -> if (loggedIn) foreground.filterTrue() else Observable.empty<Boolean>() }
        .switchMapCompletable { Completable.mergeArray(refreshLoggingErrors(dataManager, "data"), refreshLoggingErrors(feedManager, "feed")) }

    /**
     * onErrorComplete keeps one failing source from ending the merge for the other or terminating
     * run().
     */
    private fun <T : BaseResponse> refreshLoggingErrors(apiManager: BaseApiManager<T>, dataSourceName: String): Completable = apiManager.refresh()
        .doOnError { if (log.isErrorEnabled) log.error("Error refreshing $dataSourceName", it) }
        .onErrorComplete()
}
