/*
 * Sets the errors field of an existing CameraFragment from an Errors provider. Each injectMembers
 * call fetches one value, and injectErrors assigns it directly, which requires the field to be
 * visible to this package.
 */
package com.prineno.images;

import com.prineno.Errors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<Errors> errorsProvider;

  public CameraFragment_MembersInjector(Provider<Errors> errorsProvider) {
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<CameraFragment> create(Provider<Errors> errorsProvider) {
    return new CameraFragment_MembersInjector(errorsProvider);
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectErrors(CameraFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
