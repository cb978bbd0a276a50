/*
 * Keeps the signed-in user, user mode, baby name, photo list and a pre-subscription flag in one
 * private preferences file, and exposes each as an Observable. Calls to userApi save the returned
 * user into userPref when they succeed. An init subscription copies the user's photos into
 * userPhotosPref each time the user changes. Clearing userPref acts as logout, whether from
 * logout() or an expired Facebook token. The public Completables deliver their results on the main
 * thread.
 */
package com.prineno.user

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.facebook.AccessToken
import com.facebook.login.LoginManager as FacebookLoginManager
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.rxpreferences.getOptional
import com.lorlano.rxpreferences.propertyDelegate
import com.lorlano.rxpreferences.toConverter
import com.lorlano.rxpreferences.value
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.UserNotFoundException
import com.prineno.api.models.Photo
import com.prineno.subscriptions.Receipt
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.toCompletable

import java.lang.reflect.ParameterizedType

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginManager @Inject constructor(
    context: Context,
    internal val userApi: UserApi,
    private val facebookLoginManager: FacebookLoginManager,
    moshi: Moshi
) {

  /**
   * Every preference below lives in this one "user-auth" file.
   */
  private val prefs = RxSharedPreferences.create(context.getSharedPreferences("user-auth", MODE_PRIVATE))
  /**
   * Generics are erased at runtime, so Moshi needs this explicit List<Photo> type to build its
   * adapter.
   */
  private val photoListType: ParameterizedType = Types.newParameterizedType(List::class.java, Photo::class.java)

  private val babyNamePref = prefs.getString("babyName", "")
  private val userModePref = prefs.getEnum("userMode", UserMode.NONE, UserMode::class.java)
  /**
   * Stored as JSON, and an absent entry reads as an empty Optional, which means logged out.
   */
  internal val userPref = prefs.getOptional("user", moshi.adapter(User::class.java).toConverter())
  private val userPhotosPref = prefs.getObject("userPhotos", emptyList<Photo>(),
      moshi.adapter<List<Photo>>(photoListType).toConverter())
  private val preSubPref = prefs.getBoolean("preSubUser", false)

  var babyName: String by babyNamePref.propertyDelegate()
  var userMode: UserMode by userModePref.propertyDelegate()
  var userPhotos: List<Photo> by userPhotosPref.propertyDelegate()

  init {
    // Under the UNBOUND scope this subscription lasts as long as the singleton, and an empty user
    // resets the photos to an empty list.
    user()
        .map { if (it.isPresent) it.value!!.photos else emptyList() }
        .`as`(AutoDispose.autoDisposable<List<Photo>>(ScopeProvider.UNBOUND))
        .subscribe { userPhotosPref.set(it) }
  }

  fun user(): Observable<Optional<User>> = userPref.asObservable()
  fun photos(): Observable<List<Photo>> = userPhotosPref.asObservable()
  fun userMode(): Observable<UserMode> = userModePref.asObservable()

  fun babyName(): Observable<String> = babyNamePref.asObservable()

  fun preSubUser(): Observable<Boolean> = preSubPref.asObservable()

  /**
   * The Registration object picks the API call, and the user is saved before the Completable
   * finishes.
   */
  fun register(registration: Registration): Completable = registration.register(userApi)
      .doOnSuccess { userPref.value = it }
      .ignoreElement()
      .observeOn(mainThread())

  /**
   * The pre-subscription flag changes only on failure: it is true only for a UserNotFoundException
   * whose preSubUser is set, any other error clears it, and success leaves it as it was.
   */
  fun login(credentials: Credentials): Completable = credentials.login(userApi)
      .doOnSuccess { userPref.value = it }
      .doOnError { preSubPref.set(it is UserNotFoundException && it.preSubUser) }
      .ignoreElement()
      .observeOn(mainThread())

  /**
   * Same saving and error handling as login, but without credentials.
   */
  fun checkPreSub(): Completable = userApi.checkPreSub()
      .doOnSuccess { userPref.value = it }
      .doOnError { preSubPref.set(it is UserNotFoundException && it.preSubUser) }
      .ignoreElement()
      .observeOn(mainThread())

  /**
   * The lambda runs only when the Completable is subscribed, so calling logout() alone does
   * nothing.
   */
  fun logout(): Completable = {
    facebookLoginManager.logOut()
    userPref.value = null
    preSubPref.set(false)
  }.toCompletable()

  /**
   * Does nothing when no user is stored, and otherwise replaces only the email and the access
   * token.
   */
  fun applyEmailUpdate(userEmailUpdateResponse: UserEmailUpdateResponse) {
    userPref.value?.let {
      userPref.set(it.copy(
          email = userEmailUpdateResponse.email,
          accessToken = userEmailUpdateResponse.accessToken
      ).toOptional())
    }
  }

  /**
   *  Refreshes [User] and checks that FB token is still valid.
   */
  fun refresh(): Completable {
    // take(1) reads the current user once, and filterPresent lets the Completable finish with no
    // network call when logged out.
    return user()
        .take(1)
        .filterPresent()
        .switchMapCompletable { refreshMe().andThen(validateFacebookLogin()) }
        .observeOn(mainThread())
  }

  /**
   * Uses the same one-shot read of the user, so with no user stored no receipt is sent.
   */
  fun updateReceipt(receipt: Receipt): Completable {
    return user()
        .take(1)
        .filterPresent()
        .switchMapCompletable { user ->
          userApi.updateReceipt(user.email, receipt.id, receipt.token)
              .doOnSuccess { userPref.value = it }
              .ignoreElement()
        }
        .observeOn(mainThread())
  }

  fun checkLottery(uuid: String): Single<Lottery> {
    // The result goes straight to the caller and is not stored.
    return userApi.checkLottery(true, uuid, Build.MODEL)
  }

  private fun refreshMe(): Completable {
    return userApi.me()
        .doOnSuccess { userPref.value = it }
        .ignoreElement()
  }

  private fun validateFacebookLogin(): Completable {
    return {
      val accessToken = AccessToken.getCurrentAccessToken()
      // Only an expired token logs the user out, while a null token keeps the stored user.
      if (accessToken != null && accessToken.isExpired) {
        userPref.value = null
      }
    }.toCompletable()
  }

}
