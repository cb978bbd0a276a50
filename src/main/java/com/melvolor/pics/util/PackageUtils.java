package com.melvolor.pics.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PackageUtils {

    /**
     * Package names used both to test whether an app is installed and to pin a share intent to
     * that single app.
     */
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String TWITTER = "com.twitter.android";
    public static final String PINTEREST = "com.pinterest";

    private static final String URI_MAIL = "mailto:";
    private static final String SMS_BODY = "sms_body";
    private static final String TYPE_IMAGE = "image/*";
    private static final String TWITTER_PREFILL = "#%s @%s";
    private static final String TYPE_EMAIL_IMAGE = "message/rfc822";
    private static final String TYPE_HTML = "text/html";

    private static final Logger log = LoggerFactory.getLogger(PackageUtils.class);

    /**
     * Throwing here means even a reflective call cannot create an instance, so the class stays a
     * pure static holder.
     */
    private PackageUtils() {
        throw new IllegalAccessError("no instances");
    }

    public static boolean isCameraAvailable(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        // True if either the front camera feature or the default camera feature is reported, so a
        // device with only one kind still counts.
        return hasSystemFeature(context, PackageManager.FEATURE_CAMERA_FRONT)
               || hasSystemFeature(context, PackageManager.FEATURE_CAMERA);
    }

    public static boolean hasSystemFeature(@NonNull Context context, @NonNull String feature) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (feature == null) {
            throw new NullPointerException("feature");
        }

        return getPackageManager(context).hasSystemFeature(feature);
    }

    public static boolean hasTelephony(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return hasSystemFeature(context, PackageManager.FEATURE_TELEPHONY);
    }

    @Nullable
    public static Intent createCameraIntent(@Nullable Uri uri) {
        Intent intent = null;

        // A null URI yields null rather than a capture intent with no output location, so callers
        // must check the result.
        if (uri != null) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        return intent;
    }

    @NonNull
    public static Intent getSmsIntent(@NonNull Context context, @NonNull Uri imageUri) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The default SMS app query exists only from KitKat on; on older releases, or when no
        // default is set, the intent stays unpinned and any image-sending activity may handle it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String packageName = Telephony.Sms.getDefaultSmsPackage(context);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
        }

        // The same text goes into both the standard text extra and the sms_body extra, since
        // messaging apps may read either one.
        final String body = context.getString(AppConfig.isBabyPics() ? R.string.share_email_subj_bp : R.string.cute_pet_pics_for_you);
        intent.setType(TYPE_IMAGE);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(SMS_BODY, body);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        return intent;
    }

    @NonNull
    public static Intent createBaseIntent(@NonNull Uri imageUri) {
        if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        // Common starting point for the per-app builders: an image send intent with the URI as its
        // stream, with no text and no target package.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_IMAGE);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        return intent;
    }

    @Nullable
    public static Intent getEmailIntent(@NonNull Context context, @NonNull Uri imageUri) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse(URI_MAIL));
        intent.setType(TYPE_EMAIL_IMAGE);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // Subject and body resources depend on which app flavour AppConfig reports.
        final int subjResId = AppConfig.isBabyPics() ? R.string.share_email_subj_bp : R.string.cute_pet_pics_for_you;
        final String subject = context.getString(subjResId);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        final int bodyResId = AppConfig.isBabyPics() ? R.string.made_with_bp : R.string.made_with_pp;
        final String body = context.getString(bodyResId);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // Returns null instead of an intent that startActivity could not resolve.
        if (!isIntentAvailable(context, intent)) {
            intent = null;
        }

        return intent;
    }

    @Nullable
    public static Intent getGenericShareIntent(@NonNull Context context, @Nullable Uri imageUri) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final String appName = context.getString(R.string.app_name);
        final String subject = context.getString(R.string.bp_more_section_share_email_subject);
        // The three body lines are joined with newlines into one text extra; the first inserts the
        // app name and the third the store URL.
        final String body1 = context.getString(R.string.bp_more_section_share_email_body1, appName);
        final String body2 = context.getString(R.string.bp_more_section_share_email_body2);
        final String body3 = context.getString(R.string.bp_more_section_share_email_body3, AppConfig.getAppStoreUrl());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_IMAGE);

        // The image is optional here; without it the intent still shares the text and subject.
        if (imageUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }

        intent.putExtra(Intent.EXTRA_TEXT, body1 + "\n" + body2 + "\n" + body3);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (!isIntentAvailable(context, intent)) {
            intent = null;
        }

        return intent;
    }

    /**
     * Builds on createBaseIntent, so the result is an image send intent whose text is prefill.
     */
    public static Intent createSendIntent(@NonNull Uri imageUri, @NonNull String prefill) {
        if (imageUri == null) {
            throw new NullPointerException("imageUri");
        } else if (prefill == null) {
            throw new NullPointerException("prefill");
        }

        final Intent intent = createBaseIntent(imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, prefill);
        return intent;
    }

    public static boolean isFacebookAvailable(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return isPackageAvailable(context, FACEBOOK);
    }

    @NonNull
    public static Intent getFacebookIntent(@NonNull Uri imageUri) {
        if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        final Intent intent = createBaseIntent(imageUri);
        // Pinning the package sends the intent straight to that app with no chooser; callers
        // should check the matching availability method first, because startActivity throws when
        // no activity handles the intent.
        intent.setPackage(FACEBOOK);
        return intent;
    }

    public static boolean isInstagramAvailable(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return isPackageAvailable(context, INSTAGRAM);
    }

    @NonNull
    public static Intent getInstagramIntent(@NonNull Uri imageUri) {
        if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        final Intent intent = createBaseIntent(imageUri);
        intent.setPackage(INSTAGRAM);
        return intent;
    }

    public static boolean isTwitterAvailable(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return isPackageAvailable(context, TWITTER);
    }

    @NonNull
    public static Intent getTwitterIntent(@NonNull Uri imageUri) {
        if (imageUri == null) {
            throw new NullPointerException("imageUri");
        }

        final String tag = AppConfig.getTag();
        // The tag from AppConfig fills both placeholders of the prefill format.
        final Intent intent = createSendIntent(imageUri, String.format(TWITTER_PREFILL, tag, tag));
        intent.setPackage(TWITTER);
        return intent;
    }

    public static boolean isPinterestAvailable(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return isPackageAvailable(context, PINTEREST);
    }

    public static boolean isPackageAvailable(@NonNull Context context, @NonNull String packageName) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (packageName == null) {
            throw new NullPointerException("packageName");
        }

        boolean available = false;

        try {
            final ApplicationInfo info = getPackageManager(context).getApplicationInfo(packageName, 0);
            // An installed but disabled app reports enabled as false, so it counts as unavailable
            // just like a missing one.
            available = info.enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
            // not installed
        }

        return available;
    }

    public static boolean isIntentAvailable(@NonNull Context context, @Nullable Intent intent) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        boolean found = false;

        // A null intent is never reported as available.
        if (intent != null) {
            final PackageManager manager = getPackageManager(context);
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are
            // the ones an implicit startActivity can reach.
            final List<ResolveInfo> list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                found = true;
            }
        }

        return found;
    }

    public static void rateApp(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final String pkg = context.getPackageName();
        // Tries the store app's market scheme first; if nothing handles it, falls back to the web
        // listing through openUrl, which shows a toast when even that has no handler.
        final Uri uri = Uri.parse("market://details?id=" + pkg);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page out of this app's history and open it as a separate task
        // and document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            openUrl(context, "http://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (url == null) {
            throw new NullPointerException("url");
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.unable_to_connect, Toast.LENGTH_SHORT).show();
            log.error("activity found to handle intent");
        }
    }

    public static void contactUs(@NonNull Context context, @Nullable String userEmail, boolean feedback) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The feedback flag selects which configured address receives the mail; EXTRA_EMAIL
        // expects an array of addresses.
        final String[] recipient = { AppConfig.getEmailAddress(feedback) };
        intent.putExtra(Intent.EXTRA_EMAIL, recipient);
        intent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getContactEmailSubject());
        intent.putExtra(Intent.EXTRA_TEXT, AppConfig.getContactEmailBody(context, userEmail));
        intent.setType(TYPE_HTML);

        if (isIntentAvailable(context, intent)) {
            // A chooser lets the user pick among mail-capable apps each time.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_chooser_title)));
        } else {
            // A dialog needs an activity window, so any other context, such as the application
            // context, gets a short toast instead.
            if (context instanceof Activity) {
                new AlertDialog.Builder(context)
                        .setTitle(AppConfig.isBabyPics() ? R.string.bp_contact_alert_title : R.string.get_in_touch)
                        .setMessage(AppConfig.isBabyPics() ? R.string.bp_contact_alert_msg : R.string.get_in_touch_email)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                Toast.makeText(context, R.string.unable_to_email_msg, Toast.LENGTH_SHORT).show();
            }

            log.error("no activity found to handle email intent");
        }
    }

    @NonNull
    private static PackageManager getPackageManager(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        // Uses the application context's package manager whatever kind of context is passed in.
        return context.getApplicationContext().getPackageManager();
    }

    @Nullable
    public static Uri extractAsset(@NonNull Context context, @NonNull String path, @NonNull String fileName, @NonNull String type, boolean worldReadable) {
        if (context == null) {
            throw new NullPointerException("context");
        } else if (path == null) {
            throw new NullPointerException("path");
        } else if (fileName == null) {
            throw new NullPointerException("fileName");
        } else if (type == null) {
            throw new NullPointerException("type");
        }

        Uri uri = null;

        final AssetManager assets = context.getAssets();
        // The destination is the external files dir for type, plus path; the asset is read from
        // path + fileName, so path must end with a separator: path "img/" with fileName "a.png"
        // reads asset img/a.png and writes to .../img/a.png.
        final File dir = new File(context.getExternalFilesDir(type) + "/" + path);

        File dest = new File(dir, fileName);
        // An existing file is reused as is, with no comparison to the asset, so a changed asset is
        // not copied again.
        if (dest.exists()) {
            log.debug("file exists: {}", dest.getAbsolutePath());
            uri = Uri.fromFile(dest);
        } else {
            if (!dir.exists()) {
                // If this fails, opening the output stream below throws IOException and the catch
                // block handles it.
                dir.mkdirs();
            }

            try {
                final InputStream in = assets.open(path + fileName);
                final OutputStream out;
                // If the output cannot be opened, the already open asset stream is closed before
                // rethrowing, because the finally below is not yet in effect.
                try {
                    out = new FileOutputStream(dest);
                } catch (IOException e) {
                    IoUtils.closeQuietly(in);
                    throw e;
                }
                try {
                    extractFile(in, out);
                } finally {
                    IoUtils.closeQuietly(in, out);
                }

                // ownerOnly is the inverse of worldReadable: true makes the file readable by
                // everyone, false by the owner only.
                dest.setReadable(true, !worldReadable);
                uri = Uri.fromFile(dest);
            } catch (IOException e) {
                log.error("failed to copy asset file: {}{}", path, fileName, e);
                // Removes any partial copy so that a later call does not take a truncated file as
                // already extracted.
                dest.delete();
            }
        }

        return uri;
    }

    private static void extractFile(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        if (in == null) {
            throw new NullPointerException("in");
        } else if (out == null) {
            throw new NullPointerException("out");
        }

        // Copies in 1 KB chunks until read returns -1; the streams are left open for the caller to
        // close.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
          out.write(buffer, 0, read);
        }
    }

    @NonNull
    public static String getAppVersion(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        String version;

        try {
            final PackageManager manager = context.getApplicationContext().getPackageManager();
            final PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log.error("Error retrieving version name", e);
            // "NA" is returned when the app's own package cannot be looked up.
            version = "NA";
        }

        return version;
    }
}
