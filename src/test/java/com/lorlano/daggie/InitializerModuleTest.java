/*
 * Checks the order in which InitializerModule's combined initializer runs its parts. Initializers
 * wrapped in Ordered run sorted by ascending order value, negative values included, and plain
 * initializers run after them. Each part made by record appends its name to runs when invoked, so
 * the list holds the actual run order.
 */
package com.lorlano.daggie;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializerModuleTest {
  private final List<String> runs = new ArrayList<>();

  private Function1<Application, Unit> record(String name) {
    return application -> {
      runs.add(name);
      return Unit.INSTANCE;
    };
  }

  @Test
  public void orderedInitializersRunLowestOrderFirstThenUnorderedOnes() {
    // Iterated highest first, so only sorting can bring them into order.
    Set<Ordered<Function1<Application, Unit>>> ordered = new LinkedHashSet<>(Arrays.asList(
        new Ordered<>(2, record("ordered 2")), new Ordered<>(1, record("ordered 1")), new Ordered<>(-1, record("ordered -1"))));
    Set<Function1<Application, Unit>> unordered = Collections.singleton(record("unordered"));
    Set<Application.ActivityLifecycleCallbacks> callbacks = Collections.emptySet();

    // The providers are lambdas over fixed sets, with no lifecycle callbacks, and invoking the
    // returned function with the Robolectric application runs every initializer once.
    InitializerModule_Initializer$app_babypicsReleaseFactory
        .initializer$app_babypicsRelease(new InitializerModule(), () -> unordered, () -> ordered, () -> callbacks)
        .invoke(RuntimeEnvironment.getApplication());

    assertEquals(Arrays.asList("ordered -1", "ordered 1", "ordered 2", "unordered"), runs);
  }
}
