/*
 * Saves each pending upload in a preferences store under its local id and, when cloud upload is
 * on, schedules a unique WorkManager job that carries only that id, so CloudUploadWorker can read
 * the record back. On construction it watches the cloud-enabled setting, and each time that emits
 * true it queues again every record still stored. A record therefore waits while uploads are off
 * and gets scheduled once they are turned on.
 */
package com.prineno.cloudupload

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lorlano.daggie.optional.toOptional
import com.lorlano.rxjava.filterTrue
import com.lorlano.tray.RxTrayPreferences
import com.lorlano.tray.getOptional
import com.lorlano.tray.toConverter
import com.lorlano.tray.value
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.prineno.settings.Settings
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Singleton
class CloudUploadManager @Inject constructor(
    context: Context,
    private val settings: Settings,
    private val workManager: WorkManager,
    moshi: Moshi
) {

    private val log: Logger = LoggerFactory.getLogger(CloudUploadManager::class.java.name)

    /**
     * The store name must match the one CloudUploadWorker opens, because the worker finds the
     * upload by its key in this store.
     */
    private val prefs = RxTrayPreferences.create(context, "pending-uploads")

    private val uploadAdapter: JsonAdapter<PendingUpload> = moshi.adapter(PendingUpload::class.java)
    private val uploadConverter = uploadAdapter.toConverter()

    init {
        // Once cloud upload gets enabled, queue everything that was saved while it was off
        settings.cloudEnabled()
            .filterTrue()
            .map {
                // Keys with no readable value give null, and mapNotNull drops them, so only stored
                // uploads are queued.
                prefs
                    .keys()
                    .mapNotNull { prefs.getOptional<PendingUpload>(key = it, converter = uploadConverter).value }
            }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe { pendingUploads ->
                if (log.isDebugEnabled) log.debug("Cloud upload enabled, queue pending uploads")
                pendingUploads.forEach {
                    queueUpload(it)
                }
            }
    }

    fun queueUpload(upload: PendingUpload) {
        val localId = upload.localId
        // The record is written before the enabled check, so an upload made while uploads are off
        // is kept for the init subscription to queue later.
        prefs.getOptional(key = localId, converter = uploadConverter) set upload.toOptional()

        if (!settings.cloudEnabled) {
            if (log.isDebugEnabled) log.debug("Cloud upload disabled, saving $localId to preferences")
            return
        }

        val onlyUploadPhotosOnWiFi = settings.onlyUploadPhotosOnWiFi
        // With Wi-Fi-only on, the work waits for an unmetered network; otherwise any connection is
        // enough.
        val type = if (onlyUploadPhotosOnWiFi) NetworkType.UNMETERED else NetworkType.CONNECTED

        if (log.isDebugEnabled) log.debug("Queueing upload for $upload, requires network type: $type")
        // localId is the unique work name and REPLACE is the policy, so queuing the same upload
        // again replaces its earlier pending request.
        OneTimeWorkRequest.Builder(CloudUploadWorker::class.java)
            .setInputData(Data.Builder().putString("upload", localId).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(type).build())
            .build()
            .also { workManager.enqueueUniqueWork(localId, ExistingWorkPolicy.REPLACE, it) }
    }
}
