/*
 * Runs the photo editor screen. It shows a cropped bitmap on a BPCanvas and lets the user pick one
 * of a fixed list of GPU filters, add text and artwork overlays, recolour them, and drag them onto
 * a delete bin. Lifecycle callbacks read the image, cloud photo and timestamp from the fragment
 * arguments, and they size the canvas once its container is measured. The canvas reports touches
 * through the BPCanvasCommunicator callbacks, which drive updateDisplayForSelectedOverlay. Saving
 * passes through optional tooltips, a background render in savePhoto, overlay drawing in
 * finishRenderBitmap and a background store in updateUserPhoto, and ends with a SavedPhoto handed
 * to the host Communicator.
 */
package com.melvolor.pics.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ArtworkCategory;
import com.melvolor.pics.ArtworkOverlay;
import com.melvolor.pics.ArtworkSubcategory;
import com.melvolor.pics.BPCanvas;
import com.melvolor.pics.BPCanvasOverlayDetails;
import com.melvolor.pics.OverlayCommon;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.TextOverlay;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.CloudPhoto;
import com.melvolor.pics.api.OverlayDetails;
import com.melvolor.pics.api.PendingUpload;
import com.melvolor.pics.simple.SimpleTextWatcher;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.MediaUtils;
import com.melvolor.pics.util.ObjectUtils;
import com.melvolor.pics.util.PackageUtils;
import com.melvolor.pics.widgets.AlignmentView;
import com.melvolor.pics.widgets.ColorView;
import com.melvolor.pics.widgets.ColorViewSpacing;
import com.melvolor.pics.widgets.HorizontalSpaceDecoration;
import com.prineno.widget.supertooltips.ToolTip;
import com.melvolor.pics.widgets.supertooltips.ToolTipRelativeLayout;
import com.commit451.nativestackblur.NativeStackBlur;
import com.crashlytics.android.Crashlytics;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import hugo.weaving.DebugLog;

import java.beans.ConstructorProperties;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditorFragment extends BaseFragment implements BPCanvas.BPCanvasCommunicator {
    private static final String ARG_CROPPED_IMAGE = "croppedImage";
    private static final String ARG_CLOUD_PHOTO = "cloudPhoto";
    private static final String ARG_BITMAP_TIMESTAMP = "bitmapTimestamp";

    /**
     * Edge length in pixels of the square thumbnails made for the blurred background, the filter
     * previews and the cloud upload thumbnail.
     */
    public static final int THUMBNAIL_SIZE = 450;
    /**
     * Longest side in pixels of a standard-resolution save. An image with either side at or above
     * this value triggers the resolution choice on devices that are not flagged as low on RAM.
     */
    public static final int STANDARD_RES_MAX_DIMENSION = 1024;

    /**
     * Delay in milliseconds between removing a save tooltip and running the next save step.
     */
    private static final int HIDE_TOOLTIP_DELAY = 250;

    /**
     * Duration of the filter item pop-in animation. A fragment transition longer than this enables
     * the pop-in for the filter list.
     */
    private static final int FILTER_ITEM_ENTER_ANIM_DURATION_MILLIS = 175;

    /**
     * ORIGINAL, CREATED and THUMBNAIL are appended to the timestamp id to name the cached files of
     * an upload. BLURRED is the cache name of the background blur.
     */
    private static final String ORIGINAL = "original";
    private static final String CREATED = "created";
    private static final String THUMBNAIL = "thumbnail";
    private static final String BLURRED = "blurred";

    static final Logger log = LoggerFactory.getLogger(EditorFragment.class);

    @Nullable
    private CloudPhoto mCloudPhoto;
    /**
     * Copy of mCroppedImage with the selected filter applied, or null while the original is
     * selected. A newer filter result replaces it and the old bitmap is recycled.
     */
    @Nullable
    private Bitmap mFilteredImage;
    @NonNull
    private Bitmap mCroppedImage;
    /**
     * Copy of mThumbnail sized to one filter list cell. bindFilterView creates it once per image,
     * and getFilterThumbnail uses it as the source for every filter preview.
     */
    @Nullable
    private Bitmap mFilterThumbnail;
    @Nullable
    private Bitmap mThumbnail; //used for the generation of filters

    /**
     * Millisecond timestamp that identifies the photo being edited. It keys the gallery image, the
     * cached upload files and the upload id, and it is replaced when the user saves as a new
     * photo.
     */
    private long mBitmapTimestamp;

    private int mSquareImagePadding;

    /**
     * Distance in pixels a drag must exceed on either axis before the delete bin appears.
     */
    private int mMinimumDragDistance;
    @Nullable
    private ColorRecyclerAdapter mColorAdapter;
    @Nullable
    private FiltersRecyclerAdapter mFiltersAdapter;

    /**
     * True while the dragged overlay is inside the delete circle at full progress.
     * overlayPressedUp removes the overlay when it is released in this state.
     */
    private boolean mOverlayIsHoveringOverDelete;
    /**
     * Canvas size in pixels, computed in onViewCreated. It is used to lay out the canvas, to scale
     * restored cloud overlays, to derive the render ratio in savePhoto and to record the layout
     * with an upload.
     */
    private int mCanvasWidth;
    private int mCanvasHeight;

    /**
     * Adapter position of the chosen filter. Position 0 is the original image, and position n maps
     * to mGpuFilters.get(n - 1).
     */
    private int mSelectedFilterIndex;

    /**
     * Only the global layout listener sets mKeyboardVisible to true. mWasKeyboardVisible stays
     * true for 150 ms after the keyboard hides, so maintainFocus can still consume the tap that
     * closed it.
     */
    private boolean mKeyboardVisible;
    private boolean mWasKeyboardVisible;
    /**
     * Keyboard state captured in onDestroyView, so that onViewStateRestored can reopen text
     * editing.
     */
    private boolean mRestoreKeyboardVisible;
    /**
     * Set when the enter transition is longer than the item animation, so filter items pop in on
     * their next bind. The end of the first image pop-in clears it.
     */
    boolean mAnimateFilterItems;
    /**
     * True while a fragment transition runs. getFilterSize reports no items while it is set.
     */
    boolean mAnimating;
    //set when a new image or cloud photo is loaded so that the view state is reset when it is restored
    private boolean mResetViewState;
    /**
     * Limits cloudPhotoSelected to applying a cloud photo's filter and overlays once.
     * updateCloudPhoto resets it.
     */
    private boolean mCloudOverlaysRestored;

    @NonNull
    private String mDoubleTapToEdit;

    @Nullable
    private AlertDialog mDialog;

    /**
     * Written from the UI thread by the save-new tooltip choice, and read and cleared by the
     * background task in updateUserPhoto. When true, the save is packaged without the existing
     * cloud photo, so it uploads as a new image.
     */
    private volatile boolean mPendingSaveAsNew;

    @NonNull
    private final List<String> mColourWheelDisabledImages = new ArrayList<>();

    @BindView(R.id.fragment_editor_save_button)
    TextView mSaveButton;
    @BindView(R.id.fragment_editor_font_button)
    TextView mEditFontButton;
    @BindView(R.id.fragment_editor_canvas_container)
    FrameLayout mCanvasContainer;
    @BindView(R.id.fragment_editor_color_wheel)
    RecyclerView mColorWheel;
    @BindView(R.id.fragment_editor_color_wheel_container)
    RelativeLayout mColorWheelContainer;
    @NonNull
    final ArrayList<Pair<String, GPUImageFilter>> mGpuFilters = new ArrayList<>();
    @BindView(R.id.fragment_editor_canvas)
    BPCanvas mCanvas;

    @BindView(R.id.fragment_editor_jumbo_delete_container)
    LinearLayout mDeleteContainer;
    @BindView(R.id.fragment_editor_jumbo_delete_circle)
    FrameLayout mDeleteArea;
    @BindView(R.id.fragment_editor_jmbo_delete_bin)
    ImageView mBinImage;
    @BindView(R.id.fragment_editor_blur_view)
    ImageView mBlurView;
    @BindView(R.id.fragment_editor_filters_container)
    RelativeLayout mFiltersContainer;
    @BindView(R.id.fragment_editor_filter_list)
    RecyclerView mFiltersList;
    @BindView(R.id.fragment_editor_bottom_button_wrapper)
    LinearLayout mBottomBarWrapper;

    @BindView(R.id.fragment_editor_text_button)
    LinearLayout mTextButton;

    @BindView(R.id.fragment_editor_artwork_button)
    LinearLayout mArtworkButton;

    @BindView(R.id.fragment_editor_filters_button)
    LinearLayout mFiltersButton;

    @BindView(R.id.fragment_editor_tooltip_layout)
    @Nullable
    ToolTipRelativeLayout mToolTipRelativeLayout;

    /**
     * Cache of bin animation frames keyed by frame number, from 1 to 30. It is cleared in
     * onDestroyView.
     */
    @NonNull
    private final SparseArray<Drawable> mBinDrawables = new SparseArray<>();

    /**
     * Cache of filter preview bitmaps, keyed by the value getFilterThumbnail derives from the
     * filter index. cleanupBitmaps clears it when the image changes.
     */
    @NonNull
    private final SparseArray<Bitmap> mFilterThumbnails = new SparseArray<>();

    @BindView(R.id.fragment_editor_alignment)
    AlignmentView mAlignmentView;

    @BindView(R.id.fragment_editor_text_entry_fake_keyboard_container)
    View mTextEntryContainer;
    @BindView(R.id.fragment_editor_text_entry_view)
    EditText mTextEntryView;
    @Nullable
    private AssetManager mAssets;
    @NonNull
    ApiController mApiController = ApiController.getInstance();
    @NonNull
    Communicator mCommunicator;
    @Nullable
    private View mActivityRootView;

    @NonNull
    private final AlignmentView.OnAlignmentChangedListener mOnAlignmentChangedListener = new AlignmentView.OnAlignmentChangedListener() {
        @Override
        public void onAlignmentChanged(@NonNull final AlignmentView.Alignment alignment) {
            final OverlayCommon overlay = mCanvas.getSelectedOverlay();
            if (overlay != null) {
                overlay.setAlignment(alignment);
            }
        }
    };

    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mActivityRootView != null) {
                final Rect r = new Rect();
                mActivityRootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = mActivityRootView.getRootView().getHeight();

                int keypadHeight = screenHeight - r.bottom;

                // A gap over 15 percent of the root height counts as a keyboard. For example, a
                // 2000 px root with a visible bottom of 1200 leaves an 800 px gap, which exceeds
                // 300, so the keyboard is treated as visible.
                boolean newKeyboardVisible = keypadHeight > screenHeight * 0.15;
                if (mKeyboardVisible != newKeyboardVisible) {
                    mKeyboardVisible = newKeyboardVisible;
                    onKeyboardVisibilityChanged();
                    // When the keyboard hides, mWasKeyboardVisible is raised, and
                    // mKeyboardHiddenRunnable clears it 150 ms later.
                    if (!newKeyboardVisible) {
                        mWasKeyboardVisible = true;
                        postUiRunnable(mKeyboardHiddenRunnable, 150);
                    }
                }
            }
        }
    };

    @NonNull
    private final Runnable mKeyboardHiddenRunnable = new Runnable() {
        @Override
        public void run() {
            mWasKeyboardVisible = false;
        }
    };

    @NonNull
    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = s.toString();
            // Empty input is sent to the canvas as the placeholder, so a text overlay never
            // renders blank.
            mCanvas.textChanged(TextUtils.isEmpty(string) ? mDoubleTapToEdit : string);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        // The host activity must implement Communicator. Any other host fails here, before any
        // view exists.
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        // Filters are built once per fragment instance, before the filter list first binds and
        // asks for its item count.
        setupFilters();

        final Bundle bundle = getArguments();
        // The arguments hold the image state across recreation. updateBitmapArgument and
        // updateCloudPhotoArgument rewrite them whenever the image or cloud photo changes.
        mCroppedImage = bundle.getParcelable(ARG_CROPPED_IMAGE);
        mCloudPhoto = bundle.getParcelable(ARG_CLOUD_PHOTO);
        mBitmapTimestamp = bundle.getLong(ARG_BITMAP_TIMESTAMP);

        ObjectUtils.validateNonNull(mCroppedImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor, container, false);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Cleared before rebuilding, so a recreated view does not collect the same names twice.
        mColourWheelDisabledImages.clear();
        for (final ArtworkCategory artworkCategory : AppConfig.getArtworkCategories()) {
            for (final ArtworkSubcategory artworkSubcategory : artworkCategory.subcategories) {
                if (artworkSubcategory.colorWheelDisabled) {
                    mColourWheelDisabledImages.addAll(artworkSubcategory.overlays);
                }
            }
        }

        mTextEntryView.addTextChangedListener(mTextWatcher);

        final Resources resources = getResources();
        mDoubleTapToEdit = resources.getString(R.string.double_tap_to_edit);
        mMinimumDragDistance = resources.getDimensionPixelSize(R.dimen.minimum_drag_distance);
        mSquareImagePadding = resources.getDimensionPixelSize(R.dimen.editor_fragment_square_image_padding);

        mAlignmentView.setOnAlignmentChangedListener(mOnAlignmentChangedListener);

        // Reuses the filtered bitmap after a view recreation, unless that bitmap has already been
        // recycled.
        mCanvas.configureCanvas(mFilteredImage == null || mFilteredImage.isRecycled() ? mCroppedImage : mFilteredImage);

        // Posting defers sizing until the container has been measured. The canvas keeps the
        // image's aspect ratio. With a 1080x1500 container and a 2000x1000 image, a height of 1500
        // gives a width of 3000, which is over 1080, so the canvas becomes 1080x540.
        mCanvasContainer.post(() -> {
            if (mCanvasContainer == null) {
                Crashlytics.logException(new IllegalStateException("View destroyed before post completed"));
                return;
            }
            final float actualMaxWidth = mCanvasContainer.getMeasuredWidth();
            final float actualMaxHeight = mCanvasContainer.getMeasuredHeight();

            final float croppedImageHeight = mCroppedImage.getHeight();
            final float croppedImageWidth = mCroppedImage.getWidth();
            float currentMaxWidth = actualMaxWidth;
            float currentMaxHeight = actualMaxHeight;
            // Square images are padded only in a non-square container. A 1000x1000 image in a
            // 1080x1500 container with 40 px padding gets limits of 1040x1460, and the result is a
            // 1040x1040 canvas.
            if (croppedImageHeight == croppedImageWidth && actualMaxWidth != actualMaxHeight) {
                currentMaxHeight -= mSquareImagePadding;
                currentMaxWidth -= mSquareImagePadding;
            }
            float height = currentMaxHeight;
            float width = croppedImageWidth * height / croppedImageHeight;
            if (width > currentMaxWidth) {
                width = currentMaxWidth;
                height = croppedImageHeight * width / croppedImageWidth;
            }
            mCanvasWidth = (int) width;
            mCanvasHeight = (int) height;
            mCanvas.setCalculatedCanvasHeight(mCanvasHeight);
            mCanvas.setCalculatedCanvasWidth(mCanvasWidth);
            updateCanvasSizeAndPosition();

            // Cloud overlays are restored here, after mCanvasWidth is known, so cloudPhotoSelected
            // can scale them to this canvas.
            if (mCloudPhoto != null) {
                cloudPhotoSelected(mCloudPhoto);
            }
        });
        mDeleteContainer.setVisibility(View.GONE);
        mCanvas.setCanvasCommunicator(this);
        // Starts the bin on its first frame in the unselected style.
        setBinIconForPercentage(0, false);
        mOverlayIsHoveringOverDelete = false;

        mFiltersAdapter = new FiltersRecyclerAdapter(this);
        mFiltersList.setAdapter(mFiltersAdapter);
        final int filterItemSpacing = resources.getDimensionPixelSize(R.dimen.filter_item_spacing);
        mFiltersList.addItemDecoration(new HorizontalSpaceDecoration(filterItemSpacing));
        mFiltersList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mColorAdapter = new ColorRecyclerAdapter(this);
        mColorWheel.setAdapter(mColorAdapter);
        mColorWheel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        final int spacing = resources.getDimensionPixelSize(R.dimen.color_wheel_item_spacing);
        mColorWheel.addItemDecoration(new ColorViewSpacing(spacing));

        if (mCloudPhoto != null) {
            // Half a second after a cloud photo opens, shows one warning. It warns when the
            // installed app version compares lower than the version stored with the photo, and
            // otherwise when the photo was not made on Android.
            postUiRunnable(() -> {
                if (shouldWeAbort()) {
                    return;
                }
                final String appVersion = mCloudPhoto.getAppVersion();
                if (appVersion != null && com.melvolor.pics.util.TextUtils.versionCompare(PackageUtils.getAppVersion(getContext()), appVersion) < 0) {
                    showWarningDialog(mCloudPhoto, R.string.older_version_title, R.string.older_version_title_msg);
                } else if (!mCloudPhoto.isAndroid()) {
                    showWarningDialog(mCloudPhoto, R.string.ios_photo_support_title, R.string.ios_photo_support_msg);
                }
            }, 500);
        }

        setTitle(getString(R.string.edit));
    }

    @DebugLog
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After a new image or cloud photo, the scroll positions and canvas state of the previous
        // photo are discarded.
        if (mResetViewState) {
            mFiltersList.scrollToPosition(0);
            mColorWheel.scrollToPosition(0);
            mCanvas.reset();
            mResetViewState = false;
        }
        // Artwork picked on another screen arrives through the host. Only entries of type
        // "artwork" are added, and the shared list is cleared so the same entries are not added on
        // the next restore.
        final ArrayList<BPCanvasOverlayDetails> importedOverlays = mCommunicator.getPendingOverlays();
        if (importedOverlays.size() > 0) {
            for (final BPCanvasOverlayDetails bpCanvasOverlayDetails : importedOverlays) {
                if (bpCanvasOverlayDetails.type.equals("artwork")) {
                    mCanvas.addArtwork(getActivity(), bpCanvasOverlayDetails.value, true, bpCanvasOverlayDetails.colorWheelDisabled);
                }
            }
            importedOverlays.clear();
            mCanvas.invalidate();
        }
        mCanvas.setCanvasCommunicator(this);
        // A font chosen on the font screen is applied to the canvas, and the keyboard is requested
        // again.
        final AppConfig.Font selectedFont = mCommunicator.popSelectedFont();
        if (selectedFont != null) {
            fontSelected(selectedFont);
        }
        // If the keyboard was open when the view was destroyed and a text overlay is still
        // selected, the text editor reopens after 500 ms by simulating a double tap.
        final boolean showKeyboard = mRestoreKeyboardVisible;
        mRestoreKeyboardVisible = false;
        if (showKeyboard) {
            final OverlayCommon overlay = mCanvas.getSelectedOverlay();
            if (overlay instanceof TextOverlay) {
                postUiRunnable(() -> {
                    showFontButton();
                    overlayPressedUp(2);
                }, 500);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        // Watches the decor view for layout changes to detect the keyboard. clearViewTreeObserver
        // removes the listener in onStop, onDetach and onDestroyView.
        if (activity != null) {
            Window window = getActivity().getWindow();
            mActivityRootView = window != null ? window.peekDecorView() : null;
            if (mActivityRootView != null) {
                mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mCanvas.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearViewTreeObserver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearViewTreeObserver();
    }

    @Override
    public void onDestroyView() {
        clearViewTreeObserver();
        mTextEntryView.removeTextChangedListener(mTextWatcher);
        mAlignmentView.setOnAlignmentChangedListener(null);
        // Keeps the keyboard state for onViewStateRestored, then hides the keyboard.
        // mKeyboardVisible is reset directly because the layout listener has just been removed and
        // will not report the change.
        mRestoreKeyboardVisible = mKeyboardVisible;
        setKeyboardVisible(false);
        mKeyboardVisible = false;
        // Drops the asset manager and the cached bin frames, so they are fetched again for the
        // next view.
        mAssets = null;
        mBinDrawables.clear();

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;
        // Any open dialog is dismissed first, so mDialog never refers to more than one dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mCanvas.getAllOverlays().size() > 0) {
            mDialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.are_you_sure_start_over).setCancelable(false).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                goBack();
                mDialog = null;
            }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
                mDialog = null;
            }).show();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        final Animation anim;
        // A nextAnim of zero or less means the transaction has no animation resource.
        if (nextAnim <= 0) {
            anim = null;
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // While the transition runs, the filter list has no items. At the end it is
                    // refreshed so items bind, and they pop in if the transition lasted longer
                    // than 175 ms.
                    mAnimating = true;
                    mAnimateFilterItems = anim.getDuration() > FILTER_ITEM_ENTER_ANIM_DURATION_MILLIS;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimating = false;
                    notifyFiltersAdapter();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return anim;
    }

    @OnClick(R.id.fragment_editor_save_button)
    void onSaveButtonClick(@NonNull final View view) {
        springView(view, () -> onSavePhoto(true));
    }

    /**
     * First save step. With checkSimpleVersion true, it resets the save-as-new flag. It then
     * offers a choice between save new and update existing when a cloud photo is loaded or a
     * gallery image for the current timestamp exists. Otherwise it goes straight to the resolution
     * step.
     */
    private void onSavePhoto(final boolean checkSimpleVersion) {
        if (mToolTipRelativeLayout == null || mSaveButton == null) {
            log.debug("Tool tip layout destroyed");
            return;
        }

        if (checkSimpleVersion) {
            mPendingSaveAsNew = false;
        }

        mCanvas.unselectOverlay();

        if ((checkSimpleVersion && mCloudPhoto != null) || MediaUtils.doesGalleryImageExist(mBitmapTimestamp)) {
            // Save new assigns a fresh timestamp, writes it into the arguments and re-enters with
            // checkSimpleVersion false, so a loaded cloud photo no longer forces the prompt.
            // Update existing keeps the timestamp and moves to the resolution step. Each listener
            // clears itself so a second tap during the delay does nothing.
            final View toolTipView = createTooltipView(R.string.save_new_title, R.string.save_new_body, R.string.update_existing_title, R.string.update_existing_body, v -> {
                v.setOnClickListener(null);
                mPendingSaveAsNew = true;
                mBitmapTimestamp = System.currentTimeMillis();
                updateBitmapArgument(mCroppedImage, mBitmapTimestamp);
                removeTooltip();
                postUiRunnable(() -> onSavePhoto(false), HIDE_TOOLTIP_DELAY);
            }, v -> {
                v.setOnClickListener(null);
                removeTooltip();
                postUiRunnable(this::onSavePhoto, HIDE_TOOLTIP_DELAY);
            });

            final Context context = getContext();
            final ToolTip toolTip = new ToolTip()
                    .withContentView(toolTipView)
                    .withColor(ContextCompat.getColor(context, R.color.off_white))
                    .withAnimationType(ToolTip.AnimationType.FROM_TOP);
            mToolTipRelativeLayout.showToolTipForView(toolTip, mSaveButton);

        } else {
            onSavePhoto();
        }
    }

    /**
     * Shows a dialog with a single OK button, replacing any dialog already open.
     */
    private void showWarningDialog(@NonNull final CloudPhoto cloudPhoto, @StringRes final int title, @StringRes final int message) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            mDialog = null;
        }).show();
    }

    /**
     * Second save step. On devices not flagged as low on RAM, an image with either side of at
     * least 1024 px offers standard resolution as the top choice and high resolution as the bottom
     * one. Smaller images, and all images on low-RAM devices, save at standard resolution without
     * a prompt.
     */
    final void onSavePhoto() {
        if (!DeviceUtils.isLowRamDevice() && (mCroppedImage.getWidth() >= STANDARD_RES_MAX_DIMENSION || mCroppedImage.getHeight() >= STANDARD_RES_MAX_DIMENSION)) {
            if (mToolTipRelativeLayout == null || mSaveButton == null) {
                log.debug("Tool tip layout destroyed");
                return;
            }

            final Context context = getContext();
            final View toolTipView = createTooltipView(R.string.standard_res_title, R.string.standard_res_body, R.string.high_res_title, R.string.high_res_body, v -> {
                v.setOnClickListener(null);
                removeTooltip();
                postUiRunnable(() -> savePhoto(false), HIDE_TOOLTIP_DELAY);
            }, v -> {
                v.setOnClickListener(null);
                removeTooltip();
                postUiRunnable(() -> savePhoto(true), HIDE_TOOLTIP_DELAY);
            });

            final ToolTip toolTip = new ToolTip()
                    .withContentView(toolTipView)
                    .withColor(ContextCompat.getColor(context, R.color.off_white))
                    .withAnimationType(ToolTip.AnimationType.FROM_TOP);

            mToolTipRelativeLayout.showToolTipForView(toolTip, mSaveButton);
        } else {
            savePhoto(false);
        }
    }

    @NonNull
    private View createTooltipView(@StringRes final int topTitle, @StringRes final int topSummary, @StringRes final int bottomTitle, @StringRes final int bottomSummary, @Nullable final View.OnClickListener topListener, @Nullable final View.OnClickListener bottomListener) {
        final Context context = getContext();
        final View toolTipView = View.inflate(context, R.layout.fragment_editor_tooltip, null);
        final View topView = toolTipView.findViewById(R.id.fragment_editor_tooltip_top);
        final View bottomView = toolTipView.findViewById(R.id.fragment_editor_tooltip_bottom);

        TextView textView = toolTipView.findViewById(R.id.fragment_editor_tooltip_top_title);
        textView.setText(topTitle);

        textView = toolTipView.findViewById(R.id.fragment_editor_tooltip_top_summary);
        textView.setText(topSummary);

        textView = toolTipView.findViewById(R.id.fragment_editor_tooltip_bottom_title);
        textView.setText(bottomTitle);

        textView = toolTipView.findViewById(R.id.fragment_editor_tooltip_bottom_summary);
        textView.setText(bottomSummary);

        topView.setOnClickListener(topListener);
        bottomView.setOnClickListener(bottomListener);

        return toolTipView;
    }

    @OnClick(R.id.fragment_editor_font_button)
    void onEditFontButtonClick(@NonNull final View view) {
        springView(view, () -> {
            final OverlayCommon overlay = mCanvas.getSelectedOverlay();
            // Only a text overlay has a font. The keyboard is hidden before the host opens the
            // font screen, and fontSelected requests it again on return.
            if (overlay instanceof TextOverlay) {
                setKeyboardVisible(false);
                mCommunicator.onEditFontPressed(this, ((TextOverlay) overlay).getFont());
            }
        });
    }

    @OnClick(R.id.fragment_editor_artwork_button)
    void onArtworkButtonPressed(@NonNull final View view) {
        springView(view, () -> mCommunicator.onAddArtworkPressed());
    }

    @OnClick(R.id.fragment_editor_filters_button)
    void onFiltersButtonPressed(@NonNull final View view) {
        springView(view, ()-> {
            if (mCanvas != null) {
                mCanvas.unselectOverlay();
            }
        });
    }

    @OnClick(R.id.fragment_editor_text_button)
    void onTextButtonPressed(@NonNull final View view) {
        springView(view, () -> {
            // Refreshes the color wheel only when the canvas reports that it added a text overlay.
            if (mCanvas != null && mCanvas.addTextIfNecessary(getActivity(), mDoubleTapToEdit) && mColorAdapter != null) {
                mColorAdapter.notifyDataSetChanged();
            }
        });
    }

    private void removeTooltip() {
        if (mToolTipRelativeLayout != null) {
            mToolTipRelativeLayout.removeToolTip();
        }
    }

    /**
     * Turns a saved filter name into a list position. A null, empty or unknown name selects
     * position 0, the original. For example, "grey" sits at index 2 of mGpuFilters, so it gives
     * position 3.
     */
    public void updateFilter(@Nullable final String filterName) {
        int position = 0;
        if (!TextUtils.isEmpty(filterName)) {
            for (final Pair<String, GPUImageFilter> filter : mGpuFilters) {
                if (filterName.equals(filter.first)) {
                    position = mGpuFilters.indexOf(filter) + 1;
                    break;
                }
            }
        }
        onFilterPressed(position);
    }

    private void onFilterPressed(final int position) {
        // Valid positions run from 0 to mGpuFilters.size(), because position 0 is the original.
        if (position < 0 || position > mGpuFilters.size()) {
            return;
        }
        mSelectedFilterIndex = position;
        notifyFiltersAdapter();
        final ImageView imageView = mCanvas.getImageView();
        // Selecting the original shows the cropped image directly and recycles any filtered copy.
        if (position == 0) {
            imageView.setImageBitmap(mCroppedImage);
            recycleBitmap(mFilteredImage);
            mFilteredImage = null;
        } else {
            // The filter runs off the UI thread on a new GPUImage over the full-size cropped
            // image.
            Tasks.executeInBackground(getActivity(), () -> {
                final Pair<String, GPUImageFilter> pair = mGpuFilters.get(position - 1);
                final GPUImage img = new GPUImage(getActivity());
                img.setImage(mCroppedImage);
                img.setFilter(pair.second);
                return img.getBitmapWithFilterApplied();
            }, new Completion<Bitmap>() {
                @Override
                public void onSuccess(final Context context, final Bitmap result) {
                    if (shouldWeAbort()) {
                        return;
                    }
                    if (result != null) {
                        // If the user picked another filter while this one ran, the stale result
                        // is recycled instead of shown, so a slow filter cannot overwrite a newer
                        // choice.
                        if (mSelectedFilterIndex != position) {
                            result.recycle();
                            return;
                        }
                        final Bitmap previous = mFilteredImage;
                        mFilteredImage = result;
                        imageView.setImageBitmap(mFilteredImage);
                        // The previous filtered bitmap is recycled only after the image view has
                        // been switched to the new one.
                        if (previous != result) {
                            recycleBitmap(previous);
                        }
                    }
                }

                @Override
                public void onError(final Context context, final Exception e) {
                    log.error("error applying filter", e);
                }
            });
        }
    }

    private void clearViewTreeObserver() {
        // Nulling the reference makes the later calls from onStop, onDetach and onDestroyView do
        // nothing.
        if (mActivityRootView != null) {
            mActivityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mActivityRootView = null;
        }
    }

    final void notifyFiltersAdapter() {
        if (mFiltersAdapter != null) {
            mFiltersAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    private final Runnable mUpdateUiRunnable = this::updateDisplayForSelectedOverlay;

    /**
     * Removes any queued display update before posting a new one 150 ms ahead. A burst of keyboard
     * or layout changes therefore ends in a single update.
     */
    private void postUpdateUiRunnable() {
        clearUiRunnable(mUpdateUiRunnable);
        postUiRunnable(mUpdateUiRunnable, 150);
    }

    /**
     * A different bitmap recycles the old cropped image and every bitmap derived from it, takes a
     * new timestamp, resets the filter to the original and marks the view state for reset on
     * restore. Passing the current bitmap changes nothing.
     */
    public void updateBitmap(@NonNull final Bitmap bitmap) {
        if (mCroppedImage != bitmap) {
            cleanupBitmaps();
            recycleBitmap(mCroppedImage);
            mCroppedImage = bitmap;
            mBitmapTimestamp = System.currentTimeMillis();
            updateBitmapArgument(mCroppedImage, mBitmapTimestamp);
            mSelectedFilterIndex = 0;
            mResetViewState = true;
        }
    }

    public void updateBitmapArgument(@NonNull final Bitmap bitmap, final long timestamp) {
        updateParcelableArgument(ARG_CROPPED_IMAGE, bitmap);
        updateLongArgument(ARG_BITMAP_TIMESTAMP, timestamp);
    }

    public void updateCloudPhoto(@Nullable final CloudPhoto cloudPhoto) {
        // A new cloud photo lets its overlays be restored once more and resets the view state on
        // the next restore.
        mResetViewState = true;
        mCloudOverlaysRestored = false;
        mCloudPhoto = cloudPhoto;
        updateCloudPhotoArgument(cloudPhoto);
    }

    public void updateCloudPhotoArgument(@Nullable final CloudPhoto cloudPhoto) {
        // The timestamp follows the cloud photo, so saving again reuses its id. Without a cloud
        // photo, the current time is used.
        mBitmapTimestamp = cloudPhoto != null ? cloudPhoto.getTimestamp() : System.currentTimeMillis();
        updateParcelableArgument(ARG_CLOUD_PHOTO, cloudPhoto);
        updateLongArgument(ARG_BITMAP_TIMESTAMP, mBitmapTimestamp);
    }

    private void cleanupBitmaps() {
        recycleBitmap(mFilteredImage);
        mFilteredImage = null;
        recycleBitmap(mFilterThumbnail);
        mFilterThumbnail = null;
        recycleBitmap(mThumbnail);
        mThumbnail = null;
        mFilterThumbnails.clear();
    }

    private void recycleBitmap(@Nullable final Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Sizes the canvas to the computed dimensions and centres it vertically when it is shorter
     * than its container. A blurred background is generated only when the blur view has no image
     * yet.
     */
    private void updateCanvasSizeAndPosition() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCanvas.getLayoutParams();
        layoutParams.width = mCanvasWidth;
        layoutParams.height = mCanvasHeight;
        final int containerHeight = mCanvasContainer.getHeight();
        if (mCanvasHeight < containerHeight) {
            layoutParams.topMargin = (containerHeight - mCanvasHeight) / 2;
        }
        mCanvas.setLayoutParams(layoutParams);
        final boolean blurNeeded = mBlurView.getDrawable() == null;
        final Context context = getContext();
        final boolean requiresBlur = blurNeeded;
        // In the background, a 450x450 centre-cropped thumbnail is always rebuilt, and it also
        // feeds the filter previews. When blur is needed, the thumbnail is blurred with radius 16
        // and cached under BLURRED, replacing any earlier cache. Any throwable is logged, and the
        // task then returns null.
        Tasks.executeInBackground(getActivity(), () -> {
            Bitmap blurredBitmap = null;
            try {
                mThumbnail = ThumbnailUtils.extractThumbnail(mCroppedImage, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
                if (blurNeeded) {
                    MediaUtils.clearCachedImage(context, BLURRED);
                    blurredBitmap = NativeStackBlur.process(mThumbnail, 16);
                    MediaUtils.cacheImage(context, blurredBitmap, BLURRED);
                }
            } catch (final Throwable t) {
                log.error("serious error blurring cropped image", t);
            }
            return blurredBitmap;
        }, new Completion<Bitmap>() {
            @Override
            public void onSuccess(final Context context, final Bitmap result) {
                if (shouldWeAbort()) {
                    return;
                }

                // requiresBlur was captured before the task started, so only the run that
                // generated a blur sets the blur view.
                if (requiresBlur) {
                    mBlurView.setColorFilter(ContextCompat.getColor(context, R.color.blur_filter), PorterDuff.Mode.DARKEN);
                    mBlurView.setImageBitmap(result);
                }

                postUpdateUiRunnable();
            }

            @Override
            public void onError(final Context context, final Exception e) {
                log.error("error blurring cropped image", e);
                if (!shouldWeAbort()) {
                    postUpdateUiRunnable();
                }
            }
        });
        // The display is refreshed now and again after the background work, so the overlay
        // controls do not wait for the blur.
        postUpdateUiRunnable();
    }

    /**
     * Builds the filters in a fixed order: 1977, amaro, grey, hudson, mayfair, nashville,
     * valencia. The tone curve filters read their curves from asset files. If a load fails, the
     * error is logged and only the filters added before the failure remain.
     */
    private void setupFilters() {
        mGpuFilters.clear();

        final AssetManager assets = getAssets();

        try {
            final GPUImageToneCurveFilter acvFilter1977 = new GPUImageToneCurveFilter();
            InputStream is1 = assets.open("filters/1977.acv");
            acvFilter1977.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("1977", acvFilter1977));

            final GPUImageToneCurveFilter acvFilterAmaro = new GPUImageToneCurveFilter();
            is1 = assets.open("filters/amaro.acv");
            acvFilterAmaro.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("amaro", acvFilterAmaro));

            final GPUImageGrayscaleFilter greyFilter = new GPUImageGrayscaleFilter();
            mGpuFilters.add(new Pair<>("grey", greyFilter));

            final GPUImageToneCurveFilter acvFilterHudson = new GPUImageToneCurveFilter();
            is1 = assets.open("filters/Hudson.acv");
            acvFilterHudson.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("hudson", acvFilterHudson));

            final GPUImageToneCurveFilter acvFilterMayfair = new GPUImageToneCurveFilter();
            is1 = assets.open("filters/mayfair.acv");
            acvFilterMayfair.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("mayfair", acvFilterMayfair));

            final GPUImageToneCurveFilter acvFilterNashville = new GPUImageToneCurveFilter();
            is1 = assets.open("filters/Nashville.acv");
            acvFilterNashville.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("nashville", acvFilterNashville));

            final GPUImageToneCurveFilter acvFilterValencia = new GPUImageToneCurveFilter();
            is1 = assets.open("filters/Valencia.acv");
            acvFilterValencia.setFromCurveFileInputStream(is1);
            mGpuFilters.add(new Pair<>("valencia", acvFilterValencia));
        } catch (final Exception e) {
            log.error("error loading filters", e);
        }
    }

    /**
     * Picks one of 30 bin frames at about 3.33 percent per frame, clamped to 1 through 30. For
     * example, 50 percent gives frame 15, 0 gives 0 and is raised to 1, and 150 gives 45 and is
     * lowered to 30. Each frame is read from assets once and then served from mBinDrawables.
     */
    private void setBinIconForPercentage(final int percent, final boolean withinDeleteArea) {
        final AssetManager assets = getAssets();
        final double numSteps = 30d;
        final double increment = 100d / numSteps;
        double index = 1d * percent;
        int binIndex = (int) (index / increment);
        if (binIndex < 1) {
            binIndex = 1;
        } else if (binIndex > numSteps) {
            binIndex = (int) numSteps;
        }
        Drawable image = mBinDrawables.get(binIndex);
        if (image == null) {
            try (InputStream in = assets.open("images/bin_animation/Bin" + binIndex + ".png")) {
                image = Drawable.createFromStream(in, null);
                mBinDrawables.put(binIndex, image);
            } catch (Exception e) {
                log.error("error reading bin animation asset", e);
            }
        }
        mBinImage.setImageDrawable(image);

        final Activity activity = getActivity();
        // Full progress inside the delete circle switches to the selected circle and a white bin.
        // Any other state restores the plain circle and an untinted bin.
        if (percent >= 100 && withinDeleteArea) {
            mDeleteArea.setBackground(ContextCompat.getDrawable(activity, R.drawable.delete_circle_selected));
            mBinImage.setColorFilter(Color.argb(255, 255, 255, 255));
        } else {
            mDeleteArea.setBackground(ContextCompat.getDrawable(activity, R.drawable.delete_circle));
            mBinImage.setColorFilter(null);
        }
    }

    private void onKeyboardVisibilityChanged() {
        postUpdateUiRunnable();
    }

    private void showSaveButton() {
        mSaveButton.setVisibility(View.VISIBLE);
        mEditFontButton.setVisibility(View.GONE);
    }

    private void showFontButton() {
        mSaveButton.setVisibility(View.GONE);
        mEditFontButton.setVisibility(View.VISIBLE);
    }

    /**
     * The watcher is detached while the field is filled, so setText does not send text back to the
     * canvas. A placeholder value appears as an empty field, and the cursor is placed at the end
     * of the text.
     */
    private void showTextEntryView(@NonNull final TextOverlay overlay) {
        mTextEntryView.removeTextChangedListener(mTextWatcher);
        String value = overlay.getValue();
        if (value != null && value.equals(mDoubleTapToEdit)) {
            value = "";
        }
        mTextEntryView.setText(value);
        if (!TextUtils.isEmpty(value)) {
            mTextEntryView.setSelection(value.length());
        }
        mTextEntryContainer.setVisibility(View.VISIBLE);
        mTextEntryView.addTextChangedListener(mTextWatcher);
        mTextEntryView.requestFocus();
    }

    /**
     * Acts only while the entry field is visible. The text is cleared after the watcher is
     * removed, so the overlay keeps its text.
     */
    private void hideTextEntryView() {
        if (mTextEntryView.getVisibility() == View.VISIBLE) {
            mTextEntryContainer.setVisibility(View.GONE);
            mTextEntryView.removeTextChangedListener(mTextWatcher);
            mTextEntryView.setText("");
            mTextEntryView.clearFocus();
        }
    }

    @Override
    public void overlayPressedDown() {
        setKeyboardVisible(false);
    }

    @Override
    public void overlayPressedUp(final int tapCount) {
        if (mCanvas != null) {
            final OverlayCommon selectedOverlay = mCanvas.getSelectedOverlay();
            if (selectedOverlay instanceof TextOverlay && tapCount >= 2) {
                mColorWheelContainer.setVisibility(View.GONE);
                mDeleteContainer.setVisibility(View.GONE);
                mFiltersContainer.setVisibility(View.GONE);
                mBottomBarWrapper.setVisibility(View.GONE);
                showTextEntryView(((TextOverlay) selectedOverlay));
                setKeyboardVisible(true);
            } else {
                if (mOverlayIsHoveringOverDelete) {
                    mCanvas.removeOverlay(selectedOverlay);
                }
                mOverlayIsHoveringOverDelete = false;
                mDeleteContainer.setVisibility(View.GONE);
                setKeyboardVisible(false);
            }
        }
    }

    /**
     * Requests a show or hide only when the wanted state differs from the last measured one.
     * mKeyboardVisible itself changes only when the layout listener sees the window resize.
     */
    private void setKeyboardVisible(final boolean visible) {
        if (mKeyboardVisible != visible) {
            final Activity activity = getActivity();
            if (visible) {
                DeviceUtils.tryShowSoftInput(activity, mTextEntryView);
            } else {
                DeviceUtils.tryHideSoftInput(activity, mTextEntryView);
            }
        }
    }

    @Override
    public void overlayMoved(final float currentX, final float currentY, final float downX, final float downY) {
        // Drag progress compares the vertical travel with the distance from the press point to the
        // top of the delete circle. With downY 200, a circle top of 1800 and a current position of
        // 1000, progress is 800/1600, or 50 percent. Deletion arms only at 100 percent or more
        // with the pointer inside the circle.
        if (Math.abs(currentX - downX) > mMinimumDragDistance || Math.abs(currentY - downY) > mMinimumDragDistance) {
            setKeyboardVisible(false);
            mDeleteContainer.setVisibility(View.VISIBLE);
            final int[] deleteBounds = new int[2];
            mDeleteArea.getLocationOnScreen(deleteBounds);
            final int[] canvasBounds = new int[2];
            mCanvas.getLocationOnScreen(canvasBounds);
            // Adds the canvas screen offset to the canvas-relative pointer, so it can be compared
            // with the delete circle's screen position.
            final float compensatedX = currentX + canvasBounds[0];
            final float compensatedY = currentY + canvasBounds[1];
            final float deleteAreaY = deleteBounds[1];
            final float percent = (compensatedY - downY) / (deleteAreaY - downY);
            final int progress = (int) (100f * percent);
            if (progress >= 100 && compensatedX > deleteBounds[0] && compensatedX < (deleteBounds[0] + mDeleteArea.getWidth()) && compensatedY > deleteBounds[1] && compensatedY < (deleteBounds[1] + mDeleteArea.getHeight())) {
                setBinIconForPercentage(progress, true);
                mOverlayIsHoveringOverDelete = true;
            } else {
                setBinIconForPercentage(progress, false);
                mOverlayIsHoveringOverDelete = false;
            }
        }
    }

    @NonNull
    private AssetManager getAssets() {
        if (mAssets == null) {
            mAssets = getActivity().getAssets();
        }
        return mAssets;
    }

    /**
     * Sets the panels for one of three states. With the keyboard open it edits a text overlay, or
     * hides the keyboard for anything else. With no selection it shows the filters, the save
     * button and the edit title. With an overlay selected it shows its title, the filters button
     * and the color wheel, unless that overlay disables the wheel.
     */
    final void updateDisplayForSelectedOverlay() {
        if (shouldWeAbort()) {
            log.debug("invalid state, aborting");
            return;
        }
        final OverlayCommon overlay = mCanvas.getSelectedOverlay();
        mBottomBarWrapper.setVisibility(mKeyboardVisible ? View.GONE : View.VISIBLE);
        if (overlay != null) {
            // The listener is detached while the control is synced, so setting the alignment does
            // not write back to the overlay.
            mAlignmentView.setOnAlignmentChangedListener(null);
            mAlignmentView.setAlignment(overlay.getAlignment());
            mAlignmentView.setOnAlignmentChangedListener(mOnAlignmentChangedListener);
        }

        if (mKeyboardVisible) {
            if (overlay instanceof TextOverlay) {
                mDeleteContainer.setVisibility(View.GONE);
                mColorWheelContainer.setVisibility(View.GONE);
                mFiltersContainer.setVisibility(View.GONE);
                showTextEntryView(((TextOverlay) overlay));
                showFontButton();
            } else {
                setKeyboardVisible(false);
            }
        } else if (overlay == null) {
            showSaveButton();
            mDeleteContainer.setVisibility(View.GONE);
            mFiltersContainer.setVisibility(View.VISIBLE);
            mColorWheelContainer.setVisibility(View.GONE);
            mFiltersButton.setVisibility(View.GONE);
            hideTextEntryView();
            setTitle(getString(R.string.edit));
        } else {
            mFiltersContainer.setVisibility(View.GONE);
            hideTextEntryView();
            mFiltersButton.setVisibility(View.VISIBLE);

            showSaveButton();
            if (overlay instanceof ArtworkOverlay) {
                setTitle(getString(R.string.artwork));
            } else if (overlay instanceof TextOverlay) {
                setTitle(getString(R.string.text));
            }
            if (overlay.isColorWheelDisabled()) {
                mColorWheelContainer.setVisibility(View.GONE);
            } else {
                mColorWheelContainer.setVisibility(View.VISIBLE);
            }
        }
        if (mColorAdapter != null) {
            mColorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void overlayFocusChanged() {
        log.trace("overlay focus changed!");
        updateDisplayForSelectedOverlay();
    }

    @Override
    public boolean maintainFocus() {
        boolean onClickHandled = false;
        if (mKeyboardVisible || mWasKeyboardVisible) {
            setKeyboardVisible(false);
            onClickHandled = true;
        }
        return onClickHandled;
    }

    public void fontSelected(@NonNull final AppConfig.Font font) {
        mCanvas.fontSelected(font);
        setKeyboardVisible(true);
    }

    /**
     * Applies a cloud photo's saved filter and overlays only once. Positions and sizes are scaled
     * by the ratio of the current canvas width to the saved one. For example, a saved width of 720
     * and a current width of 1080 give 1.5, so a 200 px overlay becomes 300. Rotation and scaleX
     * are not scaled. A missing type throws; an unknown type is logged and skipped.
     */
    public void cloudPhotoSelected(@NonNull final CloudPhoto cloudPhoto) {
        final OverlayDetails overlayDetails = cloudPhoto.getOverlayDetails();
        if (!mCloudOverlaysRestored && overlayDetails != null) {
            mCloudOverlaysRestored = true;
            updateFilter(overlayDetails.getFilter());
            final List<OverlayDetails.Overlay> overlays = overlayDetails.getOverlays();
            final int width = overlayDetails.getCanvasWidth();
            float scaleAmount = 1f;
            if (mCanvasWidth > 0 && width > 0) {
                scaleAmount = ((float) mCanvasWidth) / ((float) width);
            }
            if (overlays != null) {
                for (final OverlayDetails.Overlay o : overlays) {
                    final int overlayWidth = (int) (o.getWidth() * scaleAmount);
                    final int overlayHeight = (int) (o.getHeight() * scaleAmount);
                    final int topOffset = (int) (o.getTopOffset() * scaleAmount);
                    final int leftOffset = (int) (o.getLeftOffset() * scaleAmount);
                    final float scaleX = o.getScaleX();
                    final String type = o.getType();
                    if (type == null) {
                        throw new IllegalStateException("Type cannot be null");
                    }
                    switch (type) {
                        case "artwork":
                            final String overlayName = o.getOverlayName();
                            // Whether the color wheel is disabled comes from the current artwork
                            // configuration, looked up by name.
                            boolean colorWheelDisabled = mColourWheelDisabledImages.contains(overlayName);
                            mCanvas.addArtwork(getActivity(), overlayName, o.getRotation(), scaleX, overlayWidth, overlayHeight, topOffset, leftOffset, o.getColorInt(), false, colorWheelDisabled);
                            break;
                        case "text":
                            // The last-but-one argument tells the canvas whether the text geometry
                            // was rescaled.
                            mCanvas.addText(getActivity(), o.getText(), AppConfig.getFont(o.getFontName()), o.getRotation(), scaleX, overlayWidth, overlayHeight, topOffset, leftOffset, o.getColorInt(), o.getAlignmentIndex(), scaleAmount != 1f, false);
                            break;
                        default:
                            log.error("Invalid overlay type: {}", type);
                    }
                }
            }
        }
    }

    public void overlaySelected(final String overlayName, final boolean colorWheelDisabled) {
        mCanvas.addArtwork(getActivity(), overlayName, true, colorWheelDisabled);
        if (mColorAdapter != null) {
            mColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Base adapter that reaches the fragment only through a weak reference. When the fragment is
     * gone, binding is skipped and the filter list reports no items.
     */
    private abstract static class EditorFragmentAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        @NonNull
        private final WeakReference<EditorFragment> mFragment;

        EditorFragmentAdapter(@NonNull final EditorFragment editorFragment) {
            mFragment = new WeakReference<>(editorFragment);
        }

        @Nullable
        EditorFragment getFragment() {
            return mFragment.get();
        }
    }

    private static final class ColorRecyclerAdapter extends EditorFragmentAdapter<ColorHolder> {
        ColorRecyclerAdapter(@NonNull final EditorFragment fragment) {
            super(fragment);
            // Item ids equal positions, because both lists have a fixed order.
            setHasStableIds(true);
        }

        @Override
        public ColorHolder onCreateViewHolder(final ViewGroup viewGroup, final int pos) {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item, viewGroup, false);
            return new ColorHolder(view);
        }

        @Override
        public void onBindViewHolder(final ColorHolder holder, final int position) {
            final EditorFragment fragment = getFragment();
            if (fragment != null) {
                fragment.bindColorView(holder, position);
            }
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return AppConfig.getColors().length;
        }
    }

    static final class ColorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_editor_color_view)
        ColorView colorView;

        ColorHolder(@NonNull final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds one palette color and highlights it when it equals the canvas's selected color. A tap
     * sets that color and refreshes the whole wheel, so the highlight moves to the new color.
     */
    private void bindColorView(@NonNull final ColorHolder holder, final int position) {
        final int color = AppConfig.getColors()[position];
        holder.colorView.setColor(color);
        holder.colorView.setSelected(mCanvas.getSelectedColor() == color);
        holder.itemView.setOnClickListener(v -> {
            final Runnable runnable = () -> {
                mCanvas.setSelectedColor(color);
                if (mColorAdapter != null) {
                    mColorAdapter.notifyDataSetChanged();
                }
            };
            springView(holder.colorView, runnable);
        });
    }

    private static final class FiltersRecyclerAdapter extends EditorFragmentAdapter<FilterHolder> {
        FiltersRecyclerAdapter(@NonNull final EditorFragment fragment) {
            super(fragment);
            setHasStableIds(true);
        }

        @Override
        public FilterHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false);
            return new FilterHolder(view);
        }

        @Override
        public void onBindViewHolder(final FilterHolder holder, final int position) {
            final EditorFragment fragment = getFragment();
            if (fragment != null) {
                fragment.bindFilterView(holder, position);
            }
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            final EditorFragment fragment = getFragment();
            return fragment != null ? fragment.getFilterSize() : 0;
        }
    }

    final static class FilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_editor_filter_feature_image)
        ImageView imageView;
        @BindView(R.id.fragment_editor_filter_title)
        TextView textView;

        FilterHolder(@NonNull final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sizes a cell from the filter container height. For example, a 300 px container, a 60 px
     * title and 20 px list top padding give a size of 240, a 220 px title width and a 220x200
     * image.
     */
    private void bindFilterView(@NonNull final FilterHolder holder, final int position) {
        final ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
        final int paddingTopBottom = mFiltersList.getPaddingTop();

        final ViewGroup.LayoutParams filterContainerLayoutParams = mFiltersContainer.getLayoutParams();
        final int filterContainerHeight = filterContainerLayoutParams.height;
        log.info("Getting filters container height: {}", filterContainerHeight);

        final int filterTextHeight = layoutParams.height;
        final int size = filterContainerHeight - filterTextHeight;
        layoutParams.width = size - paddingTopBottom;
        holder.textView.setLayoutParams(layoutParams);

        final ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = size - paddingTopBottom;
        params.height = size - (paddingTopBottom * 2);
        holder.imageView.setLayoutParams(params);
        // mFilterThumbnail is built once per image from mThumbnail, keeping its aspect ratio, and
        // a size under 50 px forces 50x50. Until the background thumbnail exists it is not built,
        // and getFilterThumbnail then returns null.
        if (mThumbnail != null && mFilterThumbnail == null) {
            double thumbWidth = size;
            double thumbHeight = mThumbnail.getHeight() * 1d / (mThumbnail.getWidth() * 1d) * size;
            if (size < 50) {
                thumbHeight = thumbWidth = 50;
            }
            mFilterThumbnail = ThumbnailUtils.extractThumbnail(mThumbnail, (int) thumbWidth, (int) thumbHeight);
        }
        holder.imageView.setImageBitmap(mThumbnail);
        // Position 0 shows the unfiltered thumbnail labelled Original. Other positions show the
        // filter name in upper case and its cached preview.
        if (position == 0) {
            holder.textView.setText(getString(R.string.Original));
        } else {
            final Pair<String, GPUImageFilter> pair = mGpuFilters.get(position - 1);
            holder.textView.setText(pair.first.toUpperCase());
            holder.imageView.setImageBitmap(getFilterThumbnail(position - 1));
        }
        final int color = ContextCompat.getColor(getContext(), position == mSelectedFilterIndex ? R.color.color_accent : R.color.text_primary);
        holder.textView.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the item is clicked, so it reflects the item's current
            // place in the adapter.
            final Runnable runnable = () -> onFilterPressed(holder.getAdapterPosition());
            springView(holder.imageView, runnable);
        });
        final Runnable runnable = () -> {
            mAnimateFilterItems = false;
        };
        // The image pops in from a bottom-centre pivot. Its end action clears mAnimateFilterItems,
        // so only items bound before the first animation ends animate.
        if (mAnimateFilterItems) {
            animateIn(holder.imageView, runnable, params.width / 2, params.height);
            animateIn(holder.textView, null);
        }
    }

    private void animateIn(@NonNull final View view, @Nullable final Runnable endRunnable) {
        animateIn(view, endRunnable, -1, -1);
    }

    /**
     * A negative pivot leaves the view's current pivot unchanged. The view then scales and fades
     * in from zero with a slight overshoot over 175 ms.
     */
    private void animateIn(@NonNull final View view, @Nullable final Runnable endRunnable, final float pivotX, final float pivotY) {
        if (pivotX >= 0) {
            view.setPivotX(pivotX);
        }

        if (pivotY >= 0) {
            view.setPivotY(pivotY);
        }
        view.setScaleX(0);
        view.setScaleY(0);
        view.setAlpha(0);
        view.animate().scaleX(1).scaleY(1).alpha(1).setInterpolator(new OvershootInterpolator(1)).setDuration(FILTER_ITEM_ENTER_ANIM_DURATION_MILLIS).withEndAction(endRunnable).start();
    }

    @Nullable
    final Bitmap getFilterThumbnail(final int index) {
        Bitmap bitmap;
        if (index >= 0 && index < mGpuFilters.size()) {
            final Pair<String, GPUImageFilter> pair = mGpuFilters.get(index);
            bitmap = mFilterThumbnails.get(index - 1);
            if (bitmap == null && mFilterThumbnail != null) {
                final GPUImage img = new GPUImage(getActivity());
                img.setImage(mFilterThumbnail);
                img.setFilter(pair.second);
                bitmap = img.getBitmapWithFilterApplied();
                mFilterThumbnails.put(index - 1, bitmap);
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Counts the original plus every filter, so 7 filters give 8 items. The count is 0 while a
     * transition runs or when no filters loaded.
     */
    private int getFilterSize() {
        final int size = mGpuFilters.size();
        return size > 0 && !mAnimating ? size + 1 : 0;
    }

    @DebugLog
    private void savePhoto(final boolean highRes) {
        mCommunicator.showProgressDialog();
        Tasks.executeInBackground(getContext(), () -> {
            final Bitmap bitmap;
            if (mFilteredImage != null) {
                bitmap = mFilteredImage;
            } else {
                bitmap = mCroppedImage;
            }
            float ratioToUse = (float) bitmap.getHeight() / (float) mCanvasHeight;
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                throw new IllegalArgumentException("Bitmap is invalid: " + bitmap);
            }
            float factor = 1;
            if (!highRes) {
                factor = STANDARD_RES_MAX_DIMENSION / (float) Math.max(bitmapWidth, bitmapHeight);
                ratioToUse *= factor;
            }
            boolean requireDraw = false;
            final Bitmap finalBitmap;
            // At a factor of 1 the source is copied into a new ARGB_8888 bitmap, so overlays are
            // never drawn onto mCroppedImage or mFilteredImage.
            if (factor == 1) {
                finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                requireDraw = true;
            } else {
                finalBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor), true);
            }
            final Canvas canvas = new Canvas(finalBitmap);
            if (requireDraw) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            // The canvas and bitmap go back to the UI thread, where finishRenderBitmap draws the
            // overlay views onto them.
            return new RenderDetails(canvas, finalBitmap, ratioToUse);
        }, new Completion<RenderDetails>() {
            @Override
            public void onSuccess(@NonNull final Context context, @NonNull final RenderDetails result) {
                if (shouldWeAbort()) {
                    return;
                }

                finishRenderBitmap(result);
            }

            @Override
            public void onError(@NonNull final Context context, @NonNull final Exception e) {
                if (shouldWeAbort()) {
                    return;
                }

                mCommunicator.hideProgressDialog();
                log.error("error saving photo", e);
            }
        });
    }

    /**
     * Draws each overlay onto the output through a copy made by from(). Each copy is scaled by its
     * own scale times the factor, laid out at the scaled size and drawn rotated about its scaled
     * centre. For example, left 100, width 200 and factor 2 give a centre x of 400, a width of 400
     * and a drawing left edge of 200.
     */
    private void finishRenderBitmap(@NonNull final RenderDetails renderDetails) {
        final ArrayList<OverlayCommon> allOverlays = mCanvas.getAllOverlays();

        final Canvas canvas = renderDetails.mCanvas;
        final Bitmap finalBitmap = renderDetails.mBitmap;
        final float factor = renderDetails.mScaleFactor;

        final Context context = getContext();
        for (final OverlayCommon overlay : allOverlays) {
            final OverlayCommon imageView;
            if (overlay instanceof ArtworkOverlay) {
                final ArtworkOverlay artworkOverlay = (ArtworkOverlay) overlay;
                imageView = ArtworkOverlay.from(context, artworkOverlay);
            } else if (overlay instanceof TextOverlay) {
                final TextOverlay textOverlay = (TextOverlay) overlay;
                imageView = TextOverlay.from(context, textOverlay);
            } else {
                //surely, you jest!
                throw new IllegalStateException("WTF. There isn't any other type of overlay :/");
            }
            final FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) overlay.getLayoutParams();
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) Math.ceil(overlayParams.width * factor), (int) Math.ceil(overlayParams.height * factor));
            imageView.scaleOverlayBy(overlay.getOverlayScale() * factor);
            imageView.setLayoutParams(layoutParams);
            imageView.measure(layoutParams.width, layoutParams.height);
            imageView.performLayout(0, 0, layoutParams.width, layoutParams.height);
            final float x = (float) (factor * (overlay.getLeft() + overlay.getWidth() / 2d));
            final float y = (float) (factor * (overlay.getTop() + overlay.getHeight() / 2d));
            final float rotation = overlay.getRotation();
            // The rotation and translation are undone in reverse order, so each overlay starts
            // from the same canvas matrix.
            canvas.rotate(rotation, x, y);
            final float left = (float) (x - layoutParams.width / 2d);
            final float top = (float) (y - layoutParams.height / 2d);
            canvas.translate(left, top);
            imageView.draw(canvas);
            canvas.translate(-left, -top);
            canvas.rotate(-rotation, x, y);
        }

        updateUserPhoto(finalBitmap);
    }

    /**
     * Stores the rendered image in the background. With a logged-in user and cloud enabled, it
     * caches the original, rendered and thumbnail images under the timestamp id with a suffix,
     * saves to the gallery and packages a PendingUpload. Otherwise it only saves to the gallery.
     * Any failure to store throws, which reaches onError.
     */
    private void updateUserPhoto(@NonNull final Bitmap finalBitmap) {
        final Context context = getContext();
        if (context == null) {
            log.error("context is null, aborting");
            return;
        }
        Tasks.executeInBackground(context, () -> {
            SavedPhoto savedPhoto = null;
            if (mApiController.isUserLoggedIn() && mApiController.isCloudEnabled()) {
                final String id = String.valueOf(mBitmapTimestamp);

                final Bitmap thumbnail = ThumbnailUtils.extractThumbnail(finalBitmap, EditorFragment.THUMBNAIL_SIZE, EditorFragment.THUMBNAIL_SIZE);

                final String croppedFile = MediaUtils.cacheImage(context, mCroppedImage, id + ORIGINAL);
                final String createdFile = MediaUtils.cacheImage(context, finalBitmap, id + CREATED);
                final String thumbnailFile = MediaUtils.cacheImage(context, thumbnail, id + THUMBNAIL);

                final Uri localUri = MediaUtils.saveGalleryImage(context, finalBitmap, mBitmapTimestamp);

                if (croppedFile != null && createdFile != null && thumbnailFile != null && localUri != null) {
                    String filter = null;
                    // A filter name is recorded only for a valid filter position. The original
                    // records null.
                    if (mSelectedFilterIndex > 0 && mSelectedFilterIndex <= mGpuFilters.size()) {
                        filter = mGpuFilters.get(mSelectedFilterIndex - 1).first;
                    }
                    final OverlayDetails overlayDetails = new OverlayDetails(mCanvas.getOverlayList(), PackageUtils.getAppVersion(context), filter, mCanvasWidth, mCanvasHeight);
                    final CloudPhoto photo;
                    if (mPendingSaveAsNew) {
                        photo = null;
                    } else {
                        photo = mCloudPhoto;
                    }
                    // The save-as-new flag is consumed here, so the next save starts from the
                    // tooltip choice again. A new photo is marked with image id -1.
                    mPendingSaveAsNew = false;
                    final int imageId = photo != null ? photo.getImageId() : -1;
                    final PendingUpload upload = new PendingUpload(imageId, id, overlayDetails, croppedFile, createdFile, thumbnailFile);
                    savedPhoto = new SavedPhoto(localUri.toString(), photo, upload);
                    return savedPhoto;
                } else {
                    log.error("Error with media files -- cropped: {}, created: {}, thumbnail: {}", croppedFile, createdFile, thumbnailFile);
                    throw new IllegalStateException("Error with media files");
                }
            } else {
                final Uri url = MediaUtils.saveGalleryImage(context, finalBitmap, mBitmapTimestamp);
                if (url == null) {
                    throw new NullPointerException("Image URI was null");
                }
                savedPhoto = new SavedPhoto(url.toString(), null, null);
            }
            finalBitmap.recycle();

            return savedPhoto;
        }, new Completion<SavedPhoto>() {
            @Override
            public void onSuccess(final Context context, final SavedPhoto result) {
                if (shouldWeAbort()) {
                    return;
                }
                final Communicator communicator = mCommunicator;
                communicator.hideProgressDialog();
                communicator.onPhotoSaved(result);
            }

            @Override
            public void onError(final Context context, final Exception e) {
                if (shouldWeAbort()) {
                    return;
                }

                mCommunicator.hideProgressDialog();
                log.error("error", e);
            }
        });
    }

    /**
     * Carries the output canvas, its bitmap and the canvas-to-output ratio from the background
     * step of savePhoto to finishRenderBitmap.
     */
    static final class RenderDetails {
        @NonNull
        private final Canvas mCanvas;
        @NonNull
        private final Bitmap mBitmap;
        private final float mScaleFactor;

        RenderDetails(@NonNull final Canvas canvas, @NonNull final Bitmap bitmap, final float scaleFactor) {
            mCanvas = canvas;
            mBitmap = bitmap;
            mScaleFactor = scaleFactor;
        }
    }

    /**
     * Result handed to the host. localUri is the gallery image. cloudPhoto and upload are set only
     * on the cloud path, and cloudPhoto is null there when saving as new.
     */
    public final static class SavedPhoto implements Serializable {
        @Nullable
        public final String localUri;
        @Nullable
        public final CloudPhoto cloudPhoto;
        @Nullable
        public final PendingUpload upload;

        @ConstructorProperties({"localUri", "cloudPhoto", "upload"})
        public SavedPhoto(@Nullable final String localUri, @Nullable final CloudPhoto cloudPhoto, @Nullable final PendingUpload upload) {
            this.localUri = localUri;
            this.cloudPhoto = cloudPhoto;
            this.upload = upload;
        }

        @Override
        public String toString() {
            return "EditorFragment.SavedPhoto(localUri=" + this.localUri + ", cloudPhoto=" + this.cloudPhoto + ", upload=" + this.upload + ")";
        }
    }

    /**
     * Contract the host activity must implement; onCreate checks it.
     */
    public interface Communicator extends ProgressDialogHost {
        void onPhotoSaved(@NonNull final SavedPhoto savedPhoto);

        /**
         * Read on each view restore. A non-null font is applied to the selected text overlay.
         */
        @Nullable
        AppConfig.Font popSelectedFont();

        /**
         * Shared mutable list. The fragment adds its artwork entries and then clears it.
         */
        @NonNull
        ArrayList<BPCanvasOverlayDetails> getPendingOverlays();

        void onEditFontPressed(@NonNull final EditorFragment fragment, @Nullable AppConfig.Font font);

        void onAddArtworkPressed();
    }

}
