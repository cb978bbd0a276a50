package com.prineno.user

import com.prineno.api.ApiErrorConverterFactory
import com.prineno.api.ApiException
import com.prineno.api.BackendServer
import com.prineno.api.UserNotFoundException
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserApiTest {

    @get:Rule val backend = BackendServer()

    private val api by lazy { backend.retrofit(ApiErrorConverterFactory).create(UserApi::class.java) }

    /** A store purchase (as a paid billing stand-in hands it over) lets the account be registered. */
    private fun register() =
        api.registerWithEmail("Ann", "ann@example.com", "secret1", "monthly", "purchase-1", false, "").blockingGet()

    private fun <T> io.reactivex.Single<T>.error() = test().awaitDone(10, SECONDS).errors().single()

    @Test
    fun loginByEmailReturnsTheRegisteredUser() {
        val registered = register()

        val user = api.loginWithEmail("ann@example.com", "secret1").blockingGet()

        assertEquals(registered.accessToken, user.accessToken)
        assertEquals("Ann", user.name)
        assertTrue(user.hasActiveSubscription)
        assertEquals(SubscriptionType.GOOGLE, user.subscriptionType)
    }

    @Test
    fun wrongPasswordSurfacesTheServersDescription() {
        register()

        val error = api.loginWithEmail("ann@example.com", "wrong").error()

        assertFalse(error is UserNotFoundException)
        assertEquals("Incorrect email or password.", (error as ApiException).description)
    }

    @Test
    fun unknownReceiptBecomesUserNotFoundWithItsActiveSubscription() {
        val error = api.loginWithReceipt("monthly", "purchase-without-account").error()

        assertTrue((error as UserNotFoundException).activeSubscription)
    }
}
