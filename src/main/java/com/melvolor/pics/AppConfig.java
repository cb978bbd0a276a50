/*
 * Holds app-wide configuration in a lazily created singleton that static methods reach. Three
 * resource booleans pick the app variant, and that choice steers the branding strings, asset
 * folders, fonts and the More menu. loadLocalConfig must run first. It sets those booleans, parses
 * the bundled plists, restores purchases and launch data, and starts background notification
 * scheduling. Notifications become AlarmManager alarms whose PendingIntents are tracked per
 * calendar day. When the remote settings turn the print store on, a catalogue is requested and
 * product image URLs are attached once it arrives.
 */
package com.melvolor.pics;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.melvolor.pics.api.AndroidSettingsResponse;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.PhotoUploadService;
import com.melvolor.pics.containers.FirstLaunchNotif;
import com.melvolor.pics.containers.ReengagementNotif;
import com.melvolor.pics.containers.ScheduledNotif;
import com.melvolor.pics.containers.TargetedNotif;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.IoUtils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import java.beans.ConstructorProperties;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.NonNull;

import ly.kite.KiteSDK;
import ly.kite.catalogue.Catalogue;
import ly.kite.catalogue.CatalogueLoader;
import ly.kite.catalogue.ICatalogueConsumer;
import ly.kite.catalogue.Product;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ICatalogueConsumer so that this singleton itself receives the catalogue callbacks
 * requested in doReloadPrintStoreCatalogue. Every later product lookup depends on the catalogue
 * kept there.
 */
@SuppressWarnings("ALL")
public class AppConfig implements ICatalogueConsumer {
    /**
     * Keys into the default SharedPreferences file. Renaming any of them leaves values already
     * stored on a device unread, and the matching getter then falls back to its default.
     */
    private static final String PREF_WIFI_ONLY = "wifi_only";
    private static final String PREF_SHOW_REMINDERS = "reminders";
    private static final String PREF_SHOW_NOTIFICATIONS = "show_notifications";
    /**
     * The purchase ids are stored as one comma-joined string under this key. initialisePurchases
     * splits on commas to restore them, so an id that itself contained a comma would come back as
     * two ids.
     */
    private static final String PREF_PURCHASE_LIST = "bp_purchase_list";

    private static final String PREF_FEEDBACK_SHOWN = "feedback_shown";
    private static final String PREF_FEEDBACK_SHOWN_AGAIN = "feedback_shown_again";
    private static final String PREF_SOCIAL_SHOWN = "social_shown";
    private static final String PREF_SOCIAL_SHOWN_AGAIN = "social_shown_again";
    /**
     * Incremented once per bumpSaveCount call. shouldShowDialog compares it with the remote
     * thresholds for the feedback and social prompts.
     */
    private static final String PREF_SAVE_COUNT = "save_count";
    /**
     * Each prefix is joined with an index from 0 to 6, giving up to seven stored date and message
     * pairs: one slot per day of a scheduled challenge week.
     */
    private static final String PREF_CHALLENGE_DATE_PREFIX = "challenge_date_";
    private static final String PREF_CHALLENGE_MSG_PREFIX = "challenge_msg_";

    /**
     * A stored count of zero marks the first launch. Both recordAppLaunch and loadAppData test it,
     * and only recordAppLaunch increments it.
     */
    private static final String PREF_TOTAL_LAUNCHES = "total_launches";
    private static final String PREF_FIRST_LAUNCH_TIME = "first_launch_time";
    /**
     * SimpleDateFormat keeps mutable state, so scheduleNotif synchronizes on this shared instance
     * before formatting. The day-only pattern makes the formatted string a per-calendar-day key in
     * the default time zone.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final String PREF_ARTWORK_INTRO_SHOWN = "bp_artwork_intro_shown";

    /**
     * Values stored under the type key of each More-section item map. The other item fields (title
     * and image) are added per item in loadMenuItems.
     */
    public static final String MORE_FOLLOW = "follow";
    static final String MORE_CHALLENGE = "challenge";
    static final String MORE_PRINT = "print";
    static final String MORE_SHARE = "share";
    static final String MORE_CONTACT = "contact";
    static final String MORE_SETTINGS = "settings";

    /**
     * Product ids checked against the restored purchase list. Either unlock id makes isProApp
     * true, and the font pack id alone makes isFontPackPurchased true.
     */
    private static final String PRODUCT_FONTPACK = "fontpack";
    private static final String PRODUCT_UNLOCKALL = "unlockall";
    private static final String PRODUCT_UNLOCKALLSALE = "unlockallsale";

    /**
     * Display names used both as entries of the print-store item list and as switch labels that
     * map to catalogue ids. Each name here must stay paired with its product id below in
     * doGetProductForSelectedProductName and getCoverImageNameForProductName.
     */
    private static final String LARGE_SQUARE_PRINTS = "Large Square Prints";
    private static final String MEDIUM_SQUARE_PRINTS = "Medium Square Prints";
    private static final String LARGE_PHOTO_MAGNETS = "Large Photo Magnets";
    private static final String MEDIUM_PHOTO_MAGNETS = "Medium Photo Magnets";
    private static final String POSTER = "Poster";
    private static final String JIGSAW = "Jigsaw Magnets";
    private static final String GREETING_CARDS = "Greeting Cards";

    /**
     * Catalogue product ids looked up in the loaded Catalogue. onCatalogueSuccess and
     * doGetProductForSelectedProductName fetch products by these ids.
     */
    private static final String LARGE_SQUARE_PRINTS_PRODUCT_ID = "s9_squares";
    private static final String MEDIUM_SQUARE_PRINTS_PRODUCT_ID = "s9_squares_mini";
    private static final String LARGE_PHOTO_MAGNETS_PRODUCT_ID = "s9_magnets";
    private static final String MEDIUM_PHOTO_MAGNETS_PRODUCT_ID = "s9_magnets_mini";
    private static final String JIGSAW_PRODUCT_ID = "s9_jigsaw";
    private static final String POSTER_PRODUCT_ID = "";
    private static final String GREETING_CARDS_PRODUCT_ID = "s9_greetingcard";

    @SuppressWarnings("NullableProblems")
    @NonNull
    private static final Logger log = LoggerFactory.getLogger(AppConfig.class);

    /**
     * Created on the first getInstance call and never reset, so every static method shares this
     * one instance for the life of the process.
     */
    @Nullable
    private static AppConfig sAppConfig;

    /**
     * Immutable font entry built from one fonts plist dictionary. key receives the plist
     * font_name, name the display_name (also the sort key), and file the file_name.
     * getFontInternal matches on key.
     */
    public final static class Font {
        @NonNull
        public final String key;
        @NonNull
        public final String name;
        @NonNull
        public final String file;

        @ConstructorProperties({"key", "name", "file"})
        public Font(@NonNull final String key, @NonNull final String name, @NonNull final String file) {
            // The explicit checks back up the NonNull annotations at run time, so a null fails
            // while the font is being built rather than later during lookup or sorting.
            if (key == null) {
                throw new NullPointerException("key");
            }

            if (name == null) {
                throw new NullPointerException("name");
            }

            if (file == null) {
                throw new NullPointerException("file");
            }

            this.key = key;
            this.name = name;
            this.file = file;
        }
    }

    /**
     * Overlay image name with its base pixel size. loadArtwork reads the size from the bounds of
     * the thumbnail PNG, and getOverlayImage returns the entry by key.
     */
    public final static class Image {
        @NonNull
        public final String key;
        public final int baseWidth;
        public final int baseHeight;

        @ConstructorProperties({"key", "baseWidth", "baseHeight"})
        public Image(@NonNull final String key, final int baseWidth, final int baseHeight) {
            // Only the key is checked; the sizes are not validated here, and loadArtwork adds an
            // image only when both sizes are positive.
            if (key == null) {
                throw new NullPointerException("key");
            }

            this.key = key;
            this.baseWidth = baseWidth;
            this.baseHeight = baseHeight;
        }
    }

    /**
     * Built lazily on the first getDisplayNameForKey call from the strings of the context passed
     * then. It is never rebuilt, so later calls keep the language of that first call.
     */
    @Nullable
    private HashMap<String, String> mDisplayNames;

    /**
     * Colour wheel as packed ARGB ints. It stays null until loadColorWheel runs, and getColors
     * turns null into an empty array.
     */
    @Nullable
    private int[] mColors;

    /**
     * Maps a yyyy-MM-dd day string to the last PendingIntent scheduled for that day, which lets
     * scheduleNotif cancel an earlier alarm on the same day. It is a concurrent map because
     * scheduling runs on background tasks. scheduleAllNotifs clears it at the start of each pass.
     */
    @NonNull
    private final Map<String, PendingIntent> mScheduledNotifications = new ConcurrentHashMap<>();

    /**
     * Starts as a default response and is replaced whole when loadRemoteConfig succeeds. The
     * print-store switch and the save thresholds for the feedback and social prompts are read from
     * it.
     */
    @NonNull
    private AndroidSettingsResponse mSettings = new AndroidSettingsResponse();

    /**
     * Cleared and refilled by loadMenuItems at local load and after each remote config response.
     * getMoreSectionItems returns this same list, so holders of it see each rebuild.
     */
    @NonNull
    private final ArrayList<HashMap<String, String>> mMoreSectionItems = new ArrayList<>();

    /**
     * Appended to by loadArtwork for every overlay thumbnail whose size could be read.
     * getOverlayImage searches it in order.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    private ArrayList<Image> mOverlays = new ArrayList<>();

    /**
     * Set only by initialise when a stored challenge date is today. It is read by
     * showChallengeToast together with the message below.
     */
    private boolean mIsChallengeDay = false;

    @Nullable
    private String mChallengeMessage = null;

    /**
     * True only when the stored launch count was zero. scheduleAllNotifs then adds the
     * post-first-launch notifications, timed from mFirstLaunchTimeMillis.
     */
    private boolean mFirstLaunch = false;
    /**
     * Defaults to the time the singleton was created. On a first launch this value is written to
     * preferences; on later launches it is replaced by the stored value, so first-launch offsets
     * always count from the same moment.
     */
    private long mFirstLaunchTimeMillis = System.currentTimeMillis();

    /**
     * Every read and write of this list synchronizes on the list itself: in initialisePurchases,
     * updatePurchases and isProductPurchasedInternal.
     */
    @NonNull
    private final List<String> mPurchaseIds = new ArrayList<>();

    /**
     * Filled by loadPrintStore with the display names offered in the print store, in a fixed
     * order. It stays empty when the print store was off at initialisation.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ArrayList<String> mPrintStoreItems = new ArrayList<>();

    /**
     * Filled by loadFonts and sorted by display name. In the pet variant it also receives every
     * paid font, leaving mPaidFonts empty.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ArrayList<Font> mFreeFonts = new ArrayList<>();

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ArrayList<Font> mPaidFonts = new ArrayList<>();

    /**
     * Start time of the last remote fetch. loadRemoteConfig drops any call less than five seconds
     * later, and resets this to zero on failure so the next call fetches at once.
     */
    private long mLastRemoteUpdateTimeMillis = 0;

    /**
     * Rebuilt by loadArtwork on a background thread while it holds this list's lock.
     * getArtworkCategoriesInternal takes the same lock, so a caller waits for a running load to
     * finish.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ArrayList<ArtworkCategory> mArtworkCategories = new ArrayList<>();

    /**
     * The variant flags start true until setupBooleans reads the resources. Every variant getter
     * tests the baby flag first, so before setup each one returns the baby-variant value.
     */
    private boolean mIsPetPics = true;

    private boolean mIsBabyPics = true;

    private boolean mIsBabyPicsPlus = true;

    /* ---  KITE SDK --------------------------------------------------- */

    @Nullable
    private KiteSDK mKiteSDK;

    /**
     * Obtained in loadPrintStore and used only to request the catalogue. While it is null,
     * doGetProductForSelectedProductName and doReloadPrintStoreCatalogue do nothing useful.
     */
    @Nullable
    private CatalogueLoader mCatalogueLoader;

    /**
     * Set only in onCatalogueSuccess. Until then, every product lookup through
     * doGetProductForSelectedProductName returns null.
     */
    @Nullable
    private Catalogue mCatalogue;

    /**
     * Creates the singleton under the class lock, so two threads calling at once cannot each build
     * an instance and split the state.
     */
    @SuppressWarnings("ReturnOfNull")
    @NonNull
    private static AppConfig getInstance() {
        synchronized (AppConfig.class) {
            if (sAppConfig == null) {
                sAppConfig = new AppConfig();
            }

            return sAppConfig;
        }
    }

    @NonNull
    @SuppressWarnings("unused")
    public static List<ArtworkCategory> getArtworkCategories() {
        // Delegates to the instance so that the wait on the list's lock applies to static callers
        // too.
        return getInstance().getArtworkCategoriesInternal();
    }

    @SuppressWarnings("ReturnOfNull")
    @NonNull
    private List<ArtworkCategory> getArtworkCategoriesInternal() {
        // The lock only makes the caller wait for a running loadArtwork. The live list itself is
        // returned, so later rebuilds by loadArtwork show through to anyone holding it.
        synchronized (mArtworkCategories) {
            return mArtworkCategories;
        }
    }

    @NonNull
    @SuppressWarnings("unused")
    public static ArrayList<HashMap<String, String>> getMoreSectionItems() {
        // Returns the live list that loadMenuItems clears and refills. A caller holding it sees
        // the items rebuilt after a remote config response without asking again.
        return getInstance().mMoreSectionItems;
    }

    @NonNull
    public static String getCloudTabTitle(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        // Checks the baby variant before the pet one and gives an empty string when neither flag
        // is set. The branding getters below follow the same order and fallback.
        return getInstance().mIsBabyPics ? context.getString(R.string.get_started_tab_my_baby_pics) : getInstance().mIsPetPics ? context.getString(R.string.get_started_tab_my_pet_pics) : "";
    }

    @NonNull
    public static String getTag() {
        return getInstance().mIsBabyPics ? "QuariVia" : getInstance().mIsPetPics ? "PetPicsApp" : "";
    }

    @NonNull
    public static String getCloudCacheAlbum() {
        return getInstance().mIsBabyPics ? "BPCloudCache" : getInstance().mIsPetPics ? "PPCloudCache" : "";
    }

    @NonNull
    public static String getGalleryAlbum() {
        return getInstance().mIsBabyPics ? "BabyPics" : getInstance().mIsPetPics ? "PetPics" : "";
    }

    @NonNull
    static String getInstagramProfile() {
        return getInstance().mIsBabyPics ? "exampletoddlercam" : getInstance().mIsPetPics ? "examplefurrycam" : "";
    }

    @NonNull
    static String getPinterestProfile() {
        return getInstance().mIsBabyPics ? "exampletoddlercam" : getInstance().mIsPetPics ? "examplefurrycam" : "";
    }

    @NonNull
    static String getTwitterProfile() {
        return getInstance().mIsBabyPics ? "exampletoddlercam" : getInstance().mIsPetPics ? "examplefurrycam" : "";
    }

    @NonNull
    static String getFacebookURL() {
        return getInstance().mIsBabyPics ? "https://www.facebook.com/exampletoddlercam" : getInstance().mIsPetPics ? "https://www.facebook.com/examplefurrycam" : "";
    }

    @NonNull
    public static String getPrivacyPolicyURL() {
        return getInstance().mIsBabyPics ? "https://toddlercam.example/legal" : getInstance().mIsPetPics ? "https://furrycam.example/legal" : "";
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    public static String getAppStoreUrl() {
        return getInstance().mIsBabyPics ?
                "http://onelink.to/zg6j4y" :
                (getInstance().mIsPetPics ?
                        "http://onelink.to/b3cqfc" : "");
    }

    /**
     * true selects the feedback address and false the contact address; each is then picked by
     * variant as in the getters below.
     */
    @NonNull
    public static String getEmailAddress(@SuppressWarnings("SameParameterValue") final boolean feedback) {
        return feedback ? getFeedbackEmailAddress() : getContactEmailAddress();
    }

    @NonNull
    public static String getApiEndpoint() {
        return getInstance().mIsBabyPics ? "https://www.toddlercam.example/api/" : (getInstance().mIsPetPics ? "https://www.furrycam.example/api/" : "");
    }

    @NonNull
    private static String getContactEmailAddress() {
        return getInstance().mIsBabyPics ? "hello@toddlercam.example" : (getInstance().mIsPetPics ? "hello@furrycam.example" : "");
    }

    @NonNull
    private static String getFeedbackEmailAddress() {
        return getInstance().mIsBabyPics ? "feedback@toddlercam.example" : (getInstance().mIsPetPics ? "feedback@furrycam.example" : "");
    }

    @NonNull
    public static String getContactEmailSubject() {
        return "";
    }

    /**
     * Builds a diagnostic block for an outgoing email. A null context throws before any lookup.
     */
    @NonNull
    public static String getContactEmailBody(@NonNull final Context context, @Nullable final String userEmail) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final String deviceName = DeviceUtils.getDeviceName();
        final String androidVersion = Build.VERSION.RELEASE;

        // If the package lookup fails, the error is logged, the version stays empty, and the body
        // is still returned.
        String appVersion = "";
        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log.error("error getting version name", e);
        }

        // The body starts with four newlines so the device, Android release and app version lines
        // sit below the space left for the user's own text.
        String emailBody = "\n\n\n\nDevice: " + deviceName + "\nAndroid Version: " + androidVersion + "\nApp Version: " + appVersion;

        // A null or empty address adds no line. Any other value is appended as given, without
        // validation.
        final boolean emailValid = !TextUtils.isEmpty(userEmail);
        if (emailValid) {
            emailBody += "\nUser Email: " + userEmail;
        }

        return emailBody;
    }

    public static boolean isBabyPics() {
        return getInstance().mIsBabyPics;
    }

    public static boolean isPetPics() {
        return getInstance().mIsPetPics;
    }

    private static boolean isBabyPicsPlus() {
        return getInstance().mIsBabyPicsPlus;
    }

    /**
     * A build counts as pro when it is the plus or the pet variant, or when either unlock product
     * is among the restored purchases. ApiController's pro flag is not consulted here, unlike in
     * isFontPackPurchased.
     */
    public static boolean isProApp() {
        return isBabyPicsPlus() || isPetPics() || isProductPurchasedInternal(AppConfig.PRODUCT_UNLOCKALL) || isProductPurchasedInternal(AppConfig.PRODUCT_UNLOCKALLSALE);
    }

    public static boolean isFontPackPurchased() {
        //noinspection SimplifiableIfStatement
        if (ApiController.isProPurchased()) {
            return true;
        }

        return isProductPurchasedInternal(AppConfig.PRODUCT_FONTPACK);
    }

    public static boolean isProductPurchased(@NonNull final String productId) {
        if (productId == null) {
            throw new NullPointerException("productId");
        }

        //noinspection SimplifiableIfStatement
        if (ApiController.isProPurchased()) {
            return true;
        }

        return isProductPurchasedInternal(productId);
    }

    private static boolean isProductPurchasedInternal(@NonNull final String productId) {
        if (productId == null) {
            throw new NullPointerException("productId");
        }

        // Exact, case-sensitive match against the restored or updated ids. ApiController is not
        // consulted at this level.
        final AppConfig appConfig = getInstance();

        //noinspection SynchronizeOnNonFinalField
        synchronized (appConfig.mPurchaseIds) {
            //noinspection SimplifiableIfStatement
            return appConfig.mPurchaseIds.contains(productId);
        }
    }

    private void initialisePurchases(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        // A missing or empty stored string leaves the in-memory list as it was rather than
        // clearing it. The comma split reverses the join in updatePurchases: a stored
        // "fontpack,unlockall" restores two ids.
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final String serialized = settings.getString(PREF_PURCHASE_LIST, null);
        if (!TextUtils.isEmpty(serialized)) {
            synchronized (mPurchaseIds) {
                mPurchaseIds.clear();
                //noinspection ConstantConditions
                mPurchaseIds.addAll(Arrays.asList(TextUtils.split(serialized, ",")));

                //noinspection AccessToStaticFieldLockedOnInstance
                log.debug("purchases restored: {}, size: {}", TextUtils.join(",", mPurchaseIds), mPurchaseIds.size());
            }
        }
    }

    public static void updatePurchases(@NonNull final Context context, @NonNull final List<String> productIds) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (productIds == null) {
            throw new NullPointerException("productIds");
        }

        final AppConfig appConfig = getInstance();

        //noinspection SynchronizeOnNonFinalField
        synchronized (appConfig.mPurchaseIds) {
            // The list is replaced whole. An empty productIds clears every purchase in memory and
            // stores an empty string, which initialisePurchases then treats as nothing to restore.
            appConfig.mPurchaseIds.clear();
            appConfig.mPurchaseIds.addAll(productIds);
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor editor = settings.edit();
        // apply writes asynchronously. The in-memory list above is already updated, so lookups in
        // this process do not depend on the write finishing.
        editor.putString(PREF_PURCHASE_LIST, TextUtils.join(",", productIds));
        editor.apply();

        //noinspection AccessToStaticFieldLockedOnInstance
        log.debug("purchases saved: {}", TextUtils.join(",", productIds));
    }

    public static boolean hasShownArtworkIntro(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        //noinspection SimplifiableIfStatement
        return getBoolean(context, PREF_ARTWORK_INTRO_SHOWN, false);
    }

    public static void setArtworkIntroShown(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        //noinspection SimplifiableIfStatement
        setBoolean(context, PREF_ARTWORK_INTRO_SHOWN, true);
    }

    /**
     * A missing count reads as zero, so the first save stores 1. shouldShowDialog compares this
     * count with each prompt's remote threshold.
     */
    public static void bumpSaveCount(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final int saveCount = settings.getInt(PREF_SAVE_COUNT, 0) + 1;
        settings.edit().putInt(PREF_SAVE_COUNT, saveCount).apply();
    }

    /**
     * Every boolean flag here lives in the default SharedPreferences file. A missing key yields
     * the caller's default: true for reminders and notifications, false for the others.
     */
    private static boolean getBoolean(@NonNull final Context context, @NonNull final String key, final boolean defaultValue) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (key == null) {
            throw new NullPointerException("key");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        //noinspection UnnecessaryLocalVariable
        final boolean b = settings.getBoolean(key, defaultValue);
        return b;
    }

    private static void setBoolean(@NonNull final Context context, @NonNull final String key, final boolean value) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (key == null) {
            throw new NullPointerException("key");
        }

        // Uses apply, so the new value is visible to later reads in this process at once even
        // though the disk write finishes later.
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putBoolean(key, value).apply();
    }

    @Nullable
    @SuppressLint("NullableProblems")
    private Font getFontInternal(@NonNull final String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }

        for (final Font font : mFreeFonts) {
            if (font.key.equals(key)) {
                return font;
            }
        }

        for (final Font font : mPaidFonts) {
            if (font.key.equals(key)) {
                return font;
            }
        }

        //noinspection ReturnOfNull
        return null;
    }

    @Nullable
    public static Font getFont(@Nullable final String key) {
        // A null key returns null without a lookup, so callers may pass a font key that was never
        // set.
        return key != null ? getInstance().getFontInternal(key) : null;
    }

    @NonNull
    @SuppressWarnings({"SameReturnValue", "WeakerAccess", "unused"})
    public static ArrayList<Font> getFreeFonts() {
        // Returns the live list that loadFonts clears and refills, not a copy.
        return getInstance().mFreeFonts;
    }

    @NonNull
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static ArrayList<Font> getPaidFonts() {
        return getInstance().mPaidFonts;
    }

    /**
     * Parses the menu, colours and fonts on the calling thread, then settles first-launch state,
     * then moves artwork parsing and notification scheduling to a background task. That order
     * matters: scheduleAllNotifs reads mFirstLaunch and mFirstLaunchTimeMillis, which must already
     * be set when the task starts.
     */
    private void loadAppData(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        loadMenuItems(context);
        loadColorWheel(context);
        loadFonts(context);

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Same first-launch test as recordAppLaunch, but without incrementing the count. With a
        // stored count of zero it flags the first launch and saves the in-memory first-launch
        // time.
        final int totalLaunches = settings.getInt(PREF_TOTAL_LAUNCHES, 0);
        if (totalLaunches == 0) {
            // Goes through getInstance, which returns this same singleton, so the flag lands on
            // the object that scheduleAllNotifs reads.
            getInstance().mFirstLaunch = true;

            final SharedPreferences.Editor editor = settings.edit();
            editor.putLong(PREF_FIRST_LAUNCH_TIME, mFirstLaunchTimeMillis);
            editor.apply();
        } else {
            mFirstLaunchTimeMillis = settings.getLong(PREF_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }

        // Artwork loads before notification scheduling inside one task. A
        // NotificationScheduleException from scheduling reaches onError and is only logged, so
        // startup carries on without alarms.
        Tasks.executeInBackground(context, new BackgroundWork<Void>() {
            @Nullable
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            @WorkerThread
            public Void doInBackground() throws Exception {
                // loadArtwork catches and logs its own parse errors, so scheduling still runs
                // after a broken artwork plist.
                loadArtwork(context);
                scheduleNotifications(context);

                return null;
            }
        }, new Completion<Void>() {
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            public void onSuccess(final Context context, final Void result) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.debug("Background init successful.");
            }

            @SuppressLint("Assert")
            @Override
            public void onError(final Context context, final Exception e) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("Background init failed.", e);
            }
        });
    }

    /**
     * Overrides the true defaults with the resource values. It must run before any
     * variant-dependent getter or loader, which is why initialise calls it first.
     */
    private void setupBooleans(final Context context) {
        mIsBabyPics = context.getResources().getBoolean(R.bool.is_baby_pics);
        mIsBabyPicsPlus = context.getResources().getBoolean(R.bool.is_baby_pics_plus);
        mIsPetPics = context.getResources().getBoolean(R.bool.is_pet_pics);
    }

    @SuppressWarnings("NullableProblems")
    @WorkerThread
    @NonNull
    private NSDictionary getNotificationDictionary(@NonNull final Context context) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        try {
            final AssetManager assets = context.getAssets();

            final InputStream is;
            if (Locale.getDefault().getLanguage().contains("en")) {
                is = assets.open("plists/english_notifications.plist");
            } else {
                is = assets.open("plists/nonenglish_notifications.plist");
            }

            // The finally closes the stream whether parsing succeeds or throws, before the catch
            // wraps the error.
            try {
                return (NSDictionary) PropertyListParser.parse(is);
            } finally {
                IoUtils.closeQuietly(is);
            }
        } catch (Throwable t) {
            throw new NotificationScheduleException(t);
        }
    }

    /**
     * Both lists are cleared first. A failure partway leaves whatever was parsed before it, and
     * those entries go unsorted because the sort is inside the try.
     */
    private void loadFonts(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        mFreeFonts.clear();
        mPaidFonts.clear();

        try {
            final InputStream is = context.getAssets().open("plists/fonts.plist");
            final NSDictionary rootDict;
            try {
                rootDict = (NSDictionary) PropertyListParser.parse(is);
            } finally {
                IoUtils.closeQuietly(is);
            }

            // A missing free_fonts or paid_fonts entry gives null here. The next getArray call
            // then throws, and the catch below ends the whole parse.
            final NSArray freeFontsNSArray = (NSArray) rootDict.get("free_fonts");
            final NSArray paidFontsNSArray = (NSArray) rootDict.get("paid_fonts");

            @SuppressWarnings("ConstantConditions") final NSObject[] freeFontsArray = freeFontsNSArray.getArray();
            @SuppressWarnings("ConstantConditions") final NSObject[] paidFontsArray = paidFontsNSArray.getArray();

            for (final NSObject aFreeFontsArray : freeFontsArray) {
                final NSDictionary fontDict = (NSDictionary) aFreeFontsArray;

                // A dictionary lacking any of these three keys throws on toString of null, which
                // aborts both loops rather than skipping that one font.
                final String displayName = fontDict.get("display_name").toString();
                final String fontName = fontDict.get("font_name").toString();
                final String fileName = fontDict.get("file_name").toString();

                //noinspection SimplifiableIfStatement
                final boolean supported;
                // A doesnt_work_on_android value of true excludes the font. A missing key counts
                // as supported.
                if (fontDict.containsKey("doesnt_work_on_android")) {
                    supported = !((NSNumber) fontDict.get("doesnt_work_on_android")).boolValue();
                } else {
                    supported = true;
                }

                // Fonts with an empty name, display name or file name are skipped quietly. Note
                // that key takes the font name and name takes the display name.
                if (supported && !TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(fileName)) {
                    mFreeFonts.add(new Font(fontName, displayName, fileName));
                }
            }

            for (final NSObject aPaidFontsArray : paidFontsArray) {
                final NSDictionary fontDict = (NSDictionary) aPaidFontsArray;

                //noinspection ConstantConditions
                final String displayName = fontDict.get("display_name").toString();
                final String fontName = fontDict.get("font_name").toString();
                final String fileName = fontDict.get("file_name").toString();

                // check supported
                //noinspection SimplifiableIfStatement
                final boolean supported;
                if (fontDict.containsKey("doesnt_work_on_android")) {
                    //noinspection ConstantConditions
                    supported = !((NSNumber) fontDict.get("doesnt_work_on_android")).boolValue();
                } else {
                    supported = true;
                }

                if (supported && !TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(fileName)) {
                    // pet pics offers the paid fonts for free
                    if (isPetPics()) {
                        mFreeFonts.add(new Font(fontName, displayName, fileName));
                    } else {
                        mPaidFonts.add(new Font(fontName, displayName, fileName));
                    }
                }
            }

            // Sorts by display name, ignoring case, so "arial" sorts before "Bodoni". getFreeFonts
            // and getPaidFonts return the lists in this order.
            Collections.sort(mFreeFonts, (lhs, rhs) -> lhs.name.compareToIgnoreCase(rhs.name));
            Collections.sort(mPaidFonts, (lhs, rhs) -> lhs.name.compareToIgnoreCase(rhs.name));
        } catch (Exception e) {
            //noinspection AccessToStaticFieldLockedOnInstance
            log.error("error parsing fonts", e);
        }
    }

    /**
     * Each plist entry is a string "r, g, b". Spaces are stripped before splitting, so "255, 128,
     * 0" becomes Color.rgb(255, 128, 0), which is fully opaque. A bad entry stops the loop, but
     * the array was already sized for every entry, so any unparsed slots hold zero.
     */
    private void loadColorWheel(final Context context) {
        try {
            final InputStream is = context.getAssets().open("plists/color_wheel.plist");
            NSArray colorsNSArray;
            try {
                colorsNSArray = (NSArray) PropertyListParser.parse(is);
            } finally {
                IoUtils.closeQuietly(is);
            }
            NSObject[] colorsArray = colorsNSArray.getArray();
            mColors = new int[colorsArray.length];
            int j = 0;
            for (final NSObject aColorsArray : colorsArray) {
                String colorStr = aColorsArray.toString();
                String[] colors = colorStr.replace(" ", "").split(",");
                final int r = Integer.parseInt(colors[0]);

                final int g = Integer.parseInt(colors[1]);
                final int b = Integer.parseInt(colors[2]);

                final int color = Color.rgb(r, g, b);
                mColors[j] = color;
                j++;
            }
        } catch (Exception e) {
            //noinspection AccessToStaticFieldLockedOnInstance
            log.error("error parsing colors", e);
        }
    }

    @SuppressWarnings({"SameReturnValue", "WeakerAccess"})
    @NonNull
    public static int[] getColors() {
        // A null array becomes a new empty array; otherwise the stored array itself is returned.
        int[] colors = getInstance().mColors;
        if (colors == null) {
            colors = new int[0];
        }

        return colors;
    }

    @WorkerThread
    private void loadArtwork(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        synchronized (mArtworkCategories) {
            try {
                final InputStream is = context.getAssets().open("plists/artwork.plist");
                final NSDictionary rootDict;
                try {
                    rootDict = (NSDictionary) PropertyListParser.parse(is);
                } finally {
                    IoUtils.closeQuietly(is);
                }

                final NSArray categoriesNSArray = (NSArray) rootDict.get("categories");

                final NSDictionary subcategoriesNSDict = (NSDictionary) rootDict.get("subcategory_details");
                // subcategory_details is keyed by subcategory name. The order of allKeys fixes the
                // subcatId given to each entry below.
                final String[] keys = subcategoriesNSDict.allKeys();
                final HashMap<String, ArtworkSubcategory> subcategories = new HashMap<>();

                for (int i = 0; i < keys.length; i++) {
                    final String key = keys[i];
                    //noinspection ConstantConditions
                    final NSDictionary dict = (NSDictionary) subcategoriesNSDict.get(key);
                    final ArtworkSubcategory subcategory = new ArtworkSubcategory();

                    subcategory.name = key;

                    if (dict.containsKey("product_id")) {
                        subcategory.productId = dict.get("product_id").toString();
                    }

                    if (dict.containsKey("product_image")) {
                        subcategory.productImage = dict.get("product_image").toString();
                    }

                    // locked and color_wheel_disabled default to false when absent. A present
                    // value is cast to Boolean from the plist's Java form, so a non-boolean value
                    // fails the cast and aborts the parse.
                    if (dict.containsKey("locked")) {
                        subcategory.locked = (Boolean) dict.get("locked").toJavaObject();
                    } else {
                        subcategory.locked = false;
                    }

                    if (dict.containsKey("color_wheel_disabled")) {
                        subcategory.colorWheelDisabled = (Boolean) dict.get("color_wheel_disabled").toJavaObject();
                    } else {
                        subcategory.colorWheelDisabled = false;
                    }

                    // Gives null for a key missing from the display-name map. The name itself
                    // stays in subcategory.name.
                    subcategory.displayName = getDisplayNameForKey(context, key);
                    // subcatId is the index in allKeys order, not a position within any category.
                    // Reordering the plist dictionary can therefore change these ids.
                    subcategory.subcatId = i;

                    if (dict.containsKey("overlays")) {
                        // Every overlay name is recorded on the subcategory, even if its thumbnail
                        // cannot be read. Only overlays with readable positive bounds also enter
                        // mOverlays with their size.
                        final Object[] overlays = (Object[]) dict.get("overlays").toJavaObject();
                        for (final Object overlay : overlays) {
                            final String overlayName = overlay.toString();
                            subcategory.overlays.add(overlayName);

                            // only the bounds are decoded, to read the base size of the overlay
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;

                            @Nullable InputStream bitmapIs = null;
                            try {
                                // Thumbnails are looked up as svg_thumbs/ plus the overlay name
                                // plus ".png". A missing file raises IOException, which is logged
                                // per overlay without stopping the parse.
                                bitmapIs = context.getAssets().open("svg_thumbs/" + overlayName + ".png");
                                BitmapFactory.decodeStream(bitmapIs, null, options);
                                final int width = options.outWidth;
                                final int height = options.outHeight;
                                // With bounds-only decoding no bitmap is built. If the stream
                                // cannot be decoded, outWidth and outHeight are left at -1, so the
                                // positive check filters unreadable files.
                                if (width > 0 && height > 0) {
                                    mOverlays.add(new Image(overlayName, width, height));
                                } else {
                                    //noinspection AccessToStaticFieldLockedOnInstance
                                    log.error("failed to read in base sizes for {}", overlayName);
                                }
                            } catch (IOException e) {
                                //noinspection AccessToStaticFieldLockedOnInstance
                                log.error("error reading bitmap for {}", overlay, e);
                            } finally {
                                IoUtils.closeQuietly(bitmapIs);
                            }
                        }
                    }

                    subcategories.put(key, subcategory);
                }

                // The category list is cleared only after every subcategory has parsed, so a
                // failure in that stage keeps the previous categories. A failure while building
                // categories leaves a partial list.
                final NSObject[] catsArray = categoriesNSArray.getArray();
                mArtworkCategories.clear();

                for (final NSObject aCatsArray : catsArray) {
                    //noinspection ConstantConditions
                    final NSDictionary cat = (NSDictionary) aCatsArray;
                    final ArtworkCategory category = new ArtworkCategory();
                    category.name = cat.get("name").toString();
                    category.imageName = cat.get("image").toString();
                    // The display name comes from the same lookup as the subcategories and is null
                    // for a category name missing from the map.
                    category.displayName = getDisplayNameForKey(context, category.name);

                    final NSObject[] subcategoriesInCat = ((NSArray) cat.get("subcategories")).getArray();
                    for (final NSObject object : subcategoriesInCat) {
                        //noinspection ConstantConditions
                        final NSDictionary subcategory = (NSDictionary) object;
                        final String name = subcategory.get("name").toString();
                        // A name that refers to no subcategory entry is logged and skipped; the
                        // category is still added with its other subcategories.
                        if (subcategories.containsKey(name)) {
                            category.subcategories.add(subcategories.get(name));
                        } else {
                            //noinspection AccessToStaticFieldLockedOnInstance
                            log.error("missing subcategory: {}", name);
                        }
                    }

                    mArtworkCategories.add(category);
                }
            } catch (Exception e) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("error reading artwork categories", e);
            }
        }
    }

    /**
     * Titles are upper-cased with the default locale. The list is cleared and rebuilt every time,
     * so calling this again after the settings change re-evaluates which items appear.
     */
    private void loadMenuItems(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Resources r = context.getResources();
        final String challengeStr = r.getString(R.string.take_the_challenge).toUpperCase();
        final String contactStr = r.getString(R.string.get_in_touch).toUpperCase();
        final String printStr = r.getString(R.string.bring_your_pics_to_life).toUpperCase();
        final String shareStr = r.getString(R.string.tell_a_friend).toUpperCase();

        //noinspection unused
        final String followStr;
        if (isPetPics()) {
            followStr = r.getString(R.string.show_some_ruv).toUpperCase();
        } else {
            followStr = r.getString(R.string.show_some_love).toUpperCase();
        }

        final String settingsStr = r.getString(R.string.settings).toUpperCase();

        // Cleared before rebuilding, so holders of the live list briefly see it empty or partly
        // filled if they read it during a rebuild on another thread.
        mMoreSectionItems.clear();

        // follow
        final HashMap<String, String> followItem = new HashMap<>();
        followItem.put("type", MORE_FOLLOW);
        // The follow item has only a type, with no title or image, and it is added first whatever
        // the variant.
        mMoreSectionItems.add(followItem);

        // images
        final String assetsFolder = getSpecificAssetPathInternal();

        // challenge
        final HashMap<String, String> challengeItem = new HashMap<>();
        challengeItem.put("title", challengeStr);
        challengeItem.put("image", assetsFolder + "join_take_challenge.jpg");
        challengeItem.put("type", MORE_CHALLENGE);

        // print
        final HashMap<String, String> printItem = new HashMap<>();
        printItem.put("title", printStr);
        printItem.put("image", assetsFolder + "join_pics_to_life.jpg");
        printItem.put("type", MORE_PRINT);

        // share
        final HashMap<String, String> shareItem = new HashMap<>();
        shareItem.put("title", shareStr);
        shareItem.put("image", assetsFolder + "join_tell_friend.jpg");
        shareItem.put("type", MORE_SHARE);

        // contact
        final HashMap<String, String> contactItem = new HashMap<>();
        contactItem.put("title", contactStr);
        contactItem.put("image", assetsFolder + "contact.jpg");
        contactItem.put("type", MORE_CONTACT);

        // settings
        final HashMap<String, String> settingsItem = new HashMap<>();
        settingsItem.put("title", settingsStr);
        settingsItem.put("image", assetsFolder + "settings.jpg");
        settingsItem.put("type", MORE_SETTINGS);

        // Baby variant order: challenge only when the locale language is "en", print only when
        // isPrintStoreOn, then share, contact and settings. The pet variant has the same order
        // without the challenge item. With neither flag only the follow item remains. Example:
        // baby, English, print store off gives follow, challenge, share, contact, settings.
        if (mIsBabyPics) {
            if (isLocaleEnglish()) {
                //noinspection ConstantConditions
                mMoreSectionItems.add(challengeItem);
            }

            if (isPrintStoreOn()) {
                mMoreSectionItems.add(printItem);
            }

            mMoreSectionItems.add(shareItem);
            mMoreSectionItems.add(contactItem);
            mMoreSectionItems.add(settingsItem);
        } else if (mIsPetPics) {
            if (isPrintStoreOn()) {
                mMoreSectionItems.add(printItem);
            }

            mMoreSectionItems.add(shareItem);
            mMoreSectionItems.add(contactItem);
            mMoreSectionItems.add(settingsItem);
        }
    }

    private String getSpecificAssetPathInternal() {
        // Asset folder prefix, with a trailing slash, joined directly to file names in
        // loadMenuItems.
        return mIsBabyPics ? "bp_specific/" : (mIsPetPics ? "pp_specific/" : "");
    }

    /**
     * Startup entry point. It sets the variant flags, then loads data, print store, challenge
     * state and background notifications through initialise, and restores purchases last. Nothing
     * reached from initialise reads purchases, so that order is enough.
     */
    static void loadLocalConfig(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        log.debug("Loading local config.");
        getInstance().setupBooleans(context);
        getInstance().initialise(context);
        getInstance().initialisePurchases(context);
    }

    @SuppressLint("NullableProblems")
    static void loadRemoteConfig(final Context context) {
        log.debug("Loading remote config.");
        //noinspection UnnecessaryLocalVariable
        final AppConfig appConfig = getInstance();
        //noinspection UnnecessaryLocalVariable
        final String fileId = context.getString(R.string.app_config_file_id);

        //noinspection AccessingNonPublicFieldOfAnotherObject
        if (System.currentTimeMillis() - appConfig.mLastRemoteUpdateTimeMillis < 5000) {
            log.debug("Was refreshed within last 5 seconds, ignoring.");
        } else {
            //noinspection AccessingNonPublicFieldOfAnotherObject
            appConfig.mLastRemoteUpdateTimeMillis = System.currentTimeMillis();
            // Fetches on the io scheduler and delivers on the main thread. There the settings are
            // replaced and the menu rebuilt, because the print item's visibility depends on the
            // new settings.
            ApiController.getInstance().getConfig(fileId)
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(androidSettingsResponse -> {
                             appConfig.mSettings = androidSettingsResponse;
                             appConfig.loadMenuItems(context);
                         }, throwable -> {
                             //noinspection AccessingNonPublicFieldOfAnotherObject
                             appConfig.mLastRemoteUpdateTimeMillis = 0;
                             //noinspection AccessToStaticFieldLockedOnInstance
                             log.error("error retrieving app config", throwable);
                         });
        }
    }

    /**
     * The print store is loaded only if isPrintStoreOn is true at this moment, and that reads
     * mSettings, which holds defaults until a remote response arrives. The remote response handler
     * rebuilds the menu but does not call loadPrintStore.
     */
    private void initialise(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setupBooleans(context);

        loadAppData(context);

        if (isPrintStoreOn()) {
            loadPrintStore(context);
        }

        // Dates and messages come from parallel slots and are paired by index only when both
        // counts match; otherwise no challenge day is set. If several dates fall on today, the
        // last one's message is kept.
        final ArrayList<Date> challengeDates = getChallengeDates(context);
        final ArrayList<String> challengeMsgs = getChallengeMessages(context);

        if (challengeDates.size() == challengeMsgs.size()) {
            for (int i = 0; i < challengeDates.size(); i++) {
                final Date date = challengeDates.get(i);
                final String message = challengeMsgs.get(i);

                // isToday compares against the current day in the device time zone, so a challenge
                // stored at 9:00 counts for that whole calendar day.
                if (DateUtils.isToday(date.getTime())) {
                    mIsChallengeDay = true;
                    mChallengeMessage = message;
                }
            }
        }
    }

    /**
     * Shows nothing unless initialise found a challenge date today and its message is non-null.
     * The toast uses the long duration.
     */
    static void showChallengeToast(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final AppConfig instance = getInstance();
        if (instance.mIsChallengeDay) {
            final String message = instance.mChallengeMessage;
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Exact match on the language code "en", so an English locale in any country qualifies and
     * every other language does not.
     */
    private static boolean isLocaleEnglish() {
        return Locale.getDefault().getLanguage().equals("en");
    }

    /**
     * Defaults to true. scheduleAllNotifs reads it to decide whether targeted notifications are
     * scheduled again after being cancelled.
     */
    public static boolean shouldShowReminders(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        //noinspection SimplifiableIfStatement
        return getBoolean(context, PREF_SHOW_REMINDERS, true);
    }

    public static void setShowReminders(@NonNull final Context context, final boolean show) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_SHOW_REMINDERS, show);
    }

    public static boolean shouldShowNotifications(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        //noinspection SimplifiableIfStatement
        return getBoolean(context, PREF_SHOW_NOTIFICATIONS, true);
    }

    /**
     * Turning notifications off also calls BPService.clear. Turning them on only saves the flag;
     * nothing here reschedules.
     */
    public static void setShowNotifications(@NonNull final Context context, final boolean show) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_SHOW_NOTIFICATIONS, show);

        if (!show) {
            BPService.clear(context);
        }
    }

    public static boolean uploadWifiOnly(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        //noinspection SimplifiableIfStatement
        return getBoolean(context, PREF_WIFI_ONLY, false);
    }

    /**
     * The flag is saved before PhotoUploadService.start is called, so the started service reads
     * the new value from preferences.
     */
    public static void setWifiOnly(@NonNull final Context context, @SuppressWarnings("SameParameterValue") final boolean wifiOnly) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_WIFI_ONLY, wifiOnly);
        PhotoUploadService.start(context);
    }

    /**
     * Once set true, the matching shouldShow method returns false from then on; nothing here sets
     * these flags back to false.
     */
    public static void setFeedbackShown(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_FEEDBACK_SHOWN, true);
    }

    public static void setFeedbackShownAgain(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_FEEDBACK_SHOWN_AGAIN, true);
    }

    public static void setSocialShown(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_SOCIAL_SHOWN, true);
    }

    public static void setSocialShownAgain(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        setBoolean(context, PREF_SOCIAL_SHOWN_AGAIN, true);
    }

    /**
     * Feedback prompt check, with the threshold taken from the current remote settings, or their
     * defaults before a response.
     */
    public static boolean shouldShowFeedback(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final AppConfig appConfig = getInstance();
        //noinspection SimplifiableIfStatement
        return appConfig.shouldShowDialog(context, PREF_FEEDBACK_SHOWN, getSettings().getSavesTillFeedback());
    }

    public static boolean shouldShowFeedbackAgain(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final AppConfig appConfig = getInstance();
        //noinspection SimplifiableIfStatement
        return appConfig.shouldShowDialog(context, PREF_FEEDBACK_SHOWN_AGAIN, getSettings().getSavesTillFeedbackAgain());
    }

    public static boolean shouldShowSocial(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final AppConfig appConfig = getInstance();
        //noinspection SimplifiableIfStatement
        return appConfig.shouldShowDialog(context, PREF_SOCIAL_SHOWN, getSettings().getSavesTillSocial());
    }

    public static boolean shouldShowSocialAgain(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final AppConfig appConfig = getInstance();
        //noinspection SimplifiableIfStatement
        return appConfig.shouldShowDialog(context, PREF_SOCIAL_SHOWN_AGAIN, getSettings().getSavesTillSocialAgain());
    }

    /**
     * True only when the flag was never set and the save count has reached the threshold. Example:
     * with threshold 5, a count of 4 gives false, the next bumpSaveCount makes it 5 and true, and
     * after setFeedbackShown it is false. A threshold of zero or less returns true on the first
     * check.
     */
    private boolean shouldShowDialog(@NonNull final Context context, @NonNull final String key, final int threshold) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (key == null) {
            throw new NullPointerException("key");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean dialogShown = settings.getBoolean(key, false);
        //noinspection SimplifiableIfStatement
        if (!dialogShown) {
            final int saveCount = settings.getInt(PREF_SAVE_COUNT, 0);
            return saveCount >= threshold;
        } else {
            return false;
        }
    }

    @NonNull
    private static AndroidSettingsResponse getSettings() {
        // Returns whatever mSettings currently holds; after a successful remote fetch that is the
        // new object.
        return getInstance().mSettings;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @NonNull
    public static String getSpecificAssetPath() {
        return getInstance().getSpecificAssetPathInternal();
    }

    /**
     * Needs both the exact "en" language and the remote switch, so a non-English device never sees
     * the print store whatever the settings say.
     */
    public static boolean isPrintStoreOn() {
        //noinspection SimplifiableIfStatement
        return isLocaleEnglish() && getSettings().isPrintStoreOn();
    }

    @Nullable
    @SuppressLint("NullableProblems")
    public static Image getOverlayImage(@Nullable final String overlayName) {
        //noinspection UnnecessaryLocalVariable
        final List<Image> overlays = getInstance().mOverlays;
        for (final Image image : overlays) {
            if (image.key.equals(overlayName)) {
                return image;
            }
        }

        //noinspection ReturnOfNull
        return null;
    }

    @Nullable
    private static String getDisplayNameForKey(@NonNull final Context context, @NonNull final String key) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (key == null) {
            throw new NullPointerException("key");
        }

        //noinspection UnnecessaryLocalVariable
        final AppConfig c = getInstance();
        if (c.mDisplayNames == null) {
            c.mDisplayNames = new HashMap<>();
            c.mDisplayNames.put("Dates", context.getString(R.string.display_name_dates));
            c.mDisplayNames.put("Holidays", context.getString(R.string.display_name_holidays));
            c.mDisplayNames.put("Daily", context.getString(R.string.display_name_on_the_daily));
            c.mDisplayNames.put("Firsts", context.getString(R.string.display_name_firsts));
            c.mDisplayNames.put("Pregnancy", context.getString(R.string.display_name_pregnancy));
            c.mDisplayNames.put("Humour", context.getString(R.string.display_name_humour));
            c.mDisplayNames.put("Big Kids", context.getString(R.string.display_name_big_kids));
            c.mDisplayNames.put("Doodles", context.getString(R.string.display_name_doodles));
            c.mDisplayNames.put("Announcements", context.getString(R.string.display_name_announcements));
            c.mDisplayNames.put("Friends And Family", context.getString(R.string.display_name_friends_and_family));

            c.mDisplayNames.put("All Artwork", context.getString(R.string.display_name_all_artwork));
            c.mDisplayNames.put("days", context.getString(R.string.display_name_days));
            c.mDisplayNames.put("due_dates", context.getString(R.string.display_name_due_dates));
            c.mDisplayNames.put("birthdays", context.getString(R.string.display_name_birthdays));
            c.mDisplayNames.put("weeks", context.getString(R.string.display_name_weeks));
            c.mDisplayNames.put("baby_fruit_size", context.getString(R.string.display_name_baby_fruit_size));
            c.mDisplayNames.put("baby_junk_food_size", context.getString(R.string.display_name_baby_junk_food_size));
            c.mDisplayNames.put("christmas_spirit", context.getString(R.string.display_name_christmas_spirit));
            c.mDisplayNames.put("christmas_doodles", context.getString(R.string.display_name_christmas_doodles));
            c.mDisplayNames.put("first_holidays_and_sports", context.getString(R.string.display_name_first_holidays_and_sports));
            c.mDisplayNames.put("easter", context.getString(R.string.display_name_easter));
            c.mDisplayNames.put("halloween", context.getString(R.string.display_name_halloween));
            c.mDisplayNames.put("valentines", context.getString(R.string.display_name_valentines));
            c.mDisplayNames.put("stpatricksday", context.getString(R.string.display_name_stpatricksday));
            c.mDisplayNames.put("premmie", context.getString(R.string.display_name_premmie_proud));
            c.mDisplayNames.put("happy_holidays", context.getString(R.string.display_name_happy_holidays));
            c.mDisplayNames.put("baby_firsts", context.getString(R.string.display_name_baby_firsts));
            c.mDisplayNames.put("pregnancy_milestones", context.getString(R.string.display_name_pregnancy_milestones));
            c.mDisplayNames.put("big_kids_firsts", context.getString(R.string.display_name_big_kids_firsts));
            c.mDisplayNames.put("due_dates", context.getString(R.string.display_name_due_dates));
            c.mDisplayNames.put("pregnancy_announcements", context.getString(R.string.display_name_pregnancy_announcements));
            c.mDisplayNames.put("birth_announcements", context.getString(R.string.display_name_birth_announcements));
            c.mDisplayNames.put("gender_reveal", context.getString(R.string.display_name_gender_reveal));
            c.mDisplayNames.put("pregnancy_humour", context.getString(R.string.display_name_pregnancy_humour));
            c.mDisplayNames.put("baby_humour", context.getString(R.string.display_name_baby_humour));

            c.mDisplayNames.put("my_bump", context.getString(R.string.display_name_my_bump));
            c.mDisplayNames.put("descriptions", context.getString(R.string.display_name_descriptions));
            c.mDisplayNames.put("everyday", context.getString(R.string.display_name_everyday));
            c.mDisplayNames.put("flags", context.getString(R.string.display_name_flags));
            c.mDisplayNames.put("giggles", context.getString(R.string.display_name_giggles));
            c.mDisplayNames.put("all_grown_up", context.getString(R.string.display_name_all_grown_up));
            c.mDisplayNames.put("sayings", context.getString(R.string.display_name_sayings));
            c.mDisplayNames.put("doodle_fun", context.getString(R.string.display_name_doodle_fun));
            c.mDisplayNames.put("photo_props", context.getString(R.string.display_name_photo_props));
            c.mDisplayNames.put("friends", context.getString(R.string.display_name_friends));
            c.mDisplayNames.put("family", context.getString(R.string.display_name_family));
            c.mDisplayNames.put("family_fun", context.getString(R.string.display_name_family_fun));
            c.mDisplayNames.put("months", context.getString(R.string.display_name_months));
            c.mDisplayNames.put("dogs_everyday", context.getString(R.string.display_name_dogs_everyday));
            c.mDisplayNames.put("dogs_descriptions", context.getString(R.string.display_name_dogs_descriptions));
            c.mDisplayNames.put("dogs_humour", context.getString(R.string.display_name_dogs_humour));
            c.mDisplayNames.put("dogs_family", context.getString(R.string.display_name_dogs_family));
            c.mDisplayNames.put("dogs_friends", context.getString(R.string.display_name_dogs_friends));
            c.mDisplayNames.put("dogs_rescue", context.getString(R.string.display_name_dogs_rescue));
            c.mDisplayNames.put("dogs_christmas", context.getString(R.string.display_name_dogs_christmas));
            c.mDisplayNames.put("dogs_christmas_doodles", context.getString(R.string.display_name_dogs_christmas_doodles));
            c.mDisplayNames.put("dogs_puppies", context.getString(R.string.display_name_dogs_puppies));
            c.mDisplayNames.put("dogs_firsts", context.getString(R.string.display_name_dogs_firsts));
            c.mDisplayNames.put("pp_dates", context.getString(R.string.display_name_pp_dates));
            c.mDisplayNames.put("dogs_photobooth", context.getString(R.string.display_name_dogs_photobooth));
            c.mDisplayNames.put("dogs_doodle_fun", context.getString(R.string.display_name_dogs_doodle_fun));
            c.mDisplayNames.put("Woof Woof", context.getString(R.string.display_name_woof));
            c.mDisplayNames.put("Meow Meow", context.getString(R.string.display_name_meow));
            c.mDisplayNames.put("cats_everyday", context.getString(R.string.display_name_cats_everyday));
            c.mDisplayNames.put("cats_descriptions", context.getString(R.string.display_name_cats_descriptions));
            c.mDisplayNames.put("cats_humour", context.getString(R.string.display_name_cats_humour));
            c.mDisplayNames.put("cats_family", context.getString(R.string.display_name_cats_family));
            c.mDisplayNames.put("cats_friends", context.getString(R.string.display_name_cats_friends));
            c.mDisplayNames.put("cats_christmas", context.getString(R.string.display_name_cats_christmas));
            c.mDisplayNames.put("cats_christmas_doodles", context.getString(R.string.display_name_cats_christmas_doodles));
            c.mDisplayNames.put("cats_new_kitten", context.getString(R.string.display_name_cats_new_kitten));
            c.mDisplayNames.put("cats_firsts", context.getString(R.string.display_name_cats_firsts));
            c.mDisplayNames.put("cats_photobooth", context.getString(R.string.display_name_cats_photobooth));
            c.mDisplayNames.put("cats_doodle_fun", context.getString(R.string.display_name_cats_doodle_fun));
        }

        return c.mDisplayNames.get(key);
    }

    /**
     * Maps every message key named in the notification plists to localized text. A key found in a
     * plist but not here is logged and dropped by toList or the notif parsers. A new map is built
     * on every call, so strings follow the current locale.
     */
    @NonNull
    private Map<String, String> createNotificationMap(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Map<String, String> messages = new HashMap<>();

        // The challenge template is filled with two arguments: the day's challenge text first,
        // then the fixed hashtag line.
        final String todaysChallenge = context.getString(R.string.todays_challenge);
        final String hashtags = "#BabyPicsChallenge #QuariVia @ExampleToddlerCam";
        messages.put("notif_parent_challenge_1", String.format(todaysChallenge, context.getString(R.string.selfie_with_little_one), hashtags));
        messages.put("notif_parent_challenge_2", String.format(todaysChallenge, context.getString(R.string.childs_age_today), hashtags));
        messages.put("notif_parent_challenge_3", String.format(todaysChallenge, context.getString(R.string.a_first_milestone), hashtags));
        messages.put("notif_parent_challenge_4", String.format(todaysChallenge, context.getString(R.string.a_funny_photo), hashtags));
        messages.put("notif_parent_challenge_5", String.format(todaysChallenge, context.getString(R.string.baby_bump_flashback), hashtags));
        messages.put("notif_parent_challenge_6", String.format(todaysChallenge, context.getString(R.string.zzz_sleep_time), hashtags));
        messages.put("notif_parent_challenge_7", String.format(todaysChallenge, context.getString(R.string.a_family_photo), hashtags));
        messages.put("notif_prego_challenge_1", String.format(todaysChallenge, context.getString(R.string.baby_bump_selfie), hashtags));
        messages.put("notif_prego_challenge_2", String.format(todaysChallenge, context.getString(R.string.bubs_age_today), hashtags));
        messages.put("notif_prego_challenge_3", String.format(todaysChallenge, context.getString(R.string.a_pregnancy_milestone), hashtags));
        messages.put("notif_prego_challenge_4", String.format(todaysChallenge, context.getString(R.string.a_funny_photo), hashtags));
        messages.put("notif_prego_challenge_5", String.format(todaysChallenge, context.getString(R.string.prepregnancy_flashback), hashtags));
        messages.put("notif_prego_challenge_6", String.format(todaysChallenge, context.getString(R.string.daddys_baby_bump), hashtags));
        messages.put("notif_prego_challenge_7", String.format(todaysChallenge, context.getString(R.string.a_family_photo), hashtags));
        // From here on each key names a string resource with the same name, copied unformatted.
        messages.put("notif_eng_recurring_1", context.getString(R.string.notif_eng_recurring_1));
        messages.put("notif_eng_recurring_2", context.getString(R.string.notif_eng_recurring_2));
        messages.put("notif_eng_recurring_3", context.getString(R.string.notif_eng_recurring_3));
        messages.put("notif_eng_recurring_4", context.getString(R.string.notif_eng_recurring_4));
        messages.put("notif_eng_recurring_5", context.getString(R.string.notif_eng_recurring_5));
        messages.put("notif_eng_recurring_6", context.getString(R.string.notif_eng_recurring_6));
        messages.put("notif_eng_recurring_7", context.getString(R.string.notif_eng_recurring_7));
        messages.put("notif_eng_recurring_8", context.getString(R.string.notif_eng_recurring_8));
        messages.put("notif_eng_recurring_9", context.getString(R.string.notif_eng_recurring_9));
        messages.put("notif_eng_30", context.getString(R.string.notif_eng_30));
        messages.put("notif_eng_1440", context.getString(R.string.notif_eng_1440));
        messages.put("notif_eng_10080", context.getString(R.string.notif_eng_10080));
        messages.put("notif_eng_20160", context.getString(R.string.notif_eng_20160));
        messages.put("notif_eng_40320", context.getString(R.string.notif_eng_40320));
        messages.put("notif_eng_80640", context.getString(R.string.notif_eng_80640));
        messages.put("notif_eng_161280", context.getString(R.string.notif_eng_161280));
        messages.put("notif_eng_201600", context.getString(R.string.notif_eng_201600));
        messages.put("notif_eng_725760", context.getString(R.string.notif_eng_725760));
        messages.put("notif_eng_4thjuly", context.getString(R.string.notif_eng_4thjuly));
        messages.put("notif_eng_canadaday", context.getString(R.string.notif_eng_canadaday));
        messages.put("notif_eng_parentsday", context.getString(R.string.notif_eng_parentsday));
        messages.put("notif_eng_fathersday1", context.getString(R.string.notif_eng_fathersday1));
        messages.put("notif_eng_fathersday2", context.getString(R.string.notif_eng_fathersday2));
        messages.put("notif_eng_childrensday", context.getString(R.string.notif_eng_childrensday));
        messages.put("notif_eng_childrensweek", context.getString(R.string.notif_eng_childrensweek));
        messages.put("notif_eng_thanksgiving", context.getString(R.string.notif_eng_thanksgiving));
        messages.put("notif_eng_hanukkah", context.getString(R.string.notif_eng_hanukkah));
        messages.put("notif_eng_christmas", context.getString(R.string.notif_eng_christmas));
        messages.put("notif_eng_newyears", context.getString(R.string.notif_eng_newyears));
        messages.put("notif_eng_superbowl", context.getString(R.string.notif_eng_superbowl));
        messages.put("notif_eng_valentines", context.getString(R.string.notif_eng_valentines));
        messages.put("notif_eng_stpatricks", context.getString(R.string.notif_eng_stpatricks));
        messages.put("notif_eng_easter", context.getString(R.string.notif_eng_easter));
        messages.put("notif_eng_stateoforigin", context.getString(R.string.notif_eng_stateoforigin));
        messages.put("notif_eng_mothersday1", context.getString(R.string.notif_eng_mothersday1));
        messages.put("notif_eng_mothersday2", context.getString(R.string.notif_eng_mothersday2));
        messages.put("notif_eng_waitangi_day", context.getString(R.string.notif_eng_waitangi_day));
        messages.put("notif_eng_australia_day", context.getString(R.string.notif_eng_australia_day));
        messages.put("notif_eng_reengagement_86400", context.getString(R.string.notif_eng_reengagement_86400));
        messages.put("notif_eng_reengagement_259200", context.getString(R.string.notif_eng_reengagement_259200));
        messages.put("notif_eng_reengagement_345600", context.getString(R.string.notif_eng_reengagement_345600));
        messages.put("notif_eng_pp_waitangi_day", context.getString(R.string.notif_eng_pp_waitangi_day));
        messages.put("notif_eng_pp_superbowl", context.getString(R.string.notif_eng_pp_superbowl));
        messages.put("notif_eng_pp_reengagement_86400", context.getString(R.string.notif_eng_pp_reengagement_86400));
        messages.put("notif_eng_pp_reengagement_259200", context.getString(R.string.notif_eng_pp_reengagement_259200));
        messages.put("notif_eng_pp_reengagement_345600", context.getString(R.string.notif_eng_pp_reengagement_345600));
        messages.put("notif_eng_pp_newyear", context.getString(R.string.notif_eng_pp_newyear));
        messages.put("notif_eng_pp_mothersday2", context.getString(R.string.notif_eng_pp_mothersday2));
        messages.put("notif_eng_pp_mothersday1", context.getString(R.string.notif_eng_pp_mothersday1));
        messages.put("notif_eng_pp_stateoforigin", context.getString(R.string.notif_eng_pp_stateoforigin));
        messages.put("notif_eng_pp_hugcat", context.getString(R.string.notif_eng_pp_hugcat));
        messages.put("notif_eng_pp_australia_day", context.getString(R.string.notif_eng_pp_australia_day));
        messages.put("notif_eng_pp_valentines", context.getString(R.string.notif_eng_pp_valentines));
        messages.put("notif_eng_pp_stpatricks", context.getString(R.string.notif_eng_pp_stpatricks));
        messages.put("notif_eng_pp_easter", context.getString(R.string.notif_eng_pp_easter));
        messages.put("notif_eng_pp_petday", context.getString(R.string.notif_eng_pp_petday));
        messages.put("notif_eng_pp_fathersday1", context.getString(R.string.notif_eng_pp_fathersday1));
        messages.put("notif_eng_pp_fathersday2", context.getString(R.string.notif_eng_pp_fathersday2));
        messages.put("notif_eng_pp_4thjuly", context.getString(R.string.notif_eng_pp_4thjuly));
        messages.put("notif_eng_pp_canadaday", context.getString(R.string.notif_eng_pp_canadaday));
        messages.put("notif_eng_pp_parentsday", context.getString(R.string.notif_eng_pp_parentsday));
        messages.put("notif_eng_pp_muttday", context.getString(R.string.notif_eng_pp_muttday));
        messages.put("notif_eng_pp_childrensday", context.getString(R.string.notif_eng_pp_childrensday));
        messages.put("notif_eng_pp_thanksgiving", context.getString(R.string.notif_eng_pp_thanksgiving));
        messages.put("notif_eng_pp_hanukkah", context.getString(R.string.notif_eng_pp_hanukkah));
        messages.put("notif_eng_pp_christmas", context.getString(R.string.notif_eng_pp_christmas));
        messages.put("notif_eng_pp_childrensweek", context.getString(R.string.notif_eng_pp_childrensweek));
        messages.put("notif_eng_recurring_pp_1", context.getString(R.string.notif_eng_recurring_pp_1));
        messages.put("notif_eng_recurring_pp_2", context.getString(R.string.notif_eng_recurring_pp_2));
        messages.put("notif_eng_recurring_pp_3", context.getString(R.string.notif_eng_recurring_pp_3));
        messages.put("notif_eng_pp_30", context.getString(R.string.notif_eng_pp_30));
        messages.put("notif_eng_pp_10080", context.getString(R.string.notif_eng_pp_10080));
        messages.put("notif_eng_pp_40320", context.getString(R.string.notif_eng_pp_40320));
        messages.put("notif_eng_pp_80640", context.getString(R.string.notif_eng_pp_80640));
        messages.put("notif_eng_pp_120960", context.getString(R.string.notif_eng_pp_120960));
        messages.put("notif_eng_targeted_baby_week_1", context.getString(R.string.notif_eng_targeted_baby_week_1));
        messages.put("notif_eng_targeted_baby_week_2", context.getString(R.string.notif_eng_targeted_baby_week_2));
        messages.put("notif_eng_targeted_baby_week_3", context.getString(R.string.notif_eng_targeted_baby_week_3));
        messages.put("notif_eng_targeted_baby_week_5", context.getString(R.string.notif_eng_targeted_baby_week_5));
        messages.put("notif_eng_targeted_baby_week_6", context.getString(R.string.notif_eng_targeted_baby_week_6));
        messages.put("notif_eng_targeted_baby_week_7", context.getString(R.string.notif_eng_targeted_baby_week_7));
        messages.put("notif_eng_targeted_baby_week_9", context.getString(R.string.notif_eng_targeted_baby_week_9));
        messages.put("notif_eng_targeted_baby_week_10", context.getString(R.string.notif_eng_targeted_baby_week_10));
        messages.put("notif_eng_targeted_baby_week_11", context.getString(R.string.notif_eng_targeted_baby_week_11));
        messages.put("notif_eng_targeted_baby_week_13", context.getString(R.string.notif_eng_targeted_baby_week_13));
        messages.put("notif_eng_targeted_baby_week_14", context.getString(R.string.notif_eng_targeted_baby_week_14));
        messages.put("notif_eng_targeted_baby_week_15", context.getString(R.string.notif_eng_targeted_baby_week_15));
        messages.put("notif_eng_targeted_baby_week_17", context.getString(R.string.notif_eng_targeted_baby_week_17));
        messages.put("notif_eng_targeted_baby_week_18", context.getString(R.string.notif_eng_targeted_baby_week_18));
        messages.put("notif_eng_targeted_baby_week_19", context.getString(R.string.notif_eng_targeted_baby_week_19));
        messages.put("notif_eng_targeted_baby_week_21", context.getString(R.string.notif_eng_targeted_baby_week_21));
        messages.put("notif_eng_targeted_baby_week_22", context.getString(R.string.notif_eng_targeted_baby_week_22));
        messages.put("notif_eng_targeted_baby_week_23", context.getString(R.string.notif_eng_targeted_baby_week_23));
        messages.put("notif_eng_targeted_baby_week_25", context.getString(R.string.notif_eng_targeted_baby_week_25));
        messages.put("notif_eng_targeted_baby_week_26", context.getString(R.string.notif_eng_targeted_baby_week_26));
        messages.put("notif_eng_targeted_baby_week_27", context.getString(R.string.notif_eng_targeted_baby_week_27));
        messages.put("notif_eng_targeted_baby_week_29", context.getString(R.string.notif_eng_targeted_baby_week_29));
        messages.put("notif_eng_targeted_baby_week_30", context.getString(R.string.notif_eng_targeted_baby_week_30));
        messages.put("notif_eng_targeted_baby_week_31", context.getString(R.string.notif_eng_targeted_baby_week_31));
        messages.put("notif_eng_targeted_baby_week_33", context.getString(R.string.notif_eng_targeted_baby_week_33));
        messages.put("notif_eng_targeted_baby_week_34", context.getString(R.string.notif_eng_targeted_baby_week_34));
        messages.put("notif_eng_targeted_baby_week_35", context.getString(R.string.notif_eng_targeted_baby_week_35));
        messages.put("notif_eng_targeted_baby_week_37", context.getString(R.string.notif_eng_targeted_baby_week_37));
        messages.put("notif_eng_targeted_baby_week_38", context.getString(R.string.notif_eng_targeted_baby_week_38));
        messages.put("notif_eng_targeted_baby_week_39", context.getString(R.string.notif_eng_targeted_baby_week_39));
        messages.put("notif_eng_targeted_baby_week_41", context.getString(R.string.notif_eng_targeted_baby_week_41));
        messages.put("notif_eng_targeted_baby_week_42", context.getString(R.string.notif_eng_targeted_baby_week_42));
        messages.put("notif_eng_targeted_baby_week_43", context.getString(R.string.notif_eng_targeted_baby_week_43));
        messages.put("notif_eng_targeted_baby_week_45", context.getString(R.string.notif_eng_targeted_baby_week_45));
        messages.put("notif_eng_targeted_baby_week_46", context.getString(R.string.notif_eng_targeted_baby_week_46));
        messages.put("notif_eng_targeted_baby_week_47", context.getString(R.string.notif_eng_targeted_baby_week_47));
        messages.put("notif_eng_targeted_baby_month_1", context.getString(R.string.notif_eng_targeted_baby_month_1));
        messages.put("notif_eng_targeted_baby_month_2", context.getString(R.string.notif_eng_targeted_baby_month_2));
        messages.put("notif_eng_targeted_baby_month_3", context.getString(R.string.notif_eng_targeted_baby_month_3));
        messages.put("notif_eng_targeted_baby_month_4", context.getString(R.string.notif_eng_targeted_baby_month_4));
        messages.put("notif_eng_targeted_baby_month_5", context.getString(R.string.notif_eng_targeted_baby_month_5));
        messages.put("notif_eng_targeted_baby_month_6", context.getString(R.string.notif_eng_targeted_baby_month_6));
        messages.put("notif_eng_targeted_baby_month_7", context.getString(R.string.notif_eng_targeted_baby_month_7));
        messages.put("notif_eng_targeted_baby_month_8", context.getString(R.string.notif_eng_targeted_baby_month_8));
        messages.put("notif_eng_targeted_baby_month_9", context.getString(R.string.notif_eng_targeted_baby_month_9));
        messages.put("notif_eng_targeted_baby_month_10", context.getString(R.string.notif_eng_targeted_baby_month_10));
        messages.put("notif_eng_targeted_baby_month_11", context.getString(R.string.notif_eng_targeted_baby_month_11));
        messages.put("notif_eng_targeted_baby_month_12", context.getString(R.string.notif_eng_targeted_baby_month_12));
        messages.put("notif_eng_targeted_baby_month_13", context.getString(R.string.notif_eng_targeted_baby_month_13));
        messages.put("notif_eng_targeted_baby_month_14", context.getString(R.string.notif_eng_targeted_baby_month_14));
        messages.put("notif_eng_targeted_baby_month_15", context.getString(R.string.notif_eng_targeted_baby_month_15));
        messages.put("notif_eng_targeted_baby_month_16", context.getString(R.string.notif_eng_targeted_baby_month_16));
        messages.put("notif_eng_targeted_baby_month_17", context.getString(R.string.notif_eng_targeted_baby_month_17));
        messages.put("notif_eng_targeted_baby_month_18", context.getString(R.string.notif_eng_targeted_baby_month_18));
        messages.put("notif_eng_targeted_baby_month_19", context.getString(R.string.notif_eng_targeted_baby_month_19));
        messages.put("notif_eng_targeted_baby_month_20", context.getString(R.string.notif_eng_targeted_baby_month_20));
        messages.put("notif_eng_targeted_baby_month_21", context.getString(R.string.notif_eng_targeted_baby_month_21));
        messages.put("notif_eng_targeted_baby_month_22", context.getString(R.string.notif_eng_targeted_baby_month_22));
        messages.put("notif_eng_targeted_baby_month_23", context.getString(R.string.notif_eng_targeted_baby_month_23));
        messages.put("notif_eng_targeted_baby_month_24", context.getString(R.string.notif_eng_targeted_baby_month_24));
        messages.put("notif_eng_targeted_preg_week_4", context.getString(R.string.notif_eng_targeted_preg_week_4));
        messages.put("notif_eng_targeted_preg_week_5", context.getString(R.string.notif_eng_targeted_preg_week_5));
        messages.put("notif_eng_targeted_preg_week_6", context.getString(R.string.notif_eng_targeted_preg_week_6));
        messages.put("notif_eng_targeted_preg_week_7", context.getString(R.string.notif_eng_targeted_preg_week_7));
        messages.put("notif_eng_targeted_preg_week_8", context.getString(R.string.notif_eng_targeted_preg_week_8));
        messages.put("notif_eng_targeted_preg_week_9", context.getString(R.string.notif_eng_targeted_preg_week_9));
        messages.put("notif_eng_targeted_preg_week_10", context.getString(R.string.notif_eng_targeted_preg_week_10));
        messages.put("notif_eng_targeted_preg_week_11", context.getString(R.string.notif_eng_targeted_preg_week_11));
        messages.put("notif_eng_targeted_preg_week_12", context.getString(R.string.notif_eng_targeted_preg_week_12));
        messages.put("notif_eng_targeted_preg_week_13", context.getString(R.string.notif_eng_targeted_preg_week_13));
        messages.put("notif_eng_targeted_preg_week_14", context.getString(R.string.notif_eng_targeted_preg_week_14));
        messages.put("notif_eng_targeted_preg_week_15", context.getString(R.string.notif_eng_targeted_preg_week_15));
        messages.put("notif_eng_targeted_preg_week_16", context.getString(R.string.notif_eng_targeted_preg_week_16));
        messages.put("notif_eng_targeted_preg_week_17", context.getString(R.string.notif_eng_targeted_preg_week_17));
        messages.put("notif_eng_targeted_preg_week_18", context.getString(R.string.notif_eng_targeted_preg_week_18));
        messages.put("notif_eng_targeted_preg_week_19", context.getString(R.string.notif_eng_targeted_preg_week_19));
        messages.put("notif_eng_targeted_preg_week_20", context.getString(R.string.notif_eng_targeted_preg_week_20));
        messages.put("notif_eng_targeted_preg_week_21", context.getString(R.string.notif_eng_targeted_preg_week_21));
        messages.put("notif_eng_targeted_preg_week_22", context.getString(R.string.notif_eng_targeted_preg_week_22));
        messages.put("notif_eng_targeted_preg_week_23", context.getString(R.string.notif_eng_targeted_preg_week_23));
        messages.put("notif_eng_targeted_preg_week_24", context.getString(R.string.notif_eng_targeted_preg_week_24));
        messages.put("notif_eng_targeted_preg_week_25", context.getString(R.string.notif_eng_targeted_preg_week_25));
        messages.put("notif_eng_targeted_preg_week_26", context.getString(R.string.notif_eng_targeted_preg_week_26));
        messages.put("notif_eng_targeted_preg_week_27", context.getString(R.string.notif_eng_targeted_preg_week_27));
        messages.put("notif_eng_targeted_preg_week_28", context.getString(R.string.notif_eng_targeted_preg_week_28));
        messages.put("notif_eng_targeted_preg_week_29", context.getString(R.string.notif_eng_targeted_preg_week_29));
        messages.put("notif_eng_targeted_preg_week_30", context.getString(R.string.notif_eng_targeted_preg_week_30));
        messages.put("notif_eng_targeted_preg_week_31", context.getString(R.string.notif_eng_targeted_preg_week_31));
        messages.put("notif_eng_targeted_preg_week_32", context.getString(R.string.notif_eng_targeted_preg_week_32));
        messages.put("notif_eng_targeted_preg_week_33", context.getString(R.string.notif_eng_targeted_preg_week_33));
        messages.put("notif_eng_targeted_preg_week_34", context.getString(R.string.notif_eng_targeted_preg_week_34));
        messages.put("notif_eng_targeted_preg_week_35", context.getString(R.string.notif_eng_targeted_preg_week_35));
        messages.put("notif_eng_targeted_preg_week_36", context.getString(R.string.notif_eng_targeted_preg_week_36));
        messages.put("notif_eng_targeted_preg_week_37", context.getString(R.string.notif_eng_targeted_preg_week_37));
        messages.put("notif_eng_targeted_preg_week_38", context.getString(R.string.notif_eng_targeted_preg_week_38));
        messages.put("notif_eng_targeted_preg_week_39", context.getString(R.string.notif_eng_targeted_preg_week_39));
        messages.put("notif_eng_targeted_preg_week_40", context.getString(R.string.notif_eng_targeted_preg_week_40));
        messages.put("notif_non_eng_targeted_preg_week_4", context.getString(R.string.notif_non_eng_targeted_preg_week_4));
        messages.put("notif_non_eng_targeted_preg_week_5", context.getString(R.string.notif_non_eng_targeted_preg_week_5));
        messages.put("notif_non_eng_targeted_preg_week_6", context.getString(R.string.notif_non_eng_targeted_preg_week_6));
        messages.put("notif_non_eng_targeted_preg_week_7", context.getString(R.string.notif_non_eng_targeted_preg_week_7));
        messages.put("notif_non_eng_targeted_preg_week_8", context.getString(R.string.notif_non_eng_targeted_preg_week_8));
        messages.put("notif_non_eng_targeted_preg_week_9", context.getString(R.string.notif_non_eng_targeted_preg_week_9));
        messages.put("notif_non_eng_targeted_preg_week_10", context.getString(R.string.notif_non_eng_targeted_preg_week_10));
        messages.put("notif_non_eng_targeted_preg_week_11", context.getString(R.string.notif_non_eng_targeted_preg_week_11));
        messages.put("notif_non_eng_targeted_preg_week_12", context.getString(R.string.notif_non_eng_targeted_preg_week_12));
        messages.put("notif_non_eng_targeted_preg_week_13", context.getString(R.string.notif_non_eng_targeted_preg_week_13));
        messages.put("notif_non_eng_targeted_preg_week_14", context.getString(R.string.notif_non_eng_targeted_preg_week_14));
        messages.put("notif_non_eng_targeted_preg_week_15", context.getString(R.string.notif_non_eng_targeted_preg_week_15));
        messages.put("notif_non_eng_targeted_preg_week_16", context.getString(R.string.notif_non_eng_targeted_preg_week_16));
        messages.put("notif_non_eng_targeted_preg_week_17", context.getString(R.string.notif_non_eng_targeted_preg_week_17));
        messages.put("notif_non_eng_targeted_preg_week_18", context.getString(R.string.notif_non_eng_targeted_preg_week_18));
        messages.put("notif_non_eng_targeted_preg_week_19", context.getString(R.string.notif_non_eng_targeted_preg_week_19));
        messages.put("notif_non_eng_targeted_preg_week_20", context.getString(R.string.notif_non_eng_targeted_preg_week_20));
        messages.put("notif_non_eng_targeted_preg_week_21", context.getString(R.string.notif_non_eng_targeted_preg_week_21));
        messages.put("notif_non_eng_targeted_preg_week_22", context.getString(R.string.notif_non_eng_targeted_preg_week_22));
        messages.put("notif_non_eng_targeted_preg_week_23", context.getString(R.string.notif_non_eng_targeted_preg_week_23));
        messages.put("notif_non_eng_targeted_preg_week_24", context.getString(R.string.notif_non_eng_targeted_preg_week_24));
        messages.put("notif_non_eng_targeted_preg_week_25", context.getString(R.string.notif_non_eng_targeted_preg_week_25));
        messages.put("notif_non_eng_targeted_preg_week_26", context.getString(R.string.notif_non_eng_targeted_preg_week_26));
        messages.put("notif_non_eng_targeted_preg_week_27", context.getString(R.string.notif_non_eng_targeted_preg_week_27));
        messages.put("notif_non_eng_targeted_preg_week_28", context.getString(R.string.notif_non_eng_targeted_preg_week_28));
        messages.put("notif_non_eng_targeted_preg_week_29", context.getString(R.string.notif_non_eng_targeted_preg_week_29));
        messages.put("notif_non_eng_targeted_preg_week_30", context.getString(R.string.notif_non_eng_targeted_preg_week_30));
        messages.put("notif_non_eng_targeted_preg_week_31", context.getString(R.string.notif_non_eng_targeted_preg_week_31));
        messages.put("notif_non_eng_targeted_preg_week_32", context.getString(R.string.notif_non_eng_targeted_preg_week_32));
        messages.put("notif_non_eng_targeted_preg_week_33", context.getString(R.string.notif_non_eng_targeted_preg_week_33));
        messages.put("notif_non_eng_targeted_preg_week_34", context.getString(R.string.notif_non_eng_targeted_preg_week_34));
        messages.put("notif_non_eng_targeted_preg_week_35", context.getString(R.string.notif_non_eng_targeted_preg_week_35));
        messages.put("notif_non_eng_targeted_preg_week_36", context.getString(R.string.notif_non_eng_targeted_preg_week_36));
        messages.put("notif_non_eng_targeted_preg_week_37", context.getString(R.string.notif_non_eng_targeted_preg_week_37));
        messages.put("notif_non_eng_targeted_preg_week_38", context.getString(R.string.notif_non_eng_targeted_preg_week_38));
        messages.put("notif_non_eng_targeted_preg_week_39", context.getString(R.string.notif_non_eng_targeted_preg_week_39));
        messages.put("notif_non_eng_targeted_preg_week_40", context.getString(R.string.notif_non_eng_targeted_preg_week_40));
        messages.put("notif_non_eng_targeted_baby_week_1", context.getString(R.string.notif_non_eng_targeted_baby_week_1));
        messages.put("notif_non_eng_targeted_baby_week_2", context.getString(R.string.notif_non_eng_targeted_baby_week_2));
        messages.put("notif_non_eng_targeted_baby_week_6", context.getString(R.string.notif_non_eng_targeted_baby_week_6));
        messages.put("notif_non_eng_targeted_baby_week_10", context.getString(R.string.notif_non_eng_targeted_baby_week_10));
        messages.put("notif_non_eng_targeted_baby_week_14", context.getString(R.string.notif_non_eng_targeted_baby_week_14));
        messages.put("notif_non_eng_targeted_baby_week_18", context.getString(R.string.notif_non_eng_targeted_baby_week_18));
        messages.put("notif_non_eng_targeted_baby_week_22", context.getString(R.string.notif_non_eng_targeted_baby_week_22));
        messages.put("notif_non_eng_targeted_baby_week_26", context.getString(R.string.notif_non_eng_targeted_baby_week_26));
        messages.put("notif_non_eng_targeted_baby_week_30", context.getString(R.string.notif_non_eng_targeted_baby_week_30));
        messages.put("notif_non_eng_targeted_baby_week_34", context.getString(R.string.notif_non_eng_targeted_baby_week_34));
        messages.put("notif_non_eng_targeted_baby_week_38", context.getString(R.string.notif_non_eng_targeted_baby_week_38));
        messages.put("notif_non_eng_targeted_baby_week_42", context.getString(R.string.notif_non_eng_targeted_baby_week_42));
        messages.put("notif_non_eng_targeted_baby_week_46", context.getString(R.string.notif_non_eng_targeted_baby_week_46));
        messages.put("notif_non_eng_targeted_baby_month_1", context.getString(R.string.notif_non_eng_targeted_baby_month_1));
        messages.put("notif_non_eng_targeted_baby_month_2", context.getString(R.string.notif_non_eng_targeted_baby_month_2));
        messages.put("notif_non_eng_targeted_baby_month_3", context.getString(R.string.notif_non_eng_targeted_baby_month_3));
        messages.put("notif_non_eng_targeted_baby_month_4", context.getString(R.string.notif_non_eng_targeted_baby_month_4));
        messages.put("notif_non_eng_targeted_baby_month_5", context.getString(R.string.notif_non_eng_targeted_baby_month_5));
        messages.put("notif_non_eng_targeted_baby_month_6", context.getString(R.string.notif_non_eng_targeted_baby_month_6));
        messages.put("notif_non_eng_targeted_baby_month_7", context.getString(R.string.notif_non_eng_targeted_baby_month_7));
        messages.put("notif_non_eng_targeted_baby_month_8", context.getString(R.string.notif_non_eng_targeted_baby_month_8));
        messages.put("notif_non_eng_targeted_baby_month_9", context.getString(R.string.notif_non_eng_targeted_baby_month_9));
        messages.put("notif_non_eng_targeted_baby_month_10", context.getString(R.string.notif_non_eng_targeted_baby_month_10));
        messages.put("notif_non_eng_targeted_baby_month_11", context.getString(R.string.notif_non_eng_targeted_baby_month_11));
        messages.put("notif_non_eng_targeted_baby_month_12", context.getString(R.string.notif_non_eng_targeted_baby_month_12));
        messages.put("notif_non_eng_targeted_baby_month_13", context.getString(R.string.notif_non_eng_targeted_baby_month_13));
        messages.put("notif_non_eng_targeted_baby_month_14", context.getString(R.string.notif_non_eng_targeted_baby_month_14));
        messages.put("notif_non_eng_targeted_baby_month_15", context.getString(R.string.notif_non_eng_targeted_baby_month_15));
        messages.put("notif_non_eng_targeted_baby_month_16", context.getString(R.string.notif_non_eng_targeted_baby_month_16));
        messages.put("notif_non_eng_targeted_baby_month_17", context.getString(R.string.notif_non_eng_targeted_baby_month_17));
        messages.put("notif_non_eng_targeted_baby_month_18", context.getString(R.string.notif_non_eng_targeted_baby_month_18));
        messages.put("notif_non_eng_targeted_baby_month_19", context.getString(R.string.notif_non_eng_targeted_baby_month_19));
        messages.put("notif_non_eng_targeted_baby_month_20", context.getString(R.string.notif_non_eng_targeted_baby_month_20));
        messages.put("notif_non_eng_targeted_baby_month_21", context.getString(R.string.notif_non_eng_targeted_baby_month_21));
        messages.put("notif_non_eng_targeted_baby_month_22", context.getString(R.string.notif_non_eng_targeted_baby_month_22));
        messages.put("notif_non_eng_targeted_baby_month_23", context.getString(R.string.notif_non_eng_targeted_baby_month_23));
        messages.put("notif_non_eng_targeted_baby_month_24", context.getString(R.string.notif_non_eng_targeted_baby_month_24));
        messages.put("notif_non_eng_reengagement_345600", context.getString(R.string.notif_non_eng_reengagement_345600));
        messages.put("notif_non_eng_reengagement_259200", context.getString(R.string.notif_non_eng_reengagement_259200));
        messages.put("notif_non_eng_reengagement_86400", context.getString(R.string.notif_non_eng_reengagement_86400));
        messages.put("notif_non_eng_120960", context.getString(R.string.notif_non_eng_120960));
        messages.put("notif_non_eng_40320", context.getString(R.string.notif_non_eng_40320));
        messages.put("notif_non_eng_30", context.getString(R.string.notif_non_eng_30));
        messages.put("notif_non_eng_recurring_1", context.getString(R.string.notif_non_eng_recurring_1));
        messages.put("notif_non_eng_recurring_2", context.getString(R.string.notif_non_eng_recurring_2));
        messages.put("notif_non_eng_recurring_3", context.getString(R.string.notif_non_eng_recurring_3));
        messages.put("notif_non_eng_recurring_4", context.getString(R.string.notif_non_eng_recurring_4));
        messages.put("notif_non_eng_recurring_5", context.getString(R.string.notif_non_eng_recurring_5));
        messages.put("notif_non_eng_recurring_6", context.getString(R.string.notif_non_eng_recurring_6));
        messages.put("notif_non_eng_recurring_7", context.getString(R.string.notif_non_eng_recurring_7));
        messages.put("notif_non_eng_recurring_8", context.getString(R.string.notif_non_eng_recurring_8));
        messages.put("notif_non_eng_recurring_9", context.getString(R.string.notif_non_eng_recurring_9));
        messages.put("notif_non_eng_festive_1", context.getString(R.string.notif_non_eng_festive_1));
        messages.put("notif_non_eng_festive_2", context.getString(R.string.notif_non_eng_festive_2));
        messages.put("notif_non_eng_halloween", context.getString(R.string.notif_non_eng_halloween));
        messages.put("notif_non_eng_christmas", context.getString(R.string.notif_non_eng_christmas));
        messages.put("notif_non_eng_newyearseve", context.getString(R.string.notif_non_eng_newyearseve));
        messages.put("notif_non_eng_newyearsday", context.getString(R.string.notif_non_eng_newyearsday));
        messages.put("notif_non_eng_valentines", context.getString(R.string.notif_non_eng_valentines));
        messages.put("notif_non_eng_stpatricks", context.getString(R.string.notif_non_eng_stpatricks));
        messages.put("notif_non_eng_easter", context.getString(R.string.notif_non_eng_easter));

        return messages;
    }

    @NonNull
    public static Map<String, String> getNotifications(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        return getInstance().createNotificationMap(context);
    }

    /**
     * Increments the launch count on every call. With a stored count of zero it flags the first
     * launch and saves the in-memory first-launch time. Example: stored 0 makes a first launch and
     * stores 1; the next launch reads the saved time and stores 2.
     */
    static void recordAppLaunch(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        int totalLaunches = settings.getInt(PREF_TOTAL_LAUNCHES, 0);
        if (totalLaunches == 0) {
            getInstance().mFirstLaunch = true;

            final SharedPreferences.Editor editor = settings.edit();
            editor.putLong(PREF_FIRST_LAUNCH_TIME, getInstance().mFirstLaunchTimeMillis);
            editor.apply();
        } else {
            //noinspection AccessingNonPublicFieldOfAnotherObject
            getInstance().mFirstLaunchTimeMillis = settings.getLong(PREF_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }

        totalLaunches++;

        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PREF_TOTAL_LAUNCHES, totalLaunches);
        editor.apply();
    }

    /**
     * A null list removes all seven date slots. A list overwrites slots 0 to n-1 only, so any
     * higher slots keep earlier values; scheduleChallengeNotifs always passes seven dates.
     */
    private static void recordChallengeDates(@NonNull final Context context, @Nullable final ArrayList<Date> dates) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor editor = settings.edit();

        if (dates == null) {
            for (int i = 0; i < 7; i++) {
                editor.remove(PREF_CHALLENGE_DATE_PREFIX + i);
            }
        } else {
            for (int i = 0; i < dates.size(); i++) {
                final Date date = dates.get(i);
                editor.putLong(PREF_CHALLENGE_DATE_PREFIX + i, date.getTime());
            }
        }

        editor.apply();
    }

    /**
     * Same slot rules as recordChallengeDates: null removes slots 0 to 6, and a list writes from
     * slot 0 upward.
     */
    private static void recordChallengeMessages(@NonNull final Context context, @Nullable final ArrayList<String> messages) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor editor = settings.edit();
        if (messages == null) {
            for (int i = 0; i < 7; i++) {
                editor.remove(PREF_CHALLENGE_MSG_PREFIX + i);
            }
        } else {
            for (int i = 0; i < messages.size(); i++) {
                final String msg = messages.get(i);
                editor.putString(PREF_CHALLENGE_MSG_PREFIX + i, msg);
            }
        }

        editor.apply();
    }

    /**
     * Slots that are absent or hold zero are skipped, so the list closes up around gaps.
     * initialise pairs these by index with getChallengeMessages, which closes up around its own
     * gaps.
     */
    @NonNull
    private static ArrayList<Date> getChallengeDates(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final ArrayList<Date> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            long date = settings.getLong(PREF_CHALLENGE_DATE_PREFIX + i, 0);
            if (date > 0) {
                dates.add(new Date(date));
            }
        }

        return dates;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    private static ArrayList<String> getChallengeMessages(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final ArrayList<String> msgs = new ArrayList<>();
        // A slot with no stored string is skipped, so the result can be shorter than seven.
        for (int i = 0; i < 7; i++) {
            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            final String msg = settings.getString(PREF_CHALLENGE_MSG_PREFIX + i, null);
            if (msg != null) {
                msgs.add(msg);
            }
        }

        return msgs;
    }

    /**
     * Clears the date slots through the null branch of recordChallengeDates.
     */
    private static void removeChallengeDates(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        recordChallengeDates(context, null);
    }

    private static void removeChallengeMessages(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        recordChallengeMessages(context, null);
    }

    /**
     * Logs, then runs the full scheduling pass. Exceptions propagate to the background task's
     * onError in loadAppData.
     */
    @WorkerThread
    private static void scheduleNotifications(@NonNull final Context context) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        log.debug("Scheduling notifications.");
        getInstance().scheduleAllNotifs(context);
    }

    /**
     * Uses a fresh message map. schedulePregnantNotifs first cancels the parent challenge week,
     * then schedules and stores the pregnancy one.
     */
    @WorkerThread
    static void schedulePregnantChallengeNotifications(@NonNull final Context context) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Map<String, String> messages = getNotifications(context);
        getInstance().schedulePregnantNotifs(context, messages, true);
    }

    /**
     * Mirror of the pregnancy variant: the pregnancy week is cancelled, then the parent week is
     * scheduled and stored.
     */
    @WorkerThread
    static void scheduleParentChallengeNotifications(@NonNull final Context context) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Map<String, String> messages = getNotifications(context);
        getInstance().scheduleParentNotifs(context, messages, true);
    }

    @SuppressWarnings("ConstantConditions")
    @WorkerThread
    @NonNull
    private List<String> toList(@NonNull final NSArray nsArray, @NonNull final Map<String, String> messages) {
        if (nsArray == null) {
            throw new NullPointerException("nsArray");
        }

        if (messages == null) {
            throw new NullPointerException("messages");
        }

        final List<String> list = new ArrayList<>();
        final NSObject[] postFirstLaunch = nsArray.getArray();
        for (final NSObject aFromArray : postFirstLaunch) {
            final String notifKey = aFromArray.toString();
            final String notifMsg = messages.get(notifKey);
            if (notifMsg == null) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("missing notif string for {}", notifKey);
            } else {
                list.add(notifMsg);
            }
        }

        return list;
    }

    /**
     * Passing false makes scheduleChallengeNotifs compute the same seven daily times, cancel the
     * alarms with those request codes and remove the stored challenge slots.
     */
    @WorkerThread
    private void unschedulePregnantNotifs(@NonNull final Context context, @NonNull final Map<String, String> messages) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (messages == null) {
            throw new NullPointerException("messages");
        }

        final NSDictionary rootDict = getNotificationDictionary(context);
        final NSArray notifs = (NSArray) rootDict.get("prego_challenge");

        scheduleChallengeNotifs(context, toList(notifs, messages), false);
    }

    @WorkerThread
    private void unscheduleParentNotifs(@NonNull final Context context, @NonNull final Map<String, String> messages) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (messages == null) {
            throw new NullPointerException("messages");
        }

        final NSDictionary rootDict = getNotificationDictionary(context);
        final NSArray notifs = (NSArray) rootDict.get("parent_challenge");

        scheduleChallengeNotifs(context, toList(notifs, messages), false);
    }

    /**
     * The other kind's week is cancelled, and its stored slots removed, before this kind's week is
     * scheduled and stored, so only one challenge week is recorded for initialise to find.
     */
    @WorkerThread
    private void schedulePregnantNotifs(@NonNull final Context context, @NonNull final Map<String, String> messages, @SuppressWarnings("SameParameterValue") final boolean scheduleOn) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (messages == null) {
            throw new NullPointerException("messages");
        }

        unscheduleParentNotifs(context, messages);

        final NSDictionary rootDict = getNotificationDictionary(context);
        final NSArray notifs = (NSArray) rootDict.get("prego_challenge");

        scheduleChallengeNotifs(context, toList(notifs, messages), scheduleOn);
    }

    /**
     * The parent counterpart of schedulePregnantNotifs: pregnancy week cancelled first, then the
     * parent week scheduled.
     */
    @WorkerThread
    private void scheduleParentNotifs(@NonNull final Context context, @NonNull final Map<String, String> messages, @SuppressWarnings("SameParameterValue") final boolean scheduleOn) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (messages == null) {
            throw new NullPointerException("messages");
        }

        unschedulePregnantNotifs(context, messages);

        final NSDictionary rootDict = getNotificationDictionary(context);
        final NSArray notifs = (NSArray) rootDict.get("parent_challenge");

        scheduleChallengeNotifs(context, toList(notifs, messages), scheduleOn);
    }

    @WorkerThread
    private void scheduleChallengeNotifs(@NonNull final Context context, final List<String> messages, final boolean scheduleOn) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        // start at 9am today, or tomorrow if that is already past
        final GregorianCalendar cal = new GregorianCalendar();
        // At 8:30 the first alarm is today at 9:00. At 9:00 or later it moves to tomorrow at 9:00,
        // so a challenge time is never already in the past.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 9) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        final int startingDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        final ArrayList<Date> dates = new ArrayList<>();
        final ArrayList<String> msgsInOrder = new ArrayList<>();

        // one challenge per day, the messages being ordered from Monday on
        for (int i = 0; i < 7; i++) {
            // Message index 0 is Monday's. DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7,
            // with Monday as 2. Starting on Wednesday (4) gives (4 - 2 + 0 + 7) % 7 = 2, the third
            // message; starting on Sunday (1) gives (1 - 2 + 7) % 7 = 6, the last. The + 7 keeps
            // the sum non-negative.
            final int dayOfWeekIndex = (startingDayOfWeek - Calendar.MONDAY + i + 7) % 7;
            final String message = messages.get(dayOfWeekIndex);

            final Date date = cal.getTime();
            dates.add(date);
            msgsInOrder.add(message);

            // The request code is the alarm time in seconds. A cancelling call made the same day
            // computes the same codes and so reaches these alarms.
            final int messageId = (int) (date.getTime() / 1000);
            scheduleNotif(context, message, null, messageId, date, scheduleOn);
            // Advancing the calendar by one day keeps 9:00 local time, even across a
            // daylight-saving change.
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The stored dates and messages are what initialise reads on the next start to detect a
        // challenge day.
        if (scheduleOn) {
            recordChallengeDates(context, dates);
            recordChallengeMessages(context, msgsInOrder);
        } else {
            removeChallengeDates(context);
            removeChallengeMessages(context);
        }
    }

    /**
     * Runs the full scheduling pass on a background task; results and errors are only logged.
     */
    static void rescheduleNotifications(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        Tasks.executeInBackground(context, new BackgroundWork<Void>() {
            @Nullable
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            @WorkerThread
            public Void doInBackground() throws Exception {
                getInstance().scheduleAllNotifs(context);

                return null;
            }
        }, new Completion<Void>() {
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            public void onSuccess(final Context context, final Void result) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.debug("Notifications rescheduled.");
            }

            @SuppressLint("Assert")
            @Override
            public void onError(final Context context, final Exception e) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("Error rescheduling notifications.", e);
            }
        });
    }

    @SuppressLint("UseValueOf")
    @WorkerThread
    private void scheduleAllNotifs(@NonNull final Context context) throws NotificationScheduleException {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final NSDictionary rootDict = getNotificationDictionary(context);
        final Map<String, String> messages = createNotificationMap(context);

        // After the clear, only alarms scheduled in this pass count when scheduleNotif replaces an
        // alarm on the same day.
        mScheduledNotifications.clear();

        final Date userChildDOB = ApiController.getInstance().getUserChildBirthDate();
        final Date userDueDate = ApiController.getInstance().getUserDueDate();

        // True when either date is known. It gates both the first-launch notifications marked
        // dontSendIfHaveDate and the targeted notifications.
        final boolean weHaveDueDateOrDOB = userChildDOB != null || userDueDate != null;

        final List<ScheduledNotif> scheduledNotifList = ScheduledNotif.parse((NSArray) rootDict.get("scheduled_notifications"), messages);
        for (final ScheduledNotif notif : scheduledNotifList) {
            // The request code is the notification's date in seconds.
            final int messageId = (int) (notif.date.getTime() / 1000);

            // notifs limited to some countries are only scheduled there
            boolean schedule = true;
            final ArrayList<String> countries = notif.countries;
            if (!countries.isEmpty()) {
                // The configured locale's country is upper-cased and looked up in the
                // notification's country list. A notification outside its countries is actively
                // cancelled, not just skipped.
                final String locale = context.getResources().getConfiguration().locale.getCountry();
                if (!countries.contains(locale.toUpperCase())) {
                    schedule = false;
                }
            }

            scheduleNotif(context, notif.message, notif.action, messageId, notif.date, schedule);
        }

        if (mFirstLaunch) {
            final List<FirstLaunchNotif> firstLaunchNotifList = FirstLaunchNotif.parse((NSArray) rootDict.get("post_first_launch"), messages);
            for (final FirstLaunchNotif notif : firstLaunchNotifList) {
                // The request code is the minute offset, and the time is first launch plus minutes
                // × 60000 ms; 1440 minutes lands one day after first launch with code 1440.
                int messageId = notif.minAfterFirstLaunch;
                Date date = new Date(mFirstLaunchTimeMillis + (notif.minAfterFirstLaunch * 60000L));

                // Notifications flagged dontSendIfHaveDate are cancelled once a due date or birth
                // date is known; all others are scheduled.
                boolean schedule = !notif.dontSendIfHaveDate || !weHaveDueDateOrDOB;
                scheduleNotif(context, notif.message, notif.action, messageId, date, schedule);
            }
        }

        // recurring notifs start on the next Thursday at 9:30am
        final GregorianCalendar cal = new GregorianCalendar();

        // If today is Thursday the loop does not advance, so the first recurring slot is today at
        // 9:30. scheduleNotif only logs that slot if the time has passed, and the next message
        // takes the following slot.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY) {
            cal.add(Calendar.DATE, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 30);
        cal.set(Calendar.SECOND, 0);

        final NSArray recurringNotifs = (NSArray) rootDict.get("recurring");
        // Each message gets the next slot: four weeks apart in the pet variant, two weeks
        // otherwise. Three messages starting on day 1 fall on days 1, 15 and 29 in the baby
        // variant.
        for (final String message : toList(recurringNotifs, messages)) {
            final Date date = cal.getTime();
            final int messageId = (int) (date.getTime() / 1000);

            //noinspection ConstantConditions
            scheduleNotif(context, message, null, messageId, date, true);

            if (isPetPics()) {
                cal.add(Calendar.WEEK_OF_MONTH, 4);
            } else {
                cal.add(Calendar.WEEK_OF_MONTH, 2);
            }
        }

        // The plist keys are spelled "targetted" and must match the asset exactly.
        final List<TargetedNotif> targetedBabyNotifs = TargetedNotif.parse((NSArray) rootDict.get("targetted_baby"), messages);
        final List<TargetedNotif> targetedPregoNotifs = TargetedNotif.parse((NSArray) rootDict.get("targetted_preg"), messages);

        // cancel all targeted notifs before scheduling the relevant ones again
        for (final TargetedNotif notif : targetedBabyNotifs) {
            // Targeted alarms use the message text's hashCode as request code, so cancelling needs
            // only the text, and the null date is never read when cancelling. Two targeted entries
            // with the same text share one alarm.
            scheduleNotif(context, notif.message, null, notif.message.hashCode(), null, false);
        }

        for (@SuppressWarnings("UnusedDeclaration") final TargetedNotif notif : targetedPregoNotifs) {
            scheduleNotif(context, notif.message, null, notif.message.hashCode(), null, false);
        }

        // Targeted alarms are scheduled again only when reminders are on and a date is known;
        // otherwise they stay cancelled.
        if (weHaveDueDateOrDOB && shouldShowReminders(context)) {
            final GregorianCalendar cal1 = new GregorianCalendar();
            final Date dateToUse;
            final List<TargetedNotif> notifsToUse;

            // prefer the birth date over the due date
            if (userChildDOB != null) {
                dateToUse = userChildDOB;
                notifsToUse = targetedBabyNotifs;
            } else {
                dateToUse = userDueDate;
                notifsToUse = targetedPregoNotifs;
            }

            for (final TargetedNotif notif : notifsToUse) {
                // The base is reset on each pass so offsets do not accumulate from one
                // notification to the next.
                cal1.setTime(dateToUse);
                cal1.set(Calendar.HOUR_OF_DAY, 9);
                cal1.set(Calendar.MINUTE, 30);
                cal1.set(Calendar.SECOND, 0);
                //noinspection ConstantConditions
                if (notif.whenType != null) {
                    // An unknown whenType matches no case, so the notification is still scheduled
                    // at the base date at 9:30.
                    switch (notif.whenType) {
                        case "week":
                            // pregnancy weeks count back from the due date at week 40
                            if (notifsToUse == targetedPregoNotifs) {
                                // A due date D with week 12 gives D minus 28 weeks; a baby week 3
                                // gives the birth date plus 3 weeks.
                                cal1.add(Calendar.WEEK_OF_YEAR, notif.whenValue - 40);
                            } else {
                                cal1.add(Calendar.WEEK_OF_YEAR, notif.whenValue);
                            }
                            break;

                        case "month":
                            // Month offsets count from the chosen base date at 9:30; month 1 from
                            // the 31st clamps to the next month's last day.
                            cal1.add(Calendar.MONTH, notif.whenValue);
                            break;

                        case "due_date":
                            // setTime replaces the whole time, so this case uses the due date's
                            // own time of day rather than the 9:30 set above.
                            cal1.setTime(userDueDate);
                            break;
                    }

                    final Date dateToSend = cal1.getTime();

                    scheduleNotif(context, notif.message, null, notif.message.hashCode(), dateToSend, true);
                }
            }
        }
    }

    /**
     * The cancellation runs in the background while BPService.stop is called right away, without
     * waiting for it.
     */
    static void clearReengagementNotifications(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        Tasks.executeInBackground(context, new BackgroundWork<Void>() {
            @Nullable
            @SuppressLint("Assert")
            @Override
            @WorkerThread
            public Void doInBackground() throws Exception {
                getInstance().processReengagementNotifs(context, false);

                return null;
            }
        }, new Completion<Void>() {
            @SuppressLint("Assert")
            @Override
            public void onSuccess(final Context context, final Void result) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.debug("Reengagement notifications unscheduled.");
            }

            @SuppressLint("Assert")
            @Override
            public void onError(final Context context, final Exception e) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("Error unscheduling reengagement notifications.", e);
            }
        });

        BPService.stop(context);
    }

    /**
     * Schedules reengagement notifications in the background, each relative to the moment the task
     * runs.
     */
    static void scheduleReengagementNotifications(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        Tasks.executeInBackground(context, new BackgroundWork<Void>() {
            @Nullable
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            @WorkerThread
            public Void doInBackground() throws Exception {
                getInstance().processReengagementNotifs(context, true);

                return null;
            }
        }, new Completion<Void>() {
            @SuppressLint({"Assert", "NullableProblems"})
            @Override
            public void onSuccess(final Context context, final Void result) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.debug("Reengagement notifications scheduled.");
            }

            @SuppressLint("Assert")
            @Override
            public void onError(final Context context, final Exception e) {
                //noinspection AccessToStaticFieldLockedOnInstance
                log.error("Error scheduling reengagement notifications.", e);
            }
        });
    }

    @WorkerThread
    private void processReengagementNotifs(final Context context, final boolean schedule) throws NotificationScheduleException {
        // Each notification fires minTimeInactive seconds from now and uses that value as its
        // request code, so calling again pushes the same alarms later. 86400 fires one day from
        // now.
        final NSDictionary rootDict = getNotificationDictionary(context);
        final Map<String, String> messages = createNotificationMap(context);

        final List<ReengagementNotif> reengagementNotifs = ReengagementNotif.parse((NSArray) rootDict.get("reengagement"), messages);
        for (final ReengagementNotif notif : reengagementNotifs) {
            final Date timeToScheduleFor = new Date(System.currentTimeMillis() + (notif.minTimeInactive * 1000));

            scheduleNotif(context, notif.message, null, notif.minTimeInactive, timeToScheduleFor, schedule);
        }
    }

    @WorkerThread
    private void scheduleNotif(@NonNull final Context context, final String message, @Nullable final String action, @SuppressWarnings("SameParameterValue") final int messageId, @SuppressWarnings("SameParameterValue") final Date date, final boolean schedule) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        final Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("message", message);
        if (action != null) {
            intent.putExtra("action", action);
        }

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (schedule) {
            // A past or current time is skipped without cancelling, so an older alarm with the
            // same code stays as it was.
            if (date.getTime() > System.currentTimeMillis()) {
                try {
                    // only one notif per day: a later one replaces the earlier
                    final String dateStr;
                    synchronized (SIMPLE_DATE_FORMAT) {
                        dateStr = SIMPLE_DATE_FORMAT.format(date);
                    }
                    // Keyed by calendar day in the default time zone, so alarms on different days
                    // never replace each other.
                    if (mScheduledNotifications.containsKey(dateStr)) {
                        final PendingIntent intentToUnschedule = mScheduledNotifications.get(dateStr);
                        alarmManager.cancel(intentToUnschedule);
                        log.info("Unscheduling a notif due to dupe for {}", dateStr);
                    }

                    // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
                    mScheduledNotifications.put(dateStr, pendingIntent);
                } catch (Throwable t) {
                    //noinspection AccessToStaticFieldLockedOnInstance
                    log.error("error setting alarm", t);
                }

                // Logged even when setting the alarm threw, since the catch above only logs.
                log.info("Scheduling     " + message + " for " + date);
            } else {
                log.info("Not scheduling " + message + " for " + date);
            }
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Requests the catalogue with a one-hour value (3,600,000 ms) and this instance as consumer.
     * It does nothing before loadPrintStore has set the loader.
     */
    private void doReloadPrintStoreCatalogue() {
        if (mCatalogueLoader != null) {
            mCatalogueLoader.requestCatalogue(1 * 60 * 60 * 1000, null, this);
        }
    }

    /**
     * Wraps every failure reading the notifications plist as an IOException, so the worker methods
     * declare one checked type and background tasks pass it to onError.
     */
    private static final class NotificationScheduleException extends IOException {
        NotificationScheduleException(@SuppressWarnings("SameParameterValue") @NonNull final Throwable cause) {
            super(cause);
            if (cause == null) {
                throw new NullPointerException("cause");
            }
        }
    }

    /**
     * Fixes the print-store item list order, then sets up the SDK and asks for the catalogue. The
     * answer arrives later in onCatalogueSuccess or onCatalogueError.
     */
    private void loadPrintStore(@NonNull final Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        mPrintStoreItems.clear();
        mPrintStoreItems.add(LARGE_SQUARE_PRINTS);
        mPrintStoreItems.add(MEDIUM_SQUARE_PRINTS);
        mPrintStoreItems.add(GREETING_CARDS);
        mPrintStoreItems.add(JIGSAW);
        mPrintStoreItems.add(LARGE_PHOTO_MAGNETS);
        mPrintStoreItems.add(MEDIUM_PHOTO_MAGNETS);

        // Uses the live environment with the key from string resources; getKiteSDK returns this
        // instance afterward.
        mKiteSDK = KiteSDK.getInstance(context, context.getString(R.string.kitely_production_key), KiteSDK.DefaultEnvironment.LIVE);

        mCatalogueLoader = CatalogueLoader.getInstance(context);

        doReloadPrintStoreCatalogue();
    }

    @Override
    public void onCatalogueSuccess(@NonNull final Catalogue catalogue) {
        if (catalogue == null) {
            throw new NullPointerException("catalogue");
        }

        mCatalogue = catalogue;

        final String basePath = "file:///android_asset/product_images/";
        try {
            // Large Square Prints
            final Product largeSquarePrints = mCatalogue.getProductById(LARGE_SQUARE_PRINTS_PRODUCT_ID);
        if (largeSquarePrints != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "large_square_prints1.jpg"));
            urls.add(new URL(basePath + "large_square_prints2.jpg"));
            largeSquarePrints.setImageURLs(largeSquarePrints.getDisplayImageURL(), urls);
        }

            // Medium Square Prints
            final Product medSquarePrints = mCatalogue.getProductById(MEDIUM_SQUARE_PRINTS_PRODUCT_ID);
        if (medSquarePrints != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "medium_square_prints1.jpg"));
            urls.add(new URL(basePath + "medium_square_prints2.jpg"));
            medSquarePrints.setImageURLs(medSquarePrints.getDisplayImageURL(), urls);
        }

            // Large Photo Magnets
            final Product largePhotoMagnets = mCatalogue.getProductById(LARGE_PHOTO_MAGNETS_PRODUCT_ID);
        if (largePhotoMagnets != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "large_photo_magnets1.jpg"));
            urls.add(new URL(basePath + "large_photo_magnets2.jpg"));
            largePhotoMagnets.setImageURLs(largePhotoMagnets.getDisplayImageURL(), urls);
        }

            // Medium Photo Magnets
            final Product mediumPhotoMagnets = mCatalogue.getProductById(MEDIUM_PHOTO_MAGNETS_PRODUCT_ID);
        if (mediumPhotoMagnets != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "medium_photo_magnets1.jpg"));
            urls.add(new URL(basePath + "medium_photo_magnets2.jpg"));
            mediumPhotoMagnets.setImageURLs(mediumPhotoMagnets.getDisplayImageURL(), urls);
        }

            // Jigsaw
            final Product jigsaw = mCatalogue.getProductById(JIGSAW_PRODUCT_ID);
        if (jigsaw != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "jigsaw1.jpg"));
            urls.add(new URL(basePath + "jigsaw2.jpg"));
            jigsaw.setImageURLs(jigsaw.getDisplayImageURL(), urls);
        }

            // Poster
            final Product poster = mCatalogue.getProductById(POSTER_PRODUCT_ID);
        // This product gets three extra images where the others get two; the initial list capacity
        // of 2 simply grows.
        if (poster != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "poster1.jpg"));
            urls.add(new URL(basePath + "poster2.jpg"));
            urls.add(new URL(basePath + "poster3.jpg"));
            poster.setImageURLs(poster.getDisplayImageURL(), urls);
        }

            // Greeting Cards
            final Product greetingCards = mCatalogue.getProductById(GREETING_CARDS_PRODUCT_ID);
        if (greetingCards != null) {
            final ArrayList<URL> urls = new ArrayList<URL>(2);
            urls.add(new URL(basePath + "greeting_card1.jpg"));
            urls.add(new URL(basePath + "greeting_card2.jpg"));
            greetingCards.setImageURLs(greetingCards.getDisplayImageURL(), urls);
        }
        } catch (MalformedURLException e) {
            //noinspection AccessToStaticFieldLockedOnInstance
            log.error("error creating print store", e);
        }
    }

    /**
     * Only logs the error. mCatalogue keeps any earlier catalogue, and product lookups keep
     * returning null until a success.
     */
    @Override
    public void onCatalogueError(@NonNull final Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }

        //noinspection AccessToStaticFieldLockedOnInstance
        log.error("Catalogue loading error", exception);
    }

    /**
     * Returns the live list, which stays empty unless the print store was on at initialisation.
     */
    @NonNull
    public static ArrayList<String> getPrintStoreItems() {
        return getInstance().mPrintStoreItems;
    }

    @SuppressWarnings("ReturnOfNull")
    @Nullable
    static Product getProductForProductName(@Nullable final String productName) {
        // Delegates to the instance method, which returns null until the catalogue has arrived.
        return getInstance().doGetProductForSelectedProductName(productName);
    }

    @SuppressWarnings("ReturnOfNull")
    @Nullable
    static KiteSDK getKiteSDK() {
        // Null until loadPrintStore has run.
        return getInstance().mKiteSDK;
    }

    @SuppressWarnings("ReturnOfNull")
    @Nullable
    private Product doGetProductForSelectedProductName(@Nullable final String productName) {
        Product product = null;
        if (mCatalogue != null && productName != null) {
            switch (productName) {
                case LARGE_SQUARE_PRINTS:
                    product = mCatalogue.getProductById(LARGE_SQUARE_PRINTS_PRODUCT_ID);
                    break;

                case MEDIUM_SQUARE_PRINTS:
                    product = mCatalogue.getProductById(MEDIUM_SQUARE_PRINTS_PRODUCT_ID);
                    break;

                case LARGE_PHOTO_MAGNETS:
                    product = mCatalogue.getProductById(LARGE_PHOTO_MAGNETS_PRODUCT_ID);
                    break;

                case MEDIUM_PHOTO_MAGNETS:
                    product = mCatalogue.getProductById(MEDIUM_PHOTO_MAGNETS_PRODUCT_ID);
                    break;

                case POSTER:
                    product = mCatalogue.getProductById(POSTER_PRODUCT_ID);
                    break;

                case JIGSAW:
                    product = mCatalogue.getProductById(JIGSAW_PRODUCT_ID);
                    break;

                case GREETING_CARDS:
                    product = mCatalogue.getProductById(GREETING_CARDS_PRODUCT_ID);
                    break;
            }
        }

        return product;
    }

    @Nullable
    public static String getCoverImageNameForProductName(@Nullable final String productName) {
        String coverImageName = null;
        if (productName != null) {
            switch (productName) {
                case LARGE_SQUARE_PRINTS:
                    coverImageName = "cover_large_square_prints.jpg";
                    break;

                case MEDIUM_SQUARE_PRINTS:
                    coverImageName = "cover_medium_square_prints.jpg";
                    break;

                case LARGE_PHOTO_MAGNETS:
                    coverImageName = "cover_large_photo_magnets.jpg";
                    break;

                case MEDIUM_PHOTO_MAGNETS:
                    coverImageName = "cover_medium_photo_magnets.jpg";
                    break;

                case POSTER:
                    coverImageName = "cover_poster.jpg";
                    break;

                case JIGSAW:
                    coverImageName = "cover_jigsaw.jpg";
                    break;

                case GREETING_CARDS:
                    coverImageName = "cover_greeting_cards.jpg";
                    break;
            }
        }

        return coverImageName;
    }
}
