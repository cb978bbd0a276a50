/*
 * Lets the user crop one image, given by a URI in the fragment arguments, with a choosable
 * viewport aspect ratio, rotation and reset. On each resume the image is loaded into the CropView
 * unless it already holds a bitmap. The fragment itself is the load listener, and it fades the
 * view in once the bitmap is ready. Cropping runs in the background, and the result or error goes
 * to the host activity. That activity must implement Communicator, which also hosts the progress
 * dialog.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.crop.CropView;
import com.melvolor.pics.util.MathUtils;
import com.melvolor.pics.util.ObjectUtils;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered as its own Bitmap load listener in loadImage, so onLoadFailed and onResourceReady
 * below finish each load that loadImage starts.
 */
public final class CropFragment extends BaseFragment implements RequestListener<Bitmap> {
    private static final String ARG_IMAGE_URI = "imageUriStr";
    static final Logger log = LoggerFactory.getLogger(CropFragment.class);
    /**
     * Fade-in length for the crop view and next button once an image is ready; the fade itself
     * starts after a fixed 500 ms delay.
     */
    private static final int FADE_VIEW_DURATION_MILLIS = 350;

    @BindView(R.id.crop_view)
    CropView mCropView;

    @BindView(R.id.next_button)
    TextView mNextButton;

    @NonNull
    Communicator mCommunicator;
    @NonNull
    private Uri mImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The host activity is cast to Communicator, so any other host fails here at creation
        // rather than on the first callback.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
        // Read under the same key that updateUri writes to; a null value is rejected here, before
        // any load uses it.
        mImageUri = getArguments().getParcelable(ARG_IMAGE_URI);
        ObjectUtils.validateNonNull(mImageUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with a square viewport (ratio 1) until the user picks another ratio.
        mCropView.setViewportRatio(1f);
        setTitle(getString(R.string.crop).toUpperCase());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; loadImage does nothing when the crop view already has a bitmap, so
        // coming back to the fragment does not reload it.
        loadImage();
    }

    @OnClick(R.id.crop_aspect_ratio_button)
    void onAspectRatioButtonClick(@NonNull View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, null);
        showAspectRatioPopup();
    }

    @OnClick(R.id.reset_button)
    void onResetButtonClick(@NonNull View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, null);
        mCropView.resetToOriginal();
    }

    @OnClick(R.id.rotate_button)
    void onRotateButtonClick(@NonNull View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, null);
        // The viewport ratio is inverted before the bitmap turns so the frame follows the
        // rotation, e.g. a ratio of 0.75 becomes about 1.33.
        float aspect = mCropView.getAspectRatio();
        mCropView.setViewportRatio(1 / aspect);
        mCropView.rotateBitmap();
    }

    @OnClick(R.id.next_button)
    void onNextButtonClick(@NonNull View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, null);
        // The dialog opened here is closed by both completion branches, unless shouldWeAbort
        // reports true.
        mCommunicator.showProgressDialog();
        // crop() runs off the main thread; the completion receives its bitmap or the exception it
        // threw.
        Tasks.executeInBackground(getActivity(), () -> mCropView.crop(), new Completion<Bitmap>() {
            @Override
            public void onSuccess(@NonNull Context context, @Nullable Bitmap result) {
                if (context == null) throw new NullPointerException("context");
                if (!shouldWeAbort()) {
                    mCommunicator.hideProgressDialog();
                    // The cropped bitmap, which may be null, is handed to the host 500 ms later
                    // rather than at once.
                    postUiRunnable(() -> mCommunicator.onImageCropped(result), 500);
                }
            }

            @Override
            public void onError(@NonNull Context context, @NonNull Exception e) {
                if (context == null) throw new NullPointerException("context");
                if (e == null) throw new NullPointerException("e");
                if (!shouldWeAbort()) {
                    mCommunicator.hideProgressDialog();
                    log.error("error cropping photo", e);
                    postUiRunnable(() -> mCommunicator.onImageError(e), 500);
                }
            }
        });
    }

    /**
     * Replaces the image URI and stores it in the arguments under the key onCreate reads; this
     * method itself starts no load.
     */
    public void updateUri(@NonNull Uri uri) {
        if (uri == null) throw new NullPointerException("uri");
        mImageUri = uri;
        updateParcelableArgument(ARG_IMAGE_URI, mImageUri);
    }

    private void loadImage() {
        // Both views are made fully transparent and the progress dialog shown; onResourceReady or
        // onLoadFailed end this state because the fragment is passed as the load listener.
        if (!mCropView.hasBitmap()) {
            mCommunicator.showProgressDialog();
            mNextButton.setAlpha(0);
            mCropView.setAlpha(0);
            mCropView.setImageURI(mImageUri, this);
        }
    }

    private void showAspectRatioPopup() {
        Activity activity = getActivity();
        if (activity != null) {
            ArrayAdapter<AspectRatio> adapter = new Adapter(activity);
            // Original uses 0:0, which getFactor maps to a factor of 0, and Square is fixed at
            // 1:1. The rest are named by createName, e.g. (2, 3) is listed as 3:2 when the bitmap
            // is not turned by 90 degrees and as 2:3 when it is.
            adapter.add(new AspectRatio(R.string.Original, 0, 0));
            adapter.add(new AspectRatio(R.string.Square, 1, 1));
            adapter.add(new AspectRatio(2, 3));
            adapter.add(new AspectRatio(3, 5));
            adapter.add(new AspectRatio(3, 4));
            adapter.add(new AspectRatio(4, 5));
            adapter.add(new AspectRatio(5, 7));
            adapter.add(new AspectRatio(9, 16));

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.select_aspect_ratio)
                    .setAdapter(adapter, (dialog, which) -> {
                        // The 'which' argument contains the index position
                        // of the selected item
                        AspectRatio ratio = adapter.getItem(which);
                        // The factor is computed at tap time, so it reflects the rotation current
                        // when the item is chosen.
                        if (ratio != null && mCropView != null) mCropView.setViewportRatio(ratio.getFactor());
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private boolean isVerticallyRotated() {
        // True for rotations of 90 or 270 degrees (remainder 90 after dividing by 180); a missing
        // crop view counts as rotation 0.
        return MathUtils.modulus(mCropView != null ? mCropView.getBitmapRotation() : 0, 180d) == 90d;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        if (!shouldWeAbort()) {
            mCommunicator.hideProgressDialog();
            log.error("error loading photo", e);
            mCommunicator.onImageError(e);
        }
        // Returning false leaves Glide's own failure handling to run as well.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (!shouldWeAbort()) {
            mCommunicator.hideProgressDialog();
            // Both views fade from transparent to opaque over 350 ms after a 500 ms delay.
            mNextButton.animate().alpha(1).setDuration(FADE_VIEW_DURATION_MILLIS).setStartDelay(500).start();
            mCropView.animate().alpha(1).setDuration(FADE_VIEW_DURATION_MILLIS).setStartDelay(500).start();
        }
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }

    @NonNull
    private String createName(float heightComponent, float widthComponent) {
        // With the bitmap turned on its side the height part is written first, otherwise the width
        // part; both parts are truncated to ints.
        boolean vertical = isVerticallyRotated();
        //noinspection ConstantConditions
        return new StringBuilder()
                .append((int) (vertical ? heightComponent : widthComponent))
                .append(":")
                .append((int) (!vertical ? heightComponent : widthComponent)).toString();
    }

    /**
     * Dialog list adapter whose row layout root must be a TextView, since getView casts it; each
     * row shows the item's name.
     */
    private final class Adapter
            extends ArrayAdapter<AspectRatio> {

        Adapter(Context context) {
            super(context, R.layout.select_dialog_item);
        }

        @Override @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (parent == null) {
                throw new NullPointerException("parent");
            }

            TextView view = (TextView) super.getView(position, convertView, parent);

            AspectRatio aspectRatio = getItem(position);
            if (aspectRatio != null) {
                view.setText(aspectRatio.name);
            }
            return view;
        }
    }

    /**
     * Inner class so its constructors can call the fragment's createName and getString; the name
     * is fixed at construction, while the factor is worked out on each call.
     */
    private final class AspectRatio {
        @NonNull final String name;
        final float heightComponent;
        final float widthComponent;

        AspectRatio(float heightComponent, float widthComponent) {
            this(createName(heightComponent, widthComponent), heightComponent, widthComponent);
        }

        AspectRatio(@StringRes int nameRes, float heightComponent, float widthComponent) {
            this(getString(nameRes), heightComponent, widthComponent);
        }

        AspectRatio(@NonNull String name, float heightComponent, float widthComponent) {
            if (name == null) {
                throw new NullPointerException("name");
            }

            this.name = name;
            this.heightComponent = heightComponent;
            this.widthComponent = widthComponent;
        }

        /**
         * Returns width over height, or height over width when the bitmap is rotated by 90 or 270
         * degrees, e.g. (4, 5) gives 1.25 unrotated and 0.8 rotated; a width of 0 gives 0.
         */
        float getFactor() {
            if (widthComponent == 0) {
                return 0;
            } else {
                return isVerticallyRotated() ? (heightComponent / widthComponent) : (widthComponent / heightComponent);
            }
        }
    }

    /**
     * Contract for the host activity; both callbacks are reached only after the progress dialog
     * has been hidden, and the bitmap or exception passed may be null.
     */
    public interface Communicator extends ProgressDialogHost {
        void onImageCropped(@Nullable Bitmap bitmap);
        void onImageError(@Nullable Exception e);
    }
}
