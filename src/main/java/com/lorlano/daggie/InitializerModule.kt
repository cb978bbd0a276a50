/*
 * Builds one Application startup function from Dagger multibound sets. The empty @ElementsIntoSet
 * contributions make each set binding exist even when no other module adds to it. The composed
 * function runs ordered initializers, then unordered ones, then registers every lifecycle
 * callback, and the Lazy wrappers delay building the sets until it runs.
 */
package com.lorlano.daggie

import android.app.Application
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
internal class InitializerModule {

    @Provides @ElementsIntoSet @JvmSuppressWildcards
    internal fun defaultUnorderedInitializers(): Set<Application.() -> Unit> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultOrderedInitializers(): Set<Ordered<Application.() -> Unit>> = emptySet()

    @Provides @ElementsIntoSet
    internal fun defaultActivityLifecycleCallbacks(): Set<Application.ActivityLifecycleCallbacks> = emptySet()

    @Provides @JvmSuppressWildcards
    internal fun initializer(
        unorderedInitializers: Lazy<Set<Application.() -> Unit>>,
        orderedInitializers: Lazy<Set<Ordered<Application.() -> Unit>>>,
        activityLifecycleCallbacks: Lazy<Set<Application.ActivityLifecycleCallbacks>>
    ): Application.() -> Unit = {
        orderedInitializers.get().asSequence().sorted().map { it.value }.forEach { it(this) }
        unorderedInitializers.get().forEach { it(this) }
        activityLifecycleCallbacks.get().forEach(this::registerActivityLifecycleCallbacks)
    }
}
