/*
 * Writes bitmaps as JPEG files in three places: the app cache directory, a public Pictures album
 * registered with the MediaStore, and a public Pictures folder of images downloaded by URL. Cache
 * and gallery names come from a caller's name or a timestamp plus .jpg. The writing methods do
 * network, compression and file work, so they belong off the main thread.
 */
package com.melvolor.pics.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.melvolor.pics.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MediaUtils {

private MediaUtils() {
throw new IllegalAccessError("No instances");
}

private static final Logger log = LoggerFactory.getLogger(MediaUtils.class);

public static final String MIME_TYPE_JPG = "image/jpeg";

/**
 * Appended to cache and gallery names only; downloaded files keep the name taken from their URL.
 */
private static final String JPG = ".jpg";

// region Cache
///////////////

@Nullable @WorkerThread public static String cacheImage(@NonNull Context context, @Nullable Bitmap bitmap, @NonNull String fileName) throws Exception {
if (context == null) throw new NullPointerException("context");
if (fileName == null) throw new NullPointerException("name");

// A null bitmap is logged and returns null, while I/O failures propagate to the caller.
if (bitmap == null) {
log.error(fileName + " image was null");
return null;
}

FileOutputStream fos = null;
try {
// Clear any previous cache file
clearCachedImage(context, fileName);

File file = getCacheFile(context, fileName);
if (!file.exists()) file.createNewFile();

fos = new FileOutputStream(file);
// Quality 70. The stream is closed in finally even when compression throws.
bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

return file.getAbsolutePath();
} finally {
IoUtils.closeQuietly(fos);
}
}

public static boolean clearCachedImage(@NonNull Context context, @NonNull String imageName) {
if (context == null) throw new NullPointerException("context");
if (imageName == null) throw new NullPointerException("name");

File file = new File(context.getCacheDir(), imageName + JPG);
// Uses the same cacheDir/name.jpg path as getCacheFile and returns true only when a file existed
// and was removed.
return file.exists() && file.delete();
}

// endregion Cache

// region Gallery
/////////////////

@Nullable @WorkerThread public static Uri saveGalleryImage(@NonNull Context context, @NonNull Bitmap bitmap, long timestamp) {
if (context == null) throw new NullPointerException("context");
if (bitmap == null) throw new NullPointerException("source");

// Gallery copies are saved at full quality 100, with no title or description.
return saveImage(context.getContentResolver(), bitmap, null, null, timestamp, 100);
}

public static boolean doesGalleryImageExist(long timestamp) {
// Checks only the file on disk, not the MediaStore; building the path also creates the album
// folder.
return getGalleryFile(timestamp).exists();
}

@Nullable @WorkerThread private static Uri saveImage(@NonNull ContentResolver cr, @NonNull Bitmap bitmap, @Nullable String title, @Nullable String description, long timestamp, int quality) {
if (cr == null) throw new NullPointerException("cr");
if (bitmap == null) throw new NullPointerException("source");

Uri url = null;
try {
File file = getGalleryFile(timestamp);
if (!file.exists()) file.createNewFile();

// Remove existing image at this location
cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[] {file.getAbsolutePath()});

// Save out to file.
FileOutputStream fos = null;
try {
fos = new FileOutputStream(file, false);
bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
} finally {
IoUtils.closeQuietly(fos);
}

// Now add to the content provider
ContentValues values = new ContentValues();
values.put(MediaStore.Images.ImageColumns.TITLE, title);
values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
values.put(MediaStore.Images.ImageColumns.MIME_TYPE, MIME_TYPE_JPG);
values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
// The bucket id is the hash of the lowercased full path, and the display name is the lowercased
// file name, e.g. 1234.jpg.
values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));

// insert may return null without throwing; null is then returned and no thumbnail is made.
url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
if (url != null) {
// Generate a thumbnail for the inserted image
long id = ContentUris.parseId(url);
MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
}
} catch (Exception e) {
log.error("failed to insert image for url: {}", url, e);
// Removes the row inserted before the failure so no MediaStore entry remains, and the method
// returns null.
if (url != null) {
cr.delete(url, null, null);
url = null;
}
}
return url;
}

// endregion Gallery

// region File
//////////////

@NonNull private static File getCacheFile(@NonNull Context context, @NonNull String imageName) {
if (context == null) throw new NullPointerException("context");
if (imageName == null) throw new NullPointerException("name");

File folder = context.getCacheDir();
String name = imageName + JPG;
return getFile(folder, name);
}

@NonNull private static File getGalleryFile(long timestamp) {
// A given timestamp always maps to the same file, e.g. 1234 gives 1234.jpg in the album folder
// that AppConfig names.
File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.getGalleryAlbum());
String name = timestamp + JPG;
return getFile(folder, name);
}

@NonNull private static File getFile(@NonNull File folder, @NonNull String name) {
if (folder == null) throw new NullPointerException("folder");
if (name == null) throw new NullPointerException("name");

if (!folder.exists()) {
folder.mkdirs();
}
return new File(folder, name);
}

// endregion File

/////////
// Cloud
/////////

@Nullable @WorkerThread public static Uri getCloudImageLocalUri(@NonNull String url) {
if (url == null) throw new NullPointerException("uri");

// This lookup also creates the cloud folder, which the download below writes into.
Uri outputUri = getCloudImageLocalUriIfExists(url);

// If we couldn't find existing Uri save from URL
if (outputUri == null) {
InputStream input = null;
OutputStream output = null;
File file = null;

try {
// Download the image
URL myFileUrl = new URL(url);
URLConnection con = myFileUrl.openConnection();
con.connect();

input = new BufferedInputStream(myFileUrl.openStream(), 8192);

// Specify where the file will live
String fileName = new File(url).getName();
File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.getCloudCacheAlbum());
// The file name is the URL's last path segment: a URL ending in /photos/pic.png gives pic.png, so
// URLs that share that segment share one local file.
file = new File(folder, fileName);

// Save the file to the storage location
output = new FileOutputStream(file);
byte buffer[] = new byte[1024];
int length;
while ((length = input.read(buffer)) != -1) {
output.write(buffer, 0, length);
}
output.flush();

outputUri = Uri.fromFile(file);
} catch (Exception e) {
log.error("error saving file to cloud cache", e);
// Output is closed before the partial file is deleted. outputUri stays null because it is set only
// after the copy completes.
IoUtils.closeQuietly(output);
if (file != null) file.delete();
} finally {
IoUtils.closeQuietly(input, output);
}
}
return outputUri;
}

@Nullable public static Uri getCloudImageLocalUriIfExists(@NonNull String url) {
if (url == null) throw new NullPointerException("uri");

Uri outputUri = null;

// Specify where the file will live
String fileName = new File(url).getName();
File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.getCloudCacheAlbum());
if (!folder.exists()) {
folder.mkdirs();
}

// Check if we've already got a local copy
File file = new File(folder, fileName);
// Makes no network access: it returns a file Uri only when the file already exists, and null
// otherwise.
if (file.exists()) {
outputUri = Uri.fromFile(file);
}
return outputUri;
}
}
