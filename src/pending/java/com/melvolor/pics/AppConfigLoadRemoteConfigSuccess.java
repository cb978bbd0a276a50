/*
 * An RxJava Action1 success callback that sends a received AndroidSettingsResponse, together with
 * the stored AppConfig and Context, to AppConfig.loadRemoteConfigSuccess.
 */
package com.melvolor.pics;

import android.content.Context;

import com.melvolor.pics.api.AndroidSettingsResponse;

import rx.functions.Action1;

final class AppConfigLoadRemoteConfigSuccess implements Action1 {

    private final AppConfig config;
    private final Context context;

    private AppConfigLoadRemoteConfigSuccess(AppConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Each call makes a new callback bound to the given config and Context.
     */
    public static Action1 create(AppConfig config, Context context) {
        return new AppConfigLoadRemoteConfigSuccess(config, context);
    }

    @Override
    public void call(Object t1) {
        // The value received must be an AndroidSettingsResponse, or the cast fails.
        AppConfig.loadRemoteConfigSuccess(config, context, (AndroidSettingsResponse) t1);
    }//end of call method

}//end of class.
