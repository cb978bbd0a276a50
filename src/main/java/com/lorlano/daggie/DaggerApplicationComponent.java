/*
 * Builds and holds the app's dependency graph with Dagger. The constructor wires every Provider
 * once, through initialize and then initialize2, and the inject methods then copy instances from
 * those providers into activities, fragments, views, a worker and two broadcast receivers. Most
 * long-lived objects sit behind DoubleCheck, so the first get() creates them and each later get()
 * returns that same object for the life of this component. The network chain runs from Moshi and
 * OkHttpClient through Retrofit to the API interfaces, and the user LoginManager both depends on
 * that chain and feeds back into it through a DelegateFactory. initializer() gives the caller a
 * start-up function that receives the initializer and lifecycle-callback sets as Lazy values.
 */
package com.lorlano.daggie;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import androidx.work.WorkManager;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import com.quarivia.billing.BillingModule;
import com.quarivia.billing.BillingModule_Skus$app_babypicsReleaseFactory;
import com.quarivia.firstrun.FirstRunActivity;
import com.quarivia.firstrun.FirstRunActivity_MembersInjector;
import com.quarivia.firstrun.FirstRunFragment;
import com.quarivia.user.AuthModule;
import com.quarivia.user.AuthModule_AuthTokenHeader$app_babypicsReleaseFactory;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorlano.daggie.foreground.ForegroundModule;
import com.lorlano.daggie.foreground.ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory;
import com.lorlano.daggie.foreground.ForegroundModule_Observable$daggie_foreground_releaseFactory;
import com.lorlano.daggie.foreground.ForegroundModule_Tracker$daggie_foreground_releaseFactory;
import com.lorlano.daggie.glide.GlideModule;
import com.lorlano.daggie.glide.GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory;
import com.lorlano.daggie.glide.GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory;
import com.lorlano.daggie.glide.GlideModule_Initializer$daggie_glide_releaseFactory;
import com.lorlano.daggie.glide.GlideModule_RegistryConfigurator$daggie_glide_releaseFactory;
import com.lorlano.daggie.jodatime.JodaTimeModule;
import com.lorlano.daggie.jodatime.JodaTimeModule_Initializer$daggie_jodatime_releaseFactory;
import com.lorlano.daggie.logback.LogCatAppender;
import com.lorlano.daggie.logback.LogCatAppender_Factory;
import com.lorlano.daggie.logback.LogCatLogger;
import com.lorlano.daggie.logback.LogCatLogger_Factory;
import com.lorlano.daggie.logback.Logback;
import com.lorlano.daggie.logback.LogbackConfig;
import com.lorlano.daggie.logback.LogbackModule;
import com.lorlano.daggie.logback.LogbackModule_Appenders$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_InitAppenders$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_LogCatInitializer$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_Logback$daggie_logback_releaseFactory;
import com.lorlano.daggie.logback.LogbackModule_LoggerContext$daggie_logback_releaseFactory;
import com.lorlano.daggie.moshi.MoshiModule;
import com.lorlano.daggie.moshi.MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory;
import com.lorlano.daggie.moshi.MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory;
import com.lorlano.daggie.moshi.MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory;
import com.lorlano.daggie.moshi.MoshiModule_DefaultUnorderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory;
import com.lorlano.daggie.moshi.MoshiModule_Moshi$daggie_moshi_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultOrderedInterceptors$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_DefaultUnorderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.okhttp.OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory;
import com.lorlano.daggie.optional.Optional;
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule;
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory;
import com.lorlano.logging.ExceptionFilter;
import com.lorlano.logging.ExceptionFilter_Factory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.prineno.BaseActivity_MembersInjector;
import com.prineno.CreateBottomSheetFragment;
import com.prineno.Errors;
import com.prineno.Errors_Factory;
import com.prineno.MainActivity;
import com.prineno.MainActivity_MembersInjector;
import com.prineno.MainModule;
import com.prineno.MainModule_CalligraphyInitializer$app_babypicsReleaseFactory;
import com.prineno.MainModule_LogbackConfig$app_babypicsReleaseFactory;
import com.prineno.analytics.Analytics;
import com.prineno.analytics.AnalyticsModule;
import com.prineno.analytics.AnalyticsModule_AnalyticsPrefFactory;
import com.prineno.analytics.AnalyticsModule_Crashlytics$app_babypicsReleaseFactory;
import com.prineno.analytics.AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory;
import com.prineno.analytics.AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory;
import com.prineno.analytics.AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory;
import com.prineno.analytics.AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory;
import com.prineno.analytics.Analytics_Factory;
import com.prineno.analytics.LaunchCountCoordinator;
import com.prineno.analytics.LaunchCountCoordinator_Factory;
import com.prineno.api.ApiModule;
import com.prineno.api.ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory;
import com.prineno.api.ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory;
import com.prineno.api.ApiModule_Retrofit$app_babypicsReleaseFactory;
import com.prineno.api.ApiModule_RetrofitBuilder$app_babypicsReleaseFactory;
import com.prineno.api.ApiModule_TotsieApi$app_babypicsReleaseFactory;
import com.prineno.api.ApiModule_WebSubApi$app_babypicsReleaseFactory;
import com.prineno.api.LegacyController;
import com.prineno.api.LegacyController_Factory;
import com.prineno.api.TotsieApi;
import com.prineno.api.WebSubApi;
import com.prineno.cloudupload.CloudUploadManager;
import com.prineno.cloudupload.CloudUploadManager_Factory;
import com.prineno.cloudupload.CloudUploadModule;
import com.prineno.cloudupload.CloudUploadModule_WorkManager$app_babypicsReleaseFactory;
import com.prineno.cloudupload.CloudUploadWorker;
import com.prineno.cloudupload.CloudUploadWorker_MembersInjector;
import com.prineno.collage.CollageSelectFragment;
import com.prineno.collage.CollagesFragment;
import com.prineno.config.ColorWheel;
import com.prineno.config.ColorWheel_Factory;
import com.prineno.config.Filters;
import com.prineno.config.Filters_Factory;
import com.prineno.config.Fonts;
import com.prineno.config.Fonts_Factory;
import com.prineno.creations.CreationActivity;
import com.prineno.creations.CreationFragment;
import com.prineno.creations.CreationFragment_MembersInjector;
import com.prineno.creations.CreationListFragment;
import com.prineno.creations.CreationListFragment_MembersInjector;
import com.prineno.creations.CreationsFragment;
import com.prineno.crop.CropActivity;
import com.prineno.crop.CropFragment;
import com.prineno.data.DataManager;
import com.prineno.data.DataManager_Factory;
import com.prineno.data.ImageModule;
import com.prineno.data.ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory;
import com.prineno.data.PreloadModule;
import com.prineno.data.PreloadModule_Initializer$app_babypicsReleaseFactory;
import com.prineno.data.Preloader;
import com.prineno.data.Preloader_Factory;
import com.prineno.data.RefreshModule;
import com.prineno.data.RefreshModule_Initializer$app_babypicsReleaseFactory;
import com.prineno.data.Refresher;
import com.prineno.data.Refresher_Factory;
import com.prineno.editor.ArtworkOverlay;
import com.prineno.editor.ArtworkOverlay_MembersInjector;
import com.prineno.editor.EditorActivity;
import com.prineno.editor.EditorActivity_MembersInjector;
import com.prineno.editor.EditorFragment;
import com.prineno.editor.EditorFragment_MembersInjector;
import com.prineno.editor.EditorStackFragment;
import com.prineno.editor.RenderscriptEngine;
import com.prineno.editor.RenderscriptEngine_Factory;
import com.prineno.editor.canvas.BPCanvas;
import com.prineno.editor.canvas.BPCanvas_MembersInjector;
import com.prineno.facebook.FacebookLoginResult;
import com.prineno.facebook.FacebookModule;
import com.prineno.facebook.FacebookModule_CallbackManager$app_babypicsReleaseFactory;
import com.prineno.facebook.FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory;
import com.prineno.facebook.FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory;
import com.prineno.facebook.FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory;
import com.prineno.facebook.FacebookModule_LoginManager$app_babypicsReleaseFactory;
import com.prineno.feed.FeedFragment;
import com.prineno.feed.FeedFragment_MembersInjector;
import com.prineno.feed.FeedItemView;
import com.prineno.feed.FeedItemView_MembersInjector;
import com.prineno.feed.FeedManager;
import com.prineno.feed.FeedManager_Factory;
import com.prineno.feed.FeedStackFragment;
import com.prineno.feedback.FeedbackActivity;
import com.prineno.feedback.FeedbackController;
import com.prineno.feedback.FeedbackController_Factory;
import com.prineno.feedback.FeedbackFragment;
import com.prineno.feedback.FeedbackFragment_MembersInjector;
import com.prineno.feedback.FeedbackModule;
import com.prineno.feedback.FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory;
import com.prineno.iab.BillingManager;
import com.prineno.iab.PlayBillingManager;
import com.prineno.iab.PlayBillingManager_Factory;
import com.prineno.iab.PlayBillingModule;
import com.prineno.iab.PlayBillingModule_BillingManager$app_babypicsReleaseFactory;
import com.prineno.iab.Sku;
import com.prineno.images.BucketListFragment;
import com.prineno.images.CameraFragment;
import com.prineno.images.CameraFragment_MembersInjector;
import com.prineno.images.GalleryFragment;
import com.prineno.images.ImportActivity;
import com.prineno.landing.IntroActivity;
import com.prineno.landing.IntroFragment;
import com.prineno.landing.IntroFragment_MembersInjector;
import com.prineno.landing.IntroSlideshowContainer;
import com.prineno.landing.IntroVideoContainer;
import com.prineno.landing.IntroVideoView;
import com.prineno.landing.LandingActivity;
import com.prineno.landing.LandingFragment;
import com.prineno.landing.LandingFragment_MembersInjector;
import com.prineno.landing.TrialActivity;
import com.prineno.landing.TrialActivity_MembersInjector;
import com.prineno.landing.TrialFragment;
import com.prineno.landing.TrialFragment_MembersInjector;
import com.prineno.notifications.NotificationsModule;
import com.prineno.notifications.NotificationsModule_Initializer$app_babypicsReleaseFactory;
import com.prineno.notifications.NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory;
import com.prineno.notifications.NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory;
import com.prineno.notifications.PackagedAlarmReceiver;
import com.prineno.notifications.PackagedAlarmReceiver_MembersInjector;
import com.prineno.notifications.PackagedAlarmScheduler;
import com.prineno.notifications.PackagedAlarmScheduler_Factory;
import com.prineno.profile.ChangeEmailFragment;
import com.prineno.profile.ChangeEmailFragment_MembersInjector;
import com.prineno.profile.ChangePasswordFragment;
import com.prineno.profile.ChangePasswordFragment_MembersInjector;
import com.prineno.profile.ProfileFragment;
import com.prineno.profile.ProfileFragment_MembersInjector;
import com.prineno.profile.ProfileStackFragment;
import com.prineno.reengagement.ReengagementReceiver;
import com.prineno.reengagement.ReengagementReceiver_MembersInjector;
import com.prineno.reengagement.ReengagmentAlarmScheduler;
import com.prineno.reengagement.ReengagmentAlarmScheduler_Factory;
import com.prineno.resetpassword.ResetPasswordActivity;
import com.prineno.resetpassword.ResetPasswordFragment;
import com.prineno.resetpassword.ResetPasswordFragment_MembersInjector;
import com.prineno.settings.Settings;
import com.prineno.settings.SettingsActivity;
import com.prineno.settings.SettingsFragment;
import com.prineno.settings.SettingsFragment_MembersInjector;
import com.prineno.settings.SettingsStackFragment;
import com.prineno.settings.Settings_Factory;
import com.prineno.stickers.StickerCategoryListFragment;
import com.prineno.stickers.StickerCategoryListFragment_MembersInjector;
import com.prineno.stickers.StickerFeedItemFragment;
import com.prineno.stickers.StickerFeedItemFragment_MembersInjector;
import com.prineno.stickers.StickerListFragment;
import com.prineno.stickers.StickerListFragment_MembersInjector;
import com.prineno.stickers.StickersFragment;
import com.prineno.subscriptions.ReceiptLoginCoordinator;
import com.prineno.subscriptions.ReceiptLoginCoordinator_Factory;
import com.prineno.subscriptions.SubscriptionManager;
import com.prineno.subscriptions.SubscriptionManager_Factory;
import com.prineno.subscriptions.SubscriptionModule;
import com.prineno.subscriptions.SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory;
import com.prineno.user.AuthTokenHeader;
import com.prineno.user.LoginActivity;
import com.prineno.user.LoginFragment;
import com.prineno.user.LoginFragment_MembersInjector;
import com.prineno.user.LoginManager_Factory;
import com.prineno.user.UserApi;
import com.prineno.user.UserModule;
import com.prineno.user.UserModule_Api$app_babypicsReleaseFactory;
import com.prineno.user.UserModule_OkHttpConfigurator$app_babypicsReleaseFactory;
import com.prineno.user.UserModule_UserRefresherInitializer$app_babypicsReleaseFactory;
import com.prineno.user.UserRefresher;
import com.prineno.user.UserRefresher_Factory;
import com.prineno.widget.SlideshowImageView;
import com.prineno.widget.SlideshowImageView_MembersInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Silences the unchecked and raw-type warnings that the generic SetFactory, DelegateFactory and
 * DoubleCheck wiring below would otherwise raise.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Single Errors built from the context provider; every BaseActivity subclass and several
  // fragments receive this same instance.
  private Provider<Errors> errorsProvider;

  // InstanceFactory around the Application given to the Builder. It is assigned inside the
  // expression that builds errorsProvider, so it already holds its value before any later factory
  // in initialize reads it.
  private Provider<Application> applicationProvider;

  // Not wrapped in DoubleCheck, so each get() goes back to AndroidModule with the application.
  // Most factories in this class take this provider, which is why it has to be set on the first
  // line of initialize.
  private Provider<Context> context$daggie_releaseProvider;

  // Single base-URL string from ReleaseModule; the Retrofit provider is its only reader, so
  // webSubApi, which starts from the Retrofit builder, does not receive it here.
  private Provider<String> provideApiUrlProvider;

  // Its only source is MoshiModule's default ordered set, so today it holds exactly the elements
  // of that default set, with duplicates merged and nulls rejected by SetFactory.
  private Provider<Set<Ordered<JsonAdapter.Factory>>> setOfOrderedOfJsonAdapterFactoryProvider;

  private Provider<Set<Ordered<JsonAdapter.Factory>>> defaultOrderedJsonAdapterFactories$daggie_moshi_releaseProvider;

  private Provider<Set<JsonAdapter.Factory>> setOfJsonAdapterFactoryProvider;

  private Provider<Set<JsonAdapter.Factory>> defaultUnorderedJsonAdapterFactories$daggie_moshi_releaseProvider;

  // ApiModule's Moshi.Builder configurator; it is added on its own next to MoshiModule's default
  // unordered configurators, so both reach the one Moshi.
  private Provider<Function1<Moshi.Builder, Unit>> moshiBuilderConfigurator$app_babypicsReleaseProvider;

  private Provider<Set<Function1<Moshi.Builder, Unit>>> setOfFunction1OfMoshiBuilderAndUnitProvider;

  private Provider<Set<Ordered<Function1<Moshi.Builder, Unit>>>> setOfOrderedOfFunction1OfMoshiBuilderAndUnitProvider;

  private Provider<Set<Ordered<Function1<Moshi.Builder, Unit>>>> defaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider;

  private Provider<Set<Function1<Moshi.Builder, Unit>>> defaultUnorderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider;

  // One Moshi for the whole graph: the Retrofit builder, both LoginManager types' wiring,
  // FeedManager, DataManager, CloudUploadManager and CloudUploadWorker all share it. Because of
  // DoubleCheck, the four input sets are read only when Moshi is first built.
  private Provider<Moshi> moshi$daggie_moshi_releaseProvider;

  // Needs the context provider; it is one of the two individual OkHttpClient.Builder configurators
  // added next to OkHttpModule's defaults.
  private Provider<Function1<OkHttpClient.Builder, Unit>> formRequestInterceptorConfigurator$app_babypicsReleaseProvider;

  // Single LegacyController shared by the auth-token header, FeedbackController and
  // ReceiptLoginCoordinator.
  private Provider<LegacyController> legacyControllerProvider;

  // Function0 that yields an AuthTokenHeader, built from the login manager and the
  // LegacyController; the OkHttp configurator from UserModule is its only reader here.
  private Provider<Function0<AuthTokenHeader>> authTokenHeader$app_babypicsReleaseProvider;

  // UserModule's OkHttpClient.Builder configurator, built from loginManagerProvider and the
  // auth-token header. Through it the single OkHttpClient depends on the user LoginManager, which
  // in turn depends on the API that sits on that client.
  private Provider<Function1<OkHttpClient.Builder, Unit>> okHttpConfigurator$app_babypicsReleaseProvider;

  // Unordered OkHttpClient.Builder configurators: OkHttpModule's default collection plus the
  // form-request and UserModule configurators, three sources in all.
  private Provider<Set<Function1<OkHttpClient.Builder, Unit>>> setOfFunction1OfOkHttpClientBuilderAndUnitProvider;

  private Provider<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> setOfOrderedOfFunction1OfOkHttpClientBuilderAndUnitProvider;

  private Provider<Set<Ordered<Function1<OkHttpClient.Builder, Unit>>>> defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider;

  private Provider<Set<Function1<OkHttpClient.Builder, Unit>>> defaultUnorderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider;

  // Ordered interceptors; the only source is OkHttpModule's default ordered collection.
  private Provider<Set<Ordered<Interceptor>>> setOfOrderedOfInterceptorProvider;

  private Provider<Set<Ordered<Interceptor>>> defaultOrderedInterceptors$daggie_okhttp_releaseProvider;

  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<Set<Interceptor>> defaultUnorderedInterceptors$daggie_okhttp_releaseProvider;

  // Has the same type as setOfOrderedOfInterceptorProvider; only its place in the OkHttpClient
  // factory's argument list tells them apart, so swapping the two would still compile. The name
  // marks the network interceptors, which OkHttp keeps apart from application interceptors.
  private Provider<Set<Ordered<Interceptor>>> networkSetOfOrderedOfInterceptorProvider;

  private Provider<Set<Ordered<Interceptor>>> defaultOrderedNetworkInterceptors$daggie_okhttp_releaseProvider;

  // Network twin of setOfInterceptorProvider with the identical type; the same warning about
  // argument order applies.
  private Provider<Set<Interceptor>> networkSetOfInterceptorProvider;

  private Provider<Set<Interceptor>> defaultUnorderedNetworkInterceptors$daggie_okhttp_releaseProvider;

  // Single OkHttpClient shared by the Retrofit builder, DataManager and Glide's registry
  // configurator, so all of them use the same interceptors and configurators.
  private Provider<OkHttpClient> okHttpClient$daggie_okhttp_releaseProvider;

  // Not scoped: each get() calls ApiModule again with the single Moshi and OkHttpClient. Both the
  // Retrofit provider and the webSubApi provider read it.
  private Provider<Retrofit.Builder> retrofitBuilder$app_babypicsReleaseProvider;

  // Not scoped either. The UserApi and TotsieApi providers are DoubleCheck, and each of them calls
  // get() on this provider separately when it is first built.
  private Provider<Retrofit> retrofit$app_babypicsReleaseProvider;

  // Single UserApi; the login manager, several profile fragments, CreationFragment,
  // ResetPasswordFragment and CloudUploadWorker all share it.
  private Provider<UserApi> api$app_babypicsReleaseProvider;

  // This is the Facebook SDK LoginManager (the imported type). loginManagerProvider below holds
  // com.prineno.user.LoginManager instead. Both are named LoginManager, so check the package
  // before swapping one for the other.
  private Provider<LoginManager> loginManager$app_babypicsReleaseProvider;

  // Set once in initialize to the DelegateFactory and never reassigned. Every consumer is handed
  // this same reference before setDelegate runs, which is how the ones created earlier in
  // initialize still reach the real manager later.
  private Provider<com.prineno.user.LoginManager> loginManagerProvider;

  // Single FirebaseAnalytics built from the context; Analytics is its only reader.
  private Provider<FirebaseAnalytics> firebaseAnalytics$app_babypicsReleaseProvider;

  // Single RxSharedPreferences shared by Analytics and LaunchCountCoordinator, so both read and
  // write the same preference store.
  private Provider<RxSharedPreferences> analyticsPrefProvider;

  // Single Analytics shared by PlayBillingManager, FeedbackController, LaunchCountCoordinator,
  // IntroFragment and TrialFragment.
  private Provider<Analytics> analyticsProvider;

  // One Tracker feeds both the foreground Observable and the ActivityLifecycleCallbacks built in
  // initialize2, so the callbacks registered at start-up and every subscriber of the Observable
  // work on one shared Tracker.
  private Provider<ForegroundModule.Tracker> tracker$daggie_foreground_releaseProvider;

  private Provider<PlayBillingManager> playBillingManagerProvider;

  // Single Observable<Boolean> built from that Tracker; billing, user and data refreshers, the
  // preloader, both alarm schedulers and SlideshowImageView all read this one stream.
  private Provider<Observable<Boolean>> observable$daggie_foreground_releaseProvider;

  // Not scoped: each get() calls BillingModule again. injectTrialFragment calls the same module
  // method directly instead, so its list and the one given to billing are separate results.
  private Provider<List<Sku>> skus$app_babypicsReleaseProvider;

  // PlayBillingModule exposes the single PlayBillingManager as a BillingManager. Every
  // BaseActivity, TrialFragment and SubscriptionManager therefore receives one billing instance.
  private Provider<BillingManager> billingManager$app_babypicsReleaseProvider;

  private Provider<SubscriptionManager> subscriptionManagerProvider;

  // Single FeedbackController. DataManager also depends on it, so the first get() on DataManager
  // builds it too, and with it the login, subscription and analytics chain.
  private Provider<FeedbackController> feedbackControllerProvider;

  private Provider<ReceiptLoginCoordinator> receiptLoginCoordinatorProvider;

  // One CallbackManager shared by LoginFragment and the Facebook callback initializer, so results
  // routed through the fragment reach callbacks registered at start-up.
  private Provider<CallbackManager> callbackManager$app_babypicsReleaseProvider;

  private Provider<FacebookModule.FacebookLoginTracker> facebookLoginTracker$app_babypicsReleaseProvider;

  // Built from the same FacebookLoginTracker that the callback initializer receives, so
  // LoginFragment's results stream and the start-up registration share that tracker.
  private Provider<Flowable<FacebookLoginResult>> facebookLoginResults$app_babypicsReleaseProvider;

  private Provider<TotsieApi> totsieApi$app_babypicsReleaseProvider;

  // Single FeedManager built from the context, the login manager, Moshi and TotsieApi;
  // FeedFragment and the Refresher read it.
  private Provider<FeedManager> feedManagerProvider;

  // Single DataManager with the widest fan-in here: the editor and sticker fragments,
  // FeedItemView, Preloader, Refresher and Glide's registry configurator all share it.
  private Provider<DataManager> dataManagerProvider;

  private Provider<Settings> settingsProvider;

  // Not scoped and built with no arguments from CloudUploadModule; CloudUploadManager is its only
  // reader, and because that manager is scoped, the module is called once for it.
  private Provider<WorkManager> workManager$app_babypicsReleaseProvider;

  private Provider<CloudUploadManager> cloudUploadManagerProvider;

  // ColorWheel, Fonts and Filters below are each single objects built only from the context; Fonts
  // is shared by EditorFragment and BPCanvas.
  private Provider<ColorWheel> colorWheelProvider;

  private Provider<Fonts> fontsProvider;

  private Provider<Filters> filtersProvider;

  // Single Optional<WebSubApi> built from the Retrofit builder rather than from the Retrofit
  // provider, so it does not pass through the base-URL step; ProfileFragment receives the Optional
  // as is.
  private Provider<Optional<WebSubApi>> webSubApi$app_babypicsReleaseProvider;

  private Provider<RenderscriptEngine> renderscriptEngineProvider;

  // Start-up initializer from PreloadModule. The Provider2 field holds RefreshModule's and the
  // Provider3 field holds NotificationsModule's, since all three have the same name.
  private Provider<Function1<Application, Unit>> initializer$app_babypicsReleaseProvider;

  private Provider<Function1<Application, Unit>> calligraphyInitializer$app_babypicsReleaseProvider;

  // Glide builder configurators; the only source is GlideModule's default collection.
  private Provider<Set<Function1<GlideBuilder, Unit>>> defaultGlideBuilderConfigurators$daggie_glide_releaseProvider;

  // Glide Registry configurators from three sources: GlideModule's own, GlideModule's defaults and
  // ImageModule's.
  private Provider<Set<Function1<Registry, Unit>>> setOfFunction1OfRegistryAndUnitProvider;

  private Provider<Set<Function1<GlideBuilder, Unit>>> setOfFunction1OfGlideBuilderAndUnitProvider;

  private Provider<Function1<Registry, Unit>> registryConfigurator$daggie_glide_releaseProvider;

  private Provider<Set<Function1<Registry, Unit>>> defaultRegistryConfigurators$daggie_glide_releaseProvider;

  // ImageModule's Registry configurator takes DataManager, so building the Glide initializer's
  // registry set also builds DataManager and everything DataManager needs.
  private Provider<Function1<Registry, Unit>> glideRegistryConfigurator$app_babypicsReleaseProvider;

  private Provider<Function1<Application, Unit>> initializer$daggie_glide_releaseProvider;

  // One LoggerContext shared by Logback, the Crashlytics appender and the LogCat initializer, so
  // appenders attached by either initializer end up on the same context.
  private Provider<LoggerContext> loggerContext$daggie_logback_releaseProvider;

  // Not scoped: each get() calls MainModule again; both Logback and the appender initializer read
  // it.
  private Provider<LogbackConfig> logbackConfig$app_babypicsReleaseProvider;

  private Provider<Logback> logback$daggie_logback_releaseProvider;

  private Provider<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks$daggie_foreground_releaseProvider;

  private Provider<Set<Application.ActivityLifecycleCallbacks>> setOfActivityLifecycleCallbacksProvider;

  private Provider<Set<Application.ActivityLifecycleCallbacks>> defaultActivityLifecycleCallbacks$app_babypicsReleaseProvider;

  // Not scoped; AndroidModule derives it from the application on each get(). ImageModule's
  // Registry configurator is its only reader.
  private Provider<AssetManager> assetManager$daggie_releaseProvider;

  // Appenders from LogbackModule's collection plus the single Crashlytics appender, combined into
  // one set for the appender initializer.
  private Provider<Set<Appender<ILoggingEvent>>> setOfAppenderOfILoggingEventProvider;

  private Provider<Set<Appender<ILoggingEvent>>> appenders$daggie_logback_releaseProvider;

  private Provider<FirebaseCrashlytics> crashlytics$app_babypicsReleaseProvider;

  private Provider<ExceptionFilter> exceptionFilterProvider;

  // Single appender built on the same LoggerContext as Logback, with the shared
  // FirebaseCrashlytics and ExceptionFilter.
  private Provider<Appender<ILoggingEvent>> crashlyticsAppender$app_babypicsReleaseProvider;

  // Start-up initializer from RefreshModule, built on the unscoped Refresher provider.
  private Provider<Function1<Application, Unit>> initializer$app_babypicsReleaseProvider2;

  // Wrapped in DoubleCheck, so repeated reads of the initializer set reuse this one function
  // instead of building another.
  private Provider<Function1<Application, Unit>> initAppenders$daggie_logback_releaseProvider;

  private Provider<Function1<Application, Unit>> oneSignalInitializer$app_babypicsReleaseProvider;

  // Single LaunchCountCoordinator built from the login manager, SubscriptionManager, Analytics and
  // the shared analytics preferences.
  private Provider<LaunchCountCoordinator> launchCountCoordinatorProvider;

  private Provider<Function1<Application, Unit>> launchCountInitializer$app_babypicsReleaseProvider;

  // Not scoped: each get() creates a new UserRefresher from the foreground Observable and the
  // login manager.
  private Provider<UserRefresher> userRefresherProvider;

  private Provider<Function1<Application, Unit>> userRefresherInitializer$app_babypicsReleaseProvider;

  private Provider<Function1<Application, Unit>> receiptLoginInitializer$app_babypicsReleaseProvider;

  private Provider<Function1<Application, Unit>> facebookCallbackInitializer$app_babypicsReleaseProvider;

  // Not scoped; the PreloadModule initializer receives this provider together with the foreground
  // Observable.
  private Provider<Preloader> preloaderProvider;

  // Start-up initializer from NotificationsModule, built from the notification manager and kept
  // single by DoubleCheck.
  private Provider<Function1<Application, Unit>> initializer$app_babypicsReleaseProvider3;

  // Not scoped; the Refresher is built from the foreground Observable, DataManager, FeedManager
  // and the login manager.
  private Provider<Refresher> refresherProvider;

  private Provider<Function1<Application, Unit>> lotteryInitializer$app_babypicsReleaseProvider;

  // Not scoped; each get() asks AndroidModule again. getNotificationManager reaches the same
  // module method without this field.
  private Provider<NotificationManager> notificationManager$daggie_releaseProvider;

  private Provider<AlarmManager> alarmManager$daggie_releaseProvider;

  private Provider<TelephonyManager> telephonyManager$daggie_releaseProvider;

  private Provider<PackagedAlarmScheduler> packagedAlarmSchedulerProvider;

  private Provider<Function1<Application, Unit>> scheduledNotificationsInitializer$app_babypicsReleaseProvider;

  // Single scheduler built from the context, alarm and notification managers, the login manager
  // and the foreground Observable; initialize2 reads it first, so it must be set at the end of
  // initialize.
  private Provider<ReengagmentAlarmScheduler> reengagmentAlarmSchedulerProvider;

  private Provider<Function1<Application, Unit>> reengagmentNotificationInitializer$app_babypicsReleaseProvider;

  // The fourteen individual start-up initializers plus InitializerModule's default unordered
  // collection.
  private Provider<Set<Function1<Application, Unit>>> setOfFunction1OfApplicationAndUnitProvider;

  // Ordered start-up initializers: InitializerModule's defaults plus the RxJava2 error hooks, the
  // LogCat and the JodaTime initializers.
  private Provider<Set<Ordered<Function1<Application, Unit>>>> setOfOrderedOfFunction1OfApplicationAndUnitProvider;

  private Provider<Set<Ordered<Function1<Application, Unit>>>> defaultOrderedInitializers$app_babypicsReleaseProvider;

  private Provider<Set<Function1<Application, Unit>>> defaultUnorderedInitializers$app_babypicsReleaseProvider;

  // Already an Ordered value, so it joins the ordered set directly; DoubleCheck keeps it single.
  private Provider<Ordered<Function1<Application, Unit>>> initializer$daggie_rxjava2_releaseProvider;

  private Provider<LogCatLogger> logCatLoggerProvider;

  private Provider<LogCatAppender> logCatAppenderProvider;

  // Ordered LogCat initializer built on the shared LoggerContext and Logback and on the single
  // LogCatAppender.
  private Provider<Ordered<Function1<Application, Unit>>> logCatInitializer$daggie_logback_releaseProvider;

  // Not scoped; each read of the ordered set calls JodaTimeModule again.
  private Provider<Ordered<Function1<Application, Unit>>> initializer$daggie_jodatime_releaseProvider;

  // This field and the five below are kept after construction because methods call module methods
  // directly instead of going through a provider: FacebookModule for LoginFragment, BillingModule
  // for TrialFragment, BabyPicsModule for several fragments, and AndroidModule with the
  // application for the system-service getters.
  private final FacebookModule facebookModule;

  private final BillingModule billingModule;

  private final BabyPicsModule babyPicsModule;

  private final Application application;

  private final AndroidModule androidModule;

  // Read by initializer() each time it is called.
  private final InitializerModule initializerModule;

  // Private; Builder.build() is the only caller and supplies a fresh instance of every module plus
  // the non-null Application.
  private DaggerApplicationComponent(InitializerModule initializerModuleParam,
      MainModule mainModuleParam, AndroidModule androidModuleParam,
      RxJava2ErrorHooksModule rxJava2ErrorHooksModuleParam, GlideModule glideModuleParam,
      ForegroundModule foregroundModuleParam, LogbackModule logbackModuleParam,
      JodaTimeModule jodaTimeModuleParam, MoshiModule moshiModuleParam,
      OkHttpModule okHttpModuleParam, AnalyticsModule analyticsModuleParam,
      ApiModule apiModuleParam, UserModule userModuleParam, SubscriptionModule subscriptionModuleParam,
      FacebookModule facebookModuleParam, ImageModule imageModuleParam,
      PreloadModule preloadModuleParam, RefreshModule refreshModuleParam,
      CloudUploadModule cloudUploadModuleParam, FeedbackModule feedbackModuleParam,
      NotificationsModule notificationsModuleParam, ReleaseModule releaseModuleParam,
      PlayBillingModule playBillingModuleParam, BabyPicsModule babyPicsModuleParam,
      BillingModule billingModuleParam, AuthModule authModuleParam,
      Application applicationParam) {
    this.facebookModule = facebookModuleParam;
    this.billingModule = billingModuleParam;
    this.babyPicsModule = babyPicsModuleParam;
    this.application = applicationParam;
    this.androidModule = androidModuleParam;
    this.initializerModule = initializerModuleParam;
    // Assigns most providers. It must run before initialize2, whose first line reads
    // reengagmentAlarmSchedulerProvider set at the end of this call.
    initialize(initializerModuleParam, mainModuleParam, androidModuleParam, rxJava2ErrorHooksModuleParam, glideModuleParam, foregroundModuleParam, logbackModuleParam, jodaTimeModuleParam, moshiModuleParam, okHttpModuleParam, analyticsModuleParam, apiModuleParam, userModuleParam, subscriptionModuleParam, facebookModuleParam, imageModuleParam, preloadModuleParam, refreshModuleParam, cloudUploadModuleParam, feedbackModuleParam, notificationsModuleParam, releaseModuleParam, playBillingModuleParam, babyPicsModuleParam, billingModuleParam, authModuleParam, applicationParam);
    // Finishes the wiring: the start-up initializer sets, the ordered initializers and the
    // lifecycle callbacks.
    initialize2(initializerModuleParam, mainModuleParam, androidModuleParam, rxJava2ErrorHooksModuleParam, glideModuleParam, foregroundModuleParam, logbackModuleParam, jodaTimeModuleParam, moshiModuleParam, okHttpModuleParam, analyticsModuleParam, apiModuleParam, userModuleParam, subscriptionModuleParam, facebookModuleParam, imageModuleParam, preloadModuleParam, refreshModuleParam, cloudUploadModuleParam, feedbackModuleParam, notificationsModuleParam, releaseModuleParam, playBillingModuleParam, babyPicsModuleParam, billingModuleParam, authModuleParam, applicationParam);

  }

  // Entry point for callers; application() must be called on the returned Builder before build(),
  // or build() throws.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Calls AndroidModule on each use with no caching here, so each receiver gets its own lookup;
  // both notification receivers use this.
  private NotificationManager getNotificationManager() {
    return AndroidModule_NotificationManager$daggie_releaseFactory.notificationManager$daggie_release(androidModule, application);
  }

  // Like getNotificationManager: there is no provider field for InputMethodManager, and each call
  // asks AndroidModule again. StickerCategoryListFragment and EditorFragment use it.
  private InputMethodManager getInputMethodManager() {
    return AndroidModule_InputMethodManager$daggie_releaseFactory.inputMethodManager$daggie_release(androidModule, application);
  }

  // Order matters throughout: each create() receives a field's current value, so a field read
  // before its assignment line would hand null to the factory and fail only later on get().
  private void initialize(final InitializerModule initializerModuleParam,
      final MainModule mainModuleParam, final AndroidModule androidModuleParam,
      final RxJava2ErrorHooksModule rxJava2ErrorHooksModuleParam,
      final GlideModule glideModuleParam, final ForegroundModule foregroundModuleParam,
      final LogbackModule logbackModuleParam, final JodaTimeModule jodaTimeModuleParam,
      final MoshiModule moshiModuleParam, final OkHttpModule okHttpModuleParam,
      final AnalyticsModule analyticsModuleParam, final ApiModule apiModuleParam,
      final UserModule userModuleParam, final SubscriptionModule subscriptionModuleParam,
      final FacebookModule facebookModuleParam, final ImageModule imageModuleParam,
      final PreloadModule preloadModuleParam, final RefreshModule refreshModuleParam,
      final CloudUploadModule cloudUploadModuleParam, final FeedbackModule feedbackModuleParam,
      final NotificationsModule notificationsModuleParam, final ReleaseModule releaseModuleParam,
      final PlayBillingModule playBillingModuleParam, final BabyPicsModule babyPicsModuleParam,
      final BillingModule billingModuleParam, final AuthModule authModuleParam,
      final Application applicationParam) {
    // The nested assignments set applicationProvider and the context provider inside this call;
    // every later line that passes the context provider depends on this line running first.
    this.errorsProvider = DoubleCheck.provider(Errors_Factory.create(context$daggie_releaseProvider = AndroidModule_Context$daggie_releaseFactory.create(androidModuleParam, applicationProvider = InstanceFactory.create(applicationParam))));
    // DoubleCheck means ReleaseModule supplies the base URL once, even though the Retrofit
    // provider that reads it is unscoped.
    this.provideApiUrlProvider = DoubleCheck.provider(ReleaseModule_ProvideApiUrlFactory.create(releaseModuleParam));
    this.defaultOrderedJsonAdapterFactories$daggie_moshi_releaseProvider = MoshiModule_DefaultOrderedJsonAdapterFactories$daggie_moshi_releaseFactory.create(moshiModuleParam);
    // builder(0, 1) sizes the set for zero single providers and one collection provider, matching
    // the single addCollectionProvider call below.
    this.setOfOrderedOfJsonAdapterFactoryProvider = SetFactory.<Ordered<JsonAdapter.Factory>>builder(0, 1).addCollectionProvider(defaultOrderedJsonAdapterFactories$daggie_moshi_releaseProvider).build();
    this.defaultUnorderedJsonAdapterFactories$daggie_moshi_releaseProvider = MoshiModule_DefaultUnorderedJsonAdapterFactories$daggie_moshi_releaseFactory.create(moshiModuleParam);
    this.setOfJsonAdapterFactoryProvider = SetFactory.<JsonAdapter.Factory>builder(0, 1).addCollectionProvider(defaultUnorderedJsonAdapterFactories$daggie_moshi_releaseProvider).build();
    this.defaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider = MoshiModule_DefaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory.create(moshiModuleParam);
    this.setOfOrderedOfFunction1OfMoshiBuilderAndUnitProvider = SetFactory.<Ordered<Function1<Moshi.Builder, Unit>>>builder(0, 1).addCollectionProvider(defaultOrderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider).build();
    this.defaultUnorderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider = MoshiModule_DefaultUnorderedMoshiBuilderConfigurators$daggie_moshi_releaseFactory.create(moshiModuleParam);
    this.moshiBuilderConfigurator$app_babypicsReleaseProvider = ApiModule_MoshiBuilderConfigurator$app_babypicsReleaseFactory.create(apiModuleParam);
    // builder(1, 1): one single provider, ApiModule's configurator, plus MoshiModule's default
    // collection. Because the result is a Set, an equal element in both sources is kept only once.
    this.setOfFunction1OfMoshiBuilderAndUnitProvider = SetFactory.<Function1<Moshi.Builder, Unit>>builder(1, 1).addCollectionProvider(defaultUnorderedMoshiBuilderConfigurators$daggie_moshi_releaseProvider).addProvider(moshiBuilderConfigurator$app_babypicsReleaseProvider).build();
    // The four sets are passed as providers, so nothing is read until the first get() on Moshi;
    // from then on the cached Moshi ignores any later change in those sets.
    this.moshi$daggie_moshi_releaseProvider = DoubleCheck.provider(MoshiModule_Moshi$daggie_moshi_releaseFactory.create(moshiModuleParam, setOfOrderedOfJsonAdapterFactoryProvider, setOfJsonAdapterFactoryProvider, setOfOrderedOfFunction1OfMoshiBuilderAndUnitProvider, setOfFunction1OfMoshiBuilderAndUnitProvider));
    this.defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider = OkHttpModule_DefaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    this.setOfOrderedOfFunction1OfOkHttpClientBuilderAndUnitProvider = SetFactory.<Ordered<Function1<OkHttpClient.Builder, Unit>>>builder(0, 1).addCollectionProvider(defaultOrderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider).build();
    this.defaultUnorderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider = OkHttpModule_DefaultUnorderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    // Form-request configurator from ApiModule; it needs only the context.
    this.formRequestInterceptorConfigurator$app_babypicsReleaseProvider = ApiModule_FormRequestInterceptorConfigurator$app_babypicsReleaseFactory.create(apiModuleParam, context$daggie_releaseProvider);
    // Delegate breaks the cycle between the login manager and the HTTP client it is built from
    this.loginManagerProvider = new DelegateFactory<>();
    this.legacyControllerProvider = DoubleCheck.provider(LegacyController_Factory.create(context$daggie_releaseProvider));
    // Receives the still-empty delegate. Calling get() on it here, before setDelegate, would
    // throw.
    this.authTokenHeader$app_babypicsReleaseProvider = AuthModule_AuthTokenHeader$app_babypicsReleaseFactory.create(authModuleParam, loginManagerProvider, legacyControllerProvider);
    this.okHttpConfigurator$app_babypicsReleaseProvider = UserModule_OkHttpConfigurator$app_babypicsReleaseFactory.create(userModuleParam, loginManagerProvider, authTokenHeader$app_babypicsReleaseProvider);
    // builder(2, 1): the form-request and UserModule configurators as single providers plus
    // OkHttpModule's default collection; three sources merged into one unmodifiable set.
    this.setOfFunction1OfOkHttpClientBuilderAndUnitProvider = SetFactory.<Function1<OkHttpClient.Builder, Unit>>builder(2, 1).addCollectionProvider(defaultUnorderedOkHttpClientBuilderConfigurators$daggie_okhttp_releaseProvider).addProvider(formRequestInterceptorConfigurator$app_babypicsReleaseProvider).addProvider(okHttpConfigurator$app_babypicsReleaseProvider).build();
    // The four interceptor sets below each have one source, OkHttpModule's default collection,
    // built with builder(0, 1).
    this.defaultOrderedInterceptors$daggie_okhttp_releaseProvider = OkHttpModule_DefaultOrderedInterceptors$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    this.setOfOrderedOfInterceptorProvider = SetFactory.<Ordered<Interceptor>>builder(0, 1).addCollectionProvider(defaultOrderedInterceptors$daggie_okhttp_releaseProvider).build();
    this.defaultUnorderedInterceptors$daggie_okhttp_releaseProvider = OkHttpModule_DefaultUnorderedInterceptors$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    this.setOfInterceptorProvider = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(defaultUnorderedInterceptors$daggie_okhttp_releaseProvider).build();
    this.defaultOrderedNetworkInterceptors$daggie_okhttp_releaseProvider = OkHttpModule_DefaultOrderedNetworkInterceptors$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    this.networkSetOfOrderedOfInterceptorProvider = SetFactory.<Ordered<Interceptor>>builder(0, 1).addCollectionProvider(defaultOrderedNetworkInterceptors$daggie_okhttp_releaseProvider).build();
    this.defaultUnorderedNetworkInterceptors$daggie_okhttp_releaseProvider = OkHttpModule_DefaultUnorderedNetworkInterceptors$daggie_okhttp_releaseFactory.create(okHttpModuleParam);
    this.networkSetOfInterceptorProvider = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(defaultUnorderedNetworkInterceptors$daggie_okhttp_releaseProvider).build();
    // Eight inputs: the module, the context, ordered then unordered configurators, ordered then
    // unordered application interceptors, and ordered then unordered network interceptors. The
    // last two pairs share types, so their order here is the only thing keeping them apart.
    this.okHttpClient$daggie_okhttp_releaseProvider = DoubleCheck.provider(OkHttpModule_OkHttpClient$daggie_okhttp_releaseFactory.create(okHttpModuleParam, context$daggie_releaseProvider, setOfOrderedOfFunction1OfOkHttpClientBuilderAndUnitProvider, setOfFunction1OfOkHttpClientBuilderAndUnitProvider, setOfOrderedOfInterceptorProvider, setOfInterceptorProvider, networkSetOfOrderedOfInterceptorProvider, networkSetOfInterceptorProvider));
    this.retrofitBuilder$app_babypicsReleaseProvider = ApiModule_RetrofitBuilder$app_babypicsReleaseFactory.create(apiModuleParam, moshi$daggie_moshi_releaseProvider, okHttpClient$daggie_okhttp_releaseProvider);
    // Combines the single base URL with a Retrofit.Builder taken fresh from the unscoped builder
    // provider on each get().
    this.retrofit$app_babypicsReleaseProvider = ApiModule_Retrofit$app_babypicsReleaseFactory.create(apiModuleParam, provideApiUrlProvider, retrofitBuilder$app_babypicsReleaseProvider);
    // DoubleCheck ensures the UserApi that LoginManager receives is the same one the fragments and
    // worker get.
    this.api$app_babypicsReleaseProvider = DoubleCheck.provider(UserModule_Api$app_babypicsReleaseFactory.create(userModuleParam, retrofit$app_babypicsReleaseProvider));
    // Facebook SDK LoginManager provider from FacebookModule; it is unscoped, so both LoginManager
    // construction and the Facebook callback initializer call the module for it.
    this.loginManager$app_babypicsReleaseProvider = FacebookModule_LoginManager$app_babypicsReleaseFactory.create(facebookModuleParam);
    // The real login manager can be bound into the delegate only here, once
    // api$app_babypicsReleaseProvider and the Moshi provider exist. DelegateFactory fails on any
    // get() of loginManagerProvider before this call, and it also fails on a second setDelegate,
    // so this call must happen exactly once. Because of the DoubleCheck wrapper, every holder of
    // loginManagerProvider shares one com.prineno.user.LoginManager.
    DelegateFactory.setDelegate(loginManagerProvider, DoubleCheck.provider(LoginManager_Factory.create(context$daggie_releaseProvider, api$app_babypicsReleaseProvider, loginManager$app_babypicsReleaseProvider, moshi$daggie_moshi_releaseProvider)));
    // Analytics depends on the single FirebaseAnalytics and the shared analytics preferences, so
    // one get() on analyticsProvider builds all three.
    this.firebaseAnalytics$app_babypicsReleaseProvider = DoubleCheck.provider(AnalyticsModule_FirebaseAnalytics$app_babypicsReleaseFactory.create(analyticsModuleParam, context$daggie_releaseProvider));
    this.analyticsPrefProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsPrefFactory.create(analyticsModuleParam, context$daggie_releaseProvider));
    this.analyticsProvider = DoubleCheck.provider(Analytics_Factory.create(context$daggie_releaseProvider, firebaseAnalytics$app_babypicsReleaseProvider, analyticsPrefProvider));
    // The Tracker must exist before the Observable is built from it here and before initialize2
    // builds the lifecycle callbacks from it.
    this.tracker$daggie_foreground_releaseProvider = DoubleCheck.provider(ForegroundModule_Tracker$daggie_foreground_releaseFactory.create(foregroundModuleParam));
    this.observable$daggie_foreground_releaseProvider = DoubleCheck.provider(ForegroundModule_Observable$daggie_foreground_releaseFactory.create(foregroundModuleParam, tracker$daggie_foreground_releaseProvider));
    this.skus$app_babypicsReleaseProvider = BillingModule_Skus$app_babypicsReleaseFactory.create(billingModuleParam);
    // PlayBillingManager takes the Application provider directly, not the context provider, plus
    // Analytics, the foreground Observable and the SKU list.
    this.playBillingManagerProvider = DoubleCheck.provider(PlayBillingManager_Factory.create(applicationProvider, analyticsProvider, observable$daggie_foreground_releaseProvider, skus$app_babypicsReleaseProvider));
    this.billingManager$app_babypicsReleaseProvider = DoubleCheck.provider(PlayBillingModule_BillingManager$app_babypicsReleaseFactory.create(playBillingModuleParam, playBillingManagerProvider));
    // SubscriptionManager reads the BillingManager view of PlayBillingManager and the unscoped SKU
    // list.
    this.subscriptionManagerProvider = DoubleCheck.provider(SubscriptionManager_Factory.create(billingManager$app_babypicsReleaseProvider, skus$app_babypicsReleaseProvider));
    // FeedbackController and ReceiptLoginCoordinator both take loginManagerProvider; their get()
    // works only because setDelegate has already run above.
    this.feedbackControllerProvider = DoubleCheck.provider(FeedbackController_Factory.create(context$daggie_releaseProvider, loginManagerProvider, subscriptionManagerProvider, analyticsProvider, legacyControllerProvider));
    this.receiptLoginCoordinatorProvider = DoubleCheck.provider(ReceiptLoginCoordinator_Factory.create(context$daggie_releaseProvider, loginManagerProvider, subscriptionManagerProvider, legacyControllerProvider));
    this.callbackManager$app_babypicsReleaseProvider = DoubleCheck.provider(FacebookModule_CallbackManager$app_babypicsReleaseFactory.create(facebookModuleParam));
    this.facebookLoginTracker$app_babypicsReleaseProvider = DoubleCheck.provider(FacebookModule_FacebookLoginTracker$app_babypicsReleaseFactory.create(facebookModuleParam));
    // Results stream built from the single FacebookLoginTracker, so it and the callback
    // initializer observe one tracker.
    this.facebookLoginResults$app_babypicsReleaseProvider = DoubleCheck.provider(FacebookModule_FacebookLoginResults$app_babypicsReleaseFactory.create(facebookModuleParam, facebookLoginTracker$app_babypicsReleaseProvider));
    // Takes its own Retrofit through a separate get() from the unscoped Retrofit provider.
    this.totsieApi$app_babypicsReleaseProvider = DoubleCheck.provider(ApiModule_TotsieApi$app_babypicsReleaseFactory.create(apiModuleParam, retrofit$app_babypicsReleaseProvider));
    this.feedManagerProvider = DoubleCheck.provider(FeedManager_Factory.create(context$daggie_releaseProvider, loginManagerProvider, moshi$daggie_moshi_releaseProvider, totsieApi$app_babypicsReleaseProvider));
    // DataManager pulls in the OkHttpClient, Moshi, TotsieApi and FeedbackController, so its first
    // get() can build most of the network and account chain.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(context$daggie_releaseProvider, loginManagerProvider, okHttpClient$daggie_okhttp_releaseProvider, moshi$daggie_moshi_releaseProvider, totsieApi$app_babypicsReleaseProvider, feedbackControllerProvider));
    this.settingsProvider = DoubleCheck.provider(Settings_Factory.create(context$daggie_releaseProvider));
    this.workManager$app_babypicsReleaseProvider = CloudUploadModule_WorkManager$app_babypicsReleaseFactory.create(cloudUploadModuleParam);
    // CloudUploadManager combines Settings, the unscoped WorkManager provider and Moshi;
    // DoubleCheck means WorkManager is requested once for it.
    this.cloudUploadManagerProvider = DoubleCheck.provider(CloudUploadManager_Factory.create(context$daggie_releaseProvider, settingsProvider, workManager$app_babypicsReleaseProvider, moshi$daggie_moshi_releaseProvider));
    this.colorWheelProvider = DoubleCheck.provider(ColorWheel_Factory.create(context$daggie_releaseProvider));
    this.fontsProvider = DoubleCheck.provider(Fonts_Factory.create(context$daggie_releaseProvider));
    this.filtersProvider = DoubleCheck.provider(Filters_Factory.create(context$daggie_releaseProvider));
    // Starts from the Retrofit builder, not from the Retrofit provider, so it does not use the
    // ReleaseModule base URL supplied there.
    this.webSubApi$app_babypicsReleaseProvider = DoubleCheck.provider(ApiModule_WebSubApi$app_babypicsReleaseFactory.create(apiModuleParam, retrofitBuilder$app_babypicsReleaseProvider));
    this.renderscriptEngineProvider = DoubleCheck.provider(RenderscriptEngine_Factory.create(context$daggie_releaseProvider));
    // Default unordered initializers; the unordered set in initialize2 adds them as its one
    // collection source.
    this.defaultUnorderedInitializers$app_babypicsReleaseProvider = InitializerModule_DefaultUnorderedInitializers$app_babypicsReleaseFactory.create(initializerModuleParam);
    this.calligraphyInitializer$app_babypicsReleaseProvider = MainModule_CalligraphyInitializer$app_babypicsReleaseFactory.create(mainModuleParam);
    this.defaultGlideBuilderConfigurators$daggie_glide_releaseProvider = GlideModule_DefaultGlideBuilderConfigurators$daggie_glide_releaseFactory.create(glideModuleParam);
    // One collection source, GlideModule's defaults, hence builder(0, 1).
    this.setOfFunction1OfGlideBuilderAndUnitProvider = SetFactory.<Function1<GlideBuilder, Unit>>builder(0, 1).addCollectionProvider(defaultGlideBuilderConfigurators$daggie_glide_releaseProvider).build();
    // Glide's own Registry configurator receives the single OkHttpClient, so Glide and Retrofit
    // share one client.
    this.registryConfigurator$daggie_glide_releaseProvider = GlideModule_RegistryConfigurator$daggie_glide_releaseFactory.create(glideModuleParam, okHttpClient$daggie_okhttp_releaseProvider);
    this.defaultRegistryConfigurators$daggie_glide_releaseProvider = GlideModule_DefaultRegistryConfigurators$daggie_glide_releaseFactory.create(glideModuleParam);
    this.assetManager$daggie_releaseProvider = AndroidModule_AssetManager$daggie_releaseFactory.create(androidModuleParam, applicationProvider);
    // ImageModule's configurator takes DataManager and the AssetManager; through DataManager,
    // Glide set-up reaches the login manager and the API.
    this.glideRegistryConfigurator$app_babypicsReleaseProvider = ImageModule_GlideRegistryConfigurator$app_babypicsReleaseFactory.create(imageModuleParam, dataManagerProvider, assetManager$daggie_releaseProvider);
    // builder(2, 1): GlideModule's and ImageModule's configurators as single providers plus
    // GlideModule's default collection, merged into one Set with no guaranteed order.
    this.setOfFunction1OfRegistryAndUnitProvider = SetFactory.<Function1<Registry, Unit>>builder(2, 1).addProvider(registryConfigurator$daggie_glide_releaseProvider).addCollectionProvider(defaultRegistryConfigurators$daggie_glide_releaseProvider).addProvider(glideRegistryConfigurator$app_babypicsReleaseProvider).build();
    // Not scoped: each read of the initializer set calls GlideModule again with both configurator
    // sets.
    this.initializer$daggie_glide_releaseProvider = GlideModule_Initializer$daggie_glide_releaseFactory.create(glideModuleParam, setOfFunction1OfGlideBuilderAndUnitProvider, setOfFunction1OfRegistryAndUnitProvider);
    this.loggerContext$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_LoggerContext$daggie_logback_releaseFactory.create(logbackModuleParam));
    this.logbackConfig$app_babypicsReleaseProvider = MainModule_LogbackConfig$app_babypicsReleaseFactory.create(mainModuleParam);
    // Logback is built once from the context, the shared LoggerContext and MainModule's
    // LogbackConfig.
    this.logback$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_Logback$daggie_logback_releaseFactory.create(logbackModuleParam, context$daggie_releaseProvider, loggerContext$daggie_logback_releaseProvider, logbackConfig$app_babypicsReleaseProvider));
    this.appenders$daggie_logback_releaseProvider = LogbackModule_Appenders$daggie_logback_releaseFactory.create(logbackModuleParam);
    this.crashlytics$app_babypicsReleaseProvider = DoubleCheck.provider(AnalyticsModule_Crashlytics$app_babypicsReleaseFactory.create(analyticsModuleParam));
    this.exceptionFilterProvider = DoubleCheck.provider(ExceptionFilter_Factory.create());
    // The appender is bound to the same LoggerContext that Logback and the LogCat initializer use.
    this.crashlyticsAppender$app_babypicsReleaseProvider = DoubleCheck.provider(AnalyticsModule_CrashlyticsAppender$app_babypicsReleaseFactory.create(analyticsModuleParam, crashlytics$app_babypicsReleaseProvider, loggerContext$daggie_logback_releaseProvider, exceptionFilterProvider));
    // builder(1, 1): the Crashlytics appender plus LogbackModule's appender collection.
    this.setOfAppenderOfILoggingEventProvider = SetFactory.<Appender<ILoggingEvent>>builder(1, 1).addCollectionProvider(appenders$daggie_logback_releaseProvider).addProvider(crashlyticsAppender$app_babypicsReleaseProvider).build();
    // DoubleCheck keeps one appender initializer; it receives the Application provider, Logback,
    // the config and the appender set.
    this.initAppenders$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_InitAppenders$daggie_logback_releaseFactory.create(logbackModuleParam, applicationProvider, logback$daggie_logback_releaseProvider, logbackConfig$app_babypicsReleaseProvider, setOfAppenderOfILoggingEventProvider));
    this.oneSignalInitializer$app_babypicsReleaseProvider = AnalyticsModule_OneSignalInitializer$app_babypicsReleaseFactory.create(analyticsModuleParam);
    // Reads loginManagerProvider and subscriptionManagerProvider, both assigned above, plus
    // Analytics and the shared analytics preferences.
    this.launchCountCoordinatorProvider = DoubleCheck.provider(LaunchCountCoordinator_Factory.create(loginManagerProvider, subscriptionManagerProvider, analyticsProvider, analyticsPrefProvider));
    this.launchCountInitializer$app_babypicsReleaseProvider = AnalyticsModule_LaunchCountInitializer$app_babypicsReleaseFactory.create(analyticsModuleParam, launchCountCoordinatorProvider);
    // Unscoped providers such as this one give a new UserRefresher whenever the initializer built
    // below calls get().
    this.userRefresherProvider = UserRefresher_Factory.create(observable$daggie_foreground_releaseProvider, loginManagerProvider);
    this.userRefresherInitializer$app_babypicsReleaseProvider = UserModule_UserRefresherInitializer$app_babypicsReleaseFactory.create(userModuleParam, userRefresherProvider);
    this.receiptLoginInitializer$app_babypicsReleaseProvider = SubscriptionModule_ReceiptLoginInitializer$app_babypicsReleaseFactory.create(subscriptionModuleParam, receiptLoginCoordinatorProvider);
    // Receives the unscoped Facebook LoginManager provider together with the single
    // CallbackManager and FacebookLoginTracker shared with LoginFragment.
    this.facebookCallbackInitializer$app_babypicsReleaseProvider = FacebookModule_FacebookCallbackInitializer$app_babypicsReleaseFactory.create(facebookModuleParam, loginManager$app_babypicsReleaseProvider, callbackManager$app_babypicsReleaseProvider, facebookLoginTracker$app_babypicsReleaseProvider);
    // Not scoped; built from the context, DataManager and the login manager for the PreloadModule
    // initializer.
    this.preloaderProvider = Preloader_Factory.create(context$daggie_releaseProvider, dataManagerProvider, loginManagerProvider);
    this.initializer$app_babypicsReleaseProvider = PreloadModule_Initializer$app_babypicsReleaseFactory.create(preloadModuleParam, preloaderProvider, observable$daggie_foreground_releaseProvider);
    // Not scoped; RefreshModule's initializer is its only reader.
    this.refresherProvider = Refresher_Factory.create(observable$daggie_foreground_releaseProvider, dataManagerProvider, feedManagerProvider, loginManagerProvider);
    this.initializer$app_babypicsReleaseProvider2 = RefreshModule_Initializer$app_babypicsReleaseFactory.create(refreshModuleParam, refresherProvider);
    this.lotteryInitializer$app_babypicsReleaseProvider = FeedbackModule_LotteryInitializer$app_babypicsReleaseFactory.create(feedbackModuleParam, feedbackControllerProvider);
    // Not scoped; both the NotificationsModule initializer and the alarm scheduler ask
    // AndroidModule for the notification manager through it.
    this.notificationManager$daggie_releaseProvider = AndroidModule_NotificationManager$daggie_releaseFactory.create(androidModuleParam, applicationProvider);
    this.initializer$app_babypicsReleaseProvider3 = DoubleCheck.provider(NotificationsModule_Initializer$app_babypicsReleaseFactory.create(notificationsModuleParam, notificationManager$daggie_releaseProvider));
    this.alarmManager$daggie_releaseProvider = AndroidModule_AlarmManager$daggie_releaseFactory.create(androidModuleParam, applicationProvider);
    this.telephonyManager$daggie_releaseProvider = AndroidModule_TelephonyManager$daggie_releaseFactory.create(androidModuleParam, applicationProvider);
    // Single scheduler built from the context, the alarm, notification and telephony managers and
    // the foreground Observable.
    this.packagedAlarmSchedulerProvider = DoubleCheck.provider(PackagedAlarmScheduler_Factory.create(context$daggie_releaseProvider, alarmManager$daggie_releaseProvider, notificationManager$daggie_releaseProvider, telephonyManager$daggie_releaseProvider, observable$daggie_foreground_releaseProvider));
    this.scheduledNotificationsInitializer$app_babypicsReleaseProvider = DoubleCheck.provider(NotificationsModule_ScheduledNotificationsInitializer$app_babypicsReleaseFactory.create(notificationsModuleParam, packagedAlarmSchedulerProvider));
    // Set last because initialize2 reads it on its first line.
    this.reengagmentAlarmSchedulerProvider = DoubleCheck.provider(ReengagmentAlarmScheduler_Factory.create(context$daggie_releaseProvider, alarmManager$daggie_releaseProvider, notificationManager$daggie_releaseProvider, loginManagerProvider, observable$daggie_foreground_releaseProvider));
  }

  // Base-class fields come first, through BaseActivity's injector, then FirstRunActivity's own
  // FeedbackController. A first get() on the billing manager can build PlayBillingManager,
  // Analytics and the foreground Observable at this point.
  private FirstRunActivity injectFirstRunActivity(FirstRunActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    FirstRunActivity_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    return instance;
  }

  // Only the three BaseActivity fields; the same holds for IntroActivity, LoginActivity,
  // ResetPasswordActivity, ImportActivity, CropActivity, CreationActivity, SettingsActivity and
  // FeedbackActivity.
  private LandingActivity injectLandingActivity(LandingActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  // Adds the single SubscriptionManager after the base fields.
  private TrialActivity injectTrialActivity(TrialActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    TrialActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    return instance;
  }

  private IntroActivity injectIntroActivity(IntroActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  // Adds the single FeedbackController after the base fields.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    MainActivity_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    return instance;
  }

  private ImportActivity injectImportActivity(ImportActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private CropActivity injectCropActivity(CropActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private EditorActivity injectEditorActivity(EditorActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    EditorActivity_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    return instance;
  }

  private CreationActivity injectCreationActivity(CreationActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectErrors(instance, errorsProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    return instance;
  }

  private LandingFragment injectLandingFragment(LandingFragment instance) {
    LandingFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  // IntroFragment gets the login manager, SubscriptionManager, FeedbackController,
  // ReceiptLoginCoordinator and Analytics, all single instances.
  private IntroFragment injectIntroFragment(IntroFragment instance) {
    IntroFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    IntroFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    IntroFragment_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    IntroFragment_MembersInjector.injectReceiptLoginCoordinator(instance, receiptLoginCoordinatorProvider.get());
    IntroFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  // Receives both LoginManager types: the user one through the delegate and the Facebook SDK one
  // from FacebookModule.
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    LoginFragment_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    LoginFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    LoginFragment_MembersInjector.injectFacebookCallbackManager(instance, callbackManager$app_babypicsReleaseProvider.get());
    // Calls FacebookModule directly rather than through its unscoped provider; both routes reach
    // the same module method.
    LoginFragment_MembersInjector.injectFacebookLoginManager(instance, FacebookModule_LoginManager$app_babypicsReleaseFactory.loginManager$app_babypicsRelease(facebookModule));
    LoginFragment_MembersInjector.injectFacebookLoginResults(instance, facebookLoginResults$app_babypicsReleaseProvider.get());
    LoginFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  // Gets the shared UserApi and Errors only, without the login manager.
  private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
    ResetPasswordFragment_MembersInjector.injectApi(instance, api$app_babypicsReleaseProvider.get());
    ResetPasswordFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  // TrialFragment gets billing, login, subscriptions, Errors and Analytics from providers, and the
  // SKU list straight from BillingModule.
  private TrialFragment injectTrialFragment(TrialFragment instance) {
    TrialFragment_MembersInjector.injectBillingManager(instance, billingManager$app_babypicsReleaseProvider.get());
    TrialFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    TrialFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    TrialFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    TrialFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Calls BillingModule directly, so this list comes from a separate call from the one
    // SubscriptionManager and PlayBillingManager receive.
    TrialFragment_MembersInjector.injectSkus(instance, BillingModule_Skus$app_babypicsReleaseFactory.skus$app_babypicsRelease(billingModule));
    return instance;
  }

  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectFeedManager(instance, feedManagerProvider.get());
    FeedFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    // BabyPicsModule has no provider field here; each injection calls the module again for the
    // header item.
    FeedFragment_MembersInjector.injectFeedHeaderItem(instance, BabyPicsModule_FeedHeaderItem$app_babypicsReleaseFactory.feedHeaderItem$app_babypicsRelease(babyPicsModule));
    return instance;
  }

  private StickerCategoryListFragment injectStickerCategoryListFragment(
      StickerCategoryListFragment instance) {
    // Fetched through getInputMethodManager, so each injection makes a fresh lookup through
    // AndroidModule.
    StickerCategoryListFragment_MembersInjector.injectInputMethodManager(instance, getInputMethodManager());
    StickerCategoryListFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    StickerCategoryListFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  private StickerListFragment injectStickerListFragment(StickerListFragment instance) {
    StickerListFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    StickerListFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    // Called on BabyPicsModule directly on each injection; StickerFeedItemFragment uses the same
    // call.
    StickerListFragment_MembersInjector.injectOverlayBackgroundColors(instance, BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory.overlayBackgroundColors$app_babypicsRelease(babyPicsModule));
    return instance;
  }

  private StickerFeedItemFragment injectStickerFeedItemFragment(
      StickerFeedItemFragment instance) {
    StickerFeedItemFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    StickerFeedItemFragment_MembersInjector.injectOverlayBackgroundColors(instance, BabyPicsModule_OverlayBackgroundColors$app_babypicsReleaseFactory.overlayBackgroundColors$app_babypicsRelease(babyPicsModule));
    return instance;
  }

  private CreationListFragment injectCreationListFragment(CreationListFragment instance) {
    CreationListFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  private CreationFragment injectCreationFragment(CreationFragment instance) {
    CreationFragment_MembersInjector.injectApi(instance, api$app_babypicsReleaseProvider.get());
    CreationFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    CreationFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    SettingsFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    SettingsFragment_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    // Another direct BabyPicsModule call; there is no provider field for it.
    SettingsFragment_MembersInjector.injectSettingsTourItem(instance, BabyPicsModule_SettingsTourItem$app_babypicsReleaseFactory.settingsTourItem$app_babypicsRelease(babyPicsModule));
    return instance;
  }

  private CameraFragment injectCameraFragment(CameraFragment instance) {
    CameraFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  // EditorFragment receives the largest set of fields among the fragments: login, input method,
  // DataManager, CloudUploadManager and the single ColorWheel, Fonts and Filters.
  private EditorFragment injectEditorFragment(EditorFragment instance) {
    EditorFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    EditorFragment_MembersInjector.injectInputMethodManager(instance, getInputMethodManager());
    EditorFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    EditorFragment_MembersInjector.injectCloudUploadManager(instance, cloudUploadManagerProvider.get());
    EditorFragment_MembersInjector.injectColorWheel(instance, colorWheelProvider.get());
    EditorFragment_MembersInjector.injectFonts(instance, fontsProvider.get());
    EditorFragment_MembersInjector.injectFilters(instance, filtersProvider.get());
    return instance;
  }

  // FeedbackFragment gets TotsieApi directly, the same single instance DataManager and FeedManager
  // use.
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    FeedbackFragment_MembersInjector.injectFeedbackController(instance, feedbackControllerProvider.get());
    FeedbackFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    FeedbackFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    FeedbackFragment_MembersInjector.injectTotsieApi(instance, totsieApi$app_babypicsReleaseProvider.get());
    FeedbackFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    ProfileFragment_MembersInjector.injectUserApi(instance, api$app_babypicsReleaseProvider.get());
    ProfileFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    // The Optional comes from the single webSubApi provider, so every ProfileFragment sees the
    // same Optional.
    ProfileFragment_MembersInjector.injectWebSubApiOptional(instance, webSubApi$app_babypicsReleaseProvider.get());
    return instance;
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    ChangePasswordFragment_MembersInjector.injectUserApi(instance, api$app_babypicsReleaseProvider.get());
    ChangePasswordFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
    ChangeEmailFragment_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    ChangeEmailFragment_MembersInjector.injectUserApi(instance, api$app_babypicsReleaseProvider.get());
    ChangeEmailFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    return instance;
  }

  private SlideshowImageView injectSlideshowImageView(SlideshowImageView instance) {
    // Receives the single foreground Observable, the same one billing and the refreshers read.
    SlideshowImageView_MembersInjector.injectForeground(instance, observable$daggie_foreground_releaseProvider.get());
    return instance;
  }

  private FeedItemView injectFeedItemView(FeedItemView instance) {
    FeedItemView_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  private BPCanvas injectBPCanvas(BPCanvas instance) {
    BPCanvas_MembersInjector.injectFonts(instance, fontsProvider.get());
    return instance;
  }

  private ArtworkOverlay injectArtworkOverlay(ArtworkOverlay instance) {
    ArtworkOverlay_MembersInjector.injectRenderscriptEngine(instance, renderscriptEngineProvider.get());
    return instance;
  }

  // The worker receives the same UserApi, login manager and Moshi as the UI, since all three are
  // single instances in this component.
  private CloudUploadWorker injectCloudUploadWorker(CloudUploadWorker instance) {
    CloudUploadWorker_MembersInjector.injectUserApi(instance, api$app_babypicsReleaseProvider.get());
    CloudUploadWorker_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    CloudUploadWorker_MembersInjector.injectMoshi(instance, moshi$daggie_moshi_releaseProvider.get());
    return instance;
  }

  // Uses getNotificationManager rather than the notification manager provider, with one lookup per
  // injection.
  private ReengagementReceiver injectReengagementReceiver(ReengagementReceiver instance) {
    ReengagementReceiver_MembersInjector.injectNotificationManager(instance, getNotificationManager());
    return instance;
  }

  private PackagedAlarmReceiver injectPackagedAlarmReceiver(PackagedAlarmReceiver instance) {
    PackagedAlarmReceiver_MembersInjector.injectNotificationManager(instance, getNotificationManager());
    return instance;
  }

  // Continues initialize with the same parameters. It relies on every provider assigned there,
  // first of all the reengagement scheduler.
  private void initialize2(final InitializerModule initializerModuleParam,
      final MainModule mainModuleParam, final AndroidModule androidModuleParam,
      final RxJava2ErrorHooksModule rxJava2ErrorHooksModuleParam,
      final GlideModule glideModuleParam, final ForegroundModule foregroundModuleParam,
      final LogbackModule logbackModuleParam, final JodaTimeModule jodaTimeModuleParam,
      final MoshiModule moshiModuleParam, final OkHttpModule okHttpModuleParam,
      final AnalyticsModule analyticsModuleParam, final ApiModule apiModuleParam,
      final UserModule userModuleParam, final SubscriptionModule subscriptionModuleParam,
      final FacebookModule facebookModuleParam, final ImageModule imageModuleParam,
      final PreloadModule preloadModuleParam, final RefreshModule refreshModuleParam,
      final CloudUploadModule cloudUploadModuleParam, final FeedbackModule feedbackModuleParam,
      final NotificationsModule notificationsModuleParam, final ReleaseModule releaseModuleParam,
      final PlayBillingModule playBillingModuleParam, final BabyPicsModule babyPicsModuleParam,
      final BillingModule billingModuleParam, final AuthModule authModuleParam,
      final Application applicationParam) {
    this.reengagmentNotificationInitializer$app_babypicsReleaseProvider = DoubleCheck.provider(NotificationsModule_ReengagmentNotificationInitializer$app_babypicsReleaseFactory.create(notificationsModuleParam, reengagmentAlarmSchedulerProvider));
    // builder(14, 1): fourteen single initializers plus InitializerModule's default collection.
    // Reading the set calls each provider in turn, so unscoped ones such as the Glide, Preload and
    // Refresh initializers are built anew on each read.
    this.setOfFunction1OfApplicationAndUnitProvider = SetFactory.<Function1<Application, Unit>>builder(14, 1).addCollectionProvider(defaultUnorderedInitializers$app_babypicsReleaseProvider).addProvider(calligraphyInitializer$app_babypicsReleaseProvider).addProvider(initializer$daggie_glide_releaseProvider).addProvider(initAppenders$daggie_logback_releaseProvider).addProvider(oneSignalInitializer$app_babypicsReleaseProvider).addProvider(launchCountInitializer$app_babypicsReleaseProvider).addProvider(userRefresherInitializer$app_babypicsReleaseProvider).addProvider(receiptLoginInitializer$app_babypicsReleaseProvider).addProvider(facebookCallbackInitializer$app_babypicsReleaseProvider).addProvider(initializer$app_babypicsReleaseProvider).addProvider(initializer$app_babypicsReleaseProvider2).addProvider(lotteryInitializer$app_babypicsReleaseProvider).addProvider(initializer$app_babypicsReleaseProvider3).addProvider(scheduledNotificationsInitializer$app_babypicsReleaseProvider).addProvider(reengagmentNotificationInitializer$app_babypicsReleaseProvider).build();
    // Default ordered initializers, the one collection source of the ordered set below.
    this.defaultOrderedInitializers$app_babypicsReleaseProvider = InitializerModule_DefaultOrderedInitializers$app_babypicsReleaseFactory.create(initializerModuleParam);
    // The RxJava2 error-hooks initializer is built once thanks to DoubleCheck.
    this.initializer$daggie_rxjava2_releaseProvider = DoubleCheck.provider(RxJava2ErrorHooksModule_Initializer$daggie_rxjava2_releaseFactory.create(rxJava2ErrorHooksModuleParam));
    this.logCatLoggerProvider = DoubleCheck.provider(LogCatLogger_Factory.create());
    // The appender depends on the single LogCatLogger, so both are created together on first use.
    this.logCatAppenderProvider = DoubleCheck.provider(LogCatAppender_Factory.create(logCatLoggerProvider));
    // Uses the same LoggerContext and Logback as the appender initializer, so the LogCat appender
    // joins the context that already has the Crashlytics appender.
    this.logCatInitializer$daggie_logback_releaseProvider = DoubleCheck.provider(LogbackModule_LogCatInitializer$daggie_logback_releaseFactory.create(logbackModuleParam, loggerContext$daggie_logback_releaseProvider, logback$daggie_logback_releaseProvider, logCatAppenderProvider));
    this.initializer$daggie_jodatime_releaseProvider = JodaTimeModule_Initializer$daggie_jodatime_releaseFactory.create(jodaTimeModuleParam);
    // builder(3, 1): the RxJava2, LogCat and JodaTime initializers plus the default ordered
    // collection. The set itself has no order, so callers rely on each element's Ordered value.
    this.setOfOrderedOfFunction1OfApplicationAndUnitProvider = SetFactory.<Ordered<Function1<Application, Unit>>>builder(3, 1).addCollectionProvider(defaultOrderedInitializers$app_babypicsReleaseProvider).addProvider(initializer$daggie_rxjava2_releaseProvider).addProvider(logCatInitializer$daggie_logback_releaseProvider).addProvider(initializer$daggie_jodatime_releaseProvider).build();
    this.defaultActivityLifecycleCallbacks$app_babypicsReleaseProvider = InitializerModule_DefaultActivityLifecycleCallbacks$app_babypicsReleaseFactory.create(initializerModuleParam);
    // Built from the same single Tracker as the foreground Observable.
    this.activityLifecycleCallbacks$daggie_foreground_releaseProvider = ForegroundModule_ActivityLifecycleCallbacks$daggie_foreground_releaseFactory.create(foregroundModuleParam, tracker$daggie_foreground_releaseProvider);
    // builder(1, 1): the foreground callbacks plus InitializerModule's default collection.
    this.setOfActivityLifecycleCallbacksProvider = SetFactory.<Application.ActivityLifecycleCallbacks>builder(1, 1).addCollectionProvider(defaultActivityLifecycleCallbacks$app_babypicsReleaseProvider).addProvider(activityLifecycleCallbacks$daggie_foreground_releaseProvider).build();
  }

  // Delegates to injectFirstRunActivity, whose return value is not needed here.
  @Override
  public void inject(FirstRunActivity firstRunActivity) {
    injectFirstRunActivity(firstRunActivity);
  }

  // Injects nothing; the call returns at once. The same holds for every other inject method with
  // an empty body.
  @Override
  public void inject(FirstRunFragment firstRunFragment) {

  }

  // Each call wraps the three set providers in new Lazy values, so no set is built until the
  // returned function calls get(). A second call would build fresh sets and call every unscoped
  // initializer provider again, while DoubleCheck providers give back their existing objects.
  @Override
  public Function1<Application, Unit> initializer() {
    return InitializerModule_Initializer$app_babypicsReleaseFactory.initializer$app_babypicsRelease(initializerModule, DoubleCheck.lazy(setOfFunction1OfApplicationAndUnitProvider), DoubleCheck.lazy(setOfOrderedOfFunction1OfApplicationAndUnitProvider), DoubleCheck.lazy(setOfActivityLifecycleCallbacksProvider));
  }

  @Override
  public void inject(LandingActivity landingActivity) {
    injectLandingActivity(landingActivity);
  }

  @Override
  public void inject(LandingFragment landingFragment) {
    injectLandingFragment(landingFragment);
  }

  @Override
  public void inject(TrialActivity trialActivity) {
    injectTrialActivity(trialActivity);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    injectIntroActivity(introActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(IntroFragment introFragment) {
    injectIntroFragment(introFragment);
  }

  @Override
  public void inject(IntroSlideshowContainer introSlideshowContainer) {

  }

  @Override
  public void inject(IntroVideoContainer introVideoContainer) {

  }

  @Override
  public void inject(IntroVideoView introVideoView) {

  }

  // Runs all seven injections for LoginFragment, including the two LoginManager types.
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(ResetPasswordFragment resetPasswordFragment) {
    injectResetPasswordFragment(resetPasswordFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CollageSelectFragment collageSelectFragment) {

  }

  @Override
  public void inject(CreateBottomSheetFragment createBottomSheetFragment) {

  }

  @Override
  public void inject(CollagesFragment collagesFragment) {

  }

  @Override
  public void inject(TrialFragment trialFragment) {
    injectTrialFragment(trialFragment);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(FeedStackFragment feedStackFragment) {

  }

  @Override
  public void inject(StickersFragment stickersFragment) {

  }

  @Override
  public void inject(StickerCategoryListFragment stickerCategoryListFragment) {
    injectStickerCategoryListFragment(stickerCategoryListFragment);
  }

  @Override
  public void inject(StickerListFragment stickerListFragment) {
    injectStickerListFragment(stickerListFragment);
  }

  @Override
  public void inject(StickerFeedItemFragment stickerFeedItemFragment) {
    injectStickerFeedItemFragment(stickerFeedItemFragment);
  }

  @Override
  public void inject(CreationsFragment creationsFragment) {

  }

  @Override
  public void inject(CreationListFragment creationListFragment) {
    injectCreationListFragment(creationListFragment);
  }

  @Override
  public void inject(CreationFragment creationFragment) {
    injectCreationFragment(creationFragment);
  }

  @Override
  public void inject(ImportActivity importActivity) {
    injectImportActivity(importActivity);
  }

  @Override
  public void inject(BucketListFragment bucketListFragment) {

  }

  @Override
  public void inject(GalleryFragment galleryFragment) {

  }

  @Override
  public void inject(CameraFragment cameraFragment) {
    injectCameraFragment(cameraFragment);
  }

  @Override
  public void inject(CropFragment cropFragment) {

  }

  @Override
  public void inject(EditorStackFragment editorStackFragment) {

  }

  // Through injectEditorFragment this can be the first get() on CloudUploadManager and so the
  // first request to WorkManager.
  @Override
  public void inject(EditorFragment editorFragment) {
    injectEditorFragment(editorFragment);
  }

  @Override
  public void inject(CropActivity cropActivity) {
    injectCropActivity(cropActivity);
  }

  @Override
  public void inject(EditorActivity editorActivity) {
    injectEditorActivity(editorActivity);
  }

  @Override
  public void inject(CreationActivity creationActivity) {
    injectCreationActivity(creationActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ProfileStackFragment profileStackFragment) {

  }

  @Override
  public void inject(SettingsStackFragment settingsStackFragment) {

  }

  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    injectFeedbackFragment(feedbackFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    injectChangePasswordFragment(changePasswordFragment);
  }

  @Override
  public void inject(ChangeEmailFragment changeEmailFragment) {
    injectChangeEmailFragment(changeEmailFragment);
  }

  // Only the foreground Observable is injected into SlideshowImageView.
  @Override
  public void inject(SlideshowImageView slideshowImageView) {
    injectSlideshowImageView(slideshowImageView);
  }

  @Override
  public void inject(FeedItemView feedItemView) {
    injectFeedItemView(feedItemView);
  }

  @Override
  public void inject(BPCanvas bpCanvas) {
    injectBPCanvas(bpCanvas);
  }

  @Override
  public void inject(ArtworkOverlay artworkOverlay) {
    injectArtworkOverlay(artworkOverlay);
  }

  // Injects the shared UserApi, login manager and Moshi into CloudUploadWorker.
  @Override
  public void inject(CloudUploadWorker cloudUploadWorker) {
    injectCloudUploadWorker(cloudUploadWorker);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  // Both receivers get a NotificationManager through getNotificationManager, one lookup per call.
  @Override
  public void inject(ReengagementReceiver reengagementReceiver) {
    injectReengagementReceiver(reengagementReceiver);
  }

  @Override
  public void inject(PackagedAlarmReceiver packagedAlarmReceiver) {
    injectPackagedAlarmReceiver(packagedAlarmReceiver);
  }

  // Holds only the Application; every module is created with its no-argument constructor inside
  // build(), so the caller cannot supply modules.
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    /**
     * Preconditions.checkNotNull throws at once on a null Application; calling this twice keeps
     * the last value.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application() was never called, before any module or
      // provider is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // A new set of modules for every build(), so two components built from one Builder share no
      // singletons.
      return new DaggerApplicationComponent(new InitializerModule(), new MainModule(), new AndroidModule(), new RxJava2ErrorHooksModule(), new GlideModule(), new ForegroundModule(), new LogbackModule(), new JodaTimeModule(), new MoshiModule(), new OkHttpModule(), new AnalyticsModule(), new ApiModule(), new UserModule(), new SubscriptionModule(), new FacebookModule(), new ImageModule(), new PreloadModule(), new RefreshModule(), new CloudUploadModule(), new FeedbackModule(), new NotificationsModule(), new ReleaseModule(), new PlayBillingModule(), new BabyPicsModule(), new BillingModule(), new AuthModule(), application);
    }
  }
}
