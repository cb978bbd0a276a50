/*
 * Gives Dagger a function that builds the auth header anew on each call, from the logged-in user's
 * token, else the pre-subscription token, else none.
 */
package com.quarivia.user

import com.lorlano.daggie.optional.value
import com.prineno.api.LegacyController
import com.prineno.user.AuthTokenHeader
import com.prineno.user.LoginManager
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class AuthModule {

    @Provides
    internal fun authTokenHeader(
        loginManagerProvider: Provider<LoginManager>,
        legacyController: LegacyController
    ): () -> AuthTokenHeader? {
        return {
            // Blocks the calling thread until the user stream emits once; LoginManager is obtained
            // through the provider on each call, not when the function is built.
            val user = loginManagerProvider.get().user().take(1).blockingFirst()
            val accessToken = user.value?.accessToken
            val preSubToken = legacyController.authToken

            // Prefer the logged-in user's token, otherwise fall back to the pre-subscription token
            if (accessToken != null) {
                AuthTokenHeader("Auth-Token", accessToken)
            } else if (preSubToken.isNotEmpty()) {
                AuthTokenHeader("PreSubAuth-Token", preSubToken)
            } else {
                null
            }
        }
    }
}
