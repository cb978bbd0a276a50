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
     */
    @Singleton
    @Provides @ApiUrl
    fun provideApiUrl(): String = "https://www.app-backend.example/bpsub/api/"
}
