/*
 * Builds a vertical list of "more" entries read from AppConfig.getMoreSectionItems(), where each
 * entry is a string map read by key. An entry whose "type" is "follow" becomes a row of
 * social-network buttons, and every other entry becomes a card showing the "title" text over the
 * "image" asset. onCreate stores the host activity as the Communicator, and onViewCreated installs
 * the adapter and reads the item spacing. The two holder classes then size, fill and wire each row
 * as it is bound. A tap first goes through springView, and the Runnable passed to it is what
 * reports the click to the host. Both holder classes also forward a large set of View methods to
 * their row's root view.
 */
package com.melvolor.pics.fragments;

import android.animation.StateListAnimator;
import android.app.Activity;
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.Px;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.FollowIntentHost;
import com.melvolor.pics.R;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.NonNull;

/**
 * Fragment to handle all the menu items.
 */
public final class MoreFragment extends BaseFragment {

    /**
     * View-type codes returned by Adapter.getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder. Only TYPE_FOLLOW is matched by name: both switches send any other
     * value, TYPE_OTHER included, to the default branch. A new type therefore needs a case added
     * in both switches, or it will be built and bound as an ItemHolder card.
     */
    private static final int TYPE_FOLLOW = 0, TYPE_OTHER = 1;

    /**
     * Filled by ButterKnife from the more_recycler view; this class never calls ButterKnife.bind
     * for the fragment itself, and onViewCreated uses the field without a null check, so the
     * binding must be done by then. Of the fields below it, mItemSpacing stays 0 until
     * onViewCreated reads the dimension, and mCommunicator stays null until onCreate runs, so
     * neither may be read before those callbacks.
     */
    @BindView(R.id.more_recycler)
    RecyclerView mRecyclerView;

    /**
     * The space between items (horizontal)
     */
    @Px
    private int mItemSpacing;

    /**
     * Communicator used to notify the host activity
     *
     * @see #onCreate
     */
    @NonNull
    private Communicator mCommunicator;

    /**
     * Casts the host activity to Communicator once and keeps it for the fragment's lifetime; every
     * click path in both holders reaches the host only through this stored reference. Hosting the
     * fragment in an activity that does not implement the interface fails here with
     * IllegalStateException rather than at the first tap. A null result from getActivity() also
     * lands in the throwing branch, because instanceof is false for null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            throw new IllegalStateException("activity does not implement Communicator");
        }
    }

    /**
     * Inflates fragment_more with attachToRoot false, because the framework adds the returned view
     * to container itself; passing container still lets the layout root's layout_* attributes be
     * resolved against it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * Runs after onCreateView, so the inflated view and mRecyclerView are available here. The
     * title is chosen by AppConfig.isBabyPics(), picking the bp_ or the pp_ string resource. The
     * adapter and layout manager are installed before mItemSpacing is read, yet ItemHolder.bind
     * still sees the spacing, because rows are bound during a later layout pass that setAdapter
     * only requests.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (AppConfig.isBabyPics()) {
            setTitle(getString(R.string.bp_more_section_title));
        } else {
            setTitle(getString(R.string.pp_more_section_title));
        }

        // A fresh Adapter for each created view; it keeps no copy of the data and reads AppConfig
        // on every call it receives from the RecyclerView.
        mRecyclerView.setAdapter(new Adapter());
        // LinearLayoutManager in its default vertical orientation stacks the entries top to
        // bottom, one row per config entry.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pixel size of more_item_horizontal_spacing. ItemHolder.bind doubles it before asking for
        // a size; for example, 12 px here means getMagicSize receives 24.
        mItemSpacing = getResources().getDimensionPixelSize(R.dimen.more_item_horizontal_spacing);
    }

    /**
     * Interface used for communication with the host activity
     *
     * @see #mCommunicator
     * @see #onCreate
     */
    public interface Communicator extends FollowIntentHost {

        /**
         * Receives the clicked card's "type" value once the Runnable given to springView runs;
         * what that type opens is up to the host. The follow buttons do not use this method: they
         * call the onFollow...Pressed methods that Communicator inherits from FollowIntentHost.
         */
        void onMoreEntryClicked(@NonNull final String type);

    }

    /**
     * Adapter with no list of its own: item count, view type and item data are all read from
     * AppConfig.getMoreSectionItems() on each call, indexed by adapter position. If that list
     * changes size or order without the adapter being told, positions and view types can go out of
     * step with holders already built, and a stale position can index past the end.
     */
    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Builds an empty holder for the requested view type; data is attached later in
         * onBindViewHolder. Both layouts are inflated with a null root, so the row root's own
         * layout_* attributes are not applied. The follow row instead receives explicit
         * RecyclerView.LayoutParams in onBindViewHolder, while card rows get whatever RecyclerView
         * assigns to a child without params.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            switch (viewType) {
                case TYPE_FOLLOW:
                    // more_follow_item must contain the ids more_instagram, more_twitter,
                    // more_facebook and more_pinterest that FollowHolder's @OnClick methods bind
                    // to.
                    final View v = View.inflate(parent.getContext(), R.layout.more_follow_item, null);
                    return new FollowHolder(v);
                default:
                    // Every non-follow code, including any unknown one, gets the card layout. That
                    // layout must hold more_entry_background and more_entry_txt for ItemHolder's
                    // @BindView fields.
                    final View v2 = View.inflate(parent.getContext(), R.layout.more_item, null);
                    return new ItemHolder(v2);
            }
        }

        /**
         * Dispatches on the holder's own view type rather than re-reading the config, so the cast
         * in each branch matches the class that onCreateViewHolder created for that type.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                case TYPE_FOLLOW:
                    final FollowHolder followHolder = (FollowHolder) holder;
                    // The follow row is re-sized on every bind. getMagicSize is asked with 0 as
                    // its second argument, and only the x of the result is used, as the row width,
                    // while the height wraps the buttons. Nothing from the config entry is read
                    // here, so every follow entry renders identically.
                    final Point size = DeviceUtils.getMagicSize(followHolder.getContext(), 0);
                    followHolder.setLayoutParams(new RecyclerView.LayoutParams(size.x, RecyclerView.LayoutParams.WRAP_CONTENT));
                    break;
                default:
                    final ItemHolder itemHolder = (ItemHolder) holder;
                    // Looks the entry up by position in the same list that getItemCount and
                    // getItemViewType read. The map object itself is handed to bind, where the
                    // click listener captures it.
                    final HashMap<String, String> item = AppConfig.getMoreSectionItems().get(position);
                    itemHolder.bind(item);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One row per list entry, whatever its type; an empty list yields an empty screen and
            // no holders are created.
            return AppConfig.getMoreSectionItems().size();
        }

        @Override
        public int getItemViewType(final int position) {
            // Compares the "type" value to "follow" exactly and case-sensitively, so "Follow" or
            // "follow " fall into TYPE_OTHER and are drawn as cards. An entry with no "type" key
            // makes get return null, and calling equals on that throws NullPointerException while
            // the list is being laid out.
            if (AppConfig.getMoreSectionItems().get(position).get("type").equals("follow")) {
                return TYPE_FOLLOW;
            } else {
                return TYPE_OTHER;
            }
        }

    }

    /**
     * Holder for one card entry. bind sizes the background image, sets the title, starts loading
     * the image asset and installs a click listener that springs the image and then reports the
     * entry's "type" to the host. The holder keeps the bound item only inside that listener, so
     * rebinding to another entry replaces everything the previous entry set.
     */
    final class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * Image that receives the loaded asset; bind gives it a fixed size, and onItemClicked
         * passes it to springView, so the click animation targets this view rather than the whole
         * card.
         */
        @BindView(R.id.more_entry_background)
        ImageView mBackgroundView;

        /**
         * Shows the entry's "title" value; an entry without that key passes null to setText.
         */
        @BindView(R.id.more_entry_txt)
        TextView mTitleView;

        /**
         * Root view of the row, the same object the ViewHolder superclass keeps as itemView; every
         * delegation method below forwards to it.
         */
        @NonNull
        private final View mView;

        ItemHolder(@NonNull final View view) {
            // super(view) has to come first in a Java constructor. ButterKnife.bind then resolves
            // the @BindView ids inside view, and a layout lacking either id makes the bind call
            // throw when the holder is created, not when it is first shown.
            super(view);

            // An explicit null argument is reported as NullPointerException carrying the parameter
            // name "view".
            if (view == null) {
                throw new NullPointerException("view");
            }

            mView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Called from onBindViewHolder on each use of the holder, including reuse for a different
         * entry. Each step overwrites what the previous entry left: image size, title, image
         * request and click listener. A null item is rejected up front with NullPointerException
         * naming "item".
         */
        void bind(@NonNull final HashMap<String, String> item) {
            if (item == null) {
                throw new NullPointerException("item");
            }

            // Asks getMagicSize with twice the horizontal spacing as its second argument; for
            // example, 16 px spacing passes 32. The returned x and y then become the image's fixed
            // width and height.
            final Point size = DeviceUtils.getMagicSize(getContext(), 2 * mItemSpacing);
            // The params class has to match the image's parent view inside more_item, which this
            // code takes to be a LinearLayout. A parent casts its children's params to its own
            // type when measuring, so a different parent class there would fail during layout.
            mBackgroundView.setLayoutParams(new LinearLayout.LayoutParams(size.x, size.y));

            mTitleView.setText(item.get("title"));

            // Asset name from the "image" key. The load is started with the outer fragment as its
            // first argument and delivered into mBackgroundView, the same view on every rebind.
            final String imgName = item.get("image");
            GlideUtils.loadAsset(MoreFragment.this, imgName).into(mBackgroundView);

            // A new listener is set on every bind, replacing the previous one on the root view, so
            // a recycled holder reports its current entry and not the one it showed before. The
            // lambda captures the item map, not the adapter position.
            setOnClickListener(view -> onItemClicked(item));
        }

        private void onItemClicked(final HashMap<String, String> item) {
            // Animates mBackgroundView only, not the whole row. The host notification is passed as
            // springView's Runnable, so when, and whether, the host hears about the click depends
            // on that base-class helper.
            springView(mBackgroundView, () -> notifyMoreEntryClicked(ItemHolder.this, item));
        }

        private void notifyMoreEntryClicked(@NonNull final ItemHolder holder, final HashMap<String, String> item) {
            // Reads the "type" value at notification time from the map captured in bind and passes
            // it to the outer fragment's mCommunicator. The only caller passes ItemHolder.this, so
            // this always reaches the fragment that owns this holder.
            holder.getOuter().mCommunicator.onMoreEntryClicked(item.get("type"));
        }

        // Accessors

        @NonNull
        private MoreFragment getOuter() {
            // Explicit handle on the enclosing fragment, the same object the inner class's
            // implicit outer reference points to; the notify method uses it to reach
            // mCommunicator.
            return MoreFragment.this;
        }

        // Delegation

        public void addChildrenForAccessibility(ArrayList<View> outChildren) {
            // From here to the end of ItemHolder, each public method passes its arguments straight
            // to the same-named method of mView and returns that method's result unchanged. The
            // holder adds no checks, state or ordering of its own, so behaviour is exactly that of
            // the row's root view, including any exceptions it throws.
            mView.addChildrenForAccessibility(outChildren);
        }

        public void addFocusables(ArrayList<View> views, int direction) {
            // Appends the row's focusable views to the caller's list, which is not cleared first,
            // so the same list can collect views across several rows.
            mView.addFocusables(views, direction);
        }

        public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
            mView.addFocusables(views, direction, focusableMode);
        }

        /**
         * Listeners added here stay on the root view across rebinds because bind never removes
         * them; adding one per bind would stack duplicates on a recycled row.
         */
        public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
            mView.addOnAttachStateChangeListener(listener);
        }

        /**
         * Like attach listeners, layout-change listeners accumulate on the root view across
         * rebinds until removed with the matching remove method.
         */
        public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
            mView.addOnLayoutChangeListener(listener);
        }

        public void addTouchables(ArrayList<View> views) {
            // Appends the row's touchable views to the given list without clearing it.
            mView.addTouchables(views);
        }

        public ViewPropertyAnimator animate() {
            // Returns the root view's animator, so animations started through it move the whole
            // card, whereas the click animation in onItemClicked acts on mBackgroundView alone.
            return mView.animate();
        }

        public void announceForAccessibility(CharSequence text) {
            mView.announceForAccessibility(text);
        }

        public void bringToFront() {
            // Changes the row's drawing order among the RecyclerView's children, not the order of
            // the image and title inside the card.
            mView.bringToFront();
        }

        public void buildDrawingCache() {
            // Drawing-cache calls act on the root view, and the cached image covers the card
            // together with its image and title, since those are drawn as its children.
            mView.buildDrawingCache();
        }

        public void buildDrawingCache(boolean autoScale) {
            mView.buildDrawingCache(autoScale);
        }

        public void buildLayer() {
            mView.buildLayer();
        }

        public boolean callOnClick() {
            // Runs the listener installed by bind, so it starts the same springView-then-notify
            // path a tap would; it returns false if no listener has been set yet.
            return mView.callOnClick();
        }

        public boolean canResolveLayoutDirection() {
            return mView.canResolveLayoutDirection();
        }

        public boolean canResolveTextAlignment() {
            return mView.canResolveTextAlignment();
        }

        public boolean canResolveTextDirection() {
            return mView.canResolveTextDirection();
        }

        public boolean canScrollHorizontally(int direction) {
            // Asks whether the row's own content can scroll in that direction, not whether the
            // list can; the RecyclerView answers that for itself.
            return mView.canScrollHorizontally(direction);
        }

        public boolean canScrollVertically(int direction) {
            return mView.canScrollVertically(direction);
        }

        public void cancelDragAndDrop() {
            mView.cancelDragAndDrop();
        }

        public void cancelLongPress() {
            // Cancels a long press pending on the root view; this class installs no long-click
            // listener, so only listeners added from outside are affected.
            mView.cancelLongPress();
        }

        public void cancelPendingInputEvents() {
            mView.cancelPendingInputEvents();
        }

        public boolean checkInputConnectionProxy(View view) {
            return mView.checkInputConnectionProxy(view);
        }

        public void clearAnimation() {
            // Clears only a view Animation set on the root; property animations started through
            // animate() are unaffected.
            mView.clearAnimation();
        }

        public void clearFocus() {
            // Drops focus from the row's focused descendant or the root, letting focus move
            // elsewhere in the window.
            mView.clearFocus();
        }

        public void computeScroll() {
            mView.computeScroll();
        }

        public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
            // Computes insets against the root view; a card row inside a list is not usually where
            // window insets are consumed, so results mostly reflect the parent's handling.
            return mView.computeSystemWindowInsets(in, outLocalInsets);
        }

        public AccessibilityNodeInfo createAccessibilityNodeInfo() {
            // Builds a fresh accessibility node describing the root view, with the title text
            // reachable through its children.
            return mView.createAccessibilityNodeInfo();
        }

        public void createContextMenu(ContextMenu menu) {
            mView.createContextMenu(menu);
        }

        public void destroyDrawingCache() {
            mView.destroyDrawingCache();
        }

        public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
            // Offers window insets to the row and its children and returns what remains after they
            // are applied.
            return mView.dispatchApplyWindowInsets(insets);
        }

        public void dispatchConfigurationChanged(Configuration newConfig) {
            // Passes a configuration change down the row's hierarchy; it does not re-run bind, so
            // sizes computed from getMagicSize stay as they were until the next bind.
            mView.dispatchConfigurationChanged(newConfig);
        }

        public void dispatchDisplayHint(int hint) {
            mView.dispatchDisplayHint(hint);
        }

        public boolean dispatchDragEvent(DragEvent event) {
            // Sends a drag event through the row's hierarchy and reports whether any view accepted
            // it.
            return mView.dispatchDragEvent(event);
        }

        public void dispatchDrawableHotspotChanged(float x, float y) {
            mView.dispatchDrawableHotspotChanged(x, y);
        }

        public void dispatchFinishTemporaryDetach() {
            mView.dispatchFinishTemporaryDetach();
        }

        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return mView.dispatchGenericMotionEvent(event);
        }

        public boolean dispatchKeyEvent(KeyEvent event) {
            // Feeds a key event into the row as if it arrived from the parent, returning whether
            // the root or a descendant consumed it.
            return mView.dispatchKeyEvent(event);
        }

        public boolean dispatchKeyEventPreIme(KeyEvent event) {
            return mView.dispatchKeyEventPreIme(event);
        }

        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return mView.dispatchKeyShortcutEvent(event);
        }

        public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
            return mView.dispatchNestedFling(velocityX, velocityY, consumed);
        }

        public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
            return mView.dispatchNestedPreFling(velocityX, velocityY);
        }

        public boolean dispatchNestedPrePerformAccessibilityAction(int action, Bundle arguments) {
            return mView.dispatchNestedPrePerformAccessibilityAction(action, arguments);
        }

        public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
            // Nested-scrolling calls only have an effect when nested scrolling is enabled on the
            // root and a cooperating parent is found; the consumed and offset arrays are filled in
            // place.
            return mView.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }

        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
            return mView.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        }

        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return mView.dispatchPopulateAccessibilityEvent(event);
        }

        public void dispatchProvideStructure(ViewStructure structure) {
            mView.dispatchProvideStructure(structure);
        }

        public void dispatchStartTemporaryDetach() {
            mView.dispatchStartTemporaryDetach();
        }

        public void dispatchSystemUiVisibilityChanged(int visibility) {
            mView.dispatchSystemUiVisibilityChanged(visibility);
        }

        public boolean dispatchTouchEvent(MotionEvent event) {
            // Sends a touch event through the row's normal dispatch, so a down and up pair inside
            // its bounds can end in the click listener from bind.
            return mView.dispatchTouchEvent(event);
        }

        public boolean dispatchTrackballEvent(MotionEvent event) {
            return mView.dispatchTrackballEvent(event);
        }

        public boolean dispatchUnhandledMove(View focused, int direction) {
            return mView.dispatchUnhandledMove(focused, direction);
        }

        public void dispatchWindowFocusChanged(boolean hasFocus) {
            mView.dispatchWindowFocusChanged(hasFocus);
        }

        public void dispatchWindowSystemUiVisiblityChanged(int visible) {
            mView.dispatchWindowSystemUiVisiblityChanged(visible);
        }

        public void dispatchWindowVisibilityChanged(int visibility) {
            mView.dispatchWindowVisibilityChanged(visibility);
        }

        public void draw(Canvas canvas) {
            // Draws the row and its children onto the given canvas at the row's own coordinates,
            // independent of where the list placed it on screen.
            mView.draw(canvas);
        }

        public void drawableHotspotChanged(float x, float y) {
            mView.drawableHotspotChanged(x, y);
        }

        public View findFocus() {
            // Returns the focused view within the row, or null when focus is elsewhere.
            return mView.findFocus();
        }

        public View findViewById(int id) {
            // Searches the row's subtree, the same lookup used to fill mBackgroundView and
            // mTitleView, so for their ids it returns those same view objects.
            return mView.findViewById(id);
        }

        public View findViewWithTag(Object tag) {
            return mView.findViewWithTag(tag);
        }

        public void findViewsWithText(ArrayList<View> outViews, CharSequence searched, int flags) {
            // Appends matching views to outViews; with the text-search flag, the title set in bind
            // makes more_entry_txt findable by that text.
            mView.findViewsWithText(outViews, searched, flags);
        }

        public View focusSearch(int direction) {
            return mView.focusSearch(direction);
        }

        public void forceHasOverlappingRendering(boolean hasOverlappingRendering) {
            mView.forceHasOverlappingRendering(hasOverlappingRendering);
        }

        public void forceLayout() {
            mView.forceLayout();
        }

        public CharSequence getAccessibilityClassName() {
            return mView.getAccessibilityClassName();
        }

        public int getAccessibilityLiveRegion() {
            return mView.getAccessibilityLiveRegion();
        }

        public AccessibilityNodeProvider getAccessibilityNodeProvider() {
            return mView.getAccessibilityNodeProvider();
        }

        public int getAccessibilityTraversalAfter() {
            return mView.getAccessibilityTraversalAfter();
        }

        public int getAccessibilityTraversalBefore() {
            return mView.getAccessibilityTraversalBefore();
        }

        public float getAlpha() {
            // Reports the root view's own alpha; a value changed through setAlpha persists across
            // rebinds, since bind never resets it.
            return mView.getAlpha();
        }

        public Animation getAnimation() {
            return mView.getAnimation();
        }

        public IBinder getApplicationWindowToken() {
            return mView.getApplicationWindowToken();
        }

        public Drawable getBackground() {
            return mView.getBackground();
        }

        public ColorStateList getBackgroundTintList() {
            return mView.getBackgroundTintList();
        }

        public PorterDuff.Mode getBackgroundTintMode() {
            return mView.getBackgroundTintMode();
        }

        public int getBaseline() {
            return mView.getBaseline();
        }

        public int getBottom() {
            return mView.getBottom();
        }

        public float getCameraDistance() {
            return mView.getCameraDistance();
        }

        public Rect getClipBounds() {
            return mView.getClipBounds();
        }

        public boolean getClipBounds(Rect outRect) {
            return mView.getClipBounds(outRect);
        }

        public boolean getClipToOutline() {
            return mView.getClipToOutline();
        }

        public CharSequence getContentDescription() {
            return mView.getContentDescription();
        }

        public Context getContext() {
            // Used by bind to pass a context to DeviceUtils.getMagicSize. It is the context the
            // row was inflated with in onCreateViewHolder, which is parent.getContext().
            return mView.getContext();
        }

        public Display getDisplay() {
            return mView.getDisplay();
        }

        public int[] getDrawableState() {
            return mView.getDrawableState();
        }

        public Bitmap getDrawingCache() {
            return mView.getDrawingCache();
        }

        public Bitmap getDrawingCache(boolean autoScale) {
            return mView.getDrawingCache(autoScale);
        }

        public int getDrawingCacheBackgroundColor() {
            return mView.getDrawingCacheBackgroundColor();
        }

        public int getDrawingCacheQuality() {
            return mView.getDrawingCacheQuality();
        }

        public void getDrawingRect(Rect outRect) {
            mView.getDrawingRect(outRect);
        }

        public long getDrawingTime() {
            return mView.getDrawingTime();
        }

        public float getElevation() {
            return mView.getElevation();
        }

        public boolean getFilterTouchesWhenObscured() {
            return mView.getFilterTouchesWhenObscured();
        }

        public boolean getFitsSystemWindows() {
            return mView.getFitsSystemWindows();
        }

        public ArrayList<View> getFocusables(int direction) {
            return mView.getFocusables(direction);
        }

        public void getFocusedRect(Rect r) {
            mView.getFocusedRect(r);
        }

        public Drawable getForeground() {
            return mView.getForeground();
        }

        public int getForegroundGravity() {
            return mView.getForegroundGravity();
        }

        public ColorStateList getForegroundTintList() {
            return mView.getForegroundTintList();
        }

        public PorterDuff.Mode getForegroundTintMode() {
            return mView.getForegroundTintMode();
        }

        public boolean getGlobalVisibleRect(Rect r) {
            return mView.getGlobalVisibleRect(r);
        }

        public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
            return mView.getGlobalVisibleRect(r, globalOffset);
        }

        public Handler getHandler() {
            // Returns null while the row is detached from a window, for example while the holder
            // waits in the recycled pool.
            return mView.getHandler();
        }

        public boolean getHasOverlappingRendering() {
            return mView.getHasOverlappingRendering();
        }

        public int getHeight() {
            // Zero until the row has been through a layout pass; a bind changes the image size but
            // the new height appears only after the next layout.
            return mView.getHeight();
        }

        public void getHitRect(Rect outRect) {
            mView.getHitRect(outRect);
        }

        public int getHorizontalFadingEdgeLength() {
            return mView.getHorizontalFadingEdgeLength();
        }

        public int getId() {
            return mView.getId();
        }

        public int getImportantForAccessibility() {
            return mView.getImportantForAccessibility();
        }

        public boolean getKeepScreenOn() {
            return mView.getKeepScreenOn();
        }

        public KeyEvent.DispatcherState getKeyDispatcherState() {
            return mView.getKeyDispatcherState();
        }

        public int getLabelFor() {
            return mView.getLabelFor();
        }

        public int getLayerType() {
            return mView.getLayerType();
        }

        public int getLayoutDirection() {
            return mView.getLayoutDirection();
        }

        public ViewGroup.LayoutParams getLayoutParams() {
            // For card rows this is whatever RecyclerView assigned, because onBindViewHolder sets
            // explicit params only on follow rows.
            return mView.getLayoutParams();
        }

        public int getLeft() {
            return mView.getLeft();
        }

        public boolean getLocalVisibleRect(Rect r) {
            return mView.getLocalVisibleRect(r);
        }

        public void getLocationInWindow(int[] outLocation) {
            // Fills outLocation, which must have room for two ints, with the row's position in the
            // window; the values change as the list scrolls.
            mView.getLocationInWindow(outLocation);
        }

        public void getLocationOnScreen(int[] outLocation) {
            // Same as the window location, but relative to the screen; meaningful only while the
            // row is attached.
            mView.getLocationOnScreen(outLocation);
        }

        public Matrix getMatrix() {
            return mView.getMatrix();
        }

        public int getMeasuredHeight() {
            // Measured size from the last measure pass; it can lag behind a bind that has resized
            // the image until the next layout.
            return mView.getMeasuredHeight();
        }

        public int getMeasuredHeightAndState() {
            return mView.getMeasuredHeightAndState();
        }

        public int getMeasuredState() {
            return mView.getMeasuredState();
        }

        public int getMeasuredWidth() {
            return mView.getMeasuredWidth();
        }

        public int getMeasuredWidthAndState() {
            return mView.getMeasuredWidthAndState();
        }

        public int getMinimumHeight() {
            return mView.getMinimumHeight();
        }

        public int getMinimumWidth() {
            return mView.getMinimumWidth();
        }

        public int getNextFocusDownId() {
            return mView.getNextFocusDownId();
        }

        public int getNextFocusForwardId() {
            return mView.getNextFocusForwardId();
        }

        public int getNextFocusLeftId() {
            return mView.getNextFocusLeftId();
        }

        public int getNextFocusRightId() {
            return mView.getNextFocusRightId();
        }

        public int getNextFocusUpId() {
            return mView.getNextFocusUpId();
        }

        public View.OnFocusChangeListener getOnFocusChangeListener() {
            return mView.getOnFocusChangeListener();
        }

        public ViewOutlineProvider getOutlineProvider() {
            return mView.getOutlineProvider();
        }

        public int getOverScrollMode() {
            return mView.getOverScrollMode();
        }

        public ViewOverlay getOverlay() {
            return mView.getOverlay();
        }

        public int getPaddingBottom() {
            return mView.getPaddingBottom();
        }

        public int getPaddingEnd() {
            return mView.getPaddingEnd();
        }

        public int getPaddingLeft() {
            return mView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return mView.getPaddingRight();
        }

        public int getPaddingStart() {
            return mView.getPaddingStart();
        }

        public int getPaddingTop() {
            return mView.getPaddingTop();
        }

        public ViewParent getParent() {
            // The RecyclerView while the row is attached, and null once it has been removed from
            // the hierarchy.
            return mView.getParent();
        }

        public ViewParent getParentForAccessibility() {
            return mView.getParentForAccessibility();
        }

        public float getPivotX() {
            return mView.getPivotX();
        }

        public float getPivotY() {
            return mView.getPivotY();
        }

        public PointerIcon getPointerIcon() {
            return mView.getPointerIcon();
        }

        public Resources getResources() {
            return mView.getResources();
        }

        public boolean getRevealOnFocusHint() {
            return mView.getRevealOnFocusHint();
        }

        public int getRight() {
            return mView.getRight();
        }

        public View getRootView() {
            return mView.getRootView();
        }

        public WindowInsets getRootWindowInsets() {
            return mView.getRootWindowInsets();
        }

        public float getRotation() {
            return mView.getRotation();
        }

        public float getRotationX() {
            return mView.getRotationX();
        }

        public float getRotationY() {
            return mView.getRotationY();
        }

        public float getScaleX() {
            return mView.getScaleX();
        }

        public float getScaleY() {
            return mView.getScaleY();
        }

        public int getScrollBarDefaultDelayBeforeFade() {
            return mView.getScrollBarDefaultDelayBeforeFade();
        }

        public int getScrollBarFadeDuration() {
            return mView.getScrollBarFadeDuration();
        }

        public int getScrollBarSize() {
            return mView.getScrollBarSize();
        }

        public int getScrollBarStyle() {
            return mView.getScrollBarStyle();
        }

        public int getScrollIndicators() {
            return mView.getScrollIndicators();
        }

        public int getScrollX() {
            return mView.getScrollX();
        }

        public int getScrollY() {
            return mView.getScrollY();
        }

        public int getSolidColor() {
            return mView.getSolidColor();
        }

        public StateListAnimator getStateListAnimator() {
            return mView.getStateListAnimator();
        }

        public int getSystemUiVisibility() {
            return mView.getSystemUiVisibility();
        }

        public Object getTag() {
            // Tags live on the root view object, so they stay with this holder across rebinds
            // until overwritten; bind never clears them.
            return mView.getTag();
        }

        public Object getTag(int key) {
            return mView.getTag(key);
        }

        public int getTextAlignment() {
            return mView.getTextAlignment();
        }

        public int getTextDirection() {
            return mView.getTextDirection();
        }

        public int getTop() {
            return mView.getTop();
        }

        public TouchDelegate getTouchDelegate() {
            return mView.getTouchDelegate();
        }

        public ArrayList<View> getTouchables() {
            return mView.getTouchables();
        }

        public String getTransitionName() {
            return mView.getTransitionName();
        }

        public float getTranslationX() {
            return mView.getTranslationX();
        }

        public float getTranslationY() {
            return mView.getTranslationY();
        }

        public float getTranslationZ() {
            return mView.getTranslationZ();
        }

        public int getVerticalFadingEdgeLength() {
            return mView.getVerticalFadingEdgeLength();
        }

        public int getVerticalScrollbarPosition() {
            return mView.getVerticalScrollbarPosition();
        }

        public int getVerticalScrollbarWidth() {
            return mView.getVerticalScrollbarWidth();
        }

        public ViewTreeObserver getViewTreeObserver() {
            // The tree observer belongs to the row's current window; listeners registered through
            // it should be removed through the same observer instance.
            return mView.getViewTreeObserver();
        }

        public int getVisibility() {
            return mView.getVisibility();
        }

        public int getWidth() {
            return mView.getWidth();
        }

        public WindowId getWindowId() {
            return mView.getWindowId();
        }

        public int getWindowSystemUiVisibility() {
            return mView.getWindowSystemUiVisibility();
        }

        public IBinder getWindowToken() {
            // Null while the row is not attached to a window.
            return mView.getWindowToken();
        }

        public int getWindowVisibility() {
            return mView.getWindowVisibility();
        }

        public void getWindowVisibleDisplayFrame(Rect outRect) {
            mView.getWindowVisibleDisplayFrame(outRect);
        }

        public float getX() {
            // Layout position plus translation, in the RecyclerView's coordinate space.
            return mView.getX();
        }

        public float getY() {
            return mView.getY();
        }

        public float getZ() {
            return mView.getZ();
        }

        public boolean hasFocus() {
            return mView.hasFocus();
        }

        public boolean hasFocusable() {
            return mView.hasFocusable();
        }

        public boolean hasNestedScrollingParent() {
            return mView.hasNestedScrollingParent();
        }

        public boolean hasOnClickListeners() {
            // True once bind has run, because bind always sets a click listener on the root view.
            return mView.hasOnClickListeners();
        }

        public boolean hasOverlappingRendering() {
            return mView.hasOverlappingRendering();
        }

        public boolean hasTransientState() {
            // RecyclerView treats a row with transient state specially when recycling it, so
            // setting this without clearing it can keep the row out of ordinary reuse.
            return mView.hasTransientState();
        }

        public boolean hasWindowFocus() {
            return mView.hasWindowFocus();
        }

        public void invalidate() {
            // Marks the root for redraw; children such as the title and image are redrawn with it.
            mView.invalidate();
        }

        public void invalidate(int l, int t, int r, int b) {
            mView.invalidate(l, t, r, b);
        }

        public void invalidate(Rect dirty) {
            mView.invalidate(dirty);
        }

        public void invalidateDrawable(Drawable drawable) {
            mView.invalidateDrawable(drawable);
        }

        public void invalidateOutline() {
            mView.invalidateOutline();
        }

        public boolean isAccessibilityFocused() {
            return mView.isAccessibilityFocused();
        }

        public boolean isActivated() {
            return mView.isActivated();
        }

        public boolean isAttachedToWindow() {
            // False while the holder sits in the recycled pool; bind can run while the row is
            // still unattached.
            return mView.isAttachedToWindow();
        }

        public boolean isClickable() {
            // Becomes true when bind calls setOnClickListener, since setting a click listener
            // makes a view clickable.
            return mView.isClickable();
        }

        public boolean isContextClickable() {
            return mView.isContextClickable();
        }

        public boolean isDirty() {
            return mView.isDirty();
        }

        public boolean isDrawingCacheEnabled() {
            return mView.isDrawingCacheEnabled();
        }

        public boolean isDuplicateParentStateEnabled() {
            return mView.isDuplicateParentStateEnabled();
        }

        public boolean isEnabled() {
            return mView.isEnabled();
        }

        public boolean isFocusable() {
            return mView.isFocusable();
        }

        public boolean isFocusableInTouchMode() {
            return mView.isFocusableInTouchMode();
        }

        public boolean isFocused() {
            return mView.isFocused();
        }

        public boolean isHapticFeedbackEnabled() {
            return mView.isHapticFeedbackEnabled();
        }

        public boolean isHardwareAccelerated() {
            return mView.isHardwareAccelerated();
        }

        public boolean isHorizontalFadingEdgeEnabled() {
            return mView.isHorizontalFadingEdgeEnabled();
        }

        public boolean isHorizontalScrollBarEnabled() {
            return mView.isHorizontalScrollBarEnabled();
        }

        public boolean isHovered() {
            return mView.isHovered();
        }

        public boolean isImportantForAccessibility() {
            return mView.isImportantForAccessibility();
        }

        public boolean isInEditMode() {
            return mView.isInEditMode();
        }

        public boolean isInLayout() {
            return mView.isInLayout();
        }

        public boolean isInTouchMode() {
            return mView.isInTouchMode();
        }

        public boolean isLaidOut() {
            // False until the row's first layout pass after it was created; rebinding does not
            // reset it.
            return mView.isLaidOut();
        }

        public boolean isLayoutDirectionResolved() {
            return mView.isLayoutDirectionResolved();
        }

        public boolean isLayoutRequested() {
            return mView.isLayoutRequested();
        }

        public boolean isLongClickable() {
            return mView.isLongClickable();
        }

        public boolean isNestedScrollingEnabled() {
            return mView.isNestedScrollingEnabled();
        }

        public boolean isOpaque() {
            return mView.isOpaque();
        }

        public boolean isPaddingRelative() {
            return mView.isPaddingRelative();
        }

        public boolean isPressed() {
            return mView.isPressed();
        }

        public boolean isSaveEnabled() {
            return mView.isSaveEnabled();
        }

        public boolean isSaveFromParentEnabled() {
            return mView.isSaveFromParentEnabled();
        }

        public boolean isScrollContainer() {
            return mView.isScrollContainer();
        }

        public boolean isScrollbarFadingEnabled() {
            return mView.isScrollbarFadingEnabled();
        }

        public boolean isSelected() {
            return mView.isSelected();
        }

        public boolean isShown() {
            // True only when the root and all its ancestors are visible and the row is attached.
            return mView.isShown();
        }

        public boolean isSoundEffectsEnabled() {
            return mView.isSoundEffectsEnabled();
        }

        public boolean isTemporarilyDetached() {
            return mView.isTemporarilyDetached();
        }

        public boolean isTextAlignmentResolved() {
            return mView.isTextAlignmentResolved();
        }

        public boolean isTextDirectionResolved() {
            return mView.isTextDirectionResolved();
        }

        public boolean isVerticalFadingEdgeEnabled() {
            return mView.isVerticalFadingEdgeEnabled();
        }

        public boolean isVerticalScrollBarEnabled() {
            return mView.isVerticalScrollBarEnabled();
        }

        public void jumpDrawablesToCurrentState() {
            mView.jumpDrawablesToCurrentState();
        }

        public void layout(int l, int t, int r, int b) {
            // The layout manager positions the row on each layout pass, so bounds set directly
            // here last only until the next pass.
            mView.layout(l, t, r, b);
        }

        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            // The layout manager measures the row itself during layout; a direct call here is
            // overwritten by the next pass.
            mView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        public void offsetLeftAndRight(int offset) {
            // Shifts the row's bounds in place; the next layout pass of the RecyclerView places it
            // again.
            mView.offsetLeftAndRight(offset);
        }

        public void offsetTopAndBottom(int offset) {
            mView.offsetTopAndBottom(offset);
        }

        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            return mView.onApplyWindowInsets(insets);
        }

        public void onCancelPendingInputEvents() {
            mView.onCancelPendingInputEvents();
        }

        public boolean onCheckIsTextEditor() {
            return mView.onCheckIsTextEditor();
        }

        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            return mView.onCreateInputConnection(outAttrs);
        }

        public boolean onDragEvent(DragEvent event) {
            return mView.onDragEvent(event);
        }

        public void onDrawForeground(Canvas canvas) {
            mView.onDrawForeground(canvas);
        }

        public boolean onFilterTouchEventForSecurity(MotionEvent event) {
            return mView.onFilterTouchEventForSecurity(event);
        }

        public void onFinishTemporaryDetach() {
            mView.onFinishTemporaryDetach();
        }

        public boolean onGenericMotionEvent(MotionEvent event) {
            return mView.onGenericMotionEvent(event);
        }

        public void onHoverChanged(boolean hovered) {
            mView.onHoverChanged(hovered);
        }

        public boolean onHoverEvent(MotionEvent event) {
            return mView.onHoverEvent(event);
        }

        public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
            mView.onInitializeAccessibilityEvent(event);
        }

        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
            mView.onInitializeAccessibilityNodeInfo(info);
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return mView.onKeyDown(keyCode, event);
        }

        public boolean onKeyLongPress(int keyCode, KeyEvent event) {
            return mView.onKeyLongPress(keyCode, event);
        }

        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            return mView.onKeyMultiple(keyCode, repeatCount, event);
        }

        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            return mView.onKeyPreIme(keyCode, event);
        }

        public boolean onKeyShortcut(int keyCode, KeyEvent event) {
            return mView.onKeyShortcut(keyCode, event);
        }

        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return mView.onKeyUp(keyCode, event);
        }

        public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
            mView.onPopulateAccessibilityEvent(event);
        }

        public void onProvideStructure(ViewStructure structure) {
            mView.onProvideStructure(structure);
        }

        public void onProvideVirtualStructure(ViewStructure structure) {
            mView.onProvideVirtualStructure(structure);
        }

        public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
            return mView.onResolvePointerIcon(event, pointerIndex);
        }

        public void onRtlPropertiesChanged(int layoutDirection) {
            mView.onRtlPropertiesChanged(layoutDirection);
        }

        public void onScreenStateChanged(int screenState) {
            mView.onScreenStateChanged(screenState);
        }

        public void onStartTemporaryDetach() {
            mView.onStartTemporaryDetach();
        }

        public boolean onTouchEvent(MotionEvent event) {
            // Runs the root view's own touch handling, which is where a tap turns into a call to
            // the listener from bind.
            return mView.onTouchEvent(event);
        }

        public boolean onTrackballEvent(MotionEvent event) {
            return mView.onTrackballEvent(event);
        }

        public void onVisibilityAggregated(boolean isVisible) {
            mView.onVisibilityAggregated(isVisible);
        }

        public void onWindowFocusChanged(boolean hasWindowFocus) {
            mView.onWindowFocusChanged(hasWindowFocus);
        }

        public void onWindowSystemUiVisibilityChanged(int visible) {
            mView.onWindowSystemUiVisibilityChanged(visible);
        }

        public boolean performAccessibilityAction(int action, Bundle arguments) {
            return mView.performAccessibilityAction(action, arguments);
        }

        public boolean performClick() {
            // Fires the listener from bind along with the click sound and accessibility event,
            // reproducing a user tap on the card.
            return mView.performClick();
        }

        public boolean performContextClick() {
            return mView.performContextClick();
        }

        public boolean performContextClick(float x, float y) {
            return mView.performContextClick(x, y);
        }

        public boolean performHapticFeedback(int feedbackConstant) {
            return mView.performHapticFeedback(feedbackConstant);
        }

        public boolean performHapticFeedback(int feedbackConstant, int flags) {
            return mView.performHapticFeedback(feedbackConstant, flags);
        }

        public boolean performLongClick() {
            // This class installs no long-click listener, so the result depends on listeners added
            // from outside and the view's default handling.
            return mView.performLongClick();
        }

        public boolean performLongClick(float x, float y) {
            return mView.performLongClick(x, y);
        }

        public void playSoundEffect(int soundConstant) {
            mView.playSoundEffect(soundConstant);
        }

        public boolean post(Runnable action) {
            // Queues the Runnable on the row's message queue. It may run after this holder has
            // been rebound to another entry, so posted work should not assume the entry that was
            // current when it was posted.
            return mView.post(action);
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            // Same caveat as post: the delay gives the holder time to be rebound before the
            // Runnable runs.
            return mView.postDelayed(action, delayMillis);
        }

        public void postInvalidate() {
            mView.postInvalidate();
        }

        public void postInvalidate(int left, int top, int right, int bottom) {
            mView.postInvalidate(left, top, right, bottom);
        }

        public void postInvalidateDelayed(long delayMilliseconds) {
            mView.postInvalidateDelayed(delayMilliseconds);
        }

        public void postInvalidateDelayed(long delayMilliseconds, int left, int top, int right, int bottom) {
            mView.postInvalidateDelayed(delayMilliseconds, left, top, right, bottom);
        }

        public void postInvalidateOnAnimation() {
            mView.postInvalidateOnAnimation();
        }

        public void postInvalidateOnAnimation(int left, int top, int right, int bottom) {
            mView.postInvalidateOnAnimation(left, top, right, bottom);
        }

        public void postOnAnimation(Runnable action) {
            mView.postOnAnimation(action);
        }

        public void postOnAnimationDelayed(Runnable action, long delayMillis) {
            mView.postOnAnimationDelayed(action, delayMillis);
        }

        public void refreshDrawableState() {
            mView.refreshDrawableState();
        }

        public boolean removeCallbacks(Runnable action) {
            // Removes only Runnables posted through this same view; the argument must be the same
            // instance that was posted.
            return mView.removeCallbacks(action);
        }

        public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
            // Needs the same listener instance that was added; removing an equal but different
            // object leaves the original attached.
            mView.removeOnAttachStateChangeListener(listener);
        }

        public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
            mView.removeOnLayoutChangeListener(listener);
        }

        public void requestApplyInsets() {
            mView.requestApplyInsets();
        }

        @Deprecated
        public void requestFitSystemWindows() {
            mView.requestFitSystemWindows();
        }

        public boolean requestFocus() {
            // Gives focus to the root or a suitable descendant if the row can take it, returning
            // whether focus was taken.
            return mView.requestFocus();
        }

        public boolean requestFocus(int direction) {
            return mView.requestFocus(direction);
        }

        public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
            return mView.requestFocus(direction, previouslyFocusedRect);
        }

        public boolean requestFocusFromTouch() {
            return mView.requestFocusFromTouch();
        }

        public void requestLayout() {
            // Needed after changing sizes by hand; setLayoutParams, as used in bind on the image,
            // already requests a layout itself.
            mView.requestLayout();
        }

        public boolean requestRectangleOnScreen(Rect rectangle) {
            // Asks ancestors to bring the rectangle into view, which can scroll the RecyclerView
            // to show this row.
            return mView.requestRectangleOnScreen(rectangle);
        }

        public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
            return mView.requestRectangleOnScreen(rectangle, immediate);
        }

        public void requestUnbufferedDispatch(MotionEvent event) {
            mView.requestUnbufferedDispatch(event);
        }

        public void restoreHierarchyState(SparseArray<Parcelable> container) {
            // Restores per-view state keyed by view id. Every card row is inflated from the same
            // layout with the same ids, so a container saved from one row restores into any other
            // card row.
            mView.restoreHierarchyState(container);
        }

        public void saveHierarchyState(SparseArray<Parcelable> container) {
            // Saves per-view state keyed by view id into the caller's container; ids shared across
            // rows mean entries from different rows overwrite each other in one container.
            mView.saveHierarchyState(container);
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            mView.scheduleDrawable(who, what, when);
        }

        public void scrollBy(int x, int y) {
            // Scrolls the root view's content inside its own bounds, not the list; the
            // RecyclerView keeps its own scroll position.
            mView.scrollBy(x, y);
        }

        public void scrollTo(int x, int y) {
            mView.scrollTo(x, y);
        }

        public void sendAccessibilityEvent(int eventType) {
            // Sends an accessibility event of the given type from the root view, subject to
            // accessibility being enabled.
            mView.sendAccessibilityEvent(eventType);
        }

        public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
            mView.sendAccessibilityEventUnchecked(event);
        }

        public void setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
            mView.setAccessibilityDelegate(delegate);
        }

        public void setAccessibilityLiveRegion(int mode) {
            mView.setAccessibilityLiveRegion(mode);
        }

        public void setAccessibilityTraversalAfter(int afterId) {
            mView.setAccessibilityTraversalAfter(afterId);
        }

        public void setAccessibilityTraversalBefore(int beforeId) {
            mView.setAccessibilityTraversalBefore(beforeId);
        }

        public void setActivated(boolean activated) {
            mView.setActivated(activated);
        }

        public void setAlpha(float alpha) {
            // Fades the image and title together, since both are drawn as children of the root.
            mView.setAlpha(alpha);
        }

        public void setAnimation(Animation animation) {
            mView.setAnimation(animation);
        }

        public void setBackground(Drawable background) {
            // Sets the root's background drawable, which is drawn behind the image loaded into
            // mBackgroundView.
            mView.setBackground(background);
        }

        public void setBackgroundColor(int color) {
            mView.setBackgroundColor(color);
        }

        /**
         * Deprecated like the View method it forwards to; setBackground takes the same drawable.
         */
        @Deprecated
        public void setBackgroundDrawable(Drawable background) {
            mView.setBackgroundDrawable(background);
        }

        public void setBackgroundResource(int resid) {
            mView.setBackgroundResource(resid);
        }

        public void setBackgroundTintList(ColorStateList tint) {
            mView.setBackgroundTintList(tint);
        }

        public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
            mView.setBackgroundTintMode(tintMode);
        }

        public void setBottom(int bottom) {
            mView.setBottom(bottom);
        }

        public void setCameraDistance(float distance) {
            mView.setCameraDistance(distance);
        }

        public void setClickable(boolean clickable) {
            // Turning this off is undone at the next bind, because setOnClickListener makes the
            // view clickable again.
            mView.setClickable(clickable);
        }

        public void setClipBounds(Rect clipBounds) {
            mView.setClipBounds(clipBounds);
        }

        public void setClipToOutline(boolean clipToOutline) {
            mView.setClipToOutline(clipToOutline);
        }

        public void setContentDescription(CharSequence contentDescription) {
            mView.setContentDescription(contentDescription);
        }

        public void setContextClickable(boolean contextClickable) {
            mView.setContextClickable(contextClickable);
        }

        public void setDrawingCacheBackgroundColor(int color) {
            mView.setDrawingCacheBackgroundColor(color);
        }

        public void setDrawingCacheEnabled(boolean enabled) {
            mView.setDrawingCacheEnabled(enabled);
        }

        public void setDrawingCacheQuality(int quality) {
            mView.setDrawingCacheQuality(quality);
        }

        public void setDuplicateParentStateEnabled(boolean enabled) {
            mView.setDuplicateParentStateEnabled(enabled);
        }

        public void setElevation(float elevation) {
            // Raises the whole card for shadow and drawing order; it does not change where the
            // layout manager places it.
            mView.setElevation(elevation);
        }

        public void setEnabled(boolean enabled) {
            // Disabling the root keeps bind's listener installed but stops taps from calling it,
            // and the next bind does not re-enable the row.
            mView.setEnabled(enabled);
        }

        public void setFadingEdgeLength(int length) {
            mView.setFadingEdgeLength(length);
        }

        public void setFilterTouchesWhenObscured(boolean enabled) {
            mView.setFilterTouchesWhenObscured(enabled);
        }

        public void setFitsSystemWindows(boolean fitSystemWindows) {
            mView.setFitsSystemWindows(fitSystemWindows);
        }

        public void setFocusable(boolean focusable) {
            mView.setFocusable(focusable);
        }

        public void setFocusableInTouchMode(boolean focusableInTouchMode) {
            mView.setFocusableInTouchMode(focusableInTouchMode);
        }

        public void setForeground(Drawable foreground) {
            mView.setForeground(foreground);
        }

        public void setForegroundGravity(int gravity) {
            mView.setForegroundGravity(gravity);
        }

        public void setForegroundTintList(ColorStateList tint) {
            mView.setForegroundTintList(tint);
        }

        public void setForegroundTintMode(PorterDuff.Mode tintMode) {
            mView.setForegroundTintMode(tintMode);
        }

        public void setHapticFeedbackEnabled(boolean hapticFeedbackEnabled) {
            mView.setHapticFeedbackEnabled(hapticFeedbackEnabled);
        }

        public void setHasTransientState(boolean hasTransientState) {
            mView.setHasTransientState(hasTransientState);
        }

        public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
            mView.setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled);
        }

        public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
            mView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        }

        public void setHovered(boolean hovered) {
            mView.setHovered(hovered);
        }

        public void setId(int id) {
            // Changing the id affects external findViewById lookups and state-save keys;
            // mBackgroundView and mTitleView were resolved in the constructor and keep their
            // references.
            mView.setId(id);
        }

        public void setImportantForAccessibility(int mode) {
            mView.setImportantForAccessibility(mode);
        }

        public void setKeepScreenOn(boolean keepScreenOn) {
            mView.setKeepScreenOn(keepScreenOn);
        }

        public void setLabelFor(int id) {
            mView.setLabelFor(id);
        }

        public void setLayerPaint(Paint paint) {
            mView.setLayerPaint(paint);
        }

        public void setLayerType(int layerType, Paint paint) {
            mView.setLayerType(layerType, paint);
        }

        public void setLayoutDirection(int layoutDirection) {
            mView.setLayoutDirection(layoutDirection);
        }

        public void setLayoutParams(ViewGroup.LayoutParams params) {
            // onBindViewHolder calls this only on follow rows; card rows keep the params
            // RecyclerView gave them unless something sets them here.
            mView.setLayoutParams(params);
        }

        public void setLeft(int left) {
            mView.setLeft(left);
        }

        public void setLongClickable(boolean longClickable) {
            mView.setLongClickable(longClickable);
        }

        public void setMinimumHeight(int minHeight) {
            mView.setMinimumHeight(minHeight);
        }

        public void setMinimumWidth(int minWidth) {
            mView.setMinimumWidth(minWidth);
        }

        public void setNestedScrollingEnabled(boolean enabled) {
            mView.setNestedScrollingEnabled(enabled);
        }

        public void setNextFocusDownId(int nextFocusDownId) {
            mView.setNextFocusDownId(nextFocusDownId);
        }

        public void setNextFocusForwardId(int nextFocusForwardId) {
            mView.setNextFocusForwardId(nextFocusForwardId);
        }

        public void setNextFocusLeftId(int nextFocusLeftId) {
            mView.setNextFocusLeftId(nextFocusLeftId);
        }

        public void setNextFocusRightId(int nextFocusRightId) {
            mView.setNextFocusRightId(nextFocusRightId);
        }

        public void setNextFocusUpId(int nextFocusUpId) {
            mView.setNextFocusUpId(nextFocusUpId);
        }

        public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
            mView.setOnApplyWindowInsetsListener(listener);
        }

        public void setOnClickListener(View.OnClickListener l) {
            // The method bind uses to install the card's click handling; a listener set from
            // elsewhere replaces it only until the next bind sets it again.
            mView.setOnClickListener(l);
        }

        public void setOnContextClickListener(View.OnContextClickListener l) {
            mView.setOnContextClickListener(l);
        }

        public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
            mView.setOnCreateContextMenuListener(l);
        }

        public void setOnDragListener(View.OnDragListener l) {
            mView.setOnDragListener(l);
        }

        public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
            mView.setOnFocusChangeListener(l);
        }

        public void setOnGenericMotionListener(View.OnGenericMotionListener l) {
            mView.setOnGenericMotionListener(l);
        }

        public void setOnHoverListener(View.OnHoverListener l) {
            mView.setOnHoverListener(l);
        }

        public void setOnKeyListener(View.OnKeyListener l) {
            mView.setOnKeyListener(l);
        }

        public void setOnLongClickListener(View.OnLongClickListener l) {
            mView.setOnLongClickListener(l);
        }

        public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
            mView.setOnScrollChangeListener(l);
        }

        public void setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener l) {
            mView.setOnSystemUiVisibilityChangeListener(l);
        }

        public void setOnTouchListener(View.OnTouchListener l) {
            // A touch listener that returns true consumes the touch before the root's own
            // handling, so the click listener from bind then never fires.
            mView.setOnTouchListener(l);
        }

        public void setOutlineProvider(ViewOutlineProvider provider) {
            mView.setOutlineProvider(provider);
        }

        public void setOverScrollMode(int overScrollMode) {
            mView.setOverScrollMode(overScrollMode);
        }

        public void setPadding(int left, int top, int right, int bottom) {
            // Padding on the root adds space around the image and title; the image keeps the fixed
            // size bind gave it.
            mView.setPadding(left, top, right, bottom);
        }

        public void setPaddingRelative(int start, int top, int end, int bottom) {
            mView.setPaddingRelative(start, top, end, bottom);
        }

        public void setPivotX(float pivotX) {
            mView.setPivotX(pivotX);
        }

        public void setPivotY(float pivotY) {
            mView.setPivotY(pivotY);
        }

        public void setPointerIcon(PointerIcon pointerIcon) {
            mView.setPointerIcon(pointerIcon);
        }

        public void setPressed(boolean pressed) {
            // Sets the pressed drawable state on the root directly, independent of an actual
            // touch.
            mView.setPressed(pressed);
        }

        public void setRevealOnFocusHint(boolean revealOnFocus) {
            mView.setRevealOnFocusHint(revealOnFocus);
        }

        public void setRight(int right) {
            mView.setRight(right);
        }

        public void setRotation(float rotation) {
            mView.setRotation(rotation);
        }

        public void setRotationX(float rotationX) {
            mView.setRotationX(rotationX);
        }

        public void setRotationY(float rotationY) {
            mView.setRotationY(rotationY);
        }

        public void setSaveEnabled(boolean enabled) {
            mView.setSaveEnabled(enabled);
        }

        public void setSaveFromParentEnabled(boolean enabled) {
            mView.setSaveFromParentEnabled(enabled);
        }

        public void setScaleX(float scaleX) {
            // Scales the whole card, pivoting on the root's own pivot point.
            mView.setScaleX(scaleX);
        }

        public void setScaleY(float scaleY) {
            mView.setScaleY(scaleY);
        }

        public void setScrollBarDefaultDelayBeforeFade(int scrollBarDefaultDelayBeforeFade) {
            mView.setScrollBarDefaultDelayBeforeFade(scrollBarDefaultDelayBeforeFade);
        }

        public void setScrollBarFadeDuration(int scrollBarFadeDuration) {
            mView.setScrollBarFadeDuration(scrollBarFadeDuration);
        }

        public void setScrollBarSize(int scrollBarSize) {
            mView.setScrollBarSize(scrollBarSize);
        }

        public void setScrollBarStyle(int style) {
            mView.setScrollBarStyle(style);
        }

        public void setScrollContainer(boolean isScrollContainer) {
            mView.setScrollContainer(isScrollContainer);
        }

        public void setScrollIndicators(int indicators) {
            mView.setScrollIndicators(indicators);
        }

        public void setScrollIndicators(int indicators, int mask) {
            mView.setScrollIndicators(indicators, mask);
        }

        public void setScrollX(int value) {
            mView.setScrollX(value);
        }

        public void setScrollY(int value) {
            mView.setScrollY(value);
        }

        public void setScrollbarFadingEnabled(boolean fadeScrollbars) {
            mView.setScrollbarFadingEnabled(fadeScrollbars);
        }

        public void setSelected(boolean selected) {
            mView.setSelected(selected);
        }

        public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
            mView.setSoundEffectsEnabled(soundEffectsEnabled);
        }

        public void setStateListAnimator(StateListAnimator stateListAnimator) {
            mView.setStateListAnimator(stateListAnimator);
        }

        public void setSystemUiVisibility(int visibility) {
            mView.setSystemUiVisibility(visibility);
        }

        public void setTag(int key, Object tag) {
            // Keyed tags need an application resource id as key; the view rejects other keys with
            // an exception.
            mView.setTag(key, tag);
        }

        public void setTag(Object tag) {
            mView.setTag(tag);
        }

        public void setTextAlignment(int textAlignment) {
            mView.setTextAlignment(textAlignment);
        }

        public void setTextDirection(int textDirection) {
            mView.setTextDirection(textDirection);
        }

        public void setTop(int top) {
            mView.setTop(top);
        }

        public void setTouchDelegate(TouchDelegate delegate) {
            mView.setTouchDelegate(delegate);
        }

        public void setTransitionName(String transitionName) {
            mView.setTransitionName(transitionName);
        }

        public void setTranslationX(float translationX) {
            mView.setTranslationX(translationX);
        }

        public void setTranslationY(float translationY) {
            mView.setTranslationY(translationY);
        }

        public void setTranslationZ(float translationZ) {
            mView.setTranslationZ(translationZ);
        }

        public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
            mView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
        }

        public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
            mView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }

        public void setVerticalScrollbarPosition(int position) {
            mView.setVerticalScrollbarPosition(position);
        }

        public void setVisibility(int visibility) {
            // Hides or shows the whole card; the adapter still counts this entry, so the row's
            // slot stays in the list.
            mView.setVisibility(visibility);
        }

        public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
            mView.setWillNotCacheDrawing(willNotCacheDrawing);
        }

        public void setWillNotDraw(boolean willNotDraw) {
            mView.setWillNotDraw(willNotDraw);
        }

        public void setX(float x) {
            mView.setX(x);
        }

        public void setY(float y) {
            mView.setY(y);
        }

        public void setZ(float z) {
            mView.setZ(z);
        }

        public boolean showContextMenu() {
            // Shows a context menu for the root, which exists only if a context-menu listener was
            // set through this holder.
            return mView.showContextMenu();
        }

        public boolean showContextMenu(float x, float y) {
            return mView.showContextMenu(x, y);
        }

        public ActionMode startActionMode(ActionMode.Callback callback) {
            // Starts an action mode from the row's view context; the callback decides its menu.
            return mView.startActionMode(callback);
        }

        public ActionMode startActionMode(ActionMode.Callback callback, int type) {
            return mView.startActionMode(callback, type);
        }

        public void startAnimation(Animation animation) {
            // Starts a view Animation on the root, affecting the whole card rather than just the
            // image that the click springs.
            mView.startAnimation(animation);
        }

        /**
         * Deprecated like the View method it forwards to; startDragAndDrop takes the same
         * arguments.
         */
        @Deprecated
        public boolean startDrag(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            return mView.startDrag(data, shadowBuilder, myLocalState, flags);
        }

        public boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            // Starts a drag with the root view as origin; the shadow builder controls what the
            // user sees during the drag.
            return mView.startDragAndDrop(data, shadowBuilder, myLocalState, flags);
        }

        public boolean startNestedScroll(int axes) {
            // Begins nested scrolling for the given axes, which only takes effect when nested
            // scrolling is enabled on the root.
            return mView.startNestedScroll(axes);
        }

        public void stopNestedScroll() {
            mView.stopNestedScroll();
        }

        public void unscheduleDrawable(Drawable who) {
            mView.unscheduleDrawable(who);
        }

        public void unscheduleDrawable(Drawable who, Runnable what) {
            mView.unscheduleDrawable(who, what);
        }

        public void updateDragShadow(View.DragShadowBuilder shadowBuilder) {
            // Updates the shadow only of a drag started from this same view.
            mView.updateDragShadow(shadowBuilder);
        }

        public boolean willNotCacheDrawing() {
            return mView.willNotCacheDrawing();
        }

        public boolean willNotDraw() {
            // Reports the root's will-not-draw flag; setting it true stops the root drawing itself
            // but not its children.
            return mView.willNotDraw();
        }

    }

    /**
     * Holder for the follow row. It binds no config data; ButterKnife wires four buttons by id to
     * click methods that each check ensureConnected(), spring the tapped button, then ask the host
     * to open the matching network through a FollowIntentHost method. Its width is set from
     * outside, by onBindViewHolder, through setLayoutParams.
     */
    final class FollowHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the follow row, the same object the superclass keeps as itemView; the
         * delegation methods below forward to it.
         */
        @NonNull
        private final View mView;

        FollowHolder(@NonNull final View view) {
            // ButterKnife.bind attaches the @OnClick listeners to the views carrying the four
            // button ids inside view. A required id absent from more_follow_item makes this fail
            // when the holder is created.
            super(view);

            if (view == null) {
                throw new NullPointerException("view");
            }

            mView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Steps per click: null check, then ensureConnected(); when that returns false the method
         * stops, so neither the animation nor the host call happens. Otherwise the tapped button
         * itself, not the whole row, goes to springView along with the notification.
         */
        @OnClick(R.id.more_instagram)
        void onInstagramClick(@NonNull final View view) {
            if (view == null) {
                throw new NullPointerException("view");
            }

            if (!ensureConnected()) {
                return;
            }

            // The Runnable reaches the host through the outer fragment's mCommunicator, so it
            // relies on onCreate having stored it.
            springView(view, () -> notifyInstagramPressed(FollowHolder.this));
        }

        private void notifyInstagramPressed(@NonNull final FollowHolder holder) {
            // onFollowInstagramPressed is declared on FollowIntentHost and reaches Communicator by
            // inheritance; the holder argument is always FollowHolder.this at its one caller.
            holder.getOuter().mCommunicator.onFollowInstagramPressed();
        }

        /**
         * Same steps as the Instagram handler, for the more_twitter button: connection check
         * first, then a spring on the tapped button, then the host call.
         */
        @OnClick(R.id.more_twitter)
        void onTwitterClick(@NonNull final View view) {
            if (view == null) {
                throw new NullPointerException("view");
            }

            // A false result from ensureConnected() ends the click here, before any animation or
            // host call.
            if (!ensureConnected()) {
                return;
            }

            // Only the Twitter button springs; the other three buttons and the row stay still.
            springView(view, () -> notifyTwitterPressed(FollowHolder.this));
        }

        private void notifyTwitterPressed(@NonNull final FollowHolder holder) {
            // Calls the inherited FollowIntentHost method through the outer fragment's
            // mCommunicator.
            holder.getOuter().mCommunicator.onFollowTwitterPressed();
        }

        /**
         * Same steps as the other handlers, for more_facebook: null check, connection check,
         * spring, then notify.
         */
        @OnClick(R.id.more_facebook)
        void onFacebookClick(@NonNull final View view) {
            if (view == null) {
                throw new NullPointerException("view");
            }

            // The connection check comes before springView, so an offline tap gives no animation
            // feedback from this code.
            if (!ensureConnected()) {
                return;
            }

            // The notification runs only as springView's Runnable, never directly from this
            // method.
            springView(view, () -> notifyFacebookPressed(FollowHolder.this));
        }

        private void notifyFacebookPressed(@NonNull final FollowHolder holder) {
            // Calls the inherited onFollowFacebookPressed through the outer fragment's
            // mCommunicator.
            holder.getOuter().mCommunicator.onFollowFacebookPressed();
        }

        /**
         * Same steps as the other three handlers, for more_pinterest.
         */
        @OnClick(R.id.more_pinterest)
        void onPinterestClick(@NonNull final View view) {
            if (view == null) {
                throw new NullPointerException("view");
            }

            // A false result from ensureConnected() ends the click here, as in the other handlers.
            if (!ensureConnected()) {
                return;
            }

            // Springs the tapped Pinterest button and hands the host call to springView as its
            // Runnable.
            springView(view, () -> notifyPinterestPressed(FollowHolder.this));
        }

        private void notifyPinterestPressed(@NonNull final FollowHolder holder) {
            // Calls the inherited onFollowPinterestPressed through the outer fragment's
            // mCommunicator.
            holder.getOuter().mCommunicator.onFollowPinterestPressed();
        }

        // Accessors

        @NonNull
        private MoreFragment getOuter() {
            // Explicit handle on the enclosing fragment, the same object as the implicit outer
            // reference; the notify methods use it to reach mCommunicator.
            return MoreFragment.this;
        }

        // Delegations

        public void addChildrenForAccessibility(ArrayList<View> outChildren) {
            // From here to the end of FollowHolder, each public method passes its arguments
            // straight to the same-named method of mView, the follow row's root, and returns the
            // result unchanged; the holder adds no checks or state of its own.
            mView.addChildrenForAccessibility(outChildren);
        }

        public void addFocusables(ArrayList<View> views, int direction) {
            mView.addFocusables(views, direction);
        }

        public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
            mView.addFocusables(views, direction, focusableMode);
        }

        public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
            // Listeners added here stay on the root across rebinds, because nothing in the adapter
            // removes them.
            mView.addOnAttachStateChangeListener(listener);
        }

        public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
            mView.addOnLayoutChangeListener(listener);
        }

        public void addTouchables(ArrayList<View> views) {
            mView.addTouchables(views);
        }

        public ViewPropertyAnimator animate() {
            // Returns the root view's animator, so animations started through it move all four
            // buttons together, unlike springView, which acts on the one tapped button.
            return mView.animate();
        }

        public void announceForAccessibility(CharSequence text) {
            mView.announceForAccessibility(text);
        }

        public void bringToFront() {
            mView.bringToFront();
        }

        public void buildDrawingCache() {
            mView.buildDrawingCache();
        }

        public void buildDrawingCache(boolean autoScale) {
            mView.buildDrawingCache(autoScale);
        }

        public void buildLayer() {
            mView.buildLayer();
        }

        public boolean callOnClick() {
            // This class never sets a click listener on the root; the @OnClick listeners sit on
            // the views bound by id, so this reaches them only if the root itself carries one of
            // those ids.
            return mView.callOnClick();
        }

        public boolean canResolveLayoutDirection() {
            return mView.canResolveLayoutDirection();
        }

        public boolean canResolveTextAlignment() {
            return mView.canResolveTextAlignment();
        }

        public boolean canResolveTextDirection() {
            return mView.canResolveTextDirection();
        }

        public boolean canScrollHorizontally(int direction) {
            return mView.canScrollHorizontally(direction);
        }

        public boolean canScrollVertically(int direction) {
            return mView.canScrollVertically(direction);
        }

        public void cancelDragAndDrop() {
            mView.cancelDragAndDrop();
        }

        public void cancelLongPress() {
            mView.cancelLongPress();
        }

        public void cancelPendingInputEvents() {
            mView.cancelPendingInputEvents();
        }

        public boolean checkInputConnectionProxy(View view) {
            return mView.checkInputConnectionProxy(view);
        }

        public void clearAnimation() {
            mView.clearAnimation();
        }

        public void clearFocus() {
            // Drops focus from whichever button or the root holds it inside this row.
            mView.clearFocus();
        }

        public void computeScroll() {
            mView.computeScroll();
        }

        public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
            return mView.computeSystemWindowInsets(in, outLocalInsets);
        }

        public AccessibilityNodeInfo createAccessibilityNodeInfo() {
            return mView.createAccessibilityNodeInfo();
        }

        public void createContextMenu(ContextMenu menu) {
            mView.createContextMenu(menu);
        }

        public void destroyDrawingCache() {
            mView.destroyDrawingCache();
        }

        public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
            return mView.dispatchApplyWindowInsets(insets);
        }

        public void dispatchConfigurationChanged(Configuration newConfig) {
            mView.dispatchConfigurationChanged(newConfig);
        }

        public void dispatchDisplayHint(int hint) {
            mView.dispatchDisplayHint(hint);
        }

        public boolean dispatchDragEvent(DragEvent event) {
            return mView.dispatchDragEvent(event);
        }

        public void dispatchDrawableHotspotChanged(float x, float y) {
            mView.dispatchDrawableHotspotChanged(x, y);
        }

        public void dispatchFinishTemporaryDetach() {
            mView.dispatchFinishTemporaryDetach();
        }

        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return mView.dispatchGenericMotionEvent(event);
        }

        public boolean dispatchKeyEvent(KeyEvent event) {
            return mView.dispatchKeyEvent(event);
        }

        public boolean dispatchKeyEventPreIme(KeyEvent event) {
            return mView.dispatchKeyEventPreIme(event);
        }

        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return mView.dispatchKeyShortcutEvent(event);
        }

        public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
            return mView.dispatchNestedFling(velocityX, velocityY, consumed);
        }

        public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
            return mView.dispatchNestedPreFling(velocityX, velocityY);
        }

        public boolean dispatchNestedPrePerformAccessibilityAction(int action, Bundle arguments) {
            return mView.dispatchNestedPrePerformAccessibilityAction(action, arguments);
        }

        public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
            return mView.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }

        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
            return mView.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        }

        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return mView.dispatchPopulateAccessibilityEvent(event);
        }

        public void dispatchProvideStructure(ViewStructure structure) {
            mView.dispatchProvideStructure(structure);
        }

        public void dispatchStartTemporaryDetach() {
            mView.dispatchStartTemporaryDetach();
        }

        public void dispatchSystemUiVisibilityChanged(int visibility) {
            mView.dispatchSystemUiVisibilityChanged(visibility);
        }

        public boolean dispatchTouchEvent(MotionEvent event) {
            // Dispatches a touch through the row's hierarchy, so a down and up pair over a button
            // can end in that button's @OnClick handler.
            return mView.dispatchTouchEvent(event);
        }

        public boolean dispatchTrackballEvent(MotionEvent event) {
            return mView.dispatchTrackballEvent(event);
        }

        public boolean dispatchUnhandledMove(View focused, int direction) {
            return mView.dispatchUnhandledMove(focused, direction);
        }

        public void dispatchWindowFocusChanged(boolean hasFocus) {
            mView.dispatchWindowFocusChanged(hasFocus);
        }

        public void dispatchWindowSystemUiVisiblityChanged(int visible) {
            mView.dispatchWindowSystemUiVisiblityChanged(visible);
        }

        public void dispatchWindowVisibilityChanged(int visibility) {
            mView.dispatchWindowVisibilityChanged(visibility);
        }

        public void draw(Canvas canvas) {
            mView.draw(canvas);
        }

        public void drawableHotspotChanged(float x, float y) {
            mView.drawableHotspotChanged(x, y);
        }

        public View findFocus() {
            return mView.findFocus();
        }

        public View findViewById(int id) {
            // For the four button ids it returns the same views ButterKnife attached the @OnClick
            // listeners to in the constructor.
            return mView.findViewById(id);
        }

        public View findViewWithTag(Object tag) {
            return mView.findViewWithTag(tag);
        }

        public void findViewsWithText(ArrayList<View> outViews, CharSequence searched, int flags) {
            mView.findViewsWithText(outViews, searched, flags);
        }

        public View focusSearch(int direction) {
            return mView.focusSearch(direction);
        }

        public void forceHasOverlappingRendering(boolean hasOverlappingRendering) {
            mView.forceHasOverlappingRendering(hasOverlappingRendering);
        }

        public void forceLayout() {
            mView.forceLayout();
        }

        public CharSequence getAccessibilityClassName() {
            return mView.getAccessibilityClassName();
        }

        public int getAccessibilityLiveRegion() {
            return mView.getAccessibilityLiveRegion();
        }

        public AccessibilityNodeProvider getAccessibilityNodeProvider() {
            return mView.getAccessibilityNodeProvider();
        }

        public int getAccessibilityTraversalAfter() {
            return mView.getAccessibilityTraversalAfter();
        }

        public int getAccessibilityTraversalBefore() {
            return mView.getAccessibilityTraversalBefore();
        }

        public float getAlpha() {
            return mView.getAlpha();
        }

        public Animation getAnimation() {
            return mView.getAnimation();
        }

        public IBinder getApplicationWindowToken() {
            return mView.getApplicationWindowToken();
        }

        public Drawable getBackground() {
            return mView.getBackground();
        }

        public ColorStateList getBackgroundTintList() {
            return mView.getBackgroundTintList();
        }

        public PorterDuff.Mode getBackgroundTintMode() {
            return mView.getBackgroundTintMode();
        }

        public int getBaseline() {
            return mView.getBaseline();
        }

        public int getBottom() {
            return mView.getBottom();
        }

        public float getCameraDistance() {
            return mView.getCameraDistance();
        }

        public Rect getClipBounds() {
            return mView.getClipBounds();
        }

        public boolean getClipBounds(Rect outRect) {
            return mView.getClipBounds(outRect);
        }

        public boolean getClipToOutline() {
            return mView.getClipToOutline();
        }

        public CharSequence getContentDescription() {
            return mView.getContentDescription();
        }

        public Context getContext() {
            // Passed by onBindViewHolder to DeviceUtils.getMagicSize when computing the row width;
            // it is the context from parent.getContext() used at inflation.
            return mView.getContext();
        }

        public Display getDisplay() {
            return mView.getDisplay();
        }

        public int[] getDrawableState() {
            return mView.getDrawableState();
        }

        public Bitmap getDrawingCache() {
            return mView.getDrawingCache();
        }

        public Bitmap getDrawingCache(boolean autoScale) {
            return mView.getDrawingCache(autoScale);
        }

        public int getDrawingCacheBackgroundColor() {
            return mView.getDrawingCacheBackgroundColor();
        }

        public int getDrawingCacheQuality() {
            return mView.getDrawingCacheQuality();
        }

        public void getDrawingRect(Rect outRect) {
            mView.getDrawingRect(outRect);
        }

        public long getDrawingTime() {
            return mView.getDrawingTime();
        }

        public float getElevation() {
            return mView.getElevation();
        }

        public boolean getFilterTouchesWhenObscured() {
            return mView.getFilterTouchesWhenObscured();
        }

        public boolean getFitsSystemWindows() {
            return mView.getFitsSystemWindows();
        }

        public ArrayList<View> getFocusables(int direction) {
            return mView.getFocusables(direction);
        }

        public void getFocusedRect(Rect r) {
            mView.getFocusedRect(r);
        }

        public Drawable getForeground() {
            return mView.getForeground();
        }

        public int getForegroundGravity() {
            return mView.getForegroundGravity();
        }

        public ColorStateList getForegroundTintList() {
            return mView.getForegroundTintList();
        }

        public PorterDuff.Mode getForegroundTintMode() {
            return mView.getForegroundTintMode();
        }

        public boolean getGlobalVisibleRect(Rect r) {
            return mView.getGlobalVisibleRect(r);
        }

        public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
            return mView.getGlobalVisibleRect(r, globalOffset);
        }

        public Handler getHandler() {
            // Returns null while the row is not attached to a window.
            return mView.getHandler();
        }

        public boolean getHasOverlappingRendering() {
            return mView.getHasOverlappingRendering();
        }

        public int getHeight() {
            // Height follows WRAP_CONTENT from the params set in onBindViewHolder, after a layout
            // pass has run.
            return mView.getHeight();
        }

        public void getHitRect(Rect outRect) {
            mView.getHitRect(outRect);
        }

        public int getHorizontalFadingEdgeLength() {
            return mView.getHorizontalFadingEdgeLength();
        }

        public int getId() {
            return mView.getId();
        }

        public int getImportantForAccessibility() {
            return mView.getImportantForAccessibility();
        }

        public boolean getKeepScreenOn() {
            return mView.getKeepScreenOn();
        }

        public KeyEvent.DispatcherState getKeyDispatcherState() {
            return mView.getKeyDispatcherState();
        }

        public int getLabelFor() {
            return mView.getLabelFor();
        }

        public int getLayerType() {
            return mView.getLayerType();
        }

        public int getLayoutDirection() {
            return mView.getLayoutDirection();
        }

        public ViewGroup.LayoutParams getLayoutParams() {
            // After a bind this is the RecyclerView.LayoutParams built in onBindViewHolder: width
            // from getMagicSize(...).x, height WRAP_CONTENT.
            return mView.getLayoutParams();
        }

        public int getLeft() {
            return mView.getLeft();
        }

        public boolean getLocalVisibleRect(Rect r) {
            return mView.getLocalVisibleRect(r);
        }

        public void getLocationInWindow(int[] outLocation) {
            mView.getLocationInWindow(outLocation);
        }

        public void getLocationOnScreen(int[] outLocation) {
            mView.getLocationOnScreen(outLocation);
        }

        public Matrix getMatrix() {
            return mView.getMatrix();
        }

        public int getMeasuredHeight() {
            return mView.getMeasuredHeight();
        }

        public int getMeasuredHeightAndState() {
            return mView.getMeasuredHeightAndState();
        }

        public int getMeasuredState() {
            return mView.getMeasuredState();
        }

        public int getMeasuredWidth() {
            return mView.getMeasuredWidth();
        }

        public int getMeasuredWidthAndState() {
            return mView.getMeasuredWidthAndState();
        }

        public int getMinimumHeight() {
            return mView.getMinimumHeight();
        }

        public int getMinimumWidth() {
            return mView.getMinimumWidth();
        }

        public int getNextFocusDownId() {
            return mView.getNextFocusDownId();
        }

        public int getNextFocusForwardId() {
            return mView.getNextFocusForwardId();
        }

        public int getNextFocusLeftId() {
            return mView.getNextFocusLeftId();
        }

        public int getNextFocusRightId() {
            return mView.getNextFocusRightId();
        }

        public int getNextFocusUpId() {
            return mView.getNextFocusUpId();
        }

        public View.OnFocusChangeListener getOnFocusChangeListener() {
            return mView.getOnFocusChangeListener();
        }

        public ViewOutlineProvider getOutlineProvider() {
            return mView.getOutlineProvider();
        }

        public int getOverScrollMode() {
            return mView.getOverScrollMode();
        }

        public ViewOverlay getOverlay() {
            return mView.getOverlay();
        }

        public int getPaddingBottom() {
            return mView.getPaddingBottom();
        }

        public int getPaddingEnd() {
            return mView.getPaddingEnd();
        }

        public int getPaddingLeft() {
            return mView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return mView.getPaddingRight();
        }

        public int getPaddingStart() {
            return mView.getPaddingStart();
        }

        public int getPaddingTop() {
            return mView.getPaddingTop();
        }

        public ViewParent getParent() {
            // The RecyclerView while the row is attached, and null once it has been removed.
            return mView.getParent();
        }

        public ViewParent getParentForAccessibility() {
            return mView.getParentForAccessibility();
        }

        public float getPivotX() {
            return mView.getPivotX();
        }

        public float getPivotY() {
            return mView.getPivotY();
        }

        public PointerIcon getPointerIcon() {
            return mView.getPointerIcon();
        }

        public Resources getResources() {
            return mView.getResources();
        }

        public boolean getRevealOnFocusHint() {
            return mView.getRevealOnFocusHint();
        }

        public int getRight() {
            return mView.getRight();
        }

        public View getRootView() {
            return mView.getRootView();
        }

        public WindowInsets getRootWindowInsets() {
            return mView.getRootWindowInsets();
        }

        public float getRotation() {
            return mView.getRotation();
        }

        public float getRotationX() {
            return mView.getRotationX();
        }

        public float getRotationY() {
            return mView.getRotationY();
        }

        public float getScaleX() {
            return mView.getScaleX();
        }

        public float getScaleY() {
            return mView.getScaleY();
        }

        public int getScrollBarDefaultDelayBeforeFade() {
            return mView.getScrollBarDefaultDelayBeforeFade();
        }

        public int getScrollBarFadeDuration() {
            return mView.getScrollBarFadeDuration();
        }

        public int getScrollBarSize() {
            return mView.getScrollBarSize();
        }

        public int getScrollBarStyle() {
            return mView.getScrollBarStyle();
        }

        public int getScrollIndicators() {
            return mView.getScrollIndicators();
        }

        public int getScrollX() {
            return mView.getScrollX();
        }

        public int getScrollY() {
            return mView.getScrollY();
        }

        public int getSolidColor() {
            return mView.getSolidColor();
        }

        public StateListAnimator getStateListAnimator() {
            return mView.getStateListAnimator();
        }

        public int getSystemUiVisibility() {
            return mView.getSystemUiVisibility();
        }

        public Object getTag() {
            return mView.getTag();
        }

        public Object getTag(int key) {
            return mView.getTag(key);
        }

        public int getTextAlignment() {
            return mView.getTextAlignment();
        }

        public int getTextDirection() {
            return mView.getTextDirection();
        }

        public int getTop() {
            return mView.getTop();
        }

        public TouchDelegate getTouchDelegate() {
            return mView.getTouchDelegate();
        }

        public ArrayList<View> getTouchables() {
            return mView.getTouchables();
        }

        public String getTransitionName() {
            return mView.getTransitionName();
        }

        public float getTranslationX() {
            return mView.getTranslationX();
        }

        public float getTranslationY() {
            return mView.getTranslationY();
        }

        public float getTranslationZ() {
            return mView.getTranslationZ();
        }

        public int getVerticalFadingEdgeLength() {
            return mView.getVerticalFadingEdgeLength();
        }

        public int getVerticalScrollbarPosition() {
            return mView.getVerticalScrollbarPosition();
        }

        public int getVerticalScrollbarWidth() {
            return mView.getVerticalScrollbarWidth();
        }

        public ViewTreeObserver getViewTreeObserver() {
            return mView.getViewTreeObserver();
        }

        public int getVisibility() {
            return mView.getVisibility();
        }

        public int getWidth() {
            // Zero until laid out; the width requested in onBindViewHolder takes effect only after
            // the next layout pass.
            return mView.getWidth();
        }

        public WindowId getWindowId() {
            return mView.getWindowId();
        }

        public int getWindowSystemUiVisibility() {
            return mView.getWindowSystemUiVisibility();
        }

        public IBinder getWindowToken() {
            return mView.getWindowToken();
        }

        public int getWindowVisibility() {
            return mView.getWindowVisibility();
        }

        public void getWindowVisibleDisplayFrame(Rect outRect) {
            mView.getWindowVisibleDisplayFrame(outRect);
        }

        public float getX() {
            return mView.getX();
        }

        public float getY() {
            return mView.getY();
        }

        public float getZ() {
            return mView.getZ();
        }

        public boolean hasFocus() {
            return mView.hasFocus();
        }

        public boolean hasFocusable() {
            return mView.hasFocusable();
        }

        public boolean hasNestedScrollingParent() {
            return mView.hasNestedScrollingParent();
        }

        public boolean hasOnClickListeners() {
            // Reports only the root view's own listener; this class sets none on the root, so the
            // button listeners are not counted.
            return mView.hasOnClickListeners();
        }

        public boolean hasOverlappingRendering() {
            return mView.hasOverlappingRendering();
        }

        public boolean hasTransientState() {
            return mView.hasTransientState();
        }

        public boolean hasWindowFocus() {
            return mView.hasWindowFocus();
        }

        public void invalidate() {
            mView.invalidate();
        }

        public void invalidate(int l, int t, int r, int b) {
            mView.invalidate(l, t, r, b);
        }

        public void invalidate(Rect dirty) {
            mView.invalidate(dirty);
        }

        public void invalidateDrawable(Drawable drawable) {
            mView.invalidateDrawable(drawable);
        }

        public void invalidateOutline() {
            mView.invalidateOutline();
        }

        public boolean isAccessibilityFocused() {
            return mView.isAccessibilityFocused();
        }

        public boolean isActivated() {
            return mView.isActivated();
        }

        public boolean isAttachedToWindow() {
            // False while the holder sits in the recycled pool; onBindViewHolder can set its
            // params before it is attached.
            return mView.isAttachedToWindow();
        }

        public boolean isClickable() {
            return mView.isClickable();
        }

        public boolean isContextClickable() {
            return mView.isContextClickable();
        }

        public boolean isDirty() {
            return mView.isDirty();
        }

        public boolean isDrawingCacheEnabled() {
            return mView.isDrawingCacheEnabled();
        }

        public boolean isDuplicateParentStateEnabled() {
            return mView.isDuplicateParentStateEnabled();
        }

        public boolean isEnabled() {
            return mView.isEnabled();
        }

        public boolean isFocusable() {
            return mView.isFocusable();
        }

        public boolean isFocusableInTouchMode() {
            return mView.isFocusableInTouchMode();
        }

        public boolean isFocused() {
            return mView.isFocused();
        }

        public boolean isHapticFeedbackEnabled() {
            return mView.isHapticFeedbackEnabled();
        }

        public boolean isHardwareAccelerated() {
            return mView.isHardwareAccelerated();
        }

        public boolean isHorizontalFadingEdgeEnabled() {
            return mView.isHorizontalFadingEdgeEnabled();
        }

        public boolean isHorizontalScrollBarEnabled() {
            return mView.isHorizontalScrollBarEnabled();
        }

        public boolean isHovered() {
            return mView.isHovered();
        }

        public boolean isImportantForAccessibility() {
            return mView.isImportantForAccessibility();
        }

        public boolean isInEditMode() {
            return mView.isInEditMode();
        }

        public boolean isInLayout() {
            return mView.isInLayout();
        }

        public boolean isInTouchMode() {
            return mView.isInTouchMode();
        }

        public boolean isLaidOut() {
            return mView.isLaidOut();
        }

        public boolean isLayoutDirectionResolved() {
            return mView.isLayoutDirectionResolved();
        }

        public boolean isLayoutRequested() {
            return mView.isLayoutRequested();
        }

        public boolean isLongClickable() {
            return mView.isLongClickable();
        }

        public boolean isNestedScrollingEnabled() {
            return mView.isNestedScrollingEnabled();
        }

        public boolean isOpaque() {
            return mView.isOpaque();
        }

        public boolean isPaddingRelative() {
            return mView.isPaddingRelative();
        }

        public boolean isPressed() {
            return mView.isPressed();
        }

        public boolean isSaveEnabled() {
            return mView.isSaveEnabled();
        }

        public boolean isSaveFromParentEnabled() {
            return mView.isSaveFromParentEnabled();
        }

        public boolean isScrollContainer() {
            return mView.isScrollContainer();
        }

        public boolean isScrollbarFadingEnabled() {
            return mView.isScrollbarFadingEnabled();
        }

        public boolean isSelected() {
            return mView.isSelected();
        }

        public boolean isShown() {
            return mView.isShown();
        }

        public boolean isSoundEffectsEnabled() {
            return mView.isSoundEffectsEnabled();
        }

        public boolean isTemporarilyDetached() {
            return mView.isTemporarilyDetached();
        }

        public boolean isTextAlignmentResolved() {
            return mView.isTextAlignmentResolved();
        }

        public boolean isTextDirectionResolved() {
            return mView.isTextDirectionResolved();
        }

        public boolean isVerticalFadingEdgeEnabled() {
            return mView.isVerticalFadingEdgeEnabled();
        }

        public boolean isVerticalScrollBarEnabled() {
            return mView.isVerticalScrollBarEnabled();
        }

        public void jumpDrawablesToCurrentState() {
            mView.jumpDrawablesToCurrentState();
        }

        public void layout(int l, int t, int r, int b) {
            // The layout manager positions the row on each pass, so bounds set here last only
            // until the next layout.
            mView.layout(l, t, r, b);
        }

        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            mView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        public void offsetLeftAndRight(int offset) {
            mView.offsetLeftAndRight(offset);
        }

        public void offsetTopAndBottom(int offset) {
            mView.offsetTopAndBottom(offset);
        }

        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            return mView.onApplyWindowInsets(insets);
        }

        public void onCancelPendingInputEvents() {
            mView.onCancelPendingInputEvents();
        }

        public boolean onCheckIsTextEditor() {
            return mView.onCheckIsTextEditor();
        }

        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            return mView.onCreateInputConnection(outAttrs);
        }

        public boolean onDragEvent(DragEvent event) {
            return mView.onDragEvent(event);
        }

        public void onDrawForeground(Canvas canvas) {
            mView.onDrawForeground(canvas);
        }

        public boolean onFilterTouchEventForSecurity(MotionEvent event) {
            return mView.onFilterTouchEventForSecurity(event);
        }

        public void onFinishTemporaryDetach() {
            mView.onFinishTemporaryDetach();
        }

        public boolean onGenericMotionEvent(MotionEvent event) {
            return mView.onGenericMotionEvent(event);
        }

        public void onHoverChanged(boolean hovered) {
            mView.onHoverChanged(hovered);
        }

        public boolean onHoverEvent(MotionEvent event) {
            return mView.onHoverEvent(event);
        }

        public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
            mView.onInitializeAccessibilityEvent(event);
        }

        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
            mView.onInitializeAccessibilityNodeInfo(info);
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return mView.onKeyDown(keyCode, event);
        }

        public boolean onKeyLongPress(int keyCode, KeyEvent event) {
            return mView.onKeyLongPress(keyCode, event);
        }

        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            return mView.onKeyMultiple(keyCode, repeatCount, event);
        }

        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            return mView.onKeyPreIme(keyCode, event);
        }

        public boolean onKeyShortcut(int keyCode, KeyEvent event) {
            return mView.onKeyShortcut(keyCode, event);
        }

        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return mView.onKeyUp(keyCode, event);
        }

        public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
            mView.onPopulateAccessibilityEvent(event);
        }

        public void onProvideStructure(ViewStructure structure) {
            mView.onProvideStructure(structure);
        }

        public void onProvideVirtualStructure(ViewStructure structure) {
            mView.onProvideVirtualStructure(structure);
        }

        public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
            return mView.onResolvePointerIcon(event, pointerIndex);
        }

        public void onRtlPropertiesChanged(int layoutDirection) {
            mView.onRtlPropertiesChanged(layoutDirection);
        }

        public void onScreenStateChanged(int screenState) {
            mView.onScreenStateChanged(screenState);
        }

        public void onStartTemporaryDetach() {
            mView.onStartTemporaryDetach();
        }

        public boolean onTouchEvent(MotionEvent event) {
            return mView.onTouchEvent(event);
        }

        public boolean onTrackballEvent(MotionEvent event) {
            return mView.onTrackballEvent(event);
        }

        public void onVisibilityAggregated(boolean isVisible) {
            mView.onVisibilityAggregated(isVisible);
        }

        public void onWindowFocusChanged(boolean hasWindowFocus) {
            mView.onWindowFocusChanged(hasWindowFocus);
        }

        public void onWindowSystemUiVisibilityChanged(int visible) {
            mView.onWindowSystemUiVisibilityChanged(visible);
        }

        public boolean performAccessibilityAction(int action, Bundle arguments) {
            return mView.performAccessibilityAction(action, arguments);
        }

        public boolean performClick() {
            // Acts on the root's own click handling only; the four button handlers are not called
            // through the root.
            return mView.performClick();
        }

        public boolean performContextClick() {
            return mView.performContextClick();
        }

        public boolean performContextClick(float x, float y) {
            return mView.performContextClick(x, y);
        }

        public boolean performHapticFeedback(int feedbackConstant) {
            return mView.performHapticFeedback(feedbackConstant);
        }

        public boolean performHapticFeedback(int feedbackConstant, int flags) {
            return mView.performHapticFeedback(feedbackConstant, flags);
        }

        public boolean performLongClick() {
            // No long-click listener is installed by this class on the root or the buttons.
            return mView.performLongClick();
        }

        public boolean performLongClick(float x, float y) {
            return mView.performLongClick(x, y);
        }

        public void playSoundEffect(int soundConstant) {
            mView.playSoundEffect(soundConstant);
        }

        public boolean post(Runnable action) {
            // Queues the Runnable on the row's message queue; it may run after the holder has been
            // rebound.
            return mView.post(action);
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            return mView.postDelayed(action, delayMillis);
        }

        public void postInvalidate() {
            mView.postInvalidate();
        }

        public void postInvalidate(int left, int top, int right, int bottom) {
            mView.postInvalidate(left, top, right, bottom);
        }

        public void postInvalidateDelayed(long delayMilliseconds) {
            mView.postInvalidateDelayed(delayMilliseconds);
        }

        public void postInvalidateDelayed(long delayMilliseconds, int left, int top, int right, int bottom) {
            mView.postInvalidateDelayed(delayMilliseconds, left, top, right, bottom);
        }

        public void postInvalidateOnAnimation() {
            mView.postInvalidateOnAnimation();
        }

        public void postInvalidateOnAnimation(int left, int top, int right, int bottom) {
            mView.postInvalidateOnAnimation(left, top, right, bottom);
        }

        public void postOnAnimation(Runnable action) {
            mView.postOnAnimation(action);
        }

        public void postOnAnimationDelayed(Runnable action, long delayMillis) {
            mView.postOnAnimationDelayed(action, delayMillis);
        }

        public void refreshDrawableState() {
            mView.refreshDrawableState();
        }

        public boolean removeCallbacks(Runnable action) {
            return mView.removeCallbacks(action);
        }

        public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
            mView.removeOnAttachStateChangeListener(listener);
        }

        public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
            mView.removeOnLayoutChangeListener(listener);
        }

        public void requestApplyInsets() {
            mView.requestApplyInsets();
        }

        /**
         * Deprecated like the View method it forwards to; requestApplyInsets is its replacement.
         */
        @Deprecated
        public void requestFitSystemWindows() {
            mView.requestFitSystemWindows();
        }

        public boolean requestFocus() {
            return mView.requestFocus();
        }

        public boolean requestFocus(int direction) {
            return mView.requestFocus(direction);
        }

        public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
            return mView.requestFocus(direction, previouslyFocusedRect);
        }

        public boolean requestFocusFromTouch() {
            return mView.requestFocusFromTouch();
        }

        public void requestLayout() {
            mView.requestLayout();
        }

        public boolean requestRectangleOnScreen(Rect rectangle) {
            return mView.requestRectangleOnScreen(rectangle);
        }

        public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
            return mView.requestRectangleOnScreen(rectangle, immediate);
        }

        public void requestUnbufferedDispatch(MotionEvent event) {
            mView.requestUnbufferedDispatch(event);
        }

        public void restoreHierarchyState(SparseArray<Parcelable> container) {
            // Restores per-view state keyed by id; follow rows share ids, so state from one follow
            // row fits another.
            mView.restoreHierarchyState(container);
        }

        public void saveHierarchyState(SparseArray<Parcelable> container) {
            mView.saveHierarchyState(container);
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            mView.scheduleDrawable(who, what, when);
        }

        public void scrollBy(int x, int y) {
            mView.scrollBy(x, y);
        }

        public void scrollTo(int x, int y) {
            mView.scrollTo(x, y);
        }

        public void sendAccessibilityEvent(int eventType) {
            mView.sendAccessibilityEvent(eventType);
        }

        public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
            mView.sendAccessibilityEventUnchecked(event);
        }

        public void setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
            mView.setAccessibilityDelegate(delegate);
        }

        public void setAccessibilityLiveRegion(int mode) {
            mView.setAccessibilityLiveRegion(mode);
        }

        public void setAccessibilityTraversalAfter(int afterId) {
            mView.setAccessibilityTraversalAfter(afterId);
        }

        public void setAccessibilityTraversalBefore(int beforeId) {
            mView.setAccessibilityTraversalBefore(beforeId);
        }

        public void setActivated(boolean activated) {
            mView.setActivated(activated);
        }

        public void setAlpha(float alpha) {
            mView.setAlpha(alpha);
        }

        public void setAnimation(Animation animation) {
            mView.setAnimation(animation);
        }

        public void setBackground(Drawable background) {
            mView.setBackground(background);
        }

        public void setBackgroundColor(int color) {
            mView.setBackgroundColor(color);
        }

        @Deprecated
        public void setBackgroundDrawable(Drawable background) {
            mView.setBackgroundDrawable(background);
        }

        public void setBackgroundResource(int resid) {
            mView.setBackgroundResource(resid);
        }

        public void setBackgroundTintList(ColorStateList tint) {
            mView.setBackgroundTintList(tint);
        }

        public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
            mView.setBackgroundTintMode(tintMode);
        }

        public void setBottom(int bottom) {
            mView.setBottom(bottom);
        }

        public void setCameraDistance(float distance) {
            mView.setCameraDistance(distance);
        }

        public void setClickable(boolean clickable) {
            mView.setClickable(clickable);
        }

        public void setClipBounds(Rect clipBounds) {
            mView.setClipBounds(clipBounds);
        }

        public void setClipToOutline(boolean clipToOutline) {
            mView.setClipToOutline(clipToOutline);
        }

        public void setContentDescription(CharSequence contentDescription) {
            mView.setContentDescription(contentDescription);
        }

        public void setContextClickable(boolean contextClickable) {
            mView.setContextClickable(contextClickable);
        }

        public void setDrawingCacheBackgroundColor(int color) {
            mView.setDrawingCacheBackgroundColor(color);
        }

        public void setDrawingCacheEnabled(boolean enabled) {
            mView.setDrawingCacheEnabled(enabled);
        }

        public void setDrawingCacheQuality(int quality) {
            mView.setDrawingCacheQuality(quality);
        }

        public void setDuplicateParentStateEnabled(boolean enabled) {
            mView.setDuplicateParentStateEnabled(enabled);
        }

        public void setElevation(float elevation) {
            mView.setElevation(elevation);
        }

        public void setEnabled(boolean enabled) {
            // Disabling the root does not disable the child buttons; each button's own enabled
            // state decides whether its @OnClick handler runs.
            mView.setEnabled(enabled);
        }

        public void setFadingEdgeLength(int length) {
            mView.setFadingEdgeLength(length);
        }

        public void setFilterTouchesWhenObscured(boolean enabled) {
            mView.setFilterTouchesWhenObscured(enabled);
        }

        public void setFitsSystemWindows(boolean fitSystemWindows) {
            mView.setFitsSystemWindows(fitSystemWindows);
        }

        public void setFocusable(boolean focusable) {
            mView.setFocusable(focusable);
        }

        public void setFocusableInTouchMode(boolean focusableInTouchMode) {
            mView.setFocusableInTouchMode(focusableInTouchMode);
        }

        public void setForeground(Drawable foreground) {
            mView.setForeground(foreground);
        }

        public void setForegroundGravity(int gravity) {
            mView.setForegroundGravity(gravity);
        }

        public void setForegroundTintList(ColorStateList tint) {
            mView.setForegroundTintList(tint);
        }

        public void setForegroundTintMode(PorterDuff.Mode tintMode) {
            mView.setForegroundTintMode(tintMode);
        }

        public void setHapticFeedbackEnabled(boolean hapticFeedbackEnabled) {
            mView.setHapticFeedbackEnabled(hapticFeedbackEnabled);
        }

        public void setHasTransientState(boolean hasTransientState) {
            mView.setHasTransientState(hasTransientState);
        }

        public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
            mView.setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled);
        }

        public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
            mView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        }

        public void setHovered(boolean hovered) {
            mView.setHovered(hovered);
        }

        public void setId(int id) {
            mView.setId(id);
        }

        public void setImportantForAccessibility(int mode) {
            mView.setImportantForAccessibility(mode);
        }

        public void setKeepScreenOn(boolean keepScreenOn) {
            mView.setKeepScreenOn(keepScreenOn);
        }

        public void setLabelFor(int id) {
            mView.setLabelFor(id);
        }

        public void setLayerPaint(Paint paint) {
            mView.setLayerPaint(paint);
        }

        public void setLayerType(int layerType, Paint paint) {
            mView.setLayerType(layerType, paint);
        }

        public void setLayoutDirection(int layoutDirection) {
            mView.setLayoutDirection(layoutDirection);
        }

        public void setLayoutParams(ViewGroup.LayoutParams params) {
            // Called by onBindViewHolder on every bind with fresh RecyclerView.LayoutParams, so
            // params set elsewhere last only until the next bind replaces them.
            mView.setLayoutParams(params);
        }

        public void setLeft(int left) {
            mView.setLeft(left);
        }

        public void setLongClickable(boolean longClickable) {
            mView.setLongClickable(longClickable);
        }

        public void setMinimumHeight(int minHeight) {
            mView.setMinimumHeight(minHeight);
        }

        public void setMinimumWidth(int minWidth) {
            mView.setMinimumWidth(minWidth);
        }

        public void setNestedScrollingEnabled(boolean enabled) {
            mView.setNestedScrollingEnabled(enabled);
        }

        public void setNextFocusDownId(int nextFocusDownId) {
            mView.setNextFocusDownId(nextFocusDownId);
        }

        public void setNextFocusForwardId(int nextFocusForwardId) {
            mView.setNextFocusForwardId(nextFocusForwardId);
        }

        public void setNextFocusLeftId(int nextFocusLeftId) {
            mView.setNextFocusLeftId(nextFocusLeftId);
        }

        public void setNextFocusRightId(int nextFocusRightId) {
            mView.setNextFocusRightId(nextFocusRightId);
        }

        public void setNextFocusUpId(int nextFocusUpId) {
            mView.setNextFocusUpId(nextFocusUpId);
        }

        public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
            mView.setOnApplyWindowInsetsListener(listener);
        }

        public void setOnClickListener(View.OnClickListener l) {
            // A listener on the root is separate from the button listeners; a tap on a button is
            // taken by that clickable button first.
            mView.setOnClickListener(l);
        }

        public void setOnContextClickListener(View.OnContextClickListener l) {
            mView.setOnContextClickListener(l);
        }

        public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
            mView.setOnCreateContextMenuListener(l);
        }

        public void setOnDragListener(View.OnDragListener l) {
            mView.setOnDragListener(l);
        }

        public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
            mView.setOnFocusChangeListener(l);
        }

        public void setOnGenericMotionListener(View.OnGenericMotionListener l) {
            mView.setOnGenericMotionListener(l);
        }

        public void setOnHoverListener(View.OnHoverListener l) {
            mView.setOnHoverListener(l);
        }

        public void setOnKeyListener(View.OnKeyListener l) {
            mView.setOnKeyListener(l);
        }

        public void setOnLongClickListener(View.OnLongClickListener l) {
            mView.setOnLongClickListener(l);
        }

        public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
            mView.setOnScrollChangeListener(l);
        }

        public void setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener l) {
            mView.setOnSystemUiVisibilityChangeListener(l);
        }

        public void setOnTouchListener(View.OnTouchListener l) {
            // A touch listener on the root does not take touches that a child button consumes
            // first, so it does not block the @OnClick handlers.
            mView.setOnTouchListener(l);
        }

        public void setOutlineProvider(ViewOutlineProvider provider) {
            mView.setOutlineProvider(provider);
        }

        public void setOverScrollMode(int overScrollMode) {
            mView.setOverScrollMode(overScrollMode);
        }

        public void setPadding(int left, int top, int right, int bottom) {
            mView.setPadding(left, top, right, bottom);
        }

        public void setPaddingRelative(int start, int top, int end, int bottom) {
            mView.setPaddingRelative(start, top, end, bottom);
        }

        public void setPivotX(float pivotX) {
            mView.setPivotX(pivotX);
        }

        public void setPivotY(float pivotY) {
            mView.setPivotY(pivotY);
        }

        public void setPointerIcon(PointerIcon pointerIcon) {
            mView.setPointerIcon(pointerIcon);
        }

        public void setPressed(boolean pressed) {
            mView.setPressed(pressed);
        }

        public void setRevealOnFocusHint(boolean revealOnFocus) {
            mView.setRevealOnFocusHint(revealOnFocus);
        }

        public void setRight(int right) {
            mView.setRight(right);
        }

        public void setRotation(float rotation) {
            mView.setRotation(rotation);
        }

        public void setRotationX(float rotationX) {
            mView.setRotationX(rotationX);
        }

        public void setRotationY(float rotationY) {
            mView.setRotationY(rotationY);
        }

        public void setSaveEnabled(boolean enabled) {
            mView.setSaveEnabled(enabled);
        }

        public void setSaveFromParentEnabled(boolean enabled) {
            mView.setSaveFromParentEnabled(enabled);
        }

        public void setScaleX(float scaleX) {
            mView.setScaleX(scaleX);
        }

        public void setScaleY(float scaleY) {
            mView.setScaleY(scaleY);
        }

        public void setScrollBarDefaultDelayBeforeFade(int scrollBarDefaultDelayBeforeFade) {
            mView.setScrollBarDefaultDelayBeforeFade(scrollBarDefaultDelayBeforeFade);
        }

        public void setScrollBarFadeDuration(int scrollBarFadeDuration) {
            mView.setScrollBarFadeDuration(scrollBarFadeDuration);
        }

        public void setScrollBarSize(int scrollBarSize) {
            mView.setScrollBarSize(scrollBarSize);
        }

        public void setScrollBarStyle(int style) {
            mView.setScrollBarStyle(style);
        }

        public void setScrollContainer(boolean isScrollContainer) {
            mView.setScrollContainer(isScrollContainer);
        }

        public void setScrollIndicators(int indicators) {
            mView.setScrollIndicators(indicators);
        }

        public void setScrollIndicators(int indicators, int mask) {
            mView.setScrollIndicators(indicators, mask);
        }

        public void setScrollX(int value) {
            mView.setScrollX(value);
        }

        public void setScrollY(int value) {
            mView.setScrollY(value);
        }

        public void setScrollbarFadingEnabled(boolean fadeScrollbars) {
            mView.setScrollbarFadingEnabled(fadeScrollbars);
        }

        public void setSelected(boolean selected) {
            mView.setSelected(selected);
        }

        public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
            mView.setSoundEffectsEnabled(soundEffectsEnabled);
        }

        public void setStateListAnimator(StateListAnimator stateListAnimator) {
            mView.setStateListAnimator(stateListAnimator);
        }

        public void setSystemUiVisibility(int visibility) {
            mView.setSystemUiVisibility(visibility);
        }

        public void setTag(int key, Object tag) {
            // Keyed tags need an application resource id as key; the view rejects other keys with
            // an exception.
            mView.setTag(key, tag);
        }

        public void setTag(Object tag) {
            mView.setTag(tag);
        }

        public void setTextAlignment(int textAlignment) {
            mView.setTextAlignment(textAlignment);
        }

        public void setTextDirection(int textDirection) {
            mView.setTextDirection(textDirection);
        }

        public void setTop(int top) {
            mView.setTop(top);
        }

        public void setTouchDelegate(TouchDelegate delegate) {
            mView.setTouchDelegate(delegate);
        }

        public void setTransitionName(String transitionName) {
            mView.setTransitionName(transitionName);
        }

        public void setTranslationX(float translationX) {
            mView.setTranslationX(translationX);
        }

        public void setTranslationY(float translationY) {
            mView.setTranslationY(translationY);
        }

        public void setTranslationZ(float translationZ) {
            mView.setTranslationZ(translationZ);
        }

        public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
            mView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
        }

        public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
            mView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }

        public void setVerticalScrollbarPosition(int position) {
            mView.setVerticalScrollbarPosition(position);
        }

        public void setVisibility(int visibility) {
            // Hides or shows the whole follow row; the adapter still counts its entry.
            mView.setVisibility(visibility);
        }

        public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
            mView.setWillNotCacheDrawing(willNotCacheDrawing);
        }

        public void setWillNotDraw(boolean willNotDraw) {
            mView.setWillNotDraw(willNotDraw);
        }

        public void setX(float x) {
            mView.setX(x);
        }

        public void setY(float y) {
            mView.setY(y);
        }

        public void setZ(float z) {
            mView.setZ(z);
        }

        public boolean showContextMenu() {
            // Shows a context menu only if a context-menu listener was set on the root through
            // this holder.
            return mView.showContextMenu();
        }

        public boolean showContextMenu(float x, float y) {
            return mView.showContextMenu(x, y);
        }

        public ActionMode startActionMode(ActionMode.Callback callback) {
            return mView.startActionMode(callback);
        }

        public ActionMode startActionMode(ActionMode.Callback callback, int type) {
            return mView.startActionMode(callback, type);
        }

        public void startAnimation(Animation animation) {
            mView.startAnimation(animation);
        }

        /**
         * Deprecated like the View method it forwards to; startDragAndDrop takes the same
         * arguments.
         */
        @Deprecated
        public boolean startDrag(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            return mView.startDrag(data, shadowBuilder, myLocalState, flags);
        }

        public boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            // Starts a drag with the follow row's root as origin.
            return mView.startDragAndDrop(data, shadowBuilder, myLocalState, flags);
        }

        public boolean startNestedScroll(int axes) {
            return mView.startNestedScroll(axes);
        }

        public void stopNestedScroll() {
            mView.stopNestedScroll();
        }

        public void unscheduleDrawable(Drawable who) {
            mView.unscheduleDrawable(who);
        }

        public void unscheduleDrawable(Drawable who, Runnable what) {
            mView.unscheduleDrawable(who, what);
        }

        public void updateDragShadow(View.DragShadowBuilder shadowBuilder) {
            mView.updateDragShadow(shadowBuilder);
        }

        public boolean willNotCacheDrawing() {
            return mView.willNotCacheDrawing();
        }

        public boolean willNotDraw() {
            // Reports the root's will-not-draw flag; the buttons draw regardless of it.
            return mView.willNotDraw();
        }

    }

}
