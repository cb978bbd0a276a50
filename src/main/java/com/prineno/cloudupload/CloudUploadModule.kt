/*
 * Gives Dagger the shared WorkManager instance that schedules upload work.
 */
package com.prineno.cloudupload

import androidx.work.WorkManager
import dagger.Module
import dagger.Provides

@Module
class CloudUploadModule {

    @Provides
    internal fun workManager(): WorkManager = WorkManager.getInstance()
}
