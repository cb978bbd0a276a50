/*
 * Supplies a fixed catalogue of categories and callable functions through the DevFunGenerated
 * interface, and no references. Each function entry pairs a lazily resolved Method with an invoke
 * lambda that takes a receiver and an argument list. Eight entries make a BaseFragmentActivity
 * method accessible and call it through reflection; four call FeedbackCategory or LoginCategory
 * members directly, and their lambdas never touch the Method. No reflective lookup runs until
 * method is first read, and every receiver must already be an instance of the declaring class.
 */
package com.melvolor.babypics.release.babypics.devfun_generated

import com.lorlano.devfun.category.CategoryDefinition
import com.lorlano.devfun.function.FunctionDefinition
import com.lorlano.devfun.generated.DevFunGenerated
import com.lorlano.devfun.reference.ReferenceDefinition
import com.prineno.BaseFragmentActivity
import com.prineno.feedback.FeedbackController
import com.prineno.user.LoginCategory
import com.prineno.user.LoginManager

class DevFunDefinitions : DevFunGenerated {
    /**
     * Each class is paired with the display label used for its category, so the two function
     * groups below line up with these two classes.
     */
    override val categoryDefinitions: List<CategoryDefinition> = listOf(
        SimpleCategoryDefinition(FeedbackController.FeedbackCategory::class, "Feedback Controller"),
        SimpleCategoryDefinition(LoginCategory::class, "Login Manager")
    )

    /**
     * Twelve entries in a fixed order. Each lambda ignores the argument list except the logout
     * entry, which reads exactly one element.
     */
    override val functionDefinitions: List<FunctionDefinition> = listOf(
        object : AbstractFunctionDefinition() {
            // The lookup runs once, on first read, with Kotlin's default synchronized lazy. A
            // renamed or removed method surfaces here as NoSuchMethodException rather than when
            // the class is built.
            override val method by lazy {
                // Accessibility is switched on before the Method is cached, so every later
                // reflective call reuses the unlocked handle.
                BaseFragmentActivity::class.java.getDeclaredMethod("showFeed").apply { this.isAccessible = true }
            }
            // A receiver of another type fails at the cast with ClassCastException, and a null one
            // fails there too. Exceptions thrown by the target come back wrapped in
            // InvocationTargetException because this is a reflective call.
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showImportActivity").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showIntro").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showLanding").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showLogin").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showMainActivity").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showRegister").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                BaseFragmentActivity::class.java.getDeclaredMethod("showTrial").apply { this.isAccessible = true }
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                method.invoke(receiver as BaseFragmentActivity)
            }
        },
        object : AbstractFunctionDefinition() {
            // Unlike the activity entries, nothing is made accessible here, because the lambda
            // below calls the member directly and never goes through this Method.
            override val method by lazy {
                FeedbackController.FeedbackCategory::class.java.getDeclaredMethod("findLotteryUser")
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                (receiver as FeedbackController.FeedbackCategory).findLotteryUser()
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                FeedbackController.FeedbackCategory::class.java.getDeclaredMethod("leaveReview")
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                (receiver as FeedbackController.FeedbackCategory).leaveReview()
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                FeedbackController.FeedbackCategory::class.java.getDeclaredMethod("removeReview")
            }
            override val invoke = { receiver: Any?, _: List<Any?> ->
                (receiver as FeedbackController.FeedbackCategory).removeReview()
            }
        },
        object : AbstractFunctionDefinition() {
            override val method by lazy {
                // The parameter type is part of the lookup, so a logout overload with a different
                // signature would not match.
                LoginCategory::class.java.getDeclaredMethod("logout", LoginManager::class.java)
            }
            // An empty argument list throws IndexOutOfBoundsException, and a first element that is
            // not a LoginManager fails at the cast.
            override val invoke = { receiver: Any?, args: List<Any?> ->
                (receiver as LoginCategory).logout((args[0] as LoginManager))
            }
        }
    )

    /**
     * With an empty list, callers receive no reference definitions from this class.
     */
    override val referenceDefinitions: List<ReferenceDefinition> = emptyList()
}
