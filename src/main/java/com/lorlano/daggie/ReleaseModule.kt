package com.lorlano.daggie

import com.prineno.api.ApiUrl
import com.prineno.iab.PlayBillingModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(
    includes = [
        PlayBillingModule::class
    ]
)
internal class ReleaseModule {

    /**
     * Singleton backend URL, bound under the ApiUrl qualifier for release builds.
     * The system property babypics.apiUrl points it elsewhere (the stand-in in stubs/backend).
     */
    @Singleton
    @Provides @ApiUrl
    fun provideApiUrl(): String = System.getProperty("babypics.apiUrl", "https://www.app-backend.example/bpsub/api/")
}
