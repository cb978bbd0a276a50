/*
 * Supplies Dagger with an application initializer, a function that takes the Application and
 * returns Unit. UserModule's userRefresherInitializer$app_babypicsRelease method builds it around
 * a UserRefresher. get fetches a UserRefresher on each call and delegates through the static
 * helper, which rejects a null result.
 */
package com.prineno.user;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserModule_UserRefresherInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final UserModule module;

  private final Provider<UserRefresher> userRefresherProvider;

  public UserModule_UserRefresherInitializer$app_babypicsReleaseFactory(
      UserModule module, Provider<UserRefresher> userRefresherProvider) {
    this.module = module;
    this.userRefresherProvider = userRefresherProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    // The UserRefresher is fetched when the initializer is built, not when the returned function
    // later runs.
    return userRefresherInitializer$app_babypicsRelease(module, userRefresherProvider.get());
  }

  public static UserModule_UserRefresherInitializer$app_babypicsReleaseFactory create(
      UserModule module, Provider<UserRefresher> userRefresherProvider) {
    return new UserModule_UserRefresherInitializer$app_babypicsReleaseFactory(
        module, userRefresherProvider);
  }

  public static Function1<Application, Unit> userRefresherInitializer$app_babypicsRelease(
      UserModule instance, UserRefresher userRefresher) {
    return Preconditions.checkNotNull(
        instance.userRefresherInitializer$app_babypicsRelease(userRefresher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
