/*
 * Supplies the Function1 that configures a Moshi.Builder, taken from ApiModule with no other
 * inputs. Both get() and the static method end in the module call, and a null result becomes a
 * NullPointerException carrying the given message.
 */
package com.prineno.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory implements Factory<Function1<Moshi.Builder, Unit>> {
  private final ApiModule module;

  public ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Function1<Moshi.Builder, Unit> get() {
    return moshiBuilderConfigurator$app_babypicsRelease(module);
  }

  public static ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory create(
      ApiModule module) {
    return new ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory(module);
  }

  public static Function1<Moshi.Builder, Unit> moshiBuilderConfigurator$app_babypicsRelease(
      ApiModule instance) {
    // This static form lets a caller that already holds an ApiModule get the value without
    // creating a factory.
    return Preconditions.checkNotNull(instance.moshiBuilderConfigurator$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
