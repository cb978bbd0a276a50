/*
 * Holds one upload waiting to be sent: its server id, local image id, overlay details and three
 * file paths, all immutable once built. The constructor rejects a null in any reference field,
 * naming the field in the exception, so every instance carries complete data; Gson names match the
 * Java field names.
 */
package com.melvolor.pics.api;

import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.NonNull;
import lombok.ToString;

@ToString
public final class PendingUpload implements Serializable {
    @SerializedName("serverId")
    public final int serverId;
    @SerializedName("localImageId")
    @NonNull public final String localImageId;
    @SerializedName("overlayDetails")
    @NonNull public final OverlayDetails overlayDetails;
    @SerializedName("originalImagePath")
    @NonNull public final String originalImagePath;
    @SerializedName("userImagePath")
    @NonNull public final String userImagePath;
    @SerializedName("thumbnailPath")
    @NonNull public final String thumbnailPath;

    /**
     * Lets property-aware tools match constructor arguments to these names when rebuilding an
     * instance.
     */
    @ConstructorProperties({"serverId", "localImageId", "overlayDetails", "originalImagePath", "userImagePath", "thumbnailPath"})
    public PendingUpload(int serverId, @NonNull String localImageId, @NonNull OverlayDetails overlayDetails, @NonNull String originalImagePath, @NonNull String userImagePath, @NonNull String thumbnailPath) {
        // Each reference argument is checked before any field is set; serverId is a primitive, so
        // it cannot be null and is not checked.
        if (localImageId == null) {
            throw new NullPointerException("localImageId");
        }
        if (overlayDetails == null) {
            throw new NullPointerException("overlayDetails");
        }
        if (originalImagePath == null) {
            throw new NullPointerException("originalImagePath");
        }
        if (userImagePath == null) {
            throw new NullPointerException("userImagePath");
        }
        if (thumbnailPath == null) {
            throw new NullPointerException("thumbnailPath");
        }
        this.serverId = serverId;
        this.localImageId = localImageId;
        this.overlayDetails = overlayDetails;
        this.originalImagePath = originalImagePath;
        this.userImagePath = userImagePath;
        this.thumbnailPath = thumbnailPath;
    }
}
