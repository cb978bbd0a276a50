/*
 * Holds one photo record from the API, filled by Gson through the serialized names on its fields
 * and passed between Android components as a Parcelable. Parceling writes and reads the fields in
 * one fixed order, so writeToParcel and the Parcel constructor must change together. Equality and
 * hashing cover the same eight fields, which keeps equal objects hashing alike. Its derived
 * accessors read the overlay details or the asset id and tolerate their absence or bad format.
 */
package com.melvolor.pics.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.NonNull;

public final class CloudPhoto implements Parcelable, Serializable {

    @SerializedName("image_id")
    int mImageId;

    @SerializedName("local_image_id")
    @NonNull
    String mLocalImageId;

    @SerializedName("ios_camera_roll_asset_id")
    @NonNull
    String mIosCameraRollAssetId;

    @SerializedName("original_uri")
    @Nullable
    String mOriginalUri;

    @SerializedName("created_uri")
    @Nullable
    String mCreatedUri;

    @SerializedName("thumbnail_uri")
    @Nullable
    String mThumbnailUri;

    @SerializedName("date_created")
    @Nullable
    Date mDateCreated;

    @SerializedName("overlay_details")
    @Nullable
    OverlayDetails mOverlayDetails;

    /**
     * Compares all eight fields, the same set hashCode mixes, so objects that are equal also share
     * a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloudPhoto)) {
            return false;
        }
        CloudPhoto other = (CloudPhoto) o;
        if (getImageId() != other.getImageId()) {
            return false;
        }
        if (!equalOrBothNull(getLocalImageId(), other.getLocalImageId())) {
            return false;
        }
        if (!equalOrBothNull(getIosCameraRollAssetId(), other.getIosCameraRollAssetId())) {
            return false;
        }
        if (!equalOrBothNull(getOriginalUri(), other.getOriginalUri())) {
            return false;
        }
        if (!equalOrBothNull(getCreatedUri(), other.getCreatedUri())) {
            return false;
        }
        if (!equalOrBothNull(getThumbnailUri(), other.getThumbnailUri())) {
            return false;
        }
        if (!equalOrBothNull(getDateCreated(), other.getDateCreated())) {
            return false;
        }
        return equalOrBothNull(getOverlayDetails(), other.getOverlayDetails());
    }

    /**
     * Treats two nulls as equal and a null against a non-null as unequal, without throwing on a
     * null first argument.
     */
    private static boolean equalOrBothNull(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Folds each field into a running result by multiplying by 59 and adding the field's hash. For
     * example, image id 2 gives 1*59+2=61, and a null local id then gives 61*59+43=3642.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + getImageId();
        result = result * prime + hashOrDefault(getLocalImageId());
        result = result * prime + hashOrDefault(getIosCameraRollAssetId());
        result = result * prime + hashOrDefault(getOriginalUri());
        result = result * prime + hashOrDefault(getCreatedUri());
        result = result * prime + hashOrDefault(getThumbnailUri());
        result = result * prime + hashOrDefault(getDateCreated());
        result = result * prime + hashOrDefault(getOverlayDetails());
        return result;
    }

    /**
     * Uses 43 for a null field so that a missing value still shifts the running hash.
     */
    private static int hashOrDefault(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public String toString() {
        return "CloudPhoto(mImageId=" + getImageId() + ", mLocalImageId=" + getLocalImageId()
                + ", mIosCameraRollAssetId=" + getIosCameraRollAssetId() + ", mOriginalUri=" + getOriginalUri()
                + ", mCreatedUri=" + getCreatedUri() + ", mThumbnailUri=" + getThumbnailUri() + ", mDateCreated="
                + getDateCreated() + ", mOverlayDetails=" + getOverlayDetails() + ")";
    }

    public int getImageId() {
        return mImageId;
    }

    @NonNull
    public String getLocalImageId() {
        return mLocalImageId;
    }

    @NonNull
    public String getIosCameraRollAssetId() {
        return mIosCameraRollAssetId;
    }

    @Nullable
    public String getOriginalUri() {
        return mOriginalUri;
    }

    @Nullable
    public String getCreatedUri() {
        return mCreatedUri;
    }

    @Nullable
    public String getThumbnailUri() {
        return mThumbnailUri;
    }

    @Nullable
    public Date getDateCreated() {
        return mDateCreated;
    }

    @Nullable
    public OverlayDetails getOverlayDetails() {
        return mOverlayDetails;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any reorder or added field
     * on one side only corrupts every later value.
     */
    private CloudPhoto(Parcel in) {
        mImageId = in.readInt();
        mLocalImageId = in.readString();
        mIosCameraRollAssetId = in.readString();
        mOriginalUri = in.readString();
        mCreatedUri = in.readString();
        mThumbnailUri = in.readString();
        // The date and overlay details travel as Serializable objects, so the casts hold only for
        // what writeToParcel stored in these two slots.
        mDateCreated = (Date) in.readSerializable();
        mOverlayDetails = (OverlayDetails) in.readSerializable();

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mImageId);
        parcel.writeString(mLocalImageId);
        parcel.writeString(mIosCameraRollAssetId);
        parcel.writeString(mOriginalUri);
        parcel.writeString(mCreatedUri);
        parcel.writeString(mThumbnailUri);
        parcel.writeSerializable(mDateCreated);
        parcel.writeSerializable(mOverlayDetails);
    }

    /**
     * Android needs this public static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CloudPhoto> CREATOR
            = new Parcelable.Creator<CloudPhoto>() {
        @Override
        public CloudPhoto createFromParcel(Parcel in) {
            return new CloudPhoto(in);
        }

        @Override
        public CloudPhoto[] newArray(int size) {
            return new CloudPhoto[size];
        }
    };

    /**
     * Returns null when there are no overlay details instead of failing.
     */
    @Nullable
    public String getAppVersion() {
        return mOverlayDetails != null ? mOverlayDetails.getAppVersion() : null;
    }

    // Falls back to the current time when the asset id is not a number.
    public long getTimestamp() {
        // The parsed asset id is returned as is, with no unit check; the fallback changes on every
        // call, so two calls may disagree.
        long timestamp;
        try {
            timestamp = Long.parseLong(mIosCameraRollAssetId);
        } catch (Throwable e) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    /**
     * A photo without overlay details counts as not Android.
     */
    public boolean isAndroid() {
        return mOverlayDetails != null && mOverlayDetails.isAndroid();
    }
}
