/*
 * Persists a count of launches by users without a valid subscription and reports each counted
 * launch to analytics. run takes the first receipt value, then the first user value, and counts
 * only when the user check passes. Lookup errors are logged and dropped, so the returned
 * Completable completes whether or not a launch was counted.
 */
package com.prineno.analytics

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.filterAbsent
import com.lorlano.daggie.optional.value
import com.lorlano.rxpreferences.propertyDelegate
import com.prineno.kotlin.ordinal
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.user.LoginManager
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Singleton
class LaunchCountCoordinator @Inject constructor(
    private val loginManager: LoginManager,
    private val subscriptionManager: SubscriptionManager,
    private val analytics: Analytics,
    @AnalyticsPrefs private val prefs: RxSharedPreferences
) {
    private val log: Logger = LoggerFactory.getLogger(LaunchCountCoordinator::class.java.name)

    /**
     * Stored under "launch_count" with a default of 0. launchCount reads and writes it through the
     * delegate, so the count carries across launches.
     */
    private val launchCountPref = prefs.getInteger("launch_count", 0)
    private var launchCount by launchCountPref.propertyDelegate()

    fun run(): Completable {
        return subscriptionManager.receipt()
                .firstOrError()
                .onErrorReturn { None }
                .filterAbsent()
                // Only count launches by users without a current subscription
                .flatMap {
                    loginManager.user().firstOrError().filter {
                        val user = it.value
                        // Passes when there is no user value, the user has no active subscription,
                        // or it has expired as of now. A currently subscribed user leaves the
                        // Maybe empty, so nothing is counted.
                        user == null || !user.hasActiveSubscription || user.hasSubscriptionExpired(DateTime.now())
                    }
                }
                .doOnError { log.error("Error checking for unsubscribed user launch count", it) }
                .onErrorComplete()
                .doOnSuccess {
                    ++launchCount
                    if (log.isDebugEnabled) {
                        log.debug("User launched $launchCount times with no valid subscription: ${it.value}")
                    }
                    // Every count of 10 or more shares the event name "launch_no_10+_time". A
                    // count of 3 instead embeds 3.ordinal() in the name.
                    analytics.postEvent("launch_no_${if (launchCount >= 10) "10+" else launchCount.ordinal()}_time")
                    // The count is never reset here, so install tracking fires only once.
                    if (launchCount == 1) {
                        analytics.trackFacebookInstall()
                    }
                }
                .ignoreElement()
    }
}
