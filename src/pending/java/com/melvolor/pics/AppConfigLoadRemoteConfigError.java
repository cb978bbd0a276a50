/*
 * An RxJava Action1 error callback that sends the error, together with the AppConfig it holds, to
 * AppConfig.loadRemoteConfigError.
 */
package com.melvolor.pics;

import rx.functions.Action1;

final class AppConfigLoadRemoteConfigError implements Action1 {

    private final AppConfig config;

    private AppConfigLoadRemoteConfigError(AppConfig config) {
        this.config = config;
    }

    public static Action1 create(AppConfig config) {
        return new AppConfigLoadRemoteConfigError(config);
    }

    @Override
    public void call(Object t1) {
        // The value received must be a Throwable, or the cast fails.
        AppConfig.loadRemoteConfigError(config, (Throwable) t1);
    }//end of call method

}//end of class.
