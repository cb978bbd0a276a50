/*
 * Calls DevFun's generated function definitions directly, looked up by method name, on an intro
 * activity and its login manager. Each definition is invoked with the object it runs on and its
 * argument list. getValue throws if a name is missing from the generated set, which fails the
 * test.
 */
package com.prineno.landing

import com.melvolor.babypics.release.babypics.devfun_generated.DevFunDefinitions
import com.prineno.AppRule
import com.prineno.R
import com.prineno.registerSubscribedUser
import com.prineno.idle
import com.prineno.user.LoginCategory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the program starts DevFun, so its generated definitions are invoked here on the screen they act on. */
@RunWith(RobolectricTestRunner::class)
class DevFunTest {
    @get:Rule val app = AppRule()

    /**
     * associateBy keeps only the last definition when two methods share a name.
     */
    private val functions = DevFunDefinitions().functionDefinitions.associateBy { it.method.name }

    @Test
    fun showLandingOnTheIntroAndLogout() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        idle()
        // showLanding runs on the intro itself with no arguments and replaces the intro's fragment
        // with the landing one.
        functions.getValue("showLanding").invoke(intro, emptyList())
        idle()
        assertTrue(intro.supportFragmentManager.findFragmentById(R.id.fragment) is LandingFragment)

        intro.loginManager.registerSubscribedUser()
        // logout runs on a fresh LoginCategory and takes the login manager as its only argument.
        functions.getValue("logout").invoke(LoginCategory(), listOf(intro.loginManager))
        idle()
        // Once logged out, user() emits an empty optional.
        assertFalse(intro.loginManager.user().blockingFirst().isPresent)
    }
}
