/*
 * Builds a RenderscriptEngine from one Context provider. get fetches a context and newInstance
 * passes it to the constructor, so every get returns a new engine.
 */
package com.prineno.editor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenderscriptEngine_Factory implements Factory<RenderscriptEngine> {
  private final Provider<Context> contextProvider;

  public RenderscriptEngine_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RenderscriptEngine get() {
    // The context is fetched when get is called, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static RenderscriptEngine_Factory create(Provider<Context> contextProvider) {
    return new RenderscriptEngine_Factory(contextProvider);
  }

  public static RenderscriptEngine newInstance(Context context) {
    return new RenderscriptEngine(context);
  }
}
