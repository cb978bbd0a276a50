package com.melvolor.pics.api;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.NotificationCompat;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;
import com.melvolor.pics.util.ConnectivityUtils;
import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Uploads all {@link PendingUpload} instances stored in {@link ApiController} then updates
 * the photos based on the {@link CloudPhoto} instances returned from the server
 * once a successful upload is complete.</p>
 */
public class PhotoUploadService extends Service {
  private static final Logger log = LoggerFactory.getLogger(PhotoUploadService.class);

  private static final int NOTIFICATION_ID = PhotoUploadService.class.hashCode();

  /**
   * The {@link ApiController} instance to access shared API methods.
   */
  @NonNull
  private ApiController mApiController;

  /**
   * Used to show notifications to the user to indicate that the service is running.
   */
  @Nullable
  private NotificationManager mNotificationManager;

  /**
   * Starts the service.
   *
   * @param context the {@link Context} to use to start the service
   */
  public static void start(@NonNull Context context) {
    if (context == null) {
      throw new NullPointerException("context");
    }
    Intent serviceIntent = new Intent(context, PhotoUploadService.class);
    context.startService(serviceIntent);
  }

  /**
   * This runs before onCreate, so the service's Context is not attached yet and getInstance is
   * called without one.
   */
  public PhotoUploadService() {
    mApiController = ApiController.getInstance();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Every startService call reaches onStartCommand. This check stops a second batch from
    // starting while one is still running.
    if (mApiController.isUploading()) {
      // Already uploading images -- stop this instance
      stopSelf();

    } else {
      if (!ConnectivityUtils.isNetworkAvailable(PhotoUploadService.this)) {
        // Cannot upload images right now
        mApiController.setUploadState(ApiController.State.NETWORK_UNAVAILABLE);
        stopSelf();

      } else if (!mApiController.hasPendingImages()) {
        // No images to send to the server
        mApiController.setUploadState(ApiController.State.EMPTY);
        stopSelf();

      } else if (ConnectivityUtils.isConnectionMetered(PhotoUploadService.this)
          && AppConfig.uploadWifiOnly(PhotoUploadService.this)) {
        // User has only selected to upload over Wifi and this is a metered connection
        mApiController.setUploadState(ApiController.State.QUEUED);
        stopSelf();

      } else {
        // Start uploading, note the upload state to the user, and retrieve the image paths
        mApiController.setUploadState(ApiController.State.UPLOADING);
        updateNotification(true);
        // The pending uploads are taken out of the controller here. onSuccess puts the failed
        // ones back with queueImage, and onError puts back every one not yet uploaded.
        final List<PendingUpload> pendingUploads = mApiController.popPendingUploads();
        final List<PendingUpload> unfinishedUploads = new ArrayList<>(pendingUploads);

        // doInBackground runs off the main thread because uploadImage blocks on network I/O.
        // Completion callbacks then set the final state and stop the service.
        Tasks.executeInBackground(PhotoUploadService.this, new BackgroundWork<List<PendingUpload>>() {
          @Override
          public List<PendingUpload> doInBackground() throws Exception {
            List<PendingUpload> failedUploads = new ArrayList<>();
            // Every upload is tried even if an earlier one fails. An empty result means all of
            // them succeeded.
            for (PendingUpload pendingUpload : pendingUploads) {
              if (!uploadImage(pendingUpload)) {
                failedUploads.add(pendingUpload);
              } else {
                unfinishedUploads.remove(pendingUpload);
              }
            }
            return failedUploads;
          }
        }, new Completion<List<PendingUpload>>() {
          @Override
          public void onSuccess(Context context, List<PendingUpload> failedUploads) {
            if (!failedUploads.isEmpty()) {
              for (PendingUpload pendingUpload : failedUploads) {
                mApiController.queueImage(pendingUpload);
              }
            }

            // One failure marks the whole batch ERROR, even if other images uploaded.
            mApiController.setUploadState(
                failedUploads.isEmpty() ? ApiController.State.UPLOAD_COMPLETE : ApiController.State.ERROR);
            cancelNotifications();
            stopSelf();
          }

          @Override
          public void onError(Context context, Exception exception) {
            log.error("Error uploading images", exception);
            for (PendingUpload pendingUpload : unfinishedUploads) {
              mApiController.queueImage(pendingUpload);
            }
            mApiController.setUploadState(ApiController.State.ERROR);
            cancelNotifications();
            stopSelf();
          }
        });
      }
    }

    // With START_STICKY the system may recreate the service after killing it and call this again.
    // The intent is not read, so a null one is fine.
    return START_STICKY;
  }


  /**
   * Uploads the image represented by the given {@link PendingUpload} instance. Blocks the current thread.
   *
   * @param pendingUpload the information required to upload the image
   * @return {@code true} if the image was successfully uploaded
   */
  @WorkerThread
  private boolean uploadImage(@NonNull PendingUpload pendingUpload) {
    if (pendingUpload == null) {
      throw new NullPointerException("pendingUpload");
    }

    boolean success = false;
    File originalImageFile = new File(pendingUpload.originalImagePath);
    File thumbnailImageFile = new File(pendingUpload.thumbnailPath);
    File userImageFile = new File(pendingUpload.userImagePath);

    try {
      // execute() blocks until the response arrives. Retrofit's body() is null for non-2xx
      // responses, which counts as a failure below.
      PhotoCreatedResponse photoCreatedResponse = mApiController.uploadImageBlocking(pendingUpload).execute().body();
      // Local files are deleted only after the server reports success. The delete results are
      // ignored.
      if (photoCreatedResponse != null && photoCreatedResponse.isSuccessful()) {
        success = true;

        // Remove the uploaded image files from device storage
        originalImageFile.delete();
        thumbnailImageFile.delete();
        userImageFile.delete();

        // Update the photos to reflect the cloud copies
        mApiController.setPhotos(photoCreatedResponse.getCloudPhotos());
      }
    } catch (IOException e) {
      // An IOException counts as a failed upload, so the item is re-queued. Other exceptions leave
      // doInBackground and reach onError instead.
      log.error("Error uploading image", e);
    }
    return success;
  }


  /**
   * Not a bound service.
   */
  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    return null;
  }


  /**
   * Builds the notification indicating that Pics is uploading images.
   *
   * @param showMessage whether the uploading notification should be built
   */
  private void updateNotification(boolean showMessage) {
    if (!showMessage || mNotificationManager == null) {
      return;
    }

    // Build the notification:
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(PhotoUploadService.this);

    String message = getString(R.string.uploading_to_cloud);

    builder
        .setSmallIcon(R.drawable.notif_icon)
        .setContentTitle(getResources().getString(R.string.app_name))
        .setContentText(message)
        .setTicker(message)
        .setAutoCancel(false)
        .setOngoing(true);
  }


  private void cancelNotifications() {
    if (mNotificationManager != null) {
    }
  }
}
