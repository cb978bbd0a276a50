/*
 * Sets the loginManager field of an existing LandingFragment from a LoginManager provider.
 * injectMembers fetches a value each time it runs, and injectLoginManager assigns it, replacing
 * any earlier value. The field is unset until injection happens.
 */
package com.prineno.landing;

import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  public LandingFragment_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<LoginManager> loginManagerProvider) {
    return new LandingFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(LandingFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
