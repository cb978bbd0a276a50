/*
 * Holds one feed entry that a Moshi-generated adapter decodes from JSON, where qualifier
 * annotations on several fields pick custom adapters and properties with defaults take them when
 * their key is absent. The class also implements Parcelable by hand. writeToParcel emits the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * the two methods must always change together. The image list is framed by a presence flag and a
 * count, so a null list and an empty list both survive the round trip.
 */
package com.prineno.api.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.prineno.api.adapters.HexColor
import com.prineno.api.adapters.IntToBoolean
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class FeedItem (
        @Json(name = "type") val type: FeedItemType,
        @Json(name = "title") val title: String,
        @Json(name = "title_text_color") @HexColor val titleTextColor: Int,
        @Json(name = "subtitle") val subtitle: String,
        @Json(name = "subtitle_text_color") @HexColor val subtitleTextColor: Int,
        @Json(name = "bg_color") @HexColor val backgroundColor: Int,
        @Json(name = "time") @SecondsSinceEpoch val time: DateTime,
        @Json(name = "time_modified") @SecondsSinceEpoch val timeModified: DateTime,
        @Json(name = "sticky") @IntToBoolean val sticky: Boolean = false,
        @Json(name =  "image_url") val imageUri: Uri? = null,
        @Json(name =  "video_url") val videoUri: Uri? = null,
        @Json(name =  "url_to_promote") val promoteUrl: Uri? = null,
        @Json(name =  "category") val category: String? = null,
        @Json(name =  "subcategory") val subcategory: String? = null,
        @Json(name =  "images") val images: List<Uri>? = null,
        @Json(name =  "overlays") val overlays: List<String>? = null,
        @Json(name =  "platform") val platform: String? = null,
        @Json(name =  "backdrop") val backdrop: String?,
) : Parcelable {
    companion object {
        const val PLATFORM_ANDROID = "android"
        const val PLATFORM_IO = "ios"
        const val PLATFORM_BOTH = "both"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedItem> = object :
                Parcelable.Creator<FeedItem> {
            override fun createFromParcel(`in`: Parcel): FeedItem {
                // The type is restored by enum name, which must match the type.name written first
                // in writeToParcel; an unknown name makes valueOf throw.
                val type = FeedItemType.valueOf(`in`.readString()!!)
                val title = `in`.readString()!!
                val titleTextColor = `in`.readInt()
                val subtitle = `in`.readString()!!
                val subtitleTextColor = `in`.readInt()
                val backgroundColor = `in`.readInt()
                // The timestamps come back through Java serialization, so the cast holds only
                // while writeToParcel writes DateTime values in these two slots.
                val time = `in`.readSerializable() as DateTime
                val timeModified = `in`.readSerializable() as DateTime
                val sticky = `in`.readInt() != 0
                // readParcelable yields null when null was written, which keeps the three optional
                // URIs nullable across the round trip.
                val imageUriString = `in`.readParcelable<Uri>(FeedItem::class.java.classLoader)
                val videoUriString = `in`.readParcelable<Uri>(FeedItem::class.java.classLoader)
                val promoteUrlString = `in`.readParcelable<Uri>(FeedItem::class.java.classLoader)
                val category = `in`.readString()
                val subcategory = `in`.readString()
                // The flag separates a null list from an empty one; for example, an empty images
                // list is written as 1 then 0 and is read back here as an empty list, not null.
                val hasImages = `in`.readInt() != 0
                var imageUriStrings: MutableList<Uri?>? = null
                if (hasImages) {
                    val length = `in`.readInt()
                    imageUriStrings = mutableListOf()
                    var i = 0
                    while (i < length) {
                        imageUriStrings.add(`in`.readParcelable<Uri>(FeedItem::class.java.classLoader))
                        i++
                    }
                }

                // This mirrors writeStringList, so a null overlays list comes back as null.
                val overlays = `in`.createStringArrayList()
                val platform = `in`.readString()
                val backdrop = `in`.readString()
                // The suppression covers the cast of the nullable-element list to List<Uri>? in
                // the constructor call below.
                @Suppress("UNCHECKED_CAST")
                return FeedItem(
                        type,
                        title,
                        titleTextColor,
                        subtitle,
                        subtitleTextColor,
                        backgroundColor,
                        time,
                        timeModified,
                        sticky,
                        imageUriString,
                        videoUriString,
                        promoteUrlString,
                        category,
                        subcategory,
                        imageUriStrings as List<Uri>?,
                        overlays,
                        platform,
                        backdrop,
                )
            }

            override fun newArray(size: Int): Array<FeedItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel; inserting or reordering a field
     * on one side shifts every later read on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeInt(titleTextColor)
        dest.writeString(subtitle)
        dest.writeInt(subtitleTextColor)
        dest.writeInt(backgroundColor)
        dest.writeSerializable(time)
        dest.writeSerializable(timeModified)
        // The Boolean is stored as 1 or 0 because it is read back with readInt() != 0.
        dest.writeInt(if (sticky) { 1 } else { 0 })
        dest.writeParcelable(imageUri, flags)
        dest.writeParcelable(videoUri, flags)
        dest.writeParcelable(promoteUrl, flags)
        dest.writeString(category)
        dest.writeString(subcategory)
        // A 1 flag followed by the size lets the reader know how many URIs to read; a 0 flag alone
        // stands for a null list.
        if (images != null) {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(overlays)
        dest.writeString(platform)
        dest.writeString(backdrop)
    }
}
