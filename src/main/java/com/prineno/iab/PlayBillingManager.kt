/*
 * Wraps the Play Billing client in a shared, self-reconnecting RxJava stream and builds purchases,
 * subscription SKU details, purchase errors and a purchase flow on top of it. A refresh subject
 * drives re-querying: every purchase update from the client listener pushes to it, which restarts
 * the purchase query, the SKU detail query and the acknowledgment pass. The listener also
 * publishes each raw response code, which launchPurchaseFlow waits on after launching the billing
 * UI. The constructor starts the connection and acknowledgment subscriptions, both limited by the
 * foregrounded stream through takeWhile.
 */
package com.prineno.iab

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingClient.SkuType.INAPP
import com.android.billingclient.api.BillingClient.SkuType.SUBS
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.lorlano.daggie.rxjava2.BackoffStrategy.Exponential
import com.lorlano.daggie.rxjava2.backoff
import com.lorlano.rxjava.takeWhile
import com.prineno.analytics.Analytics
import com.prineno.iab.BillingManager.PurchaseFlowResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.toCompletable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Singleton
class PlayBillingManager @Inject constructor(
    private val app: Application,
    private val analytics: Analytics,
    private val foregrounded: Observable<Boolean>,
    private val skus: List<Sku>
) : BillingManager {

    private val log: Logger = LoggerFactory.getLogger(PlayBillingManager::class.java.name)

    /**
     * Observable.using with replay(1).refCount() shares one client among all subscribers: it is
     * built and connected on the first subscription, late subscribers get the connected client
     * replayed, and the cleanup step runs once the last subscriber leaves.
     */
    private val billingClient = Observable.using<BillingClient, BillingClient>({
        BillingClient
            .newBuilder(app)
            .enablePendingPurchases()
            .setListener { result, purchases ->
                val responseCode = result.responseCodeOrError
                // Analytics only fires for OK updates with a list: each purchased sku id is
                // matched to the first configured Sku with the same skuId, and ids with no match
                // are skipped.
                if (responseCode == OK && purchases != null) {
                    purchases.flatMap { it.skus }.forEach { sku ->
                        skus.firstOrNull { it.skuId == sku }?.let { analytics.trackSubscription(it) }
                    }
                }
                // Runs for every update, including cancels and errors, so waiting purchase flows
                // and the refresh chain always hear about it.
                onPurchasesUpdated(responseCode)
            }
            .build()
    }, { client ->
        Observable.create<BillingClient> { emitter ->
            client.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val error = billingResult.responseCodeOrError
                    if (error == OK) {
                        emitter.onNext(client)
                    } else {
                        // tryOnError is used because setup failure and a later disconnect can both
                        // report, and the emitter may already be terminated.
                        emitter.tryOnError(BillingException(error))
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Erroring on disconnect makes the retrying subscribers resubscribe, which
                    // builds and connects a fresh client through using.
                    emitter.tryOnError(BillingException(SERVICE_DISCONNECTED))
                }
            })
        }
    }, {
        // endConnection is only called on a client that finished connecting.
        if (it.isReady) {
            it.endConnection()
        }
    }).replay(1).refCount()

    /**
     * The default Unit makes the purchase, SKU and acknowledgment chains run once on first
     * subscription without waiting for an update.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)
    private val purchaseErrorsSubject = PublishSubject.create<BillingException>()
    /**
     * Carries raw listener response codes to launchPurchaseFlow, which uses the first one after a
     * launch as the flow's outcome.
     */
    private val billingResponsesSubject = PublishSubject.create<Int>()

    /**
     * switchMap drops an in-flight query when a new refresh arrives, and take(1) ends each refresh
     * after one list so later client re-emissions do not re-query. This stream is not shared, so
     * each subscriber runs its own queries.
     */
    private val purchases = refreshSubject.switchMap {
        billingClient
            .subscribeOn(mainThread())
            .flatMapSingle { purchaseList(it) }
            .doOnError { log.error("Error querying purchases") }
            .retryWhen { it.backoff(Exponential(5)) }
            .take(1)
            .doOnNext { if (log.isDebugEnabled) log.debug("Purchases: $it") }
    }

    /**
     * Holding a subscription here keeps the refCount above zero, so the connection stays open and
     * is re-established with backoff after errors.
     */
    init {
        billingClient
            .subscribeOn(mainThread())
            .doOnError { log.error("Error connecting to billing client", it) }
            .retryWhen { it.backoff(Exponential(5)) }
            .takeWhile(foregrounded)
            .subscribe()

        refreshSubject
            .switchMapCompletable { _ ->
                billingClient
                    .subscribeOn(mainThread())
                    .flatMapCompletable { client ->
                        purchaseList(client).flatMapCompletable { attemptEnsureAcknowledged(client, it) }
                    }
                    .doOnError { if (log.isErrorEnabled) log.error("Error acknowledging purchases", it) }
                    .retryWhen { it.backoff(Exponential(5)) }
            }
            .toObservable<Any>()
            .takeWhile(foregrounded)
            .subscribe()
    }

    /**
     * fromAction completes once the acknowledge requests are issued, not when they finish; their
     * results are only logged and tracked.
     */
    private fun attemptEnsureAcknowledged(
        client: BillingClient,
        purchases: Iterable<Purchase>
    ) = Completable.fromAction {
        // Pending and already acknowledged purchases are skipped; a pending one is picked up by a
        // later refresh once its state is PURCHASED.
        purchases
            .filterNot { it.isAcknowledged }
            .filter { it.purchaseState == PURCHASED }
            .forEach { purchase ->

                val params = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                client.acknowledgePurchase(params) { result ->
                    if (log.isInfoEnabled) {
                        log.info(
                            "Acknowledge result: skus = ${purchase.skus}, " +
                                    "purchase time = ${DateTime(
                                        purchase.purchaseTime
                                    )}, " +
                                    "response code = ${result.responseCode}, " +
                                    "debug message = ${result.debugMessage}"
                        )
                    }
                    analytics.trackAcknowledgment(purchase, result)
                }
            }
    }

    private fun onPurchasesUpdated(responseCode: Int) {
        billingResponsesSubject.onNext(responseCode)
        // USER_CANCELED, for example, still reaches billingResponsesSubject and triggers a refresh
        // but is not published as a purchase error.
        if (responseCode == OK || responseCode == USER_CANCELED) {
            // ignore
        } else {
            purchaseErrorsSubject.onNext(BillingException(responseCode))
        }

        refreshSubject.onNext(Unit)
    }

    override fun launchPurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails
    ): Maybe<PurchaseFlowResult> {
        // firstOrError takes the current connected client. mergeWith subscribes to
        // billingResponsesSubject before the launch runs, so a code emitted during the launch is
        // not missed; a failed launch ends the Maybe with its BillingException, while a successful
        // one completes and leaves firstElement waiting for the listener.
        return billingClient
            .subscribeOn(mainThread())
            .firstOrError()
            .flatMapMaybe { client ->
                billingResponsesSubject.mergeWith(launchBillingFlow(client, activity, skuDetails))
                    .firstElement()
                    .map { responseCodeToPurchaseFlowResult(it) }
            }
    }

    /**
     * Any code other than OK and ITEM_ALREADY_OWNED, such as USER_CANCELED or an error code, is
     * reported as CANCELLED.
     */
    private fun responseCodeToPurchaseFlowResult(responseCode: Int): PurchaseFlowResult {
        return when (responseCode) {
            OK -> PurchaseFlowResult.SUCCESS
            ITEM_ALREADY_OWNED -> PurchaseFlowResult.ITEM_ALREADY_OWNED
            else -> PurchaseFlowResult.CANCELLED
        }
    }

    /**
     * The lambda becomes a Completable through toCompletable, so the BillingException thrown here
     * reaches subscribers as onError.
     */
    private fun launchBillingFlow(
        client: BillingClient,
        activity: Activity,
        skuDetails: SkuDetails
    ) = {
        val params = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        val responseCode = client.launchBillingFlow(activity, params).responseCodeOrError
        if (responseCode != OK) {
            throw BillingException(responseCode)
        }
    }.toCompletable()

    override fun purchaseErrors(): Observable<BillingException> {
        // hide() exposes the subject only as an Observable, so callers cannot cast it back and
        // emit into it.
        return purchaseErrorsSubject.hide()
    }

    private fun purchaseList(client: BillingClient): Single<List<Purchase>> {
        return Single.create { emitter ->
            val queryResults = listOf(
                client.queryPurchases(SUBS),
                client.queryPurchases(INAPP)
            )

            // The first non-OK code wins: if SUBS returns OK and INAPP fails, INAPP's code is
            // reported and no purchases are emitted.
            if (queryResults.any { it.responseCode != OK }) {
                val error = queryResults.first { it.responseCode != OK }.responseCode
                emitter.tryOnError(BillingException(error))
            } else {
                // A null purchasesList from an OK query counts as empty, so the combined list
                // holds subscriptions followed by in-app purchases.
                emitter.onSuccess(queryResults.flatMap { it.purchasesList ?: emptyList() })
            }
        }
    }

    override fun purchases(): Observable<List<Purchase>> {
        return purchases
    }

    /**
     * Unlike purchases, replay(1).refCount() shares this chain and replays the latest list to new
     * subscribers.
     */
    private val skuDetails = refreshSubject.switchMap {
        billingClient
            .subscribeOn(mainThread())
            .flatMapSingle { skuDetailsList(it) }
            .doOnError { log.error("Error querying sku details") }
            .retryWhen { it.backoff(Exponential(5)) }
            .take(1)
    }.replay(1).refCount()

    /**
     * Every configured skuId is queried as a subscription type in a single request.
     */
    private fun skuDetailsList(client: BillingClient): Single<List<SkuDetails>> {
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(skus.map { it.skuId })
            .setType(SUBS)
            .build()

        return Single.create { emitter ->
            client.querySkuDetailsAsync(params) { result, details ->
                val responseCode = result.responseCodeOrError
                if (responseCode == OK) {
                    // A null details list on OK is emitted as an empty list, so subscribers never
                    // receive null.
                    emitter.onSuccess(details ?: emptyList())
                } else {
                    emitter.tryOnError(BillingException(responseCode))
                }
            }
        }
    }

    override fun skuDetails(): Observable<List<SkuDetails>> {
        return skuDetails
    }
}
