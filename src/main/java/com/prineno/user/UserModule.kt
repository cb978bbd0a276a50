/*
 * Dagger bindings for the user feature. It provides a singleton UserApi created from the @ApiUrl
 * Retrofit. It adds an OkHttp builder hook to a set, and an application hook that starts
 * UserRefresher.
 */
package com.prineno.user

import android.app.Application
import com.prineno.api.ApiUrl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class UserModule {
  @Provides
  @Singleton
  internal fun api(@ApiUrl retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

  @Provides
  @IntoSet
  internal fun okHttpConfigurator(
    loginManagerProvider: Provider<LoginManager>, authTokenHeader: () -> AuthTokenHeader?
  ): (OkHttpClient.Builder) -> Unit = {
    it.addInterceptor { chain ->
      val authToken = authTokenHeader()
      val request = chain.request().run {
        // When no token is available, the request passes on without changes.
        if (authToken != null) {
          newBuilder().addHeader(authToken.key, authToken.value).build()
        } else {
          this
        }
      }
      chain.proceed(request)
    }
  }

  @Provides
  @IntoSet
  internal fun userRefresherInitializer(userRefresher: UserRefresher): (Application) -> Unit = {
    userRefresher.run().subscribe()
  }
}
