/*
 * Dagger factory for the Function1<Application, Unit> that FeedbackModule builds around a
 * FeedbackController. get resolves the controller provider on each call and passes it to the
 * module method through the static helper. That helper throws a NullPointerException if the module
 * returns null. The result has the same Function1<Application, Unit> type as the Facebook callback
 * initializer.
 */
package com.prineno.feedback;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory implements Factory<Function1<Application, Unit>> {
  private final FeedbackModule module;

  private final Provider<FeedbackController> feedbackControllerProvider;

  public FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory(FeedbackModule module, Provider<FeedbackController> feedbackControllerProvider) {
    this.module = module;
    this.feedbackControllerProvider = feedbackControllerProvider;
  }

  @Override
  public Function1<Application, Unit> get() {
    return lotteryInitializer$app_babypicsRelease(module, feedbackControllerProvider.get());
  }

  public static FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory create(FeedbackModule module, Provider<FeedbackController> feedbackControllerProvider) {
    return new FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory(module, feedbackControllerProvider);
  }

  /**
   * Callable directly when a FeedbackController is already at hand, bypassing the provider.
   */
  public static Function1<Application, Unit> lotteryInitializer$app_babypicsRelease(
      FeedbackModule instance, FeedbackController feedbackController) {
    return Preconditions.checkNotNull(instance.lotteryInitializer$app_babypicsRelease(feedbackController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
