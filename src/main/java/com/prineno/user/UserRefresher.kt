/*
 * Reloads the logged-in user each time the app comes to the foreground, logging failures without
 * stopping.
 */
package com.prineno.user

import com.lorlano.rxjava.filterTrue
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Refreshes the [User] when the app is in the foreground.
 */
class UserRefresher @Inject constructor(
  private val foreground: Observable<Boolean>, private val loginManager: LoginManager
) {

  private val log = LoggerFactory.getLogger(UserRefresher::class.java.name)

  fun run(): Completable = foreground
      .filterTrue()
      .switchMapCompletable {
        loginManager.refresh()
            .doOnError {
              if (log.isErrorEnabled) {
                log.error("Error refreshing user", it)
              }
            }
            .onErrorComplete()
      }
}
