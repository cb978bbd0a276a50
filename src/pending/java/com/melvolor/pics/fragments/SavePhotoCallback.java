/*
 * Handles the result of a background photo save for the editor fragment, and acts only while the
 * fragment's shouldWeAbort returns false. On success it counts the save and closes the progress
 * dialog. A null photo is then reported as an unknown server error; otherwise the photo's upload,
 * if any, is queued and the photo is passed to the communicator after a delay. On failure it
 * closes the dialog, logs the exception and shows it in a snackbar.
 */
package com.melvolor.pics.fragments;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;
import com.nanotasks.Completion;

import lombok.NonNull;

/**
 * Completion for saving a photo: queues the upload and notifies the communicator, or shows an error.
 */
class SavePhotoCallback implements Completion<EditorFragment.SavedPhoto> {
    final EditorFragment fragment;

    SavePhotoCallback(EditorFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(@NonNull Context context, @Nullable EditorFragment.SavedPhoto photo) {
        if (!fragment.shouldWeAbort()) {
            // The save count is increased even when photo is null and an error is shown.
            AppConfig.bumpSaveCount(context);

            fragment.mCommunicator.hideProgressDialog();
            if (photo == null) {
                fragment.showErrorSnackbar(R.string.server_error_unknown_error);
            } else {
                if (photo.upload != null) {
                    fragment.mApiController.queueImage(photo.upload);
                }
                // Runs whether or not the photo had an upload; the call is posted with a delay of
                // 500L rather than made at once.
                fragment.postUiRunnable(() -> fragment.mCommunicator.onPhotoSaved(photo), 500L);
            }
        }
    }

    @Override
    public void onError(@NonNull Context context, @NonNull Exception e) {
        if (!fragment.shouldWeAbort()) {
            fragment.mCommunicator.hideProgressDialog();
            EditorFragment.log.error("error saving photo", e);
            fragment.showErrorSnackbar(e);
        }
    }
}
