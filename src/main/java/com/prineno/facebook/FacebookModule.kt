/*
 * Exposes the Facebook SDK's login callbacks to Dagger as a stream of results. A startup
 * initializer registers the singleton tracker with the login manager and the callback manager. The
 * tracker pushes each success or error into a relay, and that relay's debounced stream is provided
 * as the results Flowable.
 */
package com.prineno.facebook

import android.app.Application

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jakewharton.rxrelay2.PublishRelay

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

@Module
class FacebookModule {

    @Provides
    internal fun loginManager(): LoginManager = LoginManager.getInstance()

    @Singleton
    @Provides
    internal fun facebookLoginTracker() = FacebookLoginTracker()

    @Singleton
    @Provides
    internal fun callbackManager(): CallbackManager = CallbackManager.Factory.create()

    @Singleton
    @Provides
    internal fun facebookLoginResults(facebookLoginTracker: FacebookLoginTracker): Flowable<FacebookLoginResult> {
        return facebookLoginTracker.results()
    }

    /**
     * This goes into a set of functions that take the Application, and this one ignores its
     * argument.
     */
    @IntoSet
    @Provides
    internal fun facebookCallbackInitializer(
            loginManager: LoginManager,
            callbackManager: CallbackManager,
            facebookLoginTracker: FacebookLoginTracker
    ): (Application) -> Unit = {
        loginManager.registerCallback(callbackManager, facebookLoginTracker)
    }

    class FacebookLoginTracker : FacebookCallback<LoginResult> {

        private val resultsSubject: PublishRelay<FacebookLoginResult> = PublishRelay.create()

        override fun onSuccess(result: LoginResult) {
            resultsSubject.accept(FacebookLoginResult.Success(result.accessToken))
        }

        /**
         * A cancelled login emits nothing, so subscribers see no result for it.
         */
        override fun onCancel() { /* Do nothing */ }

        override fun onError(exception: FacebookException) {
            resultsSubject.accept(FacebookLoginResult.Error(exception))
        }

        fun results(): Flowable<FacebookLoginResult> {
            // The relay does not replay, so subscribers only get results that arrive after they
            // subscribe. For example, results at 0 ms and 300 ms yield only the second one,
            // emitted at 800 ms.
            return resultsSubject.toFlowable(BackpressureStrategy.LATEST)
                    // only pass on the last of results arriving in quick succession
                    .debounce(500, TimeUnit.MILLISECONDS)
        }
    }
}
