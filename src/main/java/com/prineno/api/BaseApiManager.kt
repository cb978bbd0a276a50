/*
 * Keeps one cached response of type T, published through a relay and backed by a JSON file in app
 * storage plus a bundled asset with the same relative path. On construction it reads the stored
 * file and falls back to the asset when the stored copy is missing, unreadable, invalid or older,
 * then pushes the result into the relay on the main thread. refresh() fetches a response for the
 * current user. Both the asset path and the remote path go through updateResponse, which writes to
 * disk only when the new response is newer or forced, and then calls the subclass hook.
 */
package com.prineno.api

import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.daggie.rxjava2.BackoffStrategy
import com.lorlano.daggie.rxjava2.backoff
import com.lorlano.daggie.rxrelay.optionalPropertyDelegate
import com.lorlano.rxjava.onErrorResume
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.prineno.api.models.BaseResponse
import com.prineno.kotlin.createNewFile
import com.prineno.kotlin.fromJson
import com.prineno.kotlin.toJson
import com.prineno.user.LoginManager
import com.prineno.user.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.slf4j.LoggerFactory
import java.io.File
import java.io.IOException
import kotlin.jvm.java
import kotlin.reflect.KClass

private const val MAX_RETRY_ATTEMPTS = 3

abstract class BaseApiManager<T : BaseResponse>(
    private val context: Context,
    private val loginManager: LoginManager,
    managerClass: KClass<T>,
    private val apiObservableFactory: (User?) -> Observable<T>,
    private val responsePath: String,
    moshi: Moshi
) {

    private val log = LoggerFactory.getLogger(BaseApiManager::class.java.name)

    /**
     * The external files directory is preferred; when it is null, the internal files directory is
     * used, so responseFile can live in either place.
     */
    protected val filesPath = context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
    private val responseAdapter: JsonAdapter<T> = moshi.adapter(managerClass.java)
    private val responseFile = File("$filesPath/$responsePath")
    /**
     * Starts as None, so response() has nothing to emit until the first load or refresh supplies a
     * value.
     */
    private val responseRelay = BehaviorRelay.createDefault<Optional<T>>(None)

    val response: T? by responseRelay.optionalPropertyDelegate()

    /**
     * Loading runs on the io scheduler and is retried with an exponential backoff of
     * MAX_RETRY_ATTEMPTS. A final failure is only logged, and the relay keeps its current value.
     */
    init {
        unpackageResponseIfNecessary()
            .retryWhen { it.backoff(BackoffStrategy.Exponential(MAX_RETRY_ATTEMPTS)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseRelay.accept(it.toOptional()) }, { log.error("Error unpacking response from assets", it) })
    }

    fun response(): Observable<T> = responseRelay.filterPresent().hide()!!

    /**
     * Fetch a new version of [response] from the remote server.
     *
     * A backoff retry is added in the case of the remote call failing. Errors are logged and then swallowed, so the
     * returned [Completable] always completes.
     */
    fun refresh(): Completable {
        // take(1) uses only the user current at call time, so later login changes do not start
        // further fetches; a missing user reaches the factory as null.
        val observable = loginManager.user().take(1)
            .flatMap { apiObservableFactory(it.value) }
            .map { updateResponse(it, false) }
            .retryWhen { it.backoff(BackoffStrategy.Exponential(MAX_RETRY_ATTEMPTS)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { responseRelay.accept(it.toOptional()) }
            .doOnError { log.error("Error updating response from remote", it) }
        return observable.onErrorResume { Observable.empty() }.ignoreElements()!!
    }

    /**
     * Hook called only after newResponse has been written to disk; fromAssets is true when it came
     * from the bundled asset rather than the remote call.
     */
    open fun finaliseResponseUpdate(oldResponse: T?, newResponse: T, fromAssets: Boolean) {
    }

    /**
     * Used only on the stored copy at startup; returning false makes the asset replace it.
     */
    open fun validateResponse(response: T) = true

    /**
     * Lets a subclass persist a response that isBefore does not rank as newer.
     */
    open fun forceUpdate(oldResponse: T?, newResponse: T) = false

    /**
     * When enabled, refresh is subscribed first; because it emits no items, this stream's own
     * items follow only after the refresh completes.
     */
    protected fun <T> Observable<T>.startWithRefresh(enabled: Boolean) =
        if (enabled) startWith(refresh().toObservable()) else this

    /**
     * Unpackage [responsePath] from assets and update [response] with it if the current version of [response] is
     * missing, invalid or older than the one in assets.
     */
    private fun unpackageResponseIfNecessary(): Observable<T?> {
        return Observable.fromCallable {
            val currentResponse = if (responseFile.exists()) {
                try {
                    // Read and JSON-data errors fall back to null so the asset is used. Any other
                    // exception fails the callable and triggers the retry.
                    responseAdapter.fromJson(responseFile)
                } catch (e: IOException) {
                    log.warn("Stored response could not be read", e)
                    null
                } catch (e: JsonDataException) {
                    log.warn("Stored response could not be parsed", e)
                    null
                }
            } else null
            // The asset read has no guard: a missing or unreadable asset fails the whole callable,
            // which is then retried.
            val assetResponse = responseAdapter.fromJson(context.assets.open(responsePath))
            // Example: with no stored file, currentResponse is null, so the asset goes through
            // updateResponse. With a valid stored copy that is not before the asset, the stored
            // copy is returned untouched.
            if (assetResponse != null && (currentResponse == null || !validateResponse(currentResponse) || currentResponse.isBefore(assetResponse))) {
                updateResponse(assetResponse, fromAssets = true)
            }
            else currentResponse
        }
    }

    private fun updateResponse(newResponse: T, fromAssets: Boolean): T {
        val oldResponse = responseRelay.value?.value
        // The file is written only when nothing is cached, when the new response is newer, or when
        // forceUpdate says so; otherwise disk and the hook are left alone.
        if (oldResponse == null || oldResponse.isBefore(newResponse) || forceUpdate(oldResponse, newResponse)) {
            if (!responseFile.exists()) responseFile.createNewFile(true)
            responseAdapter.toJson(responseFile, newResponse)
            finaliseResponseUpdate(oldResponse, newResponse, fromAssets)
        }
        return newResponse
    }
}
