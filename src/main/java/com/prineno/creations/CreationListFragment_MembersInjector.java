/*
 * Sets the single loginManager field of a CreationListFragment: create wraps the provider and
 * injectMembers performs the assignment.
 */
package com.prineno.creations;

import com.prineno.user.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreationListFragment_MembersInjector implements MembersInjector<CreationListFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  public CreationListFragment_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<CreationListFragment> create(
      Provider<LoginManager> loginManagerProvider) {
    return new CreationListFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(CreationListFragment instance) {
    // Each call fetches a value from the provider and overwrites the field, so injecting again
    // replaces the previous LoginManager.
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(CreationListFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
