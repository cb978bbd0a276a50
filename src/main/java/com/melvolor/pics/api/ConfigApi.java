package com.melvolor.pics.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Downloads the remote Android settings file from the config host.
 */
interface ConfigApi {

    @GET("{fileId}")
    Observable<AndroidSettingsResponse> getConfig(@Path("fileId") String fileId);
}
