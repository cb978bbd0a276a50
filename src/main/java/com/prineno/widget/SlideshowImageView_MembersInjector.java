/*
 * Fills SlideshowImageView's foreground field for Dagger with an Observable<Boolean> taken from
 * the stored provider. injectMembers fetches one value per call and writes it through
 * injectForeground, which can also set the field on its own.
 */
package com.prineno.widget;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SlideshowImageView_MembersInjector implements MembersInjector<SlideshowImageView> {
  private final Provider<Observable<Boolean>> foregroundProvider;

  public SlideshowImageView_MembersInjector(Provider<Observable<Boolean>> foregroundProvider) {
    this.foregroundProvider = foregroundProvider;
  }

  public static MembersInjector<SlideshowImageView> create(
      Provider<Observable<Boolean>> foregroundProvider) {
    return new SlideshowImageView_MembersInjector(foregroundProvider);
  }

  @Override
  public void injectMembers(SlideshowImageView instance) {
    injectForeground(instance, foregroundProvider.get());
  }

  public static void injectForeground(SlideshowImageView instance, Observable<Boolean> foreground) {
    instance.foreground = foreground;
  }
}
