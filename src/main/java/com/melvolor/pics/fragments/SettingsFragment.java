/*
 * Backs the settings screen: it copies stored preferences into switches, writes each switch change
 * straight back through AppConfig or ApiController, and shows account-only rows only once a User
 * has arrived from ApiController.user(). The host activity must implement Communicator, which
 * onCreate enforces, and the fragment reports logout and update-details presses through it. mUser
 * starts null and is filled by the subscription made in each onResume; updateViews() derives every
 * row's visibility from mUser and the cloud flag, and it reruns when a user arrives and whenever
 * the cloudEnabled() stream emits. A second mode swaps the settings ScrollView for a RecyclerView
 * listing stored notifications, and a back press returns to the settings pane. The inner Holder
 * binds each row's TextView and forwards a long list of View and TextView calls to it.
 */
package com.melvolor.pics.fragments;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Display;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewOverlay;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewStructure;
import android.view.ViewTreeObserver;
import android.view.WindowId;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.animation.Animation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.User;
import com.melvolor.pics.util.PackageUtils;
import com.melvolor.pics.util.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParserException;

import rx.android.schedulers.AndroidSchedulers;

public final class SettingsFragment extends BaseFragment {

	/**
	 * Static, so every instance of the fragment shares one SLF4J logger named after this class.
	 */
	private static final Logger log = LoggerFactory.getLogger(SettingsFragment.class);

	/**
	 * ButterKnife injects these fields by id from the fragment_settings layout, so every one of
	 * these ids must exist in that layout. onViewCreated already reads them, so injection has to
	 * happen before onViewCreated runs.
	 */
	@BindView(R.id.switch_cloud) SwitchCompat mCloudSwitch;
	@BindView(R.id.text_cloud) TextView mCloudText;
	@BindView(R.id.layout_cloud) View mCloudLayout;
	@BindView(R.id.button_logout) TextView mLogoutButton;
	@BindView(R.id.layout_reminder) View mRemindersLayout;
	@BindView(R.id.switch_reminder) SwitchCompat mRemindersSwitch;
	@BindView(R.id.switch_notifications) SwitchCompat mNotificationSwitch;
	@BindView(R.id.view_show_notifications) View mShowNotificationView;
	@BindView(R.id.text_version) TextView mVersionName;
	@BindView(R.id.layout_wifi_only) View mWifiOnlyLayout;
	@BindView(R.id.switch_wifi_only) SwitchCompat mWifiOnlySwitch;
	@BindView(R.id.layout_update_birth_details) View mUpdateBirthDetailsLayout;
	/**
	 * These two panes are flipped together by onShowNotificationsClick, and onBackPressed checks
	 * mRecyclerView's visibility to tell which pane is currently on screen.
	 */
	@BindView(R.id.scroller) ScrollView mScrollView;
	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;

	/**
	 * The dialog is built on the activity rather than on the fragment's view, so it can outlive
	 * the view. Keeping this reference lets onDestroyView and a repeated logout click close it.
	 */
	@Nullable private AlertDialog mDialog;
	/**
	 * The ApiController singleton is fetched in the constructor, so it is set before any lifecycle
	 * callback runs. It supplies the cloud flag, the cloudEnabled() and user() streams, and
	 * logout().
	 */
	@NonNull private ApiController mApiController;
	/**
	 * This is assigned only in onCreate, so it can be used from onCreate onward. The click
	 * handlers and the posted logout runnable all rely on it having been set by then.
	 */
	@NonNull private Communicator mCommunicator;
	/**
	 * This holds the latest user delivered in onResume, or null before one arrives. updateViews
	 * treats null as logged out and hides the account rows, and onUpdateBirthDetailsClick ignores
	 * clicks while it is null.
	 */
	@Nullable private User mUser;

	/**
	 * The host activity must implement this contract; onCreate rejects any activity that does not.
	 * It also inherits the members of ProgressDialogHost.
	 */
	public interface Communicator extends ProgressDialogHost {
		/**
		 * This is called from the runnable posted by the logout dialog's Yes button, and only
		 * after mApiController.logout() has returned.
		 */
		void onUserLoggedOut();

		/**
		 * This receives the current mUser. Its only caller checks that mUser is not null first.
		 */
		void onUpdateDetailsPressed(@NonNull User user);
	}

	/**
	 * The framework recreates fragments through a public no-argument constructor, so no arguments
	 * can be passed in here. The singleton is taken here, so mApiController is already set when
	 * onCreate runs.
	 */
	public SettingsFragment() {
		mApiController = ApiController.getInstance();
	}

	/**
	 * This resolves the host as a Communicator. An activity that does not implement the interface
	 * throws IllegalStateException at once, and so does a null getActivity(), because null
	 * instanceof Communicator is false. Throwing here means later handlers never have to check
	 * mCommunicator.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Activity activity = getActivity();
		if (activity instanceof Communicator) {
			mCommunicator = (Communicator) activity;
		} else {
			throw new IllegalStateException("activity does not implement Communicator");
		}
	}

	/**
	 * attachToRoot is false because the fragment manager adds the returned view to container
	 * itself. Passing container still lets the layout's root resolve its layout_ attributes
	 * against the real parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	/**
	 * Any open logout dialog is dismissed before super so it does not stay on screen after the
	 * view it belongs to is gone. The field is cleared so a later click does not dismiss a dialog
	 * that has already closed.
	 */
	@Override
	public void onDestroyView() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		super.onDestroyView();
	}

	/**
	 * This fills each switch and label from stored values, then derives row visibility. On a first
	 * creation mUser is still null here, so the account rows start hidden until onResume delivers
	 * a user. When the view is recreated from the back stack, the fragment keeps its earlier mUser
	 * and those rows show at once.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(getString(R.string.settings));
		Context context = getContext();
		mRemindersSwitch.setChecked(AppConfig.shouldShowReminders(context));
		mCloudSwitch.setChecked(mApiController.isCloudEnabled());
		mNotificationSwitch.setChecked(AppConfig.shouldShowNotifications(context));
		mWifiOnlySwitch.setChecked(AppConfig.uploadWifiOnly(context));
		mVersionName.setText(PackageUtils.getAppVersion(context));
		mCloudText.setText(AppConfig.getCloudTabTitle(context));
		updateViews();
	}

	/**
	 * This subscribes again on every start, and the base class's bindToLifecycle() transformer
	 * ties the subscription to this fragment's lifecycle. The emitted flag itself is ignored
	 * because updateViews() reads isCloudEnabled() again. observeOn moves the callback to the main
	 * thread, since updateViews() touches views.
	 */
	@Override
	public void onStart() {
		super.onStart();
		mApiController.cloudEnabled()
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(enabled -> {
					updateViews();
				});
	}

	/**
	 * This is the only place that turns mUser and the cloud flag into row visibility, and it is
	 * rerun after each input changes. GONE rather than INVISIBLE makes hidden rows give up their
	 * space in the layout.
	 */
	private void updateViews() {
		boolean loggedIn = mUser != null;
		int loggedInVisibility = loggedIn ? View.VISIBLE : View.GONE;
		mCloudLayout.setVisibility(loggedInVisibility);
		mLogoutButton.setVisibility(loggedInVisibility);
		mRemindersLayout.setVisibility(loggedInVisibility);
		mUpdateBirthDetailsLayout.setVisibility(loggedInVisibility);
		// The Wi-Fi row needs both inputs. With a user and cloud disabled, the four rows above are
		// VISIBLE and this one is GONE. With no user and cloud enabled, all five rows are GONE.
		int wifiLayoutVisibility = loggedIn && mApiController.isCloudEnabled() ? View.VISIBLE : View.GONE;
		mWifiOnlyLayout.setVisibility(wifiLayoutVisibility);
	}

	/**
	 * Each change is saved immediately. This includes changes triggered by tapping the surrounding
	 * row, which go through mRemindersSwitch.performClick().
	 */
	@OnCheckedChanged(R.id.switch_reminder) void onRemindersCheckedChanged(boolean isChecked) {
		AppConfig.setShowReminders(getContext(), isChecked);
	}

	/**
	 * Unlike the other switches, this setting goes through ApiController rather than AppConfig.
	 * The handler does not call updateViews(); the Wi-Fi row reacts to cloud changes only through
	 * the cloudEnabled() subscription made in onStart.
	 */
	@OnCheckedChanged(R.id.switch_cloud) void onCloudCheckedChanged(boolean isChecked) {
		mApiController.setCloudEnabled(isChecked);
	}

	/**
	 * This stores the notification preference for the app as a whole. It does not change the
	 * notification list shown in mRecyclerView.
	 */
	@OnCheckedChanged(R.id.switch_notifications) void onNotificationCheckedChanged(boolean isChecked) {
		AppConfig.setShowNotifications(getContext(), isChecked);
	}

	/**
	 * The switch only has an effect while its row is visible, which updateViews allows only with a
	 * user and cloud enabled.
	 */
	@OnCheckedChanged(R.id.switch_wifi_only) void onWifiOnlyCheckedChanged(boolean isChecked) {
		AppConfig.setWifiOnly(getContext(), isChecked);
	}

	/**
	 * This flips between the two panes. Starting on settings, one call hides mScrollView, shows
	 * mRecyclerView, sets a LinearLayoutManager if none is set yet, and attaches a new Adapter. A
	 * second call, or a back press, flips back. The adapter stays attached while the list is
	 * hidden.
	 */
	@OnClick(R.id.view_show_notifications) void onShowNotificationsClick() {
		ViewUtils.toggleVisibleAndGone(mScrollView);
		ViewUtils.toggleVisibleAndGone(mRecyclerView);
		if (mRecyclerView.getVisibility() == View.VISIBLE) {
			if (mRecyclerView.getLayoutManager() == null) {
				// The layout manager is set only on the first opening, because RecyclerView keeps
				// it across later toggles.
				mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			}
			// A fresh Adapter is built on every opening, so the list reloads the notifications
			// stored since the last time it was shown.
			mRecyclerView.setAdapter(new Adapter());
		}
	}

	@OnClick(R.id.layout_reminder) void onRemindersLayoutClick() {
		mRemindersSwitch.performClick();
	}

	/**
	 * layout_notifications is bound only by this click annotation and has no field of its own. Its
	 * click reaches onNotificationCheckedChanged through the switch.
	 */
	@OnClick(R.id.layout_notifications) void onNotificationLayoutClick() {
		mNotificationSwitch.performClick();
	}

	/**
	 * This row is clickable only while it is visible, which takes both a user and cloud enabled.
	 */
	@OnClick(R.id.layout_wifi_only) void onWifiOnlyLayoutClick() {
		mWifiOnlySwitch.performClick();
	}

	/**
	 * Any earlier confirmation is dismissed before a new one is shown, so repeated clicks never
	 * stack two dialogs.
	 */
	@OnClick(R.id.button_logout) void onLogoutButtonClick(final @NonNull View view) {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		// setCancelable(false) means only Yes or No closes the dialog. Those two buttons, the
		// check above and onDestroyView() are the places that clear mDialog.
		mDialog = new AlertDialog.Builder(getActivity())
				.setMessage(R.string.logout_confirm)
				.setCancelable(false)
				.setPositiveButton(R.string.yes, (dialog, which) -> {
					// The dialog is closed and forgotten before the logout work is posted. The
					// runnable then runs after the 250 passed to postUiRunnable, calling logout()
					// before onUserLoggedOut(), so the host is told only after the controller has
					// logged out.
					dialog.dismiss();
					mDialog = null;
					postUiRunnable(() -> {
						mApiController.logout();
						mCommunicator.onUserLoggedOut();
					}, 250);
				})
				.setNegativeButton(R.string.no, (dialog, which) -> {
					// Declining only closes the dialog; no setting or user state changes.
					dialog.dismiss();
					mDialog = null;
				})
				.show();
	}

	/**
	 * This passes the current user to the host. While mUser is null the click does nothing, which
	 * matches updateViews hiding this row in that state.
	 */
	@OnClick(R.id.layout_update_birth_details) void onUpdateBirthDetailsClick() {
		if (mUser != null) {
			mCommunicator.onUpdateDetailsPressed(mUser);
		}
	}

	/**
	 * take(1) keeps only the first user emitted after each resume, so later changes during the
	 * same resume are not seen. Because this runs on every resume, returning from another screen
	 * such as the update-details flow fetches the user again. Each arrival stores the user and
	 * reruns updateViews().
	 */
	@Override
	public void onResume() {
		super.onResume();
		mApiController.user()
				.compose(bindToLifecycle())
				.take(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(user -> {
					mUser = user;
					updateViews();
				});
	}

	/**
	 * While the notification list is showing, back flips to the settings pane through the same
	 * toggle and returns true to consume the event. Otherwise the decision is left to the base
	 * class.
	 */
	@Override
	public boolean onBackPressed() {
		boolean ret;
		if (mRecyclerView.getVisibility() == View.VISIBLE) {
			onShowNotificationsClick();
			ret = true;
		} else {
			ret = super.onBackPressed();
		}
		return ret;
	}

	/**
	 * Non-static, so getContext() in the constructor resolves to the fragment's context;
	 * RecyclerView.Adapter has no getContext() of its own. The notification map is read once, when
	 * the adapter is built, and later changes appear only in the next adapter.
	 */
	protected class Adapter extends RecyclerView.Adapter<Holder> {

		/**
		 * This map is kept as returned by AppConfig. Rows follow the map's iteration order, and
		 * row n shows the n-th entry.
		 */
		@NonNull private final Map<String, String> mItems;

		Adapter() {
			super();
			mItems = AppConfig.getNotifications(getContext());
		}

		/**
		 * The parent's context gives rows the RecyclerView's theme. With a null root, the item
		 * layout's own layout_ attributes are dropped, so RecyclerView takes default wrap-content
		 * params from the LinearLayoutManager.
		 */
		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			Context context = parent.getContext();
			View view = View.inflate(context, R.layout.notification_list_item, null);
			return new Holder(view);
		}

		/**
		 * Every bind copies the whole entry set into a new array and picks the entry at position.
		 * For a map iterating "a"→"1" then "b"→"2", position 1 gives "b: 2". The cast is unchecked
		 * because toArray() returns Object[].
		 */
		@Override
		public void onBindViewHolder(Holder holder, int position) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) mItems.entrySet().toArray()[position];
			// The concatenation yields a String, so the setText(CharSequence) overload is chosen
			// rather than setText(int resid).
			holder.setText(entry.getKey() + ": " + entry.getValue());
		}

		/**
		 * The id equals the position, so an entry's id changes when earlier entries disappear.
		 * RecyclerView reads these ids only when stable ids are enabled, and this adapter never
		 * calls setHasStableIds.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * An empty map gives zero rows, and the list pane then shows nothing.
		 */
		@Override
		public int getItemCount() {
			return mItems.size();
		}
	}

	/**
	 * A ViewHolder is not a View, so the framework never calls the forwarding methods below; only
	 * code holding a Holder reaches them, as onBindViewHolder does with setText. Those methods act
	 * on textView rather than on itemView, and the two are the same object only when the item
	 * layout's root is that TextView. Being an inner class, each Holder keeps a reference to the
	 * fragment.
	 */
	final class Holder extends RecyclerView.ViewHolder {

		/**
		 * This needs a view with id text in notification_list_item; a required ButterKnife binding
		 * throws if that view is missing. Every forwarding method below dereferences this field.
		 */
		@BindView(R.id.text) TextView textView;

		/**
		 * Java requires super(view) to come first. The null check and ButterKnife.bind follow, so
		 * textView is bound before the constructor returns and before any forwarding method can
		 * run.
		 */
		Holder(final @NonNull View view) {
			super(view);
			if (view == null) {
				throw new NullPointerException("view");
			}
			ButterKnife.bind(this, view);
		}

		/**
		 * From here to the end of the class, each method passes its arguments unchanged to
		 * textView and returns its result, so behaviour, thread rules and exceptions are
		 * TextView's own. This method and the addFocusables and addTouchables methods append to
		 * the caller's list rather than returning a new one.
		 */
		public void addChildrenForAccessibility(ArrayList<View> outChildren) {
			this.textView.addChildrenForAccessibility(outChildren);
		}

		/**
		 * The two-argument form lets the view choose its focusable mode. The three-argument form
		 * below takes the mode explicitly.
		 */
		public void addFocusables(ArrayList<View> views, int direction) {
			this.textView.addFocusables(views, direction);
		}

		public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
			this.textView.addFocusables(views, direction, focusableMode);
		}

		/**
		 * Attach-state and layout-change listeners accumulate rather than replace each other.
		 * Because RecyclerView reuses holders, a listener added here stays on textView across
		 * rebinds until the matching remove method is called.
		 */
		public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
			this.textView.addOnAttachStateChangeListener(listener);
		}

		public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
			this.textView.addOnLayoutChangeListener(listener);
		}

		/**
		 * Watchers also accumulate. A watcher added during one bind also fires on the setText of
		 * every later bind until removeTextChangedListener is called.
		 */
		public void addTextChangedListener(TextWatcher watcher) {
			this.textView.addTextChangedListener(watcher);
		}

		public void addTouchables(ArrayList<View> views) {
			this.textView.addTouchables(views);
		}

		/**
		 * View.animate() hands back the same ViewPropertyAnimator instance on each call, so
		 * chained settings on it affect one shared animator.
		 */
		public ViewPropertyAnimator animate() {
			return this.textView.animate();
		}

		public void announceForAccessibility(CharSequence text) {
			this.textView.announceForAccessibility(text);
		}

		/**
		 * Appended text lasts only until the next onBindViewHolder, which replaces the whole text
		 * through setText.
		 */
		public void append(CharSequence text) {
			this.textView.append(text);
		}

		public void append(CharSequence text, int start, int end) {
			this.textView.append(text, start, end);
		}

		/**
		 * Batch edits nest and must be balanced by endBatchEdit; edits made between the two calls
		 * are reported together.
		 */
		public void beginBatchEdit() {
			this.textView.beginBatchEdit();
		}

		public boolean bringPointIntoView(int offset) {
			return this.textView.bringPointIntoView(offset);
		}

		public void bringToFront() {
			this.textView.bringToFront();
		}

		/**
		 * getDrawingCache returns null until the cache has been built here or enabled with
		 * setDrawingCacheEnabled.
		 */
		public void buildDrawingCache() {
			this.textView.buildDrawingCache();
		}

		public void buildDrawingCache(boolean autoScale) {
			this.textView.buildDrawingCache(autoScale);
		}

		public void buildLayer() {
			this.textView.buildLayer();
		}

		/**
		 * callOnClick runs only the attached OnClickListener. performClick, further down, also
		 * plays the click sound and sends the accessibility event.
		 */
		public boolean callOnClick() {
			return this.textView.callOnClick();
		}

		public boolean canResolveLayoutDirection() {
			return this.textView.canResolveLayoutDirection();
		}

		public boolean canResolveTextAlignment() {
			return this.textView.canResolveTextAlignment();
		}

		public boolean canResolveTextDirection() {
			return this.textView.canResolveTextDirection();
		}

		/**
		 * A negative direction asks about scrolling left, or up for the vertical version, and a
		 * positive direction asks about right or down.
		 */
		public boolean canScrollHorizontally(int direction) {
			return this.textView.canScrollHorizontally(direction);
		}

		public boolean canScrollVertically(int direction) {
			return this.textView.canScrollVertically(direction);
		}

		/**
		 * These cancel work already in progress on textView: an active drag, a pending long-press,
		 * or queued input events.
		 */
		public void cancelDragAndDrop() {
			this.textView.cancelDragAndDrop();
		}

		public void cancelLongPress() {
			this.textView.cancelLongPress();
		}

		public void cancelPendingInputEvents() {
			this.textView.cancelPendingInputEvents();
		}

		public boolean checkInputConnectionProxy(View view) {
			return this.textView.checkInputConnectionProxy(view);
		}

		/**
		 * clearAnimation stops any Animation started on textView. clearFocus gives up focus, which
		 * the framework may then move to another view.
		 */
		public void clearAnimation() {
			this.textView.clearAnimation();
		}

		public void clearComposingText() {
			this.textView.clearComposingText();
		}

		public void clearFocus() {
			this.textView.clearFocus();
		}

		/**
		 * computeSystemWindowInsets fills outLocalInsets with the part this view consumes and
		 * returns the insets left for its children.
		 */
		public void computeScroll() {
			this.textView.computeScroll();
		}

		public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
			return this.textView.computeSystemWindowInsets(in, outLocalInsets);
		}

		/**
		 * These build accessibility and context-menu data for textView on demand.
		 */
		public AccessibilityNodeInfo createAccessibilityNodeInfo() {
			return this.textView.createAccessibilityNodeInfo();
		}

		public void createContextMenu(ContextMenu menu) {
			this.textView.createContextMenu(menu);
		}

		public void debug(int depth) {
			this.textView.debug(depth);
		}

		public void destroyDrawingCache() {
			this.textView.destroyDrawingCache();
		}

		public boolean didTouchFocusSelect() {
			return this.textView.didTouchFocusSelect();
		}

		/**
		 * The dispatch methods push an event or state change into textView as if the framework had
		 * delivered it. The boolean versions return true when textView handled or consumed the
		 * event.
		 */
		public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
			return this.textView.dispatchApplyWindowInsets(insets);
		}

		public void dispatchConfigurationChanged(Configuration newConfig) {
			this.textView.dispatchConfigurationChanged(newConfig);
		}

		public void dispatchDisplayHint(int hint) {
			this.textView.dispatchDisplayHint(hint);
		}

		public boolean dispatchDragEvent(DragEvent event) {
			return this.textView.dispatchDragEvent(event);
		}

		public void dispatchDrawableHotspotChanged(float x, float y) {
			this.textView.dispatchDrawableHotspotChanged(x, y);
		}

		public void dispatchFinishTemporaryDetach() {
			this.textView.dispatchFinishTemporaryDetach();
		}

		public boolean dispatchGenericMotionEvent(MotionEvent event) {
			return this.textView.dispatchGenericMotionEvent(event);
		}

		public boolean dispatchKeyEvent(KeyEvent event) {
			return this.textView.dispatchKeyEvent(event);
		}

		public boolean dispatchKeyEventPreIme(KeyEvent event) {
			return this.textView.dispatchKeyEventPreIme(event);
		}

		public boolean dispatchKeyShortcutEvent(KeyEvent event) {
			return this.textView.dispatchKeyShortcutEvent(event);
		}

		/**
		 * Nested dispatch only reaches a parent after startNestedScroll has found one; the result
		 * is true when that parent consumed the fling or scroll.
		 */
		public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
			return this.textView.dispatchNestedFling(velocityX, velocityY, consumed);
		}

		public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
			return this.textView.dispatchNestedPreFling(velocityX, velocityY);
		}

		public boolean dispatchNestedPrePerformAccessibilityAction(int action, Bundle arguments) {
			return this.textView.dispatchNestedPrePerformAccessibilityAction(action, arguments);
		}

		public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
			return this.textView.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
		}

		public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
			return this.textView.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
		}

		public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
			return this.textView.dispatchPopulateAccessibilityEvent(event);
		}

		public void dispatchProvideStructure(ViewStructure structure) {
			this.textView.dispatchProvideStructure(structure);
		}

		public void dispatchStartTemporaryDetach() {
			this.textView.dispatchStartTemporaryDetach();
		}

		public void dispatchSystemUiVisibilityChanged(int visibility) {
			this.textView.dispatchSystemUiVisibilityChanged(visibility);
		}

		/**
		 * Dispatch consults any OnTouchListener before textView's own onTouchEvent, and returns
		 * true when either one consumed the event.
		 */
		public boolean dispatchTouchEvent(MotionEvent event) {
			return this.textView.dispatchTouchEvent(event);
		}

		public boolean dispatchTrackballEvent(MotionEvent event) {
			return this.textView.dispatchTrackballEvent(event);
		}

		public boolean dispatchUnhandledMove(View focused, int direction) {
			return this.textView.dispatchUnhandledMove(focused, direction);
		}

		public void dispatchWindowFocusChanged(boolean hasFocus) {
			this.textView.dispatchWindowFocusChanged(hasFocus);
		}

		public void dispatchWindowSystemUiVisiblityChanged(int visible) {
			this.textView.dispatchWindowSystemUiVisiblityChanged(visible);
		}

		public void dispatchWindowVisibilityChanged(int visibility) {
			this.textView.dispatchWindowVisibilityChanged(visibility);
		}

		/**
		 * This draws at textView's current size, so a view that has not been measured and laid out
		 * has zero size and draws nothing.
		 */
		public void draw(Canvas canvas) {
			this.textView.draw(canvas);
		}

		public void drawableHotspotChanged(float x, float y) {
			this.textView.drawableHotspotChanged(x, y);
		}

		public void endBatchEdit() {
			this.textView.endBatchEdit();
		}

		/**
		 * This fills outText from textView's text as the request describes, and returns false when
		 * there is nothing to extract.
		 */
		public boolean extractText(ExtractedTextRequest request, ExtractedText outText) {
			return this.textView.extractText(request, outText);
		}

		/**
		 * findFocus returns textView only while it holds focus; otherwise it returns null.
		 */
		public View findFocus() {
			return this.textView.findFocus();
		}

		/**
		 * A TextView has no children, so this returns textView itself when id matches its own id
		 * (R.id.text, since that is how it was bound) and null otherwise.
		 */
		public View findViewById(int id) {
			return this.textView.findViewById(id);
		}

		public View findViewWithTag(Object tag) {
			return this.textView.findViewWithTag(tag);
		}

		/**
		 * This appends matches to outViews; with the flag for text matching, the comparison is a
		 * case-insensitive contains on the text.
		 */
		public void findViewsWithText(ArrayList<View> outViews, CharSequence searched, int flags) {
			this.textView.findViewsWithText(outViews, searched, flags);
		}

		/**
		 * This asks the view hierarchy for the next view in the given direction; it returns null
		 * when there is none or textView is detached.
		 */
		public View focusSearch(int direction) {
			return this.textView.focusSearch(direction);
		}

		/**
		 * forceLayout only marks textView for layout on the next pass. requestLayout, further
		 * down, also walks up and schedules that pass.
		 */
		public void forceHasOverlappingRendering(boolean hasOverlappingRendering) {
			this.textView.forceHasOverlappingRendering(hasOverlappingRendering);
		}

		public void forceLayout() {
			this.textView.forceLayout();
		}

		/**
		 * From here the getters read textView's current state. Values tied to layout, such as
		 * widths, heights, lines and baseline, stay at zero or -1 until textView has been measured
		 * and laid out.
		 */
		public CharSequence getAccessibilityClassName() {
			return this.textView.getAccessibilityClassName();
		}

		public int getAccessibilityLiveRegion() {
			return this.textView.getAccessibilityLiveRegion();
		}

		public AccessibilityNodeProvider getAccessibilityNodeProvider() {
			return this.textView.getAccessibilityNodeProvider();
		}

		public int getAccessibilityTraversalAfter() {
			return this.textView.getAccessibilityTraversalAfter();
		}

		public int getAccessibilityTraversalBefore() {
			return this.textView.getAccessibilityTraversalBefore();
		}

		public float getAlpha() {
			return this.textView.getAlpha();
		}

		public Animation getAnimation() {
			return this.textView.getAnimation();
		}

		public IBinder getApplicationWindowToken() {
			return this.textView.getApplicationWindowToken();
		}

		public int getAutoLinkMask() {
			return this.textView.getAutoLinkMask();
		}

		public Drawable getBackground() {
			return this.textView.getBackground();
		}

		public ColorStateList getBackgroundTintList() {
			return this.textView.getBackgroundTintList();
		}

		public PorterDuff.Mode getBackgroundTintMode() {
			return this.textView.getBackgroundTintMode();
		}

		/**
		 * This returns -1 until a text layout exists.
		 */
		public int getBaseline() {
			return this.textView.getBaseline();
		}

		/**
		 * Edge positions are measured in pixels relative to the parent and are set by the layout
		 * pass.
		 */
		public int getBottom() {
			return this.textView.getBottom();
		}

		public int getBreakStrategy() {
			return this.textView.getBreakStrategy();
		}

		public float getCameraDistance() {
			return this.textView.getCameraDistance();
		}

		/**
		 * The no-argument form returns a copy of the clip bounds or null. The Rect form fills
		 * outRect and returns false when no clip bounds are set.
		 */
		public Rect getClipBounds() {
			return this.textView.getClipBounds();
		}

		public boolean getClipBounds(Rect outRect) {
			return this.textView.getClipBounds(outRect);
		}

		public boolean getClipToOutline() {
			return this.textView.getClipToOutline();
		}

		public int getCompoundDrawablePadding() {
			return this.textView.getCompoundDrawablePadding();
		}

		public ColorStateList getCompoundDrawableTintList() {
			return this.textView.getCompoundDrawableTintList();
		}

		public PorterDuff.Mode getCompoundDrawableTintMode() {
			return this.textView.getCompoundDrawableTintMode();
		}

		/**
		 * The arrays always have four slots: left, top, right, bottom for the absolute form, and
		 * start, top, end, bottom for the relative form. A slot is null where no drawable is set.
		 */
		public Drawable[] getCompoundDrawables() {
			return this.textView.getCompoundDrawables();
		}

		public Drawable[] getCompoundDrawablesRelative() {
			return this.textView.getCompoundDrawablesRelative();
		}

		/**
		 * Compound padding adds the drawable's size and the drawable padding to plain padding on
		 * each side that has a drawable.
		 */
		public int getCompoundPaddingBottom() {
			return this.textView.getCompoundPaddingBottom();
		}

		public int getCompoundPaddingEnd() {
			return this.textView.getCompoundPaddingEnd();
		}

		public int getCompoundPaddingLeft() {
			return this.textView.getCompoundPaddingLeft();
		}

		public int getCompoundPaddingRight() {
			return this.textView.getCompoundPaddingRight();
		}

		public int getCompoundPaddingStart() {
			return this.textView.getCompoundPaddingStart();
		}

		public int getCompoundPaddingTop() {
			return this.textView.getCompoundPaddingTop();
		}

		public CharSequence getContentDescription() {
			return this.textView.getContentDescription();
		}

		/**
		 * Inside Holder, an unqualified getContext() call resolves to this method, meaning
		 * textView's context rather than the fragment's.
		 */
		public Context getContext() {
			return this.textView.getContext();
		}

		public int getCurrentHintTextColor() {
			return this.textView.getCurrentHintTextColor();
		}

		/**
		 * This returns the text color for textView's current drawable state, picked from
		 * getTextColors().
		 */
		public int getCurrentTextColor() {
			return this.textView.getCurrentTextColor();
		}

		public ActionMode.Callback getCustomInsertionActionModeCallback() {
			return this.textView.getCustomInsertionActionModeCallback();
		}

		public ActionMode.Callback getCustomSelectionActionModeCallback() {
			return this.textView.getCustomSelectionActionModeCallback();
		}

		public Display getDisplay() {
			return this.textView.getDisplay();
		}

		public int[] getDrawableState() {
			return this.textView.getDrawableState();
		}

		/**
		 * Both forms return null until the cache has been built or enabled.
		 */
		public Bitmap getDrawingCache() {
			return this.textView.getDrawingCache();
		}

		public Bitmap getDrawingCache(boolean autoScale) {
			return this.textView.getDrawingCache(autoScale);
		}

		public int getDrawingCacheBackgroundColor() {
			return this.textView.getDrawingCacheBackgroundColor();
		}

		public int getDrawingCacheQuality() {
			return this.textView.getDrawingCacheQuality();
		}

		public void getDrawingRect(Rect outRect) {
			this.textView.getDrawingRect(outRect);
		}

		public long getDrawingTime() {
			return this.textView.getDrawingTime();
		}

		/**
		 * This returns null unless the text is held in an editable buffer, which is the case for a
		 * plain String row.
		 */
		public Editable getEditableText() {
			return this.textView.getEditableText();
		}

		public float getElevation() {
			return this.textView.getElevation();
		}

		public TextUtils.TruncateAt getEllipsize() {
			return this.textView.getEllipsize();
		}

		public CharSequence getError() {
			return this.textView.getError();
		}

		/**
		 * Extended padding adds any extra space that vertical gravity places between the padding
		 * and the text.
		 */
		public int getExtendedPaddingBottom() {
			return this.textView.getExtendedPaddingBottom();
		}

		public int getExtendedPaddingTop() {
			return this.textView.getExtendedPaddingTop();
		}

		public boolean getFilterTouchesWhenObscured() {
			return this.textView.getFilterTouchesWhenObscured();
		}

		public InputFilter[] getFilters() {
			return this.textView.getFilters();
		}

		public boolean getFitsSystemWindows() {
			return this.textView.getFitsSystemWindows();
		}

		/**
		 * This returns a new list on each call; changing it does not affect textView.
		 */
		public ArrayList<View> getFocusables(int direction) {
			return this.textView.getFocusables(direction);
		}

		public void getFocusedRect(Rect r) {
			this.textView.getFocusedRect(r);
		}

		public String getFontFeatureSettings() {
			return this.textView.getFontFeatureSettings();
		}

		public Drawable getForeground() {
			return this.textView.getForeground();
		}

		public int getForegroundGravity() {
			return this.textView.getForegroundGravity();
		}

		public ColorStateList getForegroundTintList() {
			return this.textView.getForegroundTintList();
		}

		public PorterDuff.Mode getForegroundTintMode() {
			return this.textView.getForegroundTintMode();
		}

		public boolean getFreezesText() {
			return this.textView.getFreezesText();
		}

		/**
		 * This fills r with the visible area in global coordinates and returns false when textView
		 * is entirely clipped.
		 */
		public boolean getGlobalVisibleRect(Rect r) {
			return this.textView.getGlobalVisibleRect(r);
		}

		public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
			return this.textView.getGlobalVisibleRect(r, globalOffset);
		}

		public int getGravity() {
			return this.textView.getGravity();
		}

		/**
		 * This returns null while textView is not attached to a window.
		 */
		public Handler getHandler() {
			return this.textView.getHandler();
		}

		public boolean getHasOverlappingRendering() {
			return this.textView.getHasOverlappingRendering();
		}

		public int getHeight() {
			return this.textView.getHeight();
		}

		public int getHighlightColor() {
			return this.textView.getHighlightColor();
		}

		public CharSequence getHint() {
			return this.textView.getHint();
		}

		public ColorStateList getHintTextColors() {
			return this.textView.getHintTextColors();
		}

		public void getHitRect(Rect outRect) {
			this.textView.getHitRect(outRect);
		}

		public int getHorizontalFadingEdgeLength() {
			return this.textView.getHorizontalFadingEdgeLength();
		}

		public int getHyphenationFrequency() {
			return this.textView.getHyphenationFrequency();
		}

		/**
		 * For a bound row this is R.id.text, the id ButterKnife used to find the view.
		 */
		public int getId() {
			return this.textView.getId();
		}

		/**
		 * These IME settings matter only for editable text; a display-only row does not connect to
		 * an input method.
		 */
		public int getImeActionId() {
			return this.textView.getImeActionId();
		}

		public CharSequence getImeActionLabel() {
			return this.textView.getImeActionLabel();
		}

		public LocaleList getImeHintLocales() {
			return this.textView.getImeHintLocales();
		}

		public int getImeOptions() {
			return this.textView.getImeOptions();
		}

		public int getImportantForAccessibility() {
			return this.textView.getImportantForAccessibility();
		}

		public boolean getIncludeFontPadding() {
			return this.textView.getIncludeFontPadding();
		}

		/**
		 * This returns null when no extras exist, unless create is true.
		 */
		public Bundle getInputExtras(boolean create) {
			return this.textView.getInputExtras(create);
		}

		public int getInputType() {
			return this.textView.getInputType();
		}

		public boolean getKeepScreenOn() {
			return this.textView.getKeepScreenOn();
		}

		public KeyEvent.DispatcherState getKeyDispatcherState() {
			return this.textView.getKeyDispatcherState();
		}

		public KeyListener getKeyListener() {
			return this.textView.getKeyListener();
		}

		public int getLabelFor() {
			return this.textView.getLabelFor();
		}

		public int getLayerType() {
			return this.textView.getLayerType();
		}

		/**
		 * This returns null before the first measure, and the layout-based getters then fall back
		 * to defaults.
		 */
		public Layout getLayout() {
			return this.textView.getLayout();
		}

		public int getLayoutDirection() {
			return this.textView.getLayoutDirection();
		}

		public ViewGroup.LayoutParams getLayoutParams() {
			return this.textView.getLayoutParams();
		}

		public int getLeft() {
			return this.textView.getLeft();
		}

		public float getLetterSpacing() {
			return this.textView.getLetterSpacing();
		}

		/**
		 * This fills bounds with the line's rectangle and returns the line's baseline.
		 */
		public int getLineBounds(int line, Rect bounds) {
			return this.textView.getLineBounds(line, bounds);
		}

		public int getLineCount() {
			return this.textView.getLineCount();
		}

		public int getLineHeight() {
			return this.textView.getLineHeight();
		}

		public float getLineSpacingExtra() {
			return this.textView.getLineSpacingExtra();
		}

		public float getLineSpacingMultiplier() {
			return this.textView.getLineSpacingMultiplier();
		}

		public ColorStateList getLinkTextColors() {
			return this.textView.getLinkTextColors();
		}

		public boolean getLinksClickable() {
			return this.textView.getLinksClickable();
		}

		public boolean getLocalVisibleRect(Rect r) {
			return this.textView.getLocalVisibleRect(r);
		}

		/**
		 * outLocation must hold at least two ints; x is written to index 0 and y to index 1.
		 */
		public void getLocationInWindow(int[] outLocation) {
			this.textView.getLocationInWindow(outLocation);
		}

		public void getLocationOnScreen(int[] outLocation) {
			this.textView.getLocationOnScreen(outLocation);
		}

		public int getMarqueeRepeatLimit() {
			return this.textView.getMarqueeRepeatLimit();
		}

		public Matrix getMatrix() {
			return this.textView.getMatrix();
		}

		/**
		 * The maximum and minimum getters report the limits set by the matching setters, expressed
		 * in the unit the setter used.
		 */
		public int getMaxEms() {
			return this.textView.getMaxEms();
		}

		public int getMaxHeight() {
			return this.textView.getMaxHeight();
		}

		public int getMaxLines() {
			return this.textView.getMaxLines();
		}

		public int getMaxWidth() {
			return this.textView.getMaxWidth();
		}

		/**
		 * The AndState forms keep flag bits above the size. A 300-pixel width flagged too small
		 * reads 0x01000000 | 300, while getMeasuredWidth strips the flag and returns 300.
		 */
		public int getMeasuredHeight() {
			return this.textView.getMeasuredHeight();
		}

		public int getMeasuredHeightAndState() {
			return this.textView.getMeasuredHeightAndState();
		}

		public int getMeasuredState() {
			return this.textView.getMeasuredState();
		}

		public int getMeasuredWidth() {
			return this.textView.getMeasuredWidth();
		}

		public int getMeasuredWidthAndState() {
			return this.textView.getMeasuredWidthAndState();
		}

		public int getMinEms() {
			return this.textView.getMinEms();
		}

		public int getMinHeight() {
			return this.textView.getMinHeight();
		}

		public int getMinLines() {
			return this.textView.getMinLines();
		}

		public int getMinWidth() {
			return this.textView.getMinWidth();
		}

		/**
		 * These read View's minimum size, which is kept apart from TextView's getMinHeight and
		 * getMinWidth.
		 */
		public int getMinimumHeight() {
			return this.textView.getMinimumHeight();
		}

		public int getMinimumWidth() {
			return this.textView.getMinimumWidth();
		}

		public MovementMethod getMovementMethod() {
			return this.textView.getMovementMethod();
		}

		/**
		 * Each id is View.NO_ID until a next-focus target has been set.
		 */
		public int getNextFocusDownId() {
			return this.textView.getNextFocusDownId();
		}

		public int getNextFocusForwardId() {
			return this.textView.getNextFocusForwardId();
		}

		public int getNextFocusLeftId() {
			return this.textView.getNextFocusLeftId();
		}

		public int getNextFocusRightId() {
			return this.textView.getNextFocusRightId();
		}

		public int getNextFocusUpId() {
			return this.textView.getNextFocusUpId();
		}

		/**
		 * This returns -1 while no text layout exists.
		 */
		public int getOffsetForPosition(float x, float y) {
			return this.textView.getOffsetForPosition(x, y);
		}

		public View.OnFocusChangeListener getOnFocusChangeListener() {
			return this.textView.getOnFocusChangeListener();
		}

		public ViewOutlineProvider getOutlineProvider() {
			return this.textView.getOutlineProvider();
		}

		public int getOverScrollMode() {
			return this.textView.getOverScrollMode();
		}

		public ViewOverlay getOverlay() {
			return this.textView.getOverlay();
		}

		/**
		 * The start and end values follow layout direction, while left and right are absolute.
		 */
		public int getPaddingBottom() {
			return this.textView.getPaddingBottom();
		}

		public int getPaddingEnd() {
			return this.textView.getPaddingEnd();
		}

		public int getPaddingLeft() {
			return this.textView.getPaddingLeft();
		}

		public int getPaddingRight() {
			return this.textView.getPaddingRight();
		}

		public int getPaddingStart() {
			return this.textView.getPaddingStart();
		}

		public int getPaddingTop() {
			return this.textView.getPaddingTop();
		}

		/**
		 * This returns the live TextPaint. Changing it directly does not redraw or re-measure
		 * textView unless invalidate or requestLayout is also called.
		 */
		public TextPaint getPaint() {
			return this.textView.getPaint();
		}

		public int getPaintFlags() {
			return this.textView.getPaintFlags();
		}

		/**
		 * This returns null while textView has no parent.
		 */
		public ViewParent getParent() {
			return this.textView.getParent();
		}

		public ViewParent getParentForAccessibility() {
			return this.textView.getParentForAccessibility();
		}

		public float getPivotX() {
			return this.textView.getPivotX();
		}

		public float getPivotY() {
			return this.textView.getPivotY();
		}

		public PointerIcon getPointerIcon() {
			return this.textView.getPointerIcon();
		}

		public String getPrivateImeOptions() {
			return this.textView.getPrivateImeOptions();
		}

		public Resources getResources() {
			return this.textView.getResources();
		}

		public boolean getRevealOnFocusHint() {
			return this.textView.getRevealOnFocusHint();
		}

		public int getRight() {
			return this.textView.getRight();
		}

		/**
		 * When textView has no parent, this returns textView itself.
		 */
		public View getRootView() {
			return this.textView.getRootView();
		}

		/**
		 * This returns null while textView is detached.
		 */
		public WindowInsets getRootWindowInsets() {
			return this.textView.getRootWindowInsets();
		}

		/**
		 * Rotation is in degrees and scale defaults to 1.
		 */
		public float getRotation() {
			return this.textView.getRotation();
		}

		public float getRotationX() {
			return this.textView.getRotationX();
		}

		public float getRotationY() {
			return this.textView.getRotationY();
		}

		public float getScaleX() {
			return this.textView.getScaleX();
		}

		public float getScaleY() {
			return this.textView.getScaleY();
		}

		public int getScrollBarDefaultDelayBeforeFade() {
			return this.textView.getScrollBarDefaultDelayBeforeFade();
		}

		public int getScrollBarFadeDuration() {
			return this.textView.getScrollBarFadeDuration();
		}

		public int getScrollBarSize() {
			return this.textView.getScrollBarSize();
		}

		public int getScrollBarStyle() {
			return this.textView.getScrollBarStyle();
		}

		public int getScrollIndicators() {
			return this.textView.getScrollIndicators();
		}

		/**
		 * These are the content scroll offsets inside textView, not the view's position.
		 */
		public int getScrollX() {
			return this.textView.getScrollX();
		}

		public int getScrollY() {
			return this.textView.getScrollY();
		}

		/**
		 * Both return -1 when there is no selection.
		 */
		public int getSelectionEnd() {
			return this.textView.getSelectionEnd();
		}

		public int getSelectionStart() {
			return this.textView.getSelectionStart();
		}

		public int getShadowColor() {
			return this.textView.getShadowColor();
		}

		public float getShadowDx() {
			return this.textView.getShadowDx();
		}

		public float getShadowDy() {
			return this.textView.getShadowDy();
		}

		public float getShadowRadius() {
			return this.textView.getShadowRadius();
		}

		public boolean getShowSoftInputOnFocus() {
			return this.textView.getShowSoftInputOnFocus();
		}

		public int getSolidColor() {
			return this.textView.getSolidColor();
		}

		public StateListAnimator getStateListAnimator() {
			return this.textView.getStateListAnimator();
		}

		public int getSystemUiVisibility() {
			return this.textView.getSystemUiVisibility();
		}

		/**
		 * Plain tags and keyed tags are stored separately; a keyed tag is read only by the key it
		 * was set with.
		 */
		public Object getTag() {
			return this.textView.getTag();
		}

		public Object getTag(int key) {
			return this.textView.getTag(key);
		}

		/**
		 * After a bind this holds the entry text, for example "b: 2".
		 */
		public CharSequence getText() {
			return this.textView.getText();
		}

		public int getTextAlignment() {
			return this.textView.getTextAlignment();
		}

		public ColorStateList getTextColors() {
			return this.textView.getTextColors();
		}

		public int getTextDirection() {
			return this.textView.getTextDirection();
		}

		public Locale getTextLocale() {
			return this.textView.getTextLocale();
		}

		public LocaleList getTextLocales() {
			return this.textView.getTextLocales();
		}

		public float getTextScaleX() {
			return this.textView.getTextScaleX();
		}

		/**
		 * The size is returned in pixels, not in sp.
		 */
		public float getTextSize() {
			return this.textView.getTextSize();
		}

		public int getTop() {
			return this.textView.getTop();
		}

		/**
		 * Total padding also includes compound drawables and, at top and bottom, the offset that
		 * vertical gravity adds.
		 */
		public int getTotalPaddingBottom() {
			return this.textView.getTotalPaddingBottom();
		}

		public int getTotalPaddingEnd() {
			return this.textView.getTotalPaddingEnd();
		}

		public int getTotalPaddingLeft() {
			return this.textView.getTotalPaddingLeft();
		}

		public int getTotalPaddingRight() {
			return this.textView.getTotalPaddingRight();
		}

		public int getTotalPaddingStart() {
			return this.textView.getTotalPaddingStart();
		}

		public int getTotalPaddingTop() {
			return this.textView.getTotalPaddingTop();
		}

		public TouchDelegate getTouchDelegate() {
			return this.textView.getTouchDelegate();
		}

		/**
		 * Like getFocusables, this returns a new list on each call.
		 */
		public ArrayList<View> getTouchables() {
			return this.textView.getTouchables();
		}

		public TransformationMethod getTransformationMethod() {
			return this.textView.getTransformationMethod();
		}

		public String getTransitionName() {
			return this.textView.getTransitionName();
		}

		/**
		 * Translation is an offset from the laid-out position and is drawn without a new layout.
		 */
		public float getTranslationX() {
			return this.textView.getTranslationX();
		}

		public float getTranslationY() {
			return this.textView.getTranslationY();
		}

		public float getTranslationZ() {
			return this.textView.getTranslationZ();
		}

		public Typeface getTypeface() {
			return this.textView.getTypeface();
		}

		/**
		 * This returns an empty array when the text has no spans, as with the plain String rows
		 * set by onBindViewHolder.
		 */
		public URLSpan[] getUrls() {
			return this.textView.getUrls();
		}

		public int getVerticalFadingEdgeLength() {
			return this.textView.getVerticalFadingEdgeLength();
		}

		public int getVerticalScrollbarPosition() {
			return this.textView.getVerticalScrollbarPosition();
		}

		public int getVerticalScrollbarWidth() {
			return this.textView.getVerticalScrollbarWidth();
		}

		/**
		 * The returned observer can be replaced when textView attaches, so callers should not hold
		 * on to it.
		 */
		public ViewTreeObserver getViewTreeObserver() {
			return this.textView.getViewTreeObserver();
		}

		public int getVisibility() {
			return this.textView.getVisibility();
		}

		public int getWidth() {
			return this.textView.getWidth();
		}

		public WindowId getWindowId() {
			return this.textView.getWindowId();
		}

		public int getWindowSystemUiVisibility() {
			return this.textView.getWindowSystemUiVisibility();
		}

		/**
		 * The window token is null while textView is detached.
		 */
		public IBinder getWindowToken() {
			return this.textView.getWindowToken();
		}

		public int getWindowVisibility() {
			return this.textView.getWindowVisibility();
		}

		public void getWindowVisibleDisplayFrame(Rect outRect) {
			this.textView.getWindowVisibleDisplayFrame(outRect);
		}

		/**
		 * X is left plus translationX, and Z is elevation plus translationZ.
		 */
		public float getX() {
			return this.textView.getX();
		}

		public float getY() {
			return this.textView.getY();
		}

		public float getZ() {
			return this.textView.getZ();
		}

		/**
		 * These report focus, listeners, selection and transient state on textView alone.
		 */
		public boolean hasFocus() {
			return this.textView.hasFocus();
		}

		public boolean hasFocusable() {
			return this.textView.hasFocusable();
		}

		public boolean hasNestedScrollingParent() {
			return this.textView.hasNestedScrollingParent();
		}

		public boolean hasOnClickListeners() {
			return this.textView.hasOnClickListeners();
		}

		public boolean hasOverlappingRendering() {
			return this.textView.hasOverlappingRendering();
		}

		public boolean hasSelection() {
			return this.textView.hasSelection();
		}

		public boolean hasTransientState() {
			return this.textView.hasTransientState();
		}

		public boolean hasWindowFocus() {
			return this.textView.hasWindowFocus();
		}

		/**
		 * Invalidation asks for a redraw and belongs on the UI thread. The postInvalidate methods
		 * further down can be called from any thread.
		 */
		public void invalidate() {
			this.textView.invalidate();
		}

		public void invalidate(int l, int t, int r, int b) {
			this.textView.invalidate(l, t, r, b);
		}

		public void invalidate(Rect dirty) {
			this.textView.invalidate(dirty);
		}

		public void invalidateDrawable(Drawable drawable) {
			this.textView.invalidateDrawable(drawable);
		}

		public void invalidateOutline() {
			this.textView.invalidateOutline();
		}

		/**
		 * These read flags on textView alone, except where a check also involves the window or
		 * ancestors.
		 */
		public boolean isAccessibilityFocused() {
			return this.textView.isAccessibilityFocused();
		}

		public boolean isActivated() {
			return this.textView.isActivated();
		}

		public boolean isAttachedToWindow() {
			return this.textView.isAttachedToWindow();
		}

		public boolean isClickable() {
			return this.textView.isClickable();
		}

		public boolean isContextClickable() {
			return this.textView.isContextClickable();
		}

		public boolean isCursorVisible() {
			return this.textView.isCursorVisible();
		}

		public boolean isDirty() {
			return this.textView.isDirty();
		}

		public boolean isDrawingCacheEnabled() {
			return this.textView.isDrawingCacheEnabled();
		}

		public boolean isDuplicateParentStateEnabled() {
			return this.textView.isDuplicateParentStateEnabled();
		}

		public boolean isEnabled() {
			return this.textView.isEnabled();
		}

		public boolean isFocusable() {
			return this.textView.isFocusable();
		}

		public boolean isFocusableInTouchMode() {
			return this.textView.isFocusableInTouchMode();
		}

		public boolean isFocused() {
			return this.textView.isFocused();
		}

		public boolean isHapticFeedbackEnabled() {
			return this.textView.isHapticFeedbackEnabled();
		}

		/**
		 * This is false while textView is detached, since acceleration comes from the window.
		 */
		public boolean isHardwareAccelerated() {
			return this.textView.isHardwareAccelerated();
		}

		public boolean isHorizontalFadingEdgeEnabled() {
			return this.textView.isHorizontalFadingEdgeEnabled();
		}

		public boolean isHorizontalScrollBarEnabled() {
			return this.textView.isHorizontalScrollBarEnabled();
		}

		public boolean isHovered() {
			return this.textView.isHovered();
		}

		public boolean isImportantForAccessibility() {
			return this.textView.isImportantForAccessibility();
		}

		public boolean isInEditMode() {
			return this.textView.isInEditMode();
		}

		public boolean isInLayout() {
			return this.textView.isInLayout();
		}

		public boolean isInTouchMode() {
			return this.textView.isInTouchMode();
		}

		public boolean isInputMethodTarget() {
			return this.textView.isInputMethodTarget();
		}

		/**
		 * This becomes true after textView's first layout since it was last attached.
		 */
		public boolean isLaidOut() {
			return this.textView.isLaidOut();
		}

		public boolean isLayoutDirectionResolved() {
			return this.textView.isLayoutDirectionResolved();
		}

		public boolean isLayoutRequested() {
			return this.textView.isLayoutRequested();
		}

		public boolean isLongClickable() {
			return this.textView.isLongClickable();
		}

		public boolean isNestedScrollingEnabled() {
			return this.textView.isNestedScrollingEnabled();
		}

		public boolean isOpaque() {
			return this.textView.isOpaque();
		}

		public boolean isPaddingRelative() {
			return this.textView.isPaddingRelative();
		}

		public boolean isPressed() {
			return this.textView.isPressed();
		}

		public boolean isSaveEnabled() {
			return this.textView.isSaveEnabled();
		}

		public boolean isSaveFromParentEnabled() {
			return this.textView.isSaveFromParentEnabled();
		}

		public boolean isScrollContainer() {
			return this.textView.isScrollContainer();
		}

		public boolean isScrollbarFadingEnabled() {
			return this.textView.isScrollbarFadingEnabled();
		}

		public boolean isSelected() {
			return this.textView.isSelected();
		}

		/**
		 * This is true only when textView and every ancestor are VISIBLE and it is attached to a
		 * window.
		 */
		public boolean isShown() {
			return this.textView.isShown();
		}

		public boolean isSoundEffectsEnabled() {
			return this.textView.isSoundEffectsEnabled();
		}

		public boolean isSuggestionsEnabled() {
			return this.textView.isSuggestionsEnabled();
		}

		public boolean isTemporarilyDetached() {
			return this.textView.isTemporarilyDetached();
		}

		public boolean isTextAlignmentResolved() {
			return this.textView.isTextAlignmentResolved();
		}

		public boolean isTextDirectionResolved() {
			return this.textView.isTextDirectionResolved();
		}

		public boolean isTextSelectable() {
			return this.textView.isTextSelectable();
		}

		public boolean isVerticalFadingEdgeEnabled() {
			return this.textView.isVerticalFadingEdgeEnabled();
		}

		public boolean isVerticalScrollBarEnabled() {
			return this.textView.isVerticalScrollBarEnabled();
		}

		public void jumpDrawablesToCurrentState() {
			this.textView.jumpDrawablesToCurrentState();
		}

		/**
		 * The four values are in parent coordinates; the next layout pass overwrites any position
		 * set here.
		 */
		public void layout(int l, int t, int r, int b) {
			this.textView.layout(l, t, r, b);
		}

		/**
		 * This counts characters in the text, so "a: 1" gives 4.
		 */
		public int length() {
			return this.textView.length();
		}

		/**
		 * Both arguments are MeasureSpec values built with MeasureSpec.makeMeasureSpec, not plain
		 * pixel counts.
		 */
		public void measure(int widthMeasureSpec, int heightMeasureSpec) {
			this.textView.measure(widthMeasureSpec, heightMeasureSpec);
		}

		public boolean moveCursorToVisibleOffset() {
			return this.textView.moveCursorToVisibleOffset();
		}

		public void offsetLeftAndRight(int offset) {
			this.textView.offsetLeftAndRight(offset);
		}

		public void offsetTopAndBottom(int offset) {
			this.textView.offsetTopAndBottom(offset);
		}

		/**
		 * The on-methods call textView's handlers directly and skip the dispatch path. For
		 * example, onTouchEvent bypasses any OnTouchListener that dispatchTouchEvent would have
		 * consulted.
		 */
		public WindowInsets onApplyWindowInsets(WindowInsets insets) {
			return this.textView.onApplyWindowInsets(insets);
		}

		public void onBeginBatchEdit() {
			this.textView.onBeginBatchEdit();
		}

		public void onCancelPendingInputEvents() {
			this.textView.onCancelPendingInputEvents();
		}

		public boolean onCheckIsTextEditor() {
			return this.textView.onCheckIsTextEditor();
		}

		public void onCommitCompletion(CompletionInfo text) {
			this.textView.onCommitCompletion(text);
		}

		public void onCommitCorrection(CorrectionInfo info) {
			this.textView.onCommitCorrection(info);
		}

		/**
		 * For text that cannot be edited, this returns null.
		 */
		public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
			return this.textView.onCreateInputConnection(outAttrs);
		}

		public boolean onDragEvent(DragEvent event) {
			return this.textView.onDragEvent(event);
		}

		public void onDrawForeground(Canvas canvas) {
			this.textView.onDrawForeground(canvas);
		}

		public void onEditorAction(int actionCode) {
			this.textView.onEditorAction(actionCode);
		}

		public void onEndBatchEdit() {
			this.textView.onEndBatchEdit();
		}

		public boolean onFilterTouchEventForSecurity(MotionEvent event) {
			return this.textView.onFilterTouchEventForSecurity(event);
		}

		public void onFinishTemporaryDetach() {
			this.textView.onFinishTemporaryDetach();
		}

		public boolean onGenericMotionEvent(MotionEvent event) {
			return this.textView.onGenericMotionEvent(event);
		}

		public void onHoverChanged(boolean hovered) {
			this.textView.onHoverChanged(hovered);
		}

		public boolean onHoverEvent(MotionEvent event) {
			return this.textView.onHoverEvent(event);
		}

		public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
			this.textView.onInitializeAccessibilityEvent(event);
		}

		public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
			this.textView.onInitializeAccessibilityNodeInfo(info);
		}

		/**
		 * Each key handler returns true when textView consumed the key.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return this.textView.onKeyDown(keyCode, event);
		}

		public boolean onKeyLongPress(int keyCode, KeyEvent event) {
			return this.textView.onKeyLongPress(keyCode, event);
		}

		public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
			return this.textView.onKeyMultiple(keyCode, repeatCount, event);
		}

		public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			return this.textView.onKeyPreIme(keyCode, event);
		}

		public boolean onKeyShortcut(int keyCode, KeyEvent event) {
			return this.textView.onKeyShortcut(keyCode, event);
		}

		public boolean onKeyUp(int keyCode, KeyEvent event) {
			return this.textView.onKeyUp(keyCode, event);
		}

		public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
			this.textView.onPopulateAccessibilityEvent(event);
		}

		/**
		 * Returning true lets the pending draw go ahead.
		 */
		public boolean onPreDraw() {
			return this.textView.onPreDraw();
		}

		public boolean onPrivateIMECommand(String action, Bundle data) {
			return this.textView.onPrivateIMECommand(action, data);
		}

		public void onProvideStructure(ViewStructure structure) {
			this.textView.onProvideStructure(structure);
		}

		public void onProvideVirtualStructure(ViewStructure structure) {
			this.textView.onProvideVirtualStructure(structure);
		}

		public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
			return this.textView.onResolvePointerIcon(event, pointerIndex);
		}

		/**
		 * Restore expects a state object saved by the same kind of view's onSaveInstanceState.
		 */
		public void onRestoreInstanceState(Parcelable state) {
			this.textView.onRestoreInstanceState(state);
		}

		public void onRtlPropertiesChanged(int layoutDirection) {
			this.textView.onRtlPropertiesChanged(layoutDirection);
		}

		public Parcelable onSaveInstanceState() {
			return this.textView.onSaveInstanceState();
		}

		public void onScreenStateChanged(int screenState) {
			this.textView.onScreenStateChanged(screenState);
		}

		public void onStartTemporaryDetach() {
			this.textView.onStartTemporaryDetach();
		}

		public boolean onTextContextMenuItem(int id) {
			return this.textView.onTextContextMenuItem(id);
		}

		public boolean onTouchEvent(MotionEvent event) {
			return this.textView.onTouchEvent(event);
		}

		public boolean onTrackballEvent(MotionEvent event) {
			return this.textView.onTrackballEvent(event);
		}

		public void onVisibilityAggregated(boolean isVisible) {
			this.textView.onVisibilityAggregated(isVisible);
		}

		public void onWindowFocusChanged(boolean hasWindowFocus) {
			this.textView.onWindowFocusChanged(hasWindowFocus);
		}

		public void onWindowSystemUiVisibilityChanged(int visible) {
			this.textView.onWindowSystemUiVisibilityChanged(visible);
		}

		/**
		 * performClick returns true when an OnClickListener ran, and it also plays the click sound
		 * and sends the accessibility event.
		 */
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			return this.textView.performAccessibilityAction(action, arguments);
		}

		public boolean performClick() {
			return this.textView.performClick();
		}

		public boolean performContextClick() {
			return this.textView.performContextClick();
		}

		public boolean performContextClick(float x, float y) {
			return this.textView.performContextClick(x, y);
		}

		/**
		 * This returns false when feedback was not performed, for example when haptic feedback is
		 * disabled on textView.
		 */
		public boolean performHapticFeedback(int feedbackConstant) {
			return this.textView.performHapticFeedback(feedbackConstant);
		}

		public boolean performHapticFeedback(int feedbackConstant, int flags) {
			return this.textView.performHapticFeedback(feedbackConstant, flags);
		}

		public boolean performLongClick() {
			return this.textView.performLongClick();
		}

		public boolean performLongClick(float x, float y) {
			return this.textView.performLongClick(x, y);
		}

		public void playSoundEffect(int soundConstant) {
			this.textView.playSoundEffect(soundConstant);
		}

		/**
		 * Posted actions run on textView's UI thread. postDelayed takes milliseconds. A runnable
		 * still pending after the holder is rebound runs against the reused view.
		 */
		public boolean post(Runnable action) {
			return this.textView.post(action);
		}

		public boolean postDelayed(Runnable action, long delayMillis) {
			return this.textView.postDelayed(action, delayMillis);
		}

		public void postInvalidate() {
			this.textView.postInvalidate();
		}

		public void postInvalidate(int left, int top, int right, int bottom) {
			this.textView.postInvalidate(left, top, right, bottom);
		}

		public void postInvalidateDelayed(long delayMilliseconds) {
			this.textView.postInvalidateDelayed(delayMilliseconds);
		}

		public void postInvalidateDelayed(long delayMilliseconds, int left, int top, int right, int bottom) {
			this.textView.postInvalidateDelayed(delayMilliseconds, left, top, right, bottom);
		}

		public void postInvalidateOnAnimation() {
			this.textView.postInvalidateOnAnimation();
		}

		public void postInvalidateOnAnimation(int left, int top, int right, int bottom) {
			this.textView.postInvalidateOnAnimation(left, top, right, bottom);
		}

		/**
		 * This runs the action at the next animation frame.
		 */
		public void postOnAnimation(Runnable action) {
			this.textView.postOnAnimation(action);
		}

		public void postOnAnimationDelayed(Runnable action, long delayMillis) {
			this.textView.postOnAnimationDelayed(action, delayMillis);
		}

		public void refreshDrawableState() {
			this.textView.refreshDrawableState();
		}

		/**
		 * This removes pending posts of that exact Runnable instance and returns whether it could
		 * be queued for removal.
		 */
		public boolean removeCallbacks(Runnable action) {
			return this.textView.removeCallbacks(action);
		}

		/**
		 * Each remove must receive the same instance that was passed to the matching add method.
		 */
		public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
			this.textView.removeOnAttachStateChangeListener(listener);
		}

		public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
			this.textView.removeOnLayoutChangeListener(listener);
		}

		public void removeTextChangedListener(TextWatcher watcher) {
			this.textView.removeTextChangedListener(watcher);
		}

		public void requestApplyInsets() {
			this.textView.requestApplyInsets();
		}

		/**
		 * The Holder method carries the same deprecation as the framework method it forwards to,
		 * so callers see the warning; requestApplyInsets is the replacement.
		 */
		@Deprecated
		public void requestFitSystemWindows() {
			this.textView.requestFitSystemWindows();
		}

		/**
		 * These return false when textView cannot take focus, for instance because it is not
		 * focusable in the current touch mode.
		 */
		public boolean requestFocus() {
			return this.textView.requestFocus();
		}

		public boolean requestFocus(int direction) {
			return this.textView.requestFocus(direction);
		}

		public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
			return this.textView.requestFocus(direction, previouslyFocusedRect);
		}

		public boolean requestFocusFromTouch() {
			return this.textView.requestFocusFromTouch();
		}

		public void requestLayout() {
			this.textView.requestLayout();
		}

		/**
		 * The rectangle is given in textView's own coordinates.
		 */
		public boolean requestRectangleOnScreen(Rect rectangle) {
			return this.textView.requestRectangleOnScreen(rectangle);
		}

		public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
			return this.textView.requestRectangleOnScreen(rectangle, immediate);
		}

		public void requestUnbufferedDispatch(MotionEvent event) {
			this.textView.requestUnbufferedDispatch(event);
		}

		/**
		 * State is keyed by view id in the container, so this textView saves and restores under
		 * R.id.text.
		 */
		public void restoreHierarchyState(SparseArray<Parcelable> container) {
			this.textView.restoreHierarchyState(container);
		}

		public void saveHierarchyState(SparseArray<Parcelable> container) {
			this.textView.saveHierarchyState(container);
		}

		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			this.textView.scheduleDrawable(who, what, when);
		}

		/**
		 * scrollBy is relative and scrollTo is absolute: from a scrollY of 10, scrollBy(0, 5)
		 * gives 15 and scrollTo(0, 5) gives 5.
		 */
		public void scrollBy(int x, int y) {
			this.textView.scrollBy(x, y);
		}

		public void scrollTo(int x, int y) {
			this.textView.scrollTo(x, y);
		}

		public void sendAccessibilityEvent(int eventType) {
			this.textView.sendAccessibilityEvent(eventType);
		}

		public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
			this.textView.sendAccessibilityEventUnchecked(event);
		}

		/**
		 * A delegate set here replaces any earlier one.
		 */
		public void setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
			this.textView.setAccessibilityDelegate(delegate);
		}

		public void setAccessibilityLiveRegion(int mode) {
			this.textView.setAccessibilityLiveRegion(mode);
		}

		public void setAccessibilityTraversalAfter(int afterId) {
			this.textView.setAccessibilityTraversalAfter(afterId);
		}

		public void setAccessibilityTraversalBefore(int beforeId) {
			this.textView.setAccessibilityTraversalBefore(beforeId);
		}

		/**
		 * Setters change textView in place. RecyclerView reuses holders, so a property set on one
		 * row stays when the holder is bound to another position; onBindViewHolder resets only the
		 * text.
		 */
		public void setActivated(boolean activated) {
			this.textView.setActivated(activated);
		}

		/**
		 * This installs a caps transformation method. Passing false clears textView's
		 * transformation method, including one set through setTransformationMethod.
		 */
		public void setAllCaps(boolean b) {
			this.textView.setAllCaps(b);
		}

		/**
		 * Alpha runs from 0, fully transparent, to 1, fully opaque.
		 */
		public void setAlpha(float alpha) {
			this.textView.setAlpha(alpha);
		}

		public void setAnimation(Animation animation) {
			this.textView.setAnimation(animation);
		}

		public void setAutoLinkMask(int mask) {
			this.textView.setAutoLinkMask(mask);
		}

		/**
		 * setBackgroundColor recolors an existing color background and otherwise replaces the
		 * background drawable. setBackgroundResource(0) removes the background.
		 */
		public void setBackground(Drawable background) {
			this.textView.setBackground(background);
		}

		public void setBackgroundColor(int color) {
			this.textView.setBackgroundColor(color);
		}

		@Deprecated
		public void setBackgroundDrawable(Drawable background) {
			this.textView.setBackgroundDrawable(background);
		}

		public void setBackgroundResource(int resid) {
			this.textView.setBackgroundResource(resid);
		}

		public void setBackgroundTintList(ColorStateList tint) {
			this.textView.setBackgroundTintList(tint);
		}

		public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
			this.textView.setBackgroundTintMode(tintMode);
		}

		/**
		 * The edge setters are normally driven by layout, and the next layout pass overwrites
		 * them.
		 */
		public void setBottom(int bottom) {
			this.textView.setBottom(bottom);
		}

		public void setBreakStrategy(int breakStrategy) {
			this.textView.setBreakStrategy(breakStrategy);
		}

		public void setCameraDistance(float distance) {
			this.textView.setCameraDistance(distance);
		}

		public void setClickable(boolean clickable) {
			this.textView.setClickable(clickable);
		}

		public void setClipBounds(Rect clipBounds) {
			this.textView.setClipBounds(clipBounds);
		}

		public void setClipToOutline(boolean clipToOutline) {
			this.textView.setClipToOutline(clipToOutline);
		}

		/**
		 * setCompoundDrawables uses each drawable's existing bounds, which must already be set.
		 * The WithIntrinsicBounds forms size each drawable to its intrinsic size, and in their int
		 * forms 0 means no drawable.
		 */
		public void setCompoundDrawablePadding(int pad) {
			this.textView.setCompoundDrawablePadding(pad);
		}

		public void setCompoundDrawableTintList(ColorStateList tint) {
			this.textView.setCompoundDrawableTintList(tint);
		}

		public void setCompoundDrawableTintMode(PorterDuff.Mode tintMode) {
			this.textView.setCompoundDrawableTintMode(tintMode);
		}

		public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
			this.textView.setCompoundDrawables(left, top, right, bottom);
		}

		public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
			this.textView.setCompoundDrawablesRelative(start, top, end, bottom);
		}

		public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
			this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
		}

		public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
			this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
		}

		public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
			this.textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}

		public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
			this.textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}

		public void setContentDescription(CharSequence contentDescription) {
			this.textView.setContentDescription(contentDescription);
		}

		public void setContextClickable(boolean contextClickable) {
			this.textView.setContextClickable(contextClickable);
		}

		/**
		 * Only editable text shows a cursor, so this has no visible effect on a display-only row.
		 */
		public void setCursorVisible(boolean visible) {
			this.textView.setCursorVisible(visible);
		}

		public void setCustomInsertionActionModeCallback(ActionMode.Callback actionModeCallback) {
			this.textView.setCustomInsertionActionModeCallback(actionModeCallback);
		}

		public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
			this.textView.setCustomSelectionActionModeCallback(actionModeCallback);
		}

		public void setDrawingCacheBackgroundColor(int color) {
			this.textView.setDrawingCacheBackgroundColor(color);
		}

		public void setDrawingCacheEnabled(boolean enabled) {
			this.textView.setDrawingCacheEnabled(enabled);
		}

		public void setDrawingCacheQuality(int quality) {
			this.textView.setDrawingCacheQuality(quality);
		}

		public void setDuplicateParentStateEnabled(boolean enabled) {
			this.textView.setDuplicateParentStateEnabled(enabled);
		}

		public void setEditableFactory(Editable.Factory factory) {
			this.textView.setEditableFactory(factory);
		}

		public void setElegantTextHeight(boolean elegant) {
			this.textView.setElegantTextHeight(elegant);
		}

		public void setElevation(float elevation) {
			this.textView.setElevation(elevation);
		}

		/**
		 * Ellipsizing needs bounded width or lines. The marquee mode scrolls only while textView
		 * is selected or focused.
		 */
		public void setEllipsize(TextUtils.TruncateAt where) {
			this.textView.setEllipsize(where);
		}

		/**
		 * setEms fixes both the minimum and the maximum width in ems.
		 */
		public void setEms(int ems) {
			this.textView.setEms(ems);
		}

		public void setEnabled(boolean enabled) {
			this.textView.setEnabled(enabled);
		}

		/**
		 * Passing null clears the error and its icon.
		 */
		public void setError(CharSequence error) {
			this.textView.setError(error);
		}

		public void setError(CharSequence error, Drawable icon) {
			this.textView.setError(error, icon);
		}

		public void setExtractedText(ExtractedText text) {
			this.textView.setExtractedText(text);
		}

		public void setFadingEdgeLength(int length) {
			this.textView.setFadingEdgeLength(length);
		}

		public void setFilterTouchesWhenObscured(boolean enabled) {
			this.textView.setFilterTouchesWhenObscured(enabled);
		}

		/**
		 * This replaces the whole filter array rather than adding to it.
		 */
		public void setFilters(InputFilter[] filters) {
			this.textView.setFilters(filters);
		}

		public void setFitsSystemWindows(boolean fitSystemWindows) {
			this.textView.setFitsSystemWindows(fitSystemWindows);
		}

		/**
		 * Making a view focusable in touch mode also makes it focusable.
		 */
		public void setFocusable(boolean focusable) {
			this.textView.setFocusable(focusable);
		}

		public void setFocusableInTouchMode(boolean focusableInTouchMode) {
			this.textView.setFocusableInTouchMode(focusableInTouchMode);
		}

		public void setFontFeatureSettings(String fontFeatureSettings) {
			this.textView.setFontFeatureSettings(fontFeatureSettings);
		}

		public void setForeground(Drawable foreground) {
			this.textView.setForeground(foreground);
		}

		public void setForegroundGravity(int gravity) {
			this.textView.setForegroundGravity(gravity);
		}

		public void setForegroundTintList(ColorStateList tint) {
			this.textView.setForegroundTintList(tint);
		}

		public void setForegroundTintMode(PorterDuff.Mode tintMode) {
			this.textView.setForegroundTintMode(tintMode);
		}

		public void setFreezesText(boolean freezesText) {
			this.textView.setFreezesText(freezesText);
		}

		/**
		 * Gravity values are flags that can be combined, for example Gravity.CENTER_VERTICAL |
		 * Gravity.START.
		 */
		public void setGravity(int gravity) {
			this.textView.setGravity(gravity);
		}

		public void setHapticFeedbackEnabled(boolean hapticFeedbackEnabled) {
			this.textView.setHapticFeedbackEnabled(hapticFeedbackEnabled);
		}

		public void setHasTransientState(boolean hasTransientState) {
			this.textView.setHasTransientState(hasTransientState);
		}

		/**
		 * This sets both the minimum and the maximum height to the given pixels.
		 */
		public void setHeight(int pixels) {
			this.textView.setHeight(pixels);
		}

		public void setHighlightColor(int color) {
			this.textView.setHighlightColor(color);
		}

		/**
		 * A hint shows only while the text is empty. Each bound row's text contains at least ": ",
		 * so a hint never appears once the row has been bound.
		 */
		public void setHint(int resid) {
			this.textView.setHint(resid);
		}

		public void setHint(CharSequence hint) {
			this.textView.setHint(hint);
		}

		public void setHintTextColor(int color) {
			this.textView.setHintTextColor(color);
		}

		public void setHintTextColor(ColorStateList colors) {
			this.textView.setHintTextColor(colors);
		}

		public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
			this.textView.setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled);
		}

		public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
			this.textView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
		}

		public void setHorizontallyScrolling(boolean whether) {
			this.textView.setHorizontallyScrolling(whether);
		}

		public void setHovered(boolean hovered) {
			this.textView.setHovered(hovered);
		}

		public void setHyphenationFrequency(int hyphenationFrequency) {
			this.textView.setHyphenationFrequency(hyphenationFrequency);
		}

		/**
		 * Changing the id means a later search for R.id.text no longer finds this view.
		 */
		public void setId(int id) {
			this.textView.setId(id);
		}

		public void setImeActionLabel(CharSequence label, int actionId) {
			this.textView.setImeActionLabel(label, actionId);
		}

		public void setImeHintLocales(LocaleList hintLocales) {
			this.textView.setImeHintLocales(hintLocales);
		}

		public void setImeOptions(int imeOptions) {
			this.textView.setImeOptions(imeOptions);
		}

		public void setImportantForAccessibility(int mode) {
			this.textView.setImportantForAccessibility(mode);
		}

		public void setIncludeFontPadding(boolean includepad) {
			this.textView.setIncludeFontPadding(includepad);
		}

		/**
		 * This parses an XML resource, so a malformed resource raises the checked exceptions
		 * declared here.
		 */
		public void setInputExtras(int xmlResId) throws XmlPullParserException, IOException {
			this.textView.setInputExtras(xmlResId);
		}

		public void setInputType(int type) {
			this.textView.setInputType(type);
		}

		public void setKeepScreenOn(boolean keepScreenOn) {
			this.textView.setKeepScreenOn(keepScreenOn);
		}

		/**
		 * A non-null listener lets textView take key input and makes it focusable.
		 */
		public void setKeyListener(KeyListener input) {
			this.textView.setKeyListener(input);
		}

		public void setLabelFor(int id) {
			this.textView.setLabelFor(id);
		}

		public void setLayerPaint(Paint paint) {
			this.textView.setLayerPaint(paint);
		}

		public void setLayerType(int layerType, Paint paint) {
			this.textView.setLayerType(layerType, paint);
		}

		public void setLayoutDirection(int layoutDirection) {
			this.textView.setLayoutDirection(layoutDirection);
		}

		public void setLayoutParams(ViewGroup.LayoutParams params) {
			this.textView.setLayoutParams(params);
		}

		public void setLeft(int left) {
			this.textView.setLeft(left);
		}

		public void setLetterSpacing(float letterSpacing) {
			this.textView.setLetterSpacing(letterSpacing);
		}

		/**
		 * Line height becomes the font's line height times mult plus add; with a 20-pixel line,
		 * mult 1.5 and add 2 give 32 pixels.
		 */
		public void setLineSpacing(float add, float mult) {
			this.textView.setLineSpacing(add, mult);
		}

		/**
		 * setLines fixes both the minimum and the maximum number of lines.
		 */
		public void setLines(int lines) {
			this.textView.setLines(lines);
		}

		public void setLinkTextColor(int color) {
			this.textView.setLinkTextColor(color);
		}

		public void setLinkTextColor(ColorStateList colors) {
			this.textView.setLinkTextColor(colors);
		}

		public void setLinksClickable(boolean whether) {
			this.textView.setLinksClickable(whether);
		}

		public void setLongClickable(boolean longClickable) {
			this.textView.setLongClickable(longClickable);
		}

		public void setMarqueeRepeatLimit(int marqueeLimit) {
			this.textView.setMarqueeRepeatLimit(marqueeLimit);
		}

		/**
		 * Each maximum is stored once with its unit, so setMaxLines and setMaxHeight overwrite
		 * each other. setMinLines and setMinHeight share a minimum in the same way.
		 */
		public void setMaxEms(int maxems) {
			this.textView.setMaxEms(maxems);
		}

		public void setMaxHeight(int maxHeight) {
			this.textView.setMaxHeight(maxHeight);
		}

		public void setMaxLines(int maxlines) {
			this.textView.setMaxLines(maxlines);
		}

		public void setMaxWidth(int maxpixels) {
			this.textView.setMaxWidth(maxpixels);
		}

		public void setMinEms(int minems) {
			this.textView.setMinEms(minems);
		}

		public void setMinHeight(int minHeight) {
			this.textView.setMinHeight(minHeight);
		}

		public void setMinLines(int minlines) {
			this.textView.setMinLines(minlines);
		}

		public void setMinWidth(int minpixels) {
			this.textView.setMinWidth(minpixels);
		}

		/**
		 * These set View's minimum size, which is kept apart from TextView's setMinHeight and
		 * setMinWidth.
		 */
		public void setMinimumHeight(int minHeight) {
			this.textView.setMinimumHeight(minHeight);
		}

		public void setMinimumWidth(int minWidth) {
			this.textView.setMinimumWidth(minWidth);
		}

		/**
		 * Links in the text respond to taps only with a movement method that handles them.
		 */
		public void setMovementMethod(MovementMethod movement) {
			this.textView.setMovementMethod(movement);
		}

		public void setNestedScrollingEnabled(boolean enabled) {
			this.textView.setNestedScrollingEnabled(enabled);
		}

		/**
		 * NO_ID means no explicit next-focus target is set.
		 */
		public void setNextFocusDownId(int nextFocusDownId) {
			this.textView.setNextFocusDownId(nextFocusDownId);
		}

		public void setNextFocusForwardId(int nextFocusForwardId) {
			this.textView.setNextFocusForwardId(nextFocusForwardId);
		}

		public void setNextFocusLeftId(int nextFocusLeftId) {
			this.textView.setNextFocusLeftId(nextFocusLeftId);
		}

		public void setNextFocusRightId(int nextFocusRightId) {
			this.textView.setNextFocusRightId(nextFocusRightId);
		}

		public void setNextFocusUpId(int nextFocusUpId) {
			this.textView.setNextFocusUpId(nextFocusUpId);
		}

		/**
		 * Each setOn... method holds one listener and replaces the previous one, unlike the add
		 * methods above, which accumulate.
		 */
		public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
			this.textView.setOnApplyWindowInsetsListener(listener);
		}

		public void setOnClickListener(View.OnClickListener l) {
			this.textView.setOnClickListener(l);
		}

		public void setOnContextClickListener(View.OnContextClickListener l) {
			this.textView.setOnContextClickListener(l);
		}

		public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
			this.textView.setOnCreateContextMenuListener(l);
		}

		public void setOnDragListener(View.OnDragListener l) {
			this.textView.setOnDragListener(l);
		}

		public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
			this.textView.setOnEditorActionListener(l);
		}

		public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
			this.textView.setOnFocusChangeListener(l);
		}

		public void setOnGenericMotionListener(View.OnGenericMotionListener l) {
			this.textView.setOnGenericMotionListener(l);
		}

		public void setOnHoverListener(View.OnHoverListener l) {
			this.textView.setOnHoverListener(l);
		}

		public void setOnKeyListener(View.OnKeyListener l) {
			this.textView.setOnKeyListener(l);
		}

		public void setOnLongClickListener(View.OnLongClickListener l) {
			this.textView.setOnLongClickListener(l);
		}

		public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
			this.textView.setOnScrollChangeListener(l);
		}

		public void setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener l) {
			this.textView.setOnSystemUiVisibilityChangeListener(l);
		}

		public void setOnTouchListener(View.OnTouchListener l) {
			this.textView.setOnTouchListener(l);
		}

		public void setOutlineProvider(ViewOutlineProvider provider) {
			this.textView.setOutlineProvider(provider);
		}

		public void setOverScrollMode(int overScrollMode) {
			this.textView.setOverScrollMode(overScrollMode);
		}

		/**
		 * Once resolved, start and end padding override left and right padding.
		 */
		public void setPadding(int left, int top, int right, int bottom) {
			this.textView.setPadding(left, top, right, bottom);
		}

		public void setPaddingRelative(int start, int top, int end, int bottom) {
			this.textView.setPaddingRelative(start, top, end, bottom);
		}

		public void setPaintFlags(int flags) {
			this.textView.setPaintFlags(flags);
		}

		public void setPivotX(float pivotX) {
			this.textView.setPivotX(pivotX);
		}

		public void setPivotY(float pivotY) {
			this.textView.setPivotY(pivotY);
		}

		public void setPointerIcon(PointerIcon pointerIcon) {
			this.textView.setPointerIcon(pointerIcon);
		}

		public void setPressed(boolean pressed) {
			this.textView.setPressed(pressed);
		}

		public void setPrivateImeOptions(String type) {
			this.textView.setPrivateImeOptions(type);
		}

		/**
		 * This changes the input type without changing the key listener or transformation that
		 * setInputType would also update.
		 */
		public void setRawInputType(int type) {
			this.textView.setRawInputType(type);
		}

		public void setRevealOnFocusHint(boolean revealOnFocus) {
			this.textView.setRevealOnFocusHint(revealOnFocus);
		}

		public void setRight(int right) {
			this.textView.setRight(right);
		}

		public void setRotation(float rotation) {
			this.textView.setRotation(rotation);
		}

		public void setRotationX(float rotationX) {
			this.textView.setRotationX(rotationX);
		}

		public void setRotationY(float rotationY) {
			this.textView.setRotationY(rotationY);
		}

		/**
		 * Disabling save means textView's state is skipped by saveHierarchyState.
		 */
		public void setSaveEnabled(boolean enabled) {
			this.textView.setSaveEnabled(enabled);
		}

		public void setSaveFromParentEnabled(boolean enabled) {
			this.textView.setSaveFromParentEnabled(enabled);
		}

		public void setScaleX(float scaleX) {
			this.textView.setScaleX(scaleX);
		}

		public void setScaleY(float scaleY) {
			this.textView.setScaleY(scaleY);
		}

		public void setScrollBarDefaultDelayBeforeFade(int scrollBarDefaultDelayBeforeFade) {
			this.textView.setScrollBarDefaultDelayBeforeFade(scrollBarDefaultDelayBeforeFade);
		}

		public void setScrollBarFadeDuration(int scrollBarFadeDuration) {
			this.textView.setScrollBarFadeDuration(scrollBarFadeDuration);
		}

		public void setScrollBarSize(int scrollBarSize) {
			this.textView.setScrollBarSize(scrollBarSize);
		}

		public void setScrollBarStyle(int style) {
			this.textView.setScrollBarStyle(style);
		}

		public void setScrollContainer(boolean isScrollContainer) {
			this.textView.setScrollContainer(isScrollContainer);
		}

		public void setScrollIndicators(int indicators) {
			this.textView.setScrollIndicators(indicators);
		}

		public void setScrollIndicators(int indicators, int mask) {
			this.textView.setScrollIndicators(indicators, mask);
		}

		/**
		 * These set the content scroll offset directly, as scrollTo does for one axis.
		 */
		public void setScrollX(int value) {
			this.textView.setScrollX(value);
		}

		public void setScrollY(int value) {
			this.textView.setScrollY(value);
		}

		public void setScrollbarFadingEnabled(boolean fadeScrollbars) {
			this.textView.setScrollbarFadingEnabled(fadeScrollbars);
		}

		public void setScroller(Scroller s) {
			this.textView.setScroller(s);
		}

		/**
		 * Selecting all on focus matters only when the text can take focus.
		 */
		public void setSelectAllOnFocus(boolean selectAllOnFocus) {
			this.textView.setSelectAllOnFocus(selectAllOnFocus);
		}

		public void setSelected(boolean selected) {
			this.textView.setSelected(selected);
		}

		/**
		 * A radius of 0 removes the shadow layer.
		 */
		public void setShadowLayer(float radius, float dx, float dy, int color) {
			this.textView.setShadowLayer(radius, dx, dy, color);
		}

		public void setShowSoftInputOnFocus(boolean show) {
			this.textView.setShowSoftInputOnFocus(show);
		}

		/**
		 * The no-argument form is the same as setSingleLine(true).
		 */
		public void setSingleLine() {
			this.textView.setSingleLine();
		}

		public void setSingleLine(boolean singleLine) {
			this.textView.setSingleLine(singleLine);
		}

		public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
			this.textView.setSoundEffectsEnabled(soundEffectsEnabled);
		}

		public void setSpannableFactory(Spannable.Factory factory) {
			this.textView.setSpannableFactory(factory);
		}

		public void setStateListAnimator(StateListAnimator stateListAnimator) {
			this.textView.setStateListAnimator(stateListAnimator);
		}

		public void setSystemUiVisibility(int visibility) {
			this.textView.setSystemUiVisibility(visibility);
		}

		/**
		 * The key must be an application resource id, or the framework throws
		 * IllegalArgumentException.
		 */
		public void setTag(int key, Object tag) {
			this.textView.setTag(key, tag);
		}

		public void setTag(Object tag) {
			this.textView.setTag(tag);
		}

		/**
		 * The int forms look the resource up and throw Resources.NotFoundException for an unknown
		 * id. onBindViewHolder passes a String and so reaches the CharSequence form.
		 */
		public void setText(int resid) {
			this.textView.setText(resid);
		}

		public void setText(int resid, TextView.BufferType type) {
			this.textView.setText(resid, type);
		}

		public void setText(CharSequence text) {
			this.textView.setText(text);
		}

		public void setText(CharSequence text, TextView.BufferType type) {
			this.textView.setText(text, type);
		}

		/**
		 * This shows len characters of the array starting at start.
		 */
		public void setText(char[] text, int start, int len) {
			this.textView.setText(text, start, len);
		}

		public void setTextAlignment(int textAlignment) {
			this.textView.setTextAlignment(textAlignment);
		}

		public void setTextAppearance(int resId) {
			this.textView.setTextAppearance(resId);
		}

		/**
		 * This forwards the deprecated two-argument framework method; the one-argument form above
		 * uses textView's own context.
		 */
		@Deprecated
		public void setTextAppearance(Context context, int resId) {
			this.textView.setTextAppearance(context, resId);
		}

		/**
		 * The int form takes one ARGB color, such as 0xFF000000 for opaque black. The
		 * ColorStateList form picks a color per drawable state.
		 */
		public void setTextColor(int color) {
			this.textView.setTextColor(color);
		}

		public void setTextColor(ColorStateList colors) {
			this.textView.setTextColor(colors);
		}

		public void setTextDirection(int textDirection) {
			this.textView.setTextDirection(textDirection);
		}

		public void setTextIsSelectable(boolean selectable) {
			this.textView.setTextIsSelectable(selectable);
		}

		/**
		 * The KeepState forms keep the cursor and selection where the new text allows.
		 */
		public void setTextKeepState(CharSequence text) {
			this.textView.setTextKeepState(text);
		}

		public void setTextKeepState(CharSequence text, TextView.BufferType type) {
			this.textView.setTextKeepState(text, type);
		}

		public void setTextLocale(Locale locale) {
			this.textView.setTextLocale(locale);
		}

		public void setTextLocales(LocaleList locales) {
			this.textView.setTextLocales(locales);
		}

		public void setTextScaleX(float size) {
			this.textView.setTextScaleX(size);
		}

		/**
		 * The float form reads the size in sp, while getTextSize returns pixels. At a scaled
		 * density of 2, 14sp is 28px, and setTextSize(28) would show 28sp, which is 56px. The
		 * two-argument form takes an explicit TypedValue unit.
		 */
		public void setTextSize(float size) {
			this.textView.setTextSize(size);
		}

		public void setTextSize(int unit, float size) {
			this.textView.setTextSize(unit, size);
		}

		public void setTop(int top) {
			this.textView.setTop(top);
		}

		public void setTouchDelegate(TouchDelegate delegate) {
			this.textView.setTouchDelegate(delegate);
		}

		public void setTransformationMethod(TransformationMethod method) {
			this.textView.setTransformationMethod(method);
		}

		public void setTransitionName(String transitionName) {
			this.textView.setTransitionName(transitionName);
		}

		public void setTranslationX(float translationX) {
			this.textView.setTranslationX(translationX);
		}

		public void setTranslationY(float translationY) {
			this.textView.setTranslationY(translationY);
		}

		public void setTranslationZ(float translationZ) {
			this.textView.setTranslationZ(translationZ);
		}

		/**
		 * With a style argument, bold or italic is faked when the typeface family lacks that
		 * style.
		 */
		public void setTypeface(Typeface tf) {
			this.textView.setTypeface(tf);
		}

		public void setTypeface(Typeface tf, int style) {
			this.textView.setTypeface(tf, style);
		}

		public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
			this.textView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
		}

		public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
			this.textView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
		}

		public void setVerticalScrollbarPosition(int position) {
			this.textView.setVerticalScrollbarPosition(position);
		}

		/**
		 * GONE collapses the row's space. Since holders are reused, a row hidden here stays hidden
		 * at its next position until it is made visible again.
		 */
		public void setVisibility(int visibility) {
			this.textView.setVisibility(visibility);
		}

		/**
		 * This sets both the minimum and the maximum width to the given pixels.
		 */
		public void setWidth(int pixels) {
			this.textView.setWidth(pixels);
		}

		public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
			this.textView.setWillNotCacheDrawing(willNotCacheDrawing);
		}

		public void setWillNotDraw(boolean willNotDraw) {
			this.textView.setWillNotDraw(willNotDraw);
		}

		/**
		 * setX and setY set translation so that x equals left plus translationX; setZ does the
		 * same with elevation.
		 */
		public void setX(float x) {
			this.textView.setX(x);
		}

		public void setY(float y) {
			this.textView.setY(y);
		}

		public void setZ(float z) {
			this.textView.setZ(z);
		}

		public boolean showContextMenu() {
			return this.textView.showContextMenu();
		}

		public boolean showContextMenu(float x, float y) {
			return this.textView.showContextMenu(x, y);
		}

		/**
		 * These return null when no action mode was started.
		 */
		public ActionMode startActionMode(ActionMode.Callback callback) {
			return this.textView.startActionMode(callback);
		}

		public ActionMode startActionMode(ActionMode.Callback callback, int type) {
			return this.textView.startActionMode(callback, type);
		}

		public void startAnimation(Animation animation) {
			this.textView.startAnimation(animation);
		}

		/**
		 * The Holder method carries the framework's deprecation; startDragAndDrop below is the
		 * replacement.
		 */
		@Deprecated
		public boolean startDrag(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
			return this.textView.startDrag(data, shadowBuilder, myLocalState, flags);
		}

		/**
		 * This returns false when the drag could not start.
		 */
		public boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
			return this.textView.startDragAndDrop(data, shadowBuilder, myLocalState, flags);
		}

		/**
		 * startNestedScroll returns true when a cooperating parent was found, and each successful
		 * start is ended with stopNestedScroll.
		 */
		public boolean startNestedScroll(int axes) {
			return this.textView.startNestedScroll(axes);
		}

		public void stopNestedScroll() {
			this.textView.stopNestedScroll();
		}

		/**
		 * Unscheduling removes the drawable's pending callbacks, either all of them or only the
		 * given Runnable.
		 */
		public void unscheduleDrawable(Drawable who) {
			this.textView.unscheduleDrawable(who);
		}

		public void unscheduleDrawable(Drawable who, Runnable what) {
			this.textView.unscheduleDrawable(who, what);
		}

		public void updateDragShadow(View.DragShadowBuilder shadowBuilder) {
			this.textView.updateDragShadow(shadowBuilder);
		}

		/**
		 * These report whether textView skips its drawing cache or its own drawing.
		 */
		public boolean willNotCacheDrawing() {
			return this.textView.willNotCacheDrawing();
		}

		public boolean willNotDraw() {
			return this.textView.willNotDraw();
		}
	}
}
