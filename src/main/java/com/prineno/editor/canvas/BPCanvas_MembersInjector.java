/*
 * Sets the fonts field of an existing BPCanvas from a Fonts provider. injectMembers fetches one
 * Fonts value per call and injectFonts assigns it, so the canvas has no injected fonts until
 * injection runs.
 */
package com.prineno.editor.canvas;

import com.prineno.config.Fonts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BPCanvas_MembersInjector implements MembersInjector<BPCanvas> {
  private final Provider<Fonts> fontsProvider;

  public BPCanvas_MembersInjector(Provider<Fonts> fontsProvider) {
    this.fontsProvider = fontsProvider;
  }

  public static MembersInjector<BPCanvas> create(Provider<Fonts> fontsProvider) {
    return new BPCanvas_MembersInjector(fontsProvider);
  }

  @Override
  public void injectMembers(BPCanvas instance) {
    injectFonts(instance, fontsProvider.get());
  }

  public static void injectFonts(BPCanvas instance, Fonts fonts) {
    instance.fonts = fonts;
  }
}
