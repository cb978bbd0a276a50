/*
 * Keeps one app-wide store for the signed-in user, their cloud photos, a queue of pending photo
 * uploads and a cloud on/off switch, and sends the app's network requests through Retrofit. All of
 * this state is kept in the "api" SharedPreferences file. The user and photos are also pushed into
 * BehaviorSubjects, which are handed out as Observables that skip repeated values. getInstance
 * lazily builds the single instance. Its constructor restores saved state before it builds the
 * HTTP clients. Writers such as setUserResponse, setPhotos, queueImage and popPendingUploads save
 * to preferences first and then update the subjects, or start the upload service.
 */
package com.melvolor.pics.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.BLApplication;
import com.melvolor.pics.fragments.DetailsFragment;
import com.melvolor.pics.util.TextUtils;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ApiController {

    /**
     * Name of the private SharedPreferences file that every Preference below reads and writes.
     */
    private static final String PREFS = "api";

    /**
     * The static reference only keeps the application context, because the constructor stores
     * context.getApplicationContext().
     */
    @SuppressLint("StaticFieldLeak")
    private static @Nullable ApiController sInstance;
    
    private static final Logger log = LoggerFactory.getLogger(ApiController.class);

    /**
     * Gson needs a TypeToken to rebuild a generic List<CloudPhoto>, since a plain class literal
     * loses the element type; parseObject uses this when it restores cached photos.
     */
    private static final Type PHOTO_LIST_TYPE = new TypeToken<List<CloudPhoto>>(){}.getType();

    /**
     * loadPendingUploads sets EMPTY or QUEUED at startup; the other values come only through
     * setUploadState.
     */
    public enum State {
        NETWORK_UNAVAILABLE,
        QUEUED,
        UPLOADING,
        UPLOAD_COMPLETE,
        EMPTY,
        ERROR
    }

    /**
     * Kept only in memory; setUserResponse(null, ...) puts it back to INITIAL when the user signs
     * out.
     */
    public enum DetailsMode {
        INITIAL,
        SETTINGS,
        DUE_DATE
    }

    private final @NonNull Context mContext;

    /**
     * Read fresh by the auth interceptor on every request, so a new token takes effect without
     * rebuilding the client.
     */
    private final @NonNull Preference<String> mAuthToken;
    private final @NonNull Preference<String> mUserDetails;
    /**
     * Holds the photo list as one JSON string, restored through parseObject with PHOTO_LIST_TYPE.
     */
    private final @NonNull Preference<String> mMyPhotos;
    /**
     * Each element is one PendingUpload stored as its own JSON string.
     */
    private final @NonNull Preference<Set<String>> mSavedPendingUploads;
    private final @NonNull Preference<Boolean> mEnableCloud;

    private final @NonNull PicsApi mPicsApi;
    private final @NonNull ConfigApi mConfigApi;
    
    /**
     * BehaviorSubject replays its latest value to new subscribers, and getValue() gives the
     * synchronous getters below their answer.
     */
    private final @NonNull BehaviorSubject<User> mUser = BehaviorSubject.create();
    private final @NonNull BehaviorSubject<List<CloudPhoto>> mPhotos = BehaviorSubject.create();

    /**
     * Used for preferences JSON and both Retrofit converters; Date values go through the
     * registered DateDeserialiser, and the pattern ends in a literal Z character.
     */
    private final @NonNull Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                                         .registerTypeAdapter(Date.class,
                                                                              new DateDeserialiser())
                                                         .create();

    /**
     * Wrapped so that single calls such as add, clear and size are synchronized when reached from
     * different threads.
     */
    private final @NonNull List<PendingUpload> mPendingUploads =
            Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts as EMPTY, then the constructor's loadPendingUploads sets the real starting state.
     */
    private final @NonNull BehaviorSubject<State> mUploadState = BehaviorSubject.create(State.EMPTY);
    
    private @NonNull ApiController.DetailsMode mDetailsMode = DetailsMode.INITIAL;
    
 
    public @NonNull ApiController.DetailsMode getDetailsMode() {
        return mDetailsMode;
    }
    
    public void setDetailsMode(@NonNull ApiController.DetailsMode detailsMode) {
        if (detailsMode == null) {
            throw new NullPointerException("mDetailsMode");
        }
        mDetailsMode = detailsMode;
    }

    /**
     * An IOException that also carries the server's parsed Response, which may be null.
     */
    private static final class ApiException extends IOException {

        public final @Nullable Response response;

        ApiException(@Nullable String message, @Nullable Response response) {
            super(message);

            this.response = response;
        }
    }

    private ApiController(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        // Only the application context is kept, so the static singleton never holds an Activity.
        mContext = context.getApplicationContext();

        final RxSharedPreferences rxPreferences = RxSharedPreferences.create(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));

        // All our different Preferences
        mAuthToken = rxPreferences.getString("auth_token", null);
        mUserDetails = rxPreferences.getString("user_details", null);
        mMyPhotos = rxPreferences.getString("user_photos", null);
        // Defaults to an empty set, so a first run restores no uploads.
        mSavedPendingUploads = rxPreferences.getStringSet("pending_uploads", new HashSet<>());
        // Cloud features default to enabled when the key has never been written.
        mEnableCloud = rxPreferences.getBoolean("enable_cloud", true);
        
        // Load any pending uploads that may have come from a previous session.
        loadPendingUploads();

	    // Set the initial value for the user
	    mUser.onNext(parseObject(mUserDetails.get(), User.class));
	    // Seeding the subjects here lets the first subscribers see the cached user and photos at
	    // once; a missing or empty string gives null.
	    mPhotos.onNext(parseObject(mMyPhotos.get(), PHOTO_LIST_TYPE));

        // Build the OKHttpClient to configure out timeouts and implement retries manually.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Runs before the retry interceptor, so every retried attempt already carries
                    // the Auth-Token header.
                    final Request request = chain.request();
                    final Request.Builder requestBuilder = request.newBuilder();
                    final String authToken = mAuthToken.get();

                    // With no token stored, for example after logout, requests go out without the
                    // header.
                    if (!TextUtils.isEmpty(authToken)) {

                        requestBuilder.addHeader("Auth-Token", authToken);
                    }

                    return chain.proceed(requestBuilder.build());
                })
                .addInterceptor(chain -> {
                    // Retries up to three attempts in total, both on non-2xx responses and on
                    // SocketTimeoutException; any other IOException propagates on the first
                    // attempt.
                    final Request request = chain.request();
                    int tryCount = 0;
                    SocketTimeoutException timeoutException = null;
                    okhttp3.Response response = null;

                    while ((response == null || !response.isSuccessful()) && tryCount < 3) {

                        ++tryCount;

                        // The earlier unsuccessful body is closed before the next attempt so its
                        // connection is released.
                        if (response != null) {

                            response.body().close();
                        }

                        try {

                            response = chain.proceed(request);

                        } catch (SocketTimeoutException e) {

                            timeoutException = e;
                            response = null;
                            log.debug("Request[{}] unsuccessful", tryCount);
                        }
                    }

                    // response is null only when the last attempt timed out. For example, 500,
                    // timeout, timeout throws the timeout, while timeout, timeout, 503 returns the
                    // 503 response.
                    if (response == null && timeoutException != null) {

                        throw timeoutException;

                    } else {

                        return response;
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // The Retrofit instance we will use for almost all of our API requests.
        mPicsApi = new Retrofit.Builder()
                .baseUrl(AppConfig.getApiEndpoint())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(PicsApi.class);

        // The Retrofit instance used to download the Android Settings file.
        mConfigApi = new Retrofit.Builder()
                .baseUrl("https://www.config.example/")
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ConfigApi.class);
    }
    
    /**
     * Each saved string is parsed on its own, so one corrupt entry is logged and skipped while the
     * others are still queued.
     */
    private void loadPendingUploads() {
        
        final Set<String> pendingUploads = mSavedPendingUploads.get();
        if (pendingUploads != null) {
            
            for (String pref : pendingUploads) {
                
                try {
                    
                    PendingUpload pendingUpload = mGson.fromJson(pref, PendingUpload.class);
                    mPendingUploads.add(pendingUpload);
                    
                } catch (Throwable t) {
                    
                    log.error("Error parsing pending upload: {}", pref, t);
                }
            }
        }
        
        // For example, two saved entries of which one fails to parse still give QUEUED with one
        // upload.
        mUploadState.onNext(mPendingUploads.isEmpty() ? State.EMPTY : State.QUEUED);
    }
    
    /**
     * Rewrites the whole saved set from the in-memory list; because it is a Set, two uploads that
     * serialize to identical JSON are stored only once.
     */
    private void savePendingUploads() {

        Set<String> pendingUploads = new HashSet<>();
        for (PendingUpload upload : mPendingUploads) {
            
            try {

	            String uploadString = mGson.toJson(upload, PendingUpload.class);
	            pendingUploads.add(uploadString);
                
            } catch (Throwable t) {
                
                log.error("Error parsing pending upload: {}", upload, t);
            }
        }
	    mSavedPendingUploads.set(pendingUploads);
    }

    /**
     * Locking on the class ensures concurrent first calls build only one instance, created from
     * BLApplication.sInstance.
     */
    public static @NonNull ApiController getInstance() {
        synchronized (ApiController.class) {
            if (sInstance == null) {
                sInstance = new ApiController(BLApplication.sInstance);
            }

            return sInstance;
        }
    }

    /**
     * Returns null for a null or empty string without calling Gson; the result is cast to whatever
     * T the caller expects, and malformed JSON makes Gson throw.
     */
    private <T> T parseObject(@Nullable String string, @NonNull Type t) {
        if (t == null) {
            throw new NullPointerException("t");
        }
        return !TextUtils.isEmpty(string) ? mGson.fromJson(string, t) : null;
	}

    // ******************************************************************************************
    // User Methods
    // ******************************************************************************************

	/**
	 * @return true if a user is logged into the app, false otherwise.
	 */
	public boolean isUserLoggedIn() {

        // True while the user subject's latest value is non-null, which setUserResponse controls.
        return mUser.getValue() != null;
	}

    public boolean isUserProUnlocked() {

        final User user = mUser.getValue();
        return user != null && user.isPro();
    }

	/**
	 * Store the given UserResponse and notify appropriate listeners.
	 *
	 * @param userResponse The new UserResponse or null - when null the user will be logged-out.
	 * @param updateOnly   If true the cloud images and auth token are ignored.
	 */
	public void setUserResponse(@Nullable UserResponse userResponse, boolean updateOnly) {

		// Signing out clears the token and user details and emits null; the cached photo
		// preference is left as it is.
		if (userResponse == null) {

			mAuthToken.set(null);
			mUserDetails.set(null);
			mUser.onNext(null);
            mDetailsMode = DetailsMode.INITIAL;

		} else {

			final String authToken = userResponse.getAuthToken();
			// An update-only response, or one without a token, keeps the token already stored.
			if (!updateOnly && !TextUtils.isEmpty(authToken)) {

				mAuthToken.set(authToken);
			}

			final User user = userResponse.getUser();
			// Saved before emitting, so a process restart restores the same user the subscribers
			// last saw.
			mUserDetails.set(mGson.toJson(user));

			mUser.onNext(user);

			if (!updateOnly) {

				// A null photo list is saved as the JSON text null, which parseObject turns back
				// into null at the next start.
				setPhotos(userResponse.getCloudPhotos());
			}
		}
	}

    /**
     * Writes the preference first, then emits, so the cache and the subject stay in step.
     */
    public void setPhotos(@Nullable List<CloudPhoto> photos) {

        mMyPhotos.set(mGson.toJson(photos));
        mPhotos.onNext(photos);
    }

    void setUploadState(@NonNull State state) {
        if (state == null) {
            throw new NullPointerException("state");
        }
        mUploadState.onNext(state);
    }

    /**
     * @return An Observable that will be used to get notified about upload state changes.  Duplicate values will not be
     * forwarded.
     */
    public @NonNull Observable<State> uploadState() {
        // distinctUntilChanged compares with equals, so setting the same state twice notifies
        // subscribers once.
        return mUploadState.asObservable().distinctUntilChanged();
    }

    public boolean isUploading() {
        return mUploadState.getValue() == State.UPLOADING;
    }

	/**
	 * @return An Observable that will be used to get notified about changes to the User.  Duplicate values will not be
	 * forwarded (eg, a User -> null -> null sequence will only forward the User and null values).
	 */
	public @NonNull Observable<User> user() {

        return mUser.asObservable().distinctUntilChanged();
	}

	/**
	 * @return If a User is logged in then it's email will be returned, otherwise null will be.
	 */
	@Nullable
    public String getUserEmail() {

        final User user = mUser.getValue();
        return user != null ? user.getEmail() : null;
	}

    public boolean hasDateSet() {

       // True if either date is present; with no user, both getters return null and this is false.
       return getUserChildBirthDate() != null || getUserDueDate() != null;
    }
    
    public @Nullable Date getUserChildBirthDate() {

        final User user = mUser.getValue();
        return user != null ? user.getBirthDate() : null;
	}

    public @Nullable Date getUserDueDate() {

        final User user = mUser.getValue();
        return user != null ? user.getDueDate() : null;
    }

	@Nullable
    public DetailsFragment.Gender getUserChildGender() {

	    final User user = mUser.getValue();
	    // Turns the user's raw gender value into the DetailsFragment enum through parseGender.
	    return user != null ? DetailsFragment.Gender.parseGender(user.getGender()) : null;
	}

	/**
	 * @return An Observable that will be used to get notified about changes to the User's photos.  Duplicates will not be
	 * forwarded.
	 */
	public @NonNull Observable<List<CloudPhoto>> photos() {

        // Lists are compared with List.equals, so a new list with equal elements in the same order
        // is not forwarded.
        return mPhotos.asObservable().distinctUntilChanged();
	}

    // ******************************************************************************************
    // Network requests
    // ******************************************************************************************

	/**
	 * If the given name is a null or empty string then a login will be performed, other wise a register will be
	 * performed.
	 *
	 * @param name The user's name or null or no name was given.
	 * @param email Not null.
	 * @param password Not null.
	 *
	 * @return An Observable that will return a UserResponse object when the network request completes successfully or an
	 * error if the request fails.
	 */
	public @NonNull Observable<UserResponse> loginOrRegister(@Nullable String name, @NonNull String email, @NonNull String password) {

        if (email == null) {
            throw new NullPointerException("email");
        }
        if (password == null) {
            throw new NullPointerException("password");
        }
        
        // A null or empty name sends a login request with a null name, otherwise a register
        // request; both report whether this is the pro app.
        return !TextUtils.isEmpty(name)
                ? mPicsApi.register(new RegisterUser(name, email, password, AppConfig.isProApp()))
                : mPicsApi.login(new RegisterUser(null, email, password, AppConfig.isProApp()));
	}

	/**
	 * Request that will return a UserResponse.
	 *
	 * @param accessToken Not null.
	 */
	public @NonNull
    Observable<UserResponse> facebookLogin(@NonNull String accessToken) {

        if (accessToken == null) {
            throw new NullPointerException("accessToken");
        }
        // Uses the same login endpoint as email login, with a FacebookLogin body in place of
        // RegisterUser.
        return mPicsApi.login(new FacebookLogin(accessToken, AppConfig.isProApp()));
    }
    
    public @NonNull
    Observable<UserResponse> updateUserDetails(@NonNull DetailsFragment.Gender gender , 
                                               @NonNull Date date,
                                               boolean pregnant) {
        
        if (gender == null) {
            throw new NullPointerException("gender");
        }
        if (date == null) {
            throw new NullPointerException("date");
        }
        // Wraps the child's details with the pro-app flag; the caller must still pass the result
        // to setUserResponse to update local state.
        return mPicsApi.updateUserDetails(new UserDetails(gender, date, pregnant, AppConfig.isProApp()));
    }

    public @NonNull Observable<UserResponse> resetPassword(@NonNull String emailAddress) {

        if (emailAddress == null) {
            throw new NullPointerException("emailAddress");
        }
        return mPicsApi.resetPassword(new ResetPasswordRequest(emailAddress));
    }

	/**
	 * Request that will get the User details for the currently logged in user.
	 *
	 * @return An Observable that will return a UserResponse object when the network request completes successfully or an
	 * error if the request fails.
	 */
	public @NonNull Observable<UserResponse> refreshMe() {

        return mPicsApi.me();
	}

	public @NonNull Observable<Response> removeImage(int imageId) {

        // The numeric id is sent to the API as its decimal string.
        return mPicsApi.removeImage(String.valueOf(imageId));
    }

    boolean hasPendingImages() {

        return mPendingUploads.size() > 0;
    }

    @MainThread
    public void queueImage(@NonNull PendingUpload upload) {

        if (upload == null) {
            throw new NullPointerException("upload");
        }

        // The queue is saved before the service starts, so the upload survives if the process dies
        // before the service runs.
        mPendingUploads.add(upload);
        savePendingUploads();
        PhotoUploadService.start(mContext);
    }
    
    @MainThread
    public @NonNull List<PendingUpload> popPendingUploads() {

        // Copy list.
        List<PendingUpload> uploads = new ArrayList<>(mPendingUploads);

        // Clear
        mPendingUploads.clear();
        savePendingUploads();

        return uploads;
    }
    
    @WorkerThread
    public @NonNull Call<PhotoCreatedResponse> uploadImageBlocking( @NonNull PendingUpload pendingUpload) {
        
        if (pendingUpload == null) {
            throw new NullPointerException("pendingUpload");
        }
        
        // Both this field and the next one carry the same localImageId value.
        MultipartBody.Part localImageId = MultipartBody.Part.createFormData("local_image_id", pendingUpload.localImageId);
        MultipartBody.Part albumAssetId = MultipartBody.Part.createFormData("ios_camera_roll_asset_id", pendingUpload.localImageId);
        // Overlay details travel as one JSON text field serialized with mGson.
        MultipartBody.Part overlayDetails = MultipartBody.Part.createFormData("overlay_details", mGson.toJson(pendingUpload.overlayDetails));
        // createPart throws on a null path, so every upload needs userImagePath and thumbnailPath.
        MultipartBody.Part userCreated = createPart("userCreated", pendingUpload.userImagePath);
        MultipartBody.Part thumbnail = createPart("thumbnail", pendingUpload.thumbnailPath);

        Call<PhotoCreatedResponse> responseCall;
        
        // A positive serverId means the image already exists on the server, so it is updated
        // without an original; 0 or less creates a new image that includes originalCropped.
        if (pendingUpload.serverId > 0) {

            MultipartBody.Part imageId = MultipartBody.Part.createFormData("server_image_id", String.valueOf(pendingUpload.serverId));
            responseCall = mPicsApi.imageUpdatedBlocking(imageId, localImageId, albumAssetId, overlayDetails,
                                                         userCreated, thumbnail);

        } else {

            MultipartBody.Part originalCropped = createPart("originalCropped", pendingUpload.originalImagePath);
            responseCall = mPicsApi.imageCreatedBlocking(localImageId, albumAssetId, overlayDetails,
                                                         originalCropped, userCreated, thumbnail);
        }

        // The Call is returned unexecuted; the caller runs it on a worker thread.
        return responseCall;
    }

    private @NonNull MultipartBody.Part createPart(@NonNull String name, @NonNull String filePath) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (filePath == null) {
            throw new NullPointerException("filePath");
        }

        final File file = new File(filePath);
        // Every file is labelled image/jpeg, and its bytes are read only when the request body is
        // written, so the file must still exist at send time.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The part's filename is the last path segment, for example thumb.jpg for a path ending in
        // /thumb.jpg.
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

    /**
     * Sign the user out
     */
    public void logout() {
        // Signing out is the null branch of setUserResponse, with updateOnly ignored.
        this.setUserResponse(null, false);
    }

    public @NonNull Observable<AndroidSettingsResponse> getConfig(@NonNull String fileId) {

        if (fileId == null) {
            throw new NullPointerException("fileId");
        }
        // Goes through the separate config client, which has no auth header, no retry interceptor
        // and default timeouts.
        return mConfigApi.getConfig(fileId);
    }
    
    public @NonNull Observable<Boolean> cloudEnabled() {
        
        return mEnableCloud.asObservable();
    }
    
    public void setCloudEnabled(boolean enabled) {
        
        mEnableCloud.set(enabled);
    }
    
    public boolean isCloudEnabled() {
        
        final Boolean enabled = mEnableCloud.get();
        // A null stored value counts as disabled.
        return enabled != null ? enabled.booleanValue() : false;
    }

    /**
     * @return True if this is the pro app or the logged in user has unlocked pro.
     */
    public static boolean isProPurchased() {

        // Being static, this builds the singleton if needed; for the pro app it returns true
        // without checking the user.
        return AppConfig.isProApp() || ApiController.getInstance().isUserProUnlocked();
    }
}
