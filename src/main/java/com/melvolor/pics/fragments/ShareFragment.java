/*
 * Shows the share screen for a just-saved photo: it resolves one image URI (the saved local path
 * or content URI, else the cloud photo's created URI), lists share targets for the apps that are
 * installed, and lays them out as animated icons. onCreate must fill mSavedPhoto and mBitmapUri
 * before onViewCreated builds targets and views, and onActivityCreated binds the host as
 * Communicator, which receives every navigation action (create new, edit, print store, follow).
 * onResume may swap mBitmapUri for a cached or downloaded copy of a cloud image and tracks cloud
 * upload state. Delete, feedback and social prompts all share the single mDialog slot.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.FollowIntentHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.CloudPhoto;
import com.melvolor.pics.util.GlideUtils;
import com.melvolor.pics.util.IoUtils;
import com.melvolor.pics.util.MediaUtils;
import com.melvolor.pics.util.ObjectUtils;
import com.melvolor.pics.util.PackageUtils;
import com.melvolor.pics.util.TextUtils;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host activity must implement Communicator; each navigation action here is handed to it
 * rather than handled in the fragment.
 */
public final class ShareFragment extends BaseFragment {

  /**
   * The argument key for the SavedPhoto; onCreate reads it, and updateSavedPhoto writes it back so
   * a recreated fragment sees the latest photo.
   */
  private static final String ARG_SAVED_PHOTO = "savedPhoto";

  /**
   * Item i starts after 350 + (i + 1) * 100 ms, so the first icon appears at 450 ms and the third
   * at 650 ms, each running 225 ms times its multiplier.
   */
  private static final int TARGET_ITEM_ANIM_START_DELAY_MILLIS = 350;
  private static final int TARGET_ITEM_ANIM_DURATION_MILLIS = 225;
  private static final int TARGET_ITEM_ANIM_STAGGER_MILLIS = 100;

  private static final Logger log = LoggerFactory.getLogger(ShareFragment.class);

  @BindView(R.id.share_success_container)
  LinearLayout mSuccessLayout;
  @BindView(R.id.share_preview)
  ImageView mPreview;
  @BindView(R.id.share_tagline)
  TextView mTagLine;
  @BindView(R.id.share_target_container)
  LinearLayout mShareTargetContainer;
  @BindView(R.id.share_success_print_store_button)
  FrameLayout mPrintStoreButton;
  @BindView(R.id.share_success_create_new)
  TextView mCreateNewText;
  @BindView(R.id.share_delete_button)
  View mDeleteButton;
  @BindView(R.id.share_success_orderprints)
  TextView mOrderPrintsText;
  @BindView(R.id.share_success_cloud_container)
  View mCloudSuccessContainer;
  @BindView(R.id.share_success_cloud_tick_view)
  View mCloudTickView;
  @BindView(R.id.share_success_cloud_progress_view)
  View mCloudProgressView;
  @BindView(R.id.share_success_cloud_text)
  TextView mCloudSuccessText;

  /**
   * Rebuilt in each onViewCreated and cleared first, so recreating the view does not duplicate
   * icons.
   */
  @NonNull
  private final List<ShareTarget> mTargets = new ArrayList<>();
  @NonNull
  private EditorFragment.SavedPhoto mSavedPhoto;
  /**
   * Read again on every share tap, so a URI replaced after the targets were built is the one that
   * gets shared.
   */
  @NonNull
  private Uri mBitmapUri;
  /**
   * Null when the photo has no cloud copy; delete and edit are offered only when it is set.
   */
  @Nullable
  private CloudPhoto mCloudPhoto;
  @NonNull
  private Communicator mCommunicator;
  @NonNull
  private ApiController mApiController;
  /**
   * Holds at most one dialog; every show path dismisses the previous one first, and null means
   * none is showing.
   */
  @Nullable
  private Dialog mDialog;

  public ShareFragment() {
    super();
    mApiController = ApiController.getInstance();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Activity activity = getActivity();
    if (!(activity instanceof Communicator)) {
      throw new IllegalStateException("activity does not implement Communicator");
    }

    mCommunicator = (Communicator) activity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The SavedPhoto must be supplied under ARG_SAVED_PHOTO; the check below rejects a missing
    // one.
    mSavedPhoto = (EditorFragment.SavedPhoto) getArguments().getSerializable(ARG_SAVED_PHOTO);
    ObjectUtils.validateNonNull(mSavedPhoto);
    mCloudPhoto = mSavedPhoto.cloudPhoto;

    // prefer the local URI, fall back to the cloud URI
    Uri localUri = parsedSavedPhotoUri(mSavedPhoto.localUri);
    if (localUri != null) {
      mBitmapUri = localUri;
    } else if (mCloudPhoto != null) {
      mBitmapUri = Uri.parse(mCloudPhoto.getCreatedUri());
    }
    ObjectUtils.validateNonNull(mBitmapUri);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_share, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = getContext();
    setTitle(getString(R.string.share_your_creation));

    // make a comprehensive list of share options
    mTargets.clear();

    // Each app target is added only when its app is available, in a fixed order.
    if (PackageUtils.isInstagramAvailable(context)) {
      mTargets.add(new ShareTarget(R.drawable.instagram, PackageUtils.getInstagramIntent(mBitmapUri)));
    }
    if (PackageUtils.isFacebookAvailable(context)) {
      mTargets.add(new ShareTarget(R.drawable.facebook, PackageUtils.getFacebookIntent(mBitmapUri)));
    }
    if (PackageUtils.isTwitterAvailable(context)) {
      mTargets.add(new ShareTarget(R.drawable.twitter, PackageUtils.getTwitterIntent(mBitmapUri)));
    }
    // SMS needs both telephony hardware and an app that resolves the intent.
    if (PackageUtils.hasTelephony(context)) {
      Intent smsIntent = PackageUtils.getSmsIntent(context, mBitmapUri);
      if (PackageUtils.isIntentAvailable(context, smsIntent)) {
        mTargets.add(new ShareTarget(R.drawable.sms, smsIntent));
      }
    }
    // getEmailIntent may return null, in which case no mail icon is shown.
    Intent emailIntent = PackageUtils.getEmailIntent(context, mBitmapUri);
    if (emailIntent != null) {
      mTargets.add(new ShareTarget(R.drawable.mail, emailIntent));
    }
    // The generic chooser target is always added last, so the list is never empty.
    mTargets.add(new ShareTarget(R.drawable.more, PackageUtils.createBaseIntent(mBitmapUri)));

    // preview
    GlideUtils.loadExternal(this, mBitmapUri).into(mPreview);

    // update view
    updateView();

    // dialog
    showDialogIfNecessary();

    // Paired with clearStatusBarColor in onDestroyView.
    setStatusBarColor(Color.WHITE);
  }

  @Override
  public void onResume() {
    super.onResume();

    Activity activity = getActivity();

    // without a local copy, use the cached cloud image or download it
    String createdUri = (mCloudPhoto != null) ? mCloudPhoto.getCreatedUri() : null;
    // Only a photo with no local path but a cloud URI needs a local copy; the cached file is used
    // directly when it exists, otherwise it is fetched in the background behind a progress dialog.
    if (mSavedPhoto.localUri == null && createdUri != null) {

      final Uri localUri = MediaUtils.getCloudImageLocalUriIfExists(createdUri);
      if (localUri != null) {

        mBitmapUri = localUri;

      } else {

        mCommunicator.showProgressDialog();
        Tasks.executeInBackground(activity, () -> MediaUtils.getCloudImageLocalUri(createdUri), new Completion<Uri>() {
          @Override
          public void onSuccess(Context context, Uri result) {
            if (shouldWeAbort()) {
              return;
            }
            mCommunicator.hideProgressDialog();
            // A null result keeps the existing cloud URI as the share stream.
            if (result != null) {
              mBitmapUri = result;
            }
          }

          @Override
          public void onError(Context context, Exception e) {
            if (shouldWeAbort()) {
              return;
            }
            mCommunicator.hideProgressDialog();
            showErrorSnackbar(e);
          }
        });

      }

    }

    // cloud tick ui
    boolean showTick = mApiController.isUserLoggedIn() && mApiController.isCloudEnabled();
    mCloudSuccessContainer.setVisibility(!showTick ? View.GONE : View.VISIBLE);
    if (showTick) {
      // listen for state changes
      mApiController.uploadState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
        // UPLOADING shows the progress view; every other state shows the tick.
        mCloudTickView.setVisibility(state == ApiController.State.UPLOADING ? View.GONE : View.VISIBLE);
        mCloudProgressView.setVisibility(state == ApiController.State.UPLOADING ? View.VISIBLE : View.GONE);
        switch (state) {
          // EMPTY reads the same as a finished upload, and NETWORK_UNAVAILABLE reads the same as
          // QUEUED.
          case EMPTY:
          case UPLOAD_COMPLETE:
            mCloudSuccessText.setText(R.string.uploaded_to_cloud);
            break;
          case UPLOADING:
            mCloudSuccessText.setText(R.string.uploading_to_cloud);
            break;
          case ERROR:
            mCloudSuccessText.setText(R.string.not_uploaded);
            break;
          case NETWORK_UNAVAILABLE:
          case QUEUED:
            mCloudSuccessText.setText(R.string.queued_cloud);
            break;
          default:
            break;
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    clearStatusBarColor();

    super.onDestroyView();
  }

  @OnClick(R.id.share_delete_button)
  void onDeleteButtonClick() {
    if (!ensureConnected()) {
      return;
    }

    if (mCloudPhoto != null) {
      if (mDialog != null) {
        mDialog.dismiss();
      }

      mDialog = new AlertDialog.Builder(getActivity())
          .setTitle(R.string.delete_photo)
          .setMessage(R.string.delete_prompt)
          .setCancelable(false)
          .setPositiveButton(R.string.delete, (dialog, which) -> {
            dialog.dismiss();
            onDeleteConfirmed(mCloudPhoto);
            mDialog = null;
          })
          .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
            mDialog = null;
          }).show();
    }
  }

  /**
   * Removes the image, then refreshes the user; doOnUnsubscribe hides progress and leaves the
   * screen when the refresh stream ends, whether it succeeded, failed or was unbound. If the
   * removal itself fails, progress is hidden and the user stays on this screen.
   */
  private void onDeleteConfirmed(@NonNull CloudPhoto cloudPhoto) {
    if (cloudPhoto == null) throw new NullPointerException("cloudPhoto");
    // Checked again because the connection may have dropped while the confirmation dialog was
    // open.
    if (!ensureConnected()) {
      return;
    }

    mCommunicator.showProgressDialog();

    // delete image
    mApiController.removeImage(cloudPhoto.getImageId()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
          mApiController.refreshMe().compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(() -> {
                mCommunicator.hideProgressDialog();
                getActivity().onBackPressed();
              }
          ).subscribe(user -> {
            // A refresh that returns an unsuccessful response shows its message and leaves the
            // stored user unchanged.
            if (!user.isSuccessful()) {
              showErrorSnackbar(user.getErrorMessage(getContext()));
            } else {
              mApiController.setUserResponse(user, false);
            }
          }, throwable -> showErrorSnackbar(throwable));
        },
        throwable -> {
          mCommunicator.hideProgressDialog();
          showErrorSnackbar(throwable);
          log.error("error deleting photo", throwable);
        }
    );
  }

  @OnClick(R.id.share_success_create_new_button)
  void onCreateNewButtonClick() {
    // springView animates the text before running the action; cloud photos that can be edited go
    // to the editor only with a connection, and everything else starts a new creation.
    springView(mCreateNewText, () -> {
      if (mCloudPhoto != null && shouldShowEdit()) {
        if (!ensureConnected()) return;
        mCommunicator.onCloudPhotoEditSelected(mCloudPhoto);
      } else {
        mCommunicator.onCreateNewPressed();
      }
    });
  }

  private boolean shouldShowEdit() {
    // True for a cloud photo whose SavedPhoto carries no upload; it switches the button to edit,
    // shows delete, and hides the success layout.
    return mCloudPhoto != null && mSavedPhoto.upload == null;
  }

  @OnClick(R.id.share_success_print_store_button)
  void onPrintStoreButtonClick() {
    springView(mOrderPrintsText, () -> mCommunicator.onPrintStorePressed());
  }

  /**
   * Checks prompts in priority order (feedback, feedback again, social, social again) and shows
   * only the first that applies. Dismissing first keeps a recreated view from stacking dialogs.
   */
  private void showDialogIfNecessary() {
    final Activity activity = getActivity();

    // dismiss dialog
    if (mDialog != null) {
      mDialog.dismiss();
      mDialog = null;
    }

    if (activity == null) {
      return;
    }

    // show dialog
    View dialogView = null;
    if (AppConfig.shouldShowFeedback(activity)) {
      dialogView = createFeedbackDialog(activity, false);
    } else if (AppConfig.shouldShowFeedbackAgain(activity)) {
      dialogView = createFeedbackDialog(activity, true);
    } else if (AppConfig.shouldShowSocial(activity)) {
      dialogView = createSocialDialog(activity, false);
    } else if (AppConfig.shouldShowSocialAgain(activity)) {
      dialogView = createSocialDialog(activity, true);
    }
    if (dialogView != null) {
      showDialog(activity, dialogView);
    }
  }

  private void showDialog(@NonNull Context context, @NonNull View view) {
    if (context == null) throw new NullPointerException("context");
    if (view == null) throw new NullPointerException("view");

    // The transparent window background lets the inflated layout draw its own shape; being
    // non-cancelable forces a choice through the buttons.
    mDialog = new Dialog(context);
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = mDialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    mDialog.setContentView(view);
    mDialog.setCancelable(false);
    mDialog.show();
  }

  @NonNull
  private View createFeedbackDialog(@NonNull Context context, final boolean showingAgain) {
    if (context == null) throw new NullPointerException("context");

    View dialogView = View.inflate(context, R.layout.dialog_feedback, null);

    // title
    TextView titleView = dialogView.findViewById(R.id.dialog_feedback_title);
    String appName = getString(R.string.app_name);
    titleView.setText(getString(R.string.loving_app, appName));

    // image
    ImageView imageView = dialogView.findViewById(R.id.dialog_feedback_image);
    // A missing or unreadable asset hides the image instead of failing the dialog; the stream is
    // closed in finally even on error.
    InputStream stream = null;
    try {
      String path = AppConfig.getSpecificAssetPath() + "luv_app.jpg";
      stream = context.getAssets().open(path);
      Drawable drawable = Drawable.createFromStream(stream, null);
      imageView.setImageDrawable(drawable);
    } catch (Exception e) {
      log.error("error loading image asset", e);
      imageView.setVisibility(View.GONE);
    } finally {
      IoUtils.closeQuietly(stream);
    }

    // yes button
    TextView yesButton = dialogView.findViewById(R.id.dialog_feedback_yes_button);
    yesButton.setOnClickListener(view -> {
      // Clearing the listener on the first tap keeps a double tap from opening two secondary
      // dialogs.
      yesButton.setOnClickListener(null);
      dismissDialog();
      View secondaryDialogView = createFeedbackSecondaryDialog(context, true, showingAgain);
      showDialog(context, secondaryDialogView);
    });

    // no button
    TextView noButton = dialogView.findViewById(R.id.dialog_feedback_no_button);
    noButton.setOnClickListener(view -> {
      noButton.setOnClickListener(null);
      dismissDialog();
      View secondaryDialogView = createFeedbackSecondaryDialog(context, false, showingAgain);
      showDialog(context, secondaryDialogView);
    });

    return dialogView;

  }

  /**
   * Continues the feedback flow: a positive answer leads to a review request, a negative one to
   * contacting support, each with its own title, message, image and button labels.
   */
  @NonNull
  private View createFeedbackSecondaryDialog(@NonNull Context context,
                                             final boolean positive, final boolean showingAgain) {

    if (context == null) throw new NullPointerException("context");

    View dialogView = View.inflate(context, R.layout.dialog_feedback_secondary, null);

    // title
    TextView titleView = dialogView.findViewById(R.id.dialog_feedback_secondary_title);
    titleView.setText(positive ? R.string.great_to_hear : R.string.sorry_to_hear);

    // message
    TextView messageView = dialogView.findViewById(R.id.dialog_feedback_secondary_message);
    messageView.setText(positive ? R.string.leave_a_review : R.string.let_us_know_why);

    // image
    ImageView imageView = dialogView.findViewById(R.id.dialog_feedback_secondary_image);
    InputStream stream = null;
    try {
      String path = AppConfig.getSpecificAssetPath() + (positive ? "happy" : "no_sad") + ".jpg";
      stream = context.getAssets().open(path);
      Drawable drawable = Drawable.createFromStream(stream, null);
      imageView.setImageDrawable(drawable);
    } catch (Exception e) {
      log.error("error loading image asset", e);
      imageView.setVisibility(View.GONE);
    } finally {
      IoUtils.closeQuietly(stream);
    }

    // yes button
    TextView yesButton = dialogView.findViewById(R.id.dialog_feedback_secondary_yes_button);
    yesButton.setText(positive ? R.string.leave_a_review_button : R.string.email_us);
    yesButton.setOnClickListener(view -> {
      yesButton.setOnClickListener(null);

      // Accepting sets both flags, so neither feedback prompt appears again.
      AppConfig.setFeedbackShown(context);
      AppConfig.setFeedbackShownAgain(context);

      // rate the app on positive feedback, otherwise contact us
      if (positive) {
        PackageUtils.rateApp(context);
      } else {
        PackageUtils.contactUs(context, mApiController.getUserEmail(), true);
      }
      dismissDialog();
    });

    // no button
    TextView noButton = dialogView.findViewById(R.id.dialog_feedback_secondary_no_button);
    noButton.setText(positive ? R.string.no_help : R.string.not_now);
    noButton.setOnClickListener(view -> {
      noButton.setOnClickListener(null);

      AppConfig.setFeedbackShown(context);
      // Declining a positive answer on the first pass sets only the first flag, leaving the again
      // flag unset; declining after a negative answer, or on the repeat pass, sets both.
      if (!positive || showingAgain) {
        AppConfig.setFeedbackShownAgain(context);
      }

      dismissDialog();
    });

    return dialogView;

  }

  /**
   * Either follow button sets both social flags and closes the dialog before checking the
   * connection, so the prompt is marked as seen even when offline and no follow happens.
   */
  @NonNull
  private View createSocialDialog(@NonNull Context context, final boolean showingAgain) {
    if (context == null) throw new NullPointerException("context");

    View dialogView = View.inflate(context, R.layout.dialog_social, null);

    // image
    ImageView imageView = dialogView.findViewById(R.id.dialog_social_image);
    InputStream stream = null;
    try {
      String path = AppConfig.getSpecificAssetPath() + "social_notags.jpg";
      stream = context.getAssets().open(path);
      Drawable drawable = Drawable.createFromStream(stream, null);
      imageView.setImageDrawable(drawable);
    } catch (Exception e) {
      log.error("error loading image asset", e);
      imageView.setVisibility(View.GONE);
    } finally {
      IoUtils.closeQuietly(stream);
    }

    // instagram button
    TextView instagramButton = dialogView.findViewById(R.id.dialog_social_instagram_button);
    instagramButton.setOnClickListener(view -> {
      instagramButton.setOnClickListener(null);

      AppConfig.setSocialShown(context);
      AppConfig.setSocialShownAgain(context);

      dismissDialog();
      if (!ensureConnected()) {
        return;
      }
      mCommunicator.onFollowInstagramPressed();

    });

    // facebook button
    TextView facebookButton = dialogView.findViewById(R.id.dialog_social_facebook_button);
    facebookButton.setOnClickListener(view -> {
      facebookButton.setOnClickListener(null);

      AppConfig.setSocialShown(context);
      AppConfig.setSocialShownAgain(context);

      dismissDialog();
      if (!ensureConnected()) {
        return;
      }
      mCommunicator.onFollowFacebookPressed();

    });

    // "Not now" button
    TextView noButton = dialogView.findViewById(R.id.dialog_social_no_button);
    noButton.setOnClickListener(view -> {
      noButton.setOnClickListener(null);

      // Not now marks only the flag of the current pass, so a first-pass dismissal still leaves
      // room for the repeat prompt.
      if (showingAgain) {
        AppConfig.setSocialShownAgain(context);
      } else {
        AppConfig.setSocialShown(context);
      }

      dismissDialog();
    });

    return dialogView;
  }

  /**
   * Safe to call when nothing is showing; clearing the field lets the next show path start fresh.
   */
  private void dismissDialog() {
    if (mDialog != null) {
      mDialog.dismiss();
      mDialog = null;
    }
  }

  /**
   * Resolves the URI with the same preference as onCreate, then stores the photo in the arguments
   * so a recreated fragment starts from it.
   */
  public void updateSavedPhoto(@NonNull EditorFragment.SavedPhoto savedPhoto) {
    if (savedPhoto == null) throw new NullPointerException("savedPhoto");

    log.debug("Updated Saved Photo: {}", savedPhoto);

    mSavedPhoto = savedPhoto;
    mCloudPhoto = savedPhoto.cloudPhoto;

    Uri localUri = parsedSavedPhotoUri(savedPhoto.localUri);
    if (localUri != null) {
      mBitmapUri = localUri;
    } else if (mCloudPhoto != null) {
      mBitmapUri = Uri.parse(mCloudPhoto.getCreatedUri());
    }
    ObjectUtils.validateNonNull(mBitmapUri);

    updateSerializableArgument(ARG_SAVED_PHOTO, savedPhoto);
  }

  /**
   * Content URIs are parsed as they are; anything else is treated as a file path.
   */
  @Nullable
  private Uri parsedSavedPhotoUri(@Nullable String localUriString) {
    return TextUtils.isEmpty(localUriString) ?
        null :
        localUriString.startsWith("content://") ?
            Uri.parse(localUriString) :
            Uri.fromFile(new File(localUriString));
  }

  /**
   * Sets the visible buttons, fills in the tag line, then rebuilds the icon row from mTargets and
   * animates it in.
   */
  private void updateView() {
    mPrintStoreButton.setVisibility(AppConfig.isPrintStoreOn() ? View.VISIBLE : View.GONE);
    mSuccessLayout.setVisibility(shouldShowEdit() ? View.GONE : View.VISIBLE); // hiding for cloud photos
    mCreateNewText.setText(shouldShowEdit() ? R.string.edit_photo : R.string.create_new);
    mDeleteButton.setVisibility(shouldShowEdit() ? View.VISIBLE : View.GONE);

    // tag line
    String tag = AppConfig.getTag();
    // With tag foo the string gets <b>#foo</b> and <b>@foo</b> as its two format arguments, and
    // Html.fromHtml turns the tags into bold spans.
    String hashTagText = "<b>#" + tag + "</b>";
    String atTagText = "<b>@" + tag + "</b>";
    String formatString = getText(R.string.share_screen_tagline).toString();
    String formattedTagLineText = String.format(formatString, hashTagText, atTagText);
    Spanned tagLineSpanned = Html.fromHtml(formattedTagLineText);
    mTagLine.setText(tagLineSpanned);

    Context context = getActivity();

    int count = mTargets.size();
    // The views use the activity context, so this must run while the fragment is attached.
    final int itemSize = context.getResources().getDimensionPixelSize(R.dimen.share_fragment_icon_size);
    mShareTargetContainer.removeAllViews();
    for (int i = 0; i < count; i++) {
      final ShareTarget target = mTargets.get(i);

      ImageView item = (ImageView) View.inflate(context, R.layout.share_target_item, null);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
      item.setLayoutParams(params);
      // Padding is one sixteenth of the icon size with integer division; a 48 px icon gets 3 px on
      // each side.
      int padding = itemSize / 16;
      item.setPadding(padding, padding, padding, padding);
      item.setImageResource(target.mIconResource);
      item.setOnClickListener(v -> springView(v, () -> {
        // Connectivity is checked when the icon is tapped, not when it is built.
        if (!isConnected()) {
          showErrorSnackbar(R.string.internet_unavailable);
        } else {
          Intent intent = target.mIntent;
          // The same Intent object is reused on each tap, and its stream extra is overwritten with
          // the current mBitmapUri.
          intent.putExtra(Intent.EXTRA_STREAM, mBitmapUri);
          startActivity(intent);
        }
      }));

      mShareTargetContainer.addView(item);

      animateIn(item, i, 1.0f);
    }
    // The tag line is staggered at index count + 1 with double duration; with six targets it
    // starts at 350 + 8 * 100 = 1150 ms and runs 450 ms.
    animateIn(mTagLine, count + 1, 2.0f);
  }

  /**
   * Starts the view at twice its size and fully transparent, then shrinks it to normal size with a
   * slight overshoot; the cast truncates the scaled duration to whole milliseconds.
   */
  private void animateIn(@NonNull View view, final int index, final float multiplier) {
    if (view == null) throw new NullPointerException("view");
    view.setScaleX(2.0f);
    view.setScaleY(2.0f);
    view.setAlpha(0.0f);
    view.animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .alpha(1.0f)
        .setInterpolator(new OvershootInterpolator(1.0f))
        .setDuration((int) (TARGET_ITEM_ANIM_DURATION_MILLIS * multiplier))
        .setStartDelay(TARGET_ITEM_ANIM_START_DELAY_MILLIS + ((index + 1) * TARGET_ITEM_ANIM_STAGGER_MILLIS))
        .start();
  }

  /**
   * Callbacks the host supplies; follow actions come from FollowIntentHost.
   */
  public interface Communicator extends FollowIntentHost {

    void onCreateNewPressed();

    void onPrintStorePressed();

    void onCloudPhotoEditSelected(@NonNull CloudPhoto cloudPhoto);

  }

  /**
   * Pairs an icon with a prebuilt intent; the intent is required, and its stream extra is replaced
   * when tapped.
   */
  static final class ShareTarget {
    @DrawableRes
    private final int mIconResource;
    @NonNull
    private final Intent mIntent;

    ShareTarget(@DrawableRes int iconResource, @NonNull Intent intent) {
      if (intent == null) throw new NullPointerException("intent");
      mIconResource = iconResource;
      mIntent = intent;
    }
  }

}
