/*
 * Attempts a silent login when nobody is logged in, using the stored subscription receipt or else
 * a legacy auth token. run reads one logged-in value and one receipt value, then picks a path;
 * errors are logged and swallowed by onErrorComplete. A subscribed receipt with no matching user
 * opens registration and sets isSubscriptionMissingUser.
 */
package com.prineno.subscriptions

import android.content.Context
import com.lorlano.daggie.optional.value
import com.lorlano.rxjava.filterFalse
import com.lorlano.rxjava.filterTrue
import com.prineno.api.LegacyController
import com.prineno.api.UserNotFoundException
import com.prineno.user.LoginManager
import com.prineno.user.loggedIn
import com.prineno.user.registerActivityIntent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Completable
import org.slf4j.LoggerFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A coordinator which is responsible for logging in existing subscribed users.
 */
@Singleton
class ReceiptLoginCoordinator @Inject constructor(
    private val context: Context,
    private val loginManager: LoginManager,
    private val subscriptionManager: SubscriptionManager,
    private val legacyController: LegacyController
) {
    private val log = LoggerFactory.getLogger(ReceiptLoginCoordinator::class.java.name)

    /**
     * Set when a subscribed receipt has no user; reset only by the first true logged-in value seen
     * after construction, since that subscription takes one.
     */
    var isSubscriptionMissingUser: Boolean = false
        private set

    init {
        // Not tied to any scope; the subscription ends after its first true login value.
        @Suppress("UnstableApiUsage")
        loginManager.loggedIn()
            .filterTrue()
            .take(1)
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe {
                isSubscriptionMissingUser = false
            }
    }

    fun run(): Completable = loginManager.loggedIn()
        .take(1)
        .filterFalse()
        .switchMapCompletable {
            subscriptionManager.receipt().take(1)
                .switchMapCompletable { receipt ->
                    when {
                        // The receipt path wins; the legacy auth token is checked only when no
                        // receipt is stored.
                        receipt.isPresent -> loginManager.login(ReceiptCredentials(receipt.value!!))
                            .doOnSubscribe { if (log.isDebugEnabled) log.debug("Logging in with existing receipt...") }

                        legacyController.authToken.length > 0 -> loginManager.checkPreSub()
                            .doOnSubscribe { if (log.isDebugEnabled) log.debug("Checking for existing pre-sub user") }

                        else -> Completable.complete()
                    }
                }
                .doOnError { e ->
                    if (e is UserNotFoundException && e.activeSubscription) {
                        when {
                            e.preSubUser -> if (log.isInfoEnabled) log.info("Pre-sub non-registered user...")

                            else -> {
                                if (log.isInfoEnabled) log.info("User not found, opening registration...")
                                isSubscriptionMissingUser = true
                                context.startActivity(registerActivityIntent(context))
                            }
                        }
                    } else {
                        if (log.isErrorEnabled) log.error("Error logging in with existing receipt/auth token", e)
                    }
                }
                .onErrorComplete()
        }
}
