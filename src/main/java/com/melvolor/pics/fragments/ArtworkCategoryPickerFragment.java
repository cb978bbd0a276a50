/*
 * Lists the artwork categories from app config as a vertical recycler list and hands a tapped
 * category to the hosting activity, which must implement the nested callback interface or onCreate
 * throws. The adapter rereads the config list on every count and bind. Each bind sizes a row's
 * background from the item spacing, loads the category's asset image, shows its title in upper
 * case, and sets a click handler that calls springView on the background and reports the category
 * from its callback. After the view is created a one-time intro dialog may appear; its button or
 * onDestroyView dismisses it.
 */
package com.melvolor.pics.fragments;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.annotation.Nullable;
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
import android.view.Window;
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

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ArtworkCategory;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.GlideUtils;

import java.io.InputStream;
import java.util.ArrayList;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArtworkCategoryPickerFragment extends BaseFragment {

    /**
     * Only written to when the intro dialog's image asset cannot be opened or read.
     */
    private static final Logger log = LoggerFactory.getLogger(ArtworkCategoryPickerFragment.class);

    /*
     * Communicator
     */

    public interface Communicator {
        /**
         * Invoked from a row's click handler, inside the completion callback passed to springView,
         * with the category that row was last bound to; setArtworkCategory rejects null before
         * building the handler, so the argument is never null.
         */
        void onArtworkCategorySelected(@NonNull ArtworkCategory category);
    }

    /*
     * Inner classes
     */

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds no state of its own: count and contents both come from the config list at call
         * time, so a new instance behaves like any other and createAdapter can hand out a fresh
         * one per view.
         */
        protected Adapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is used so that the inflated row gets the same theme and
            // resources as the list it will sit in.
            Context context = parent.getContext();
            // Inflating with a null parent drops the layout_ attributes of the item layout's root,
            // so the layout manager supplies the row's params when it is attached; viewType is
            // ignored because every row uses the same layout.
            View view = View.inflate(context, R.layout.more_item, null);
            return new EntryHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Indexes the config list directly, relying on position being below the size
            // getItemCount read from the same list; if the list changed size without the adapter
            // being told, get would throw here.
            ArtworkCategory category = AppConfig.getArtworkCategories().get(position);
            // The cast holds because onCreateViewHolder is the only source of holders for this
            // adapter and it creates nothing but EntryHolder.
            EntryHolder entryHolder = (EntryHolder) holder;

            // mItemSpacing is read during binding, which runs in a layout pass after onViewCreated
            // has returned, so it is already set even though setAdapter came first; for a spacing
            // of 16 px the value 32 is passed. The size is recomputed on every bind rather than
            // cached.
            Point size = DeviceUtils.getMagicSize(entryHolder.getContext(), (mItemSpacing * 2));
            // A new params object with fixed pixel width and height replaces whatever the item
            // layout declared for the background, so the image's size comes only from the computed
            // point.
            entryHolder.mBackgroundView.setLayoutParams(new LinearLayout.LayoutParams(size.x, size.y));

            // Also replaces the row's click listener, so a recycled holder reports only the
            // category of the position it was most recently bound to.
            entryHolder.setArtworkCategory(category);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it follows the slot rather than the category; if the
            // config list were reordered, the same ids would name different categories.
            return position;
        }

        @Override
        public int getItemCount() {
            // Read fresh on each call, so the count tracks whatever list config returns at that
            // moment; an empty list gives an empty screen with no rows.
            return AppConfig.getArtworkCategories().size();
        }

    }

    /**
     * Non-static so its click handler can reach the fragment's communicator and springView; the
     * long run of public methods below forward one-to-one to the row's root view, letting callers
     * use the holder as if it were that view.
     */
    final class EntryHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private because the generated binding assigns it directly; set by
         * ButterKnife.bind in the constructor and cleared only if that binding's unbind is called.
         */
        @BindView(R.id.more_item_title)
        TextView mTitleView;

        /**
         * Resized on every bind by onBindViewHolder and used as the image target and as the view
         * handed to springView on tap.
         */
        @BindView(R.id.more_item_background)
        ImageView mBackgroundView;

        /**
         * Same view passed to the superclass constructor; every forwarding method below acts on
         * this root, not on the title or background views inside it.
         */
        @NonNull
        private final View mView;

        EntryHolder(@NonNull View view) {
            super(view);
            if (view == null) throw new NullPointerException("view");
            mView = view;
            // Runs after mView is set and looks up both fields by id inside the row; the unbinder
            // it returns is not kept, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, view);
        }

        /**
         * Overwrites the row's image target, title text and click listener on every call, which is
         * what lets a recycled holder show a different category without leftover state from its
         * previous one.
         */
        void setArtworkCategory(@NonNull final ArtworkCategory category) {
            if (category == null) throw new NullPointerException("category");
            String title = category.displayName;
            // The prefix already ends with a separator and nothing else is added, so an imageName
            // of "sky.jpg" gives the asset path "categories/sky.jpg".
            String imgName = "categories/" + category.imageName;
            // The enclosing fragment, not the row's context, is the first argument to the asset
            // loader.
            GlideUtils.loadAsset(ArtworkCategoryPickerFragment.this, imgName).into(mBackgroundView);
            // toUpperCase() without a locale uses the device default, so the same display name can
            // upper-case differently per locale; a null displayName throws at this point, after
            // the image load has started.
            mTitleView.setText(title.toUpperCase());
            // This is the holder's own forwarding method, so the listener lands on the row root
            // and the whole row, not just the image, reacts to taps.
            setOnClickListener(v -> {
                // The category is reported only from springView's callback, so the report follows
                // whatever springView does on the background; category is captured per bind, so a
                // tap always reports the category the row currently shows.
                springView(mBackgroundView, () -> {
                    // mCommunicator was set in onCreate, which throws rather than leaving it
                    // unset, so it is non-null by the time any row exists.
                    mCommunicator.onArtworkCategorySelected(category);
                });
            });

        }

        // Delegates to the item view

        public void addChildrenForAccessibility(ArrayList<View> outChildren) {
            mView.addChildrenForAccessibility(outChildren);
        }

        public void addFocusables(ArrayList<View> views, int direction) {
            mView.addFocusables(views, direction);
        }

        public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
            mView.addFocusables(views, direction, focusableMode);
        }

        public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
            mView.addOnAttachStateChangeListener(listener);
        }

        public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
            mView.addOnLayoutChangeListener(listener);
        }

        public void addTouchables(ArrayList<View> views) {
            mView.addTouchables(views);
        }

        public ViewPropertyAnimator animate() {
            // The returned animator moves or fades the whole row root, whereas the tap handling in
            // setArtworkCategory works on the background view only.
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
            // Runs the listener set in setArtworkCategory directly, with no click sound and no
            // accessibility event, so it starts springView and the later category report just as a
            // tap would; returns false if no listener is set.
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
            // A negative direction checks whether the row's own content can scroll left and a
            // positive one right; this concerns scrolling inside the row, not the list.
            return mView.canScrollHorizontally(direction);
        }

        public boolean canScrollVertically(int direction) {
            return mView.canScrollVertically(direction);
        }

        public void cancelDragAndDrop() {
            // Only has effect if a drag started from this row is still in progress.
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
            // Drops focus from the row root; focus may then move to another view in the window.
            mView.clearFocus();
        }

        public void computeScroll() {
            mView.computeScroll();
        }

        public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
            return mView.computeSystemWindowInsets(in, outLocalInsets);
        }

        public AccessibilityNodeInfo createAccessibilityNodeInfo() {
            // Returns a new node describing the row root; the caller is responsible for recycling
            // it when done.
            return mView.createAccessibilityNodeInfo();
        }

        public void createContextMenu(ContextMenu menu) {
            mView.createContextMenu(menu);
        }

        public void destroyDrawingCache() {
            mView.destroyDrawingCache();
        }

        public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
            // Passes the insets down the row's hierarchy and returns whatever is left unconsumed.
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
            // Goes through the row's key listener and focused child before the row's own key
            // handling, unlike calling onKeyDown directly.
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
            // Offers the event to any touch listener first and only then to onTouchEvent, so a
            // listener returning true suppresses the tap that would report the category.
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
            // Draws the row root and its children onto the given canvas; the row must already be
            // laid out for the result to have any size.
            mView.draw(canvas);
        }

        public void drawableHotspotChanged(float x, float y) {
            mView.drawableHotspotChanged(x, y);
        }

        public View findFocus() {
            return mView.findFocus();
        }

        public View findViewById(int id) {
            // Searches the row subtree, the root included, the same way the binding found the
            // title and background; returns null when no view in the row has the id.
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
            // Marks only the row root as needing layout on the next pass, without asking its
            // parent for one; requestLayout is the variant that propagates upward.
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
            // This is the row root's background drawable, which is a different thing from the
            // category image shown in the bound background view.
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
            // Returns the context the row was inflated with in onCreateViewHolder;
            // onBindViewHolder passes it to getMagicSize when sizing the background.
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
            // Returns false when no part of the row is visible; the offset, if given, receives the
            // row's origin in window coordinates.
            return mView.getGlobalVisibleRect(r, globalOffset);
        }

        public Handler getHandler() {
            // Null while the row is detached from a window, for example while it waits in the
            // recycled pool.
            return mView.getHandler();
        }

        public boolean getHasOverlappingRendering() {
            return mView.getHasOverlappingRendering();
        }

        public int getHeight() {
            // Zero until the row has been laid out, so it cannot be used to size the background at
            // bind time.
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
            // Since the row was inflated without a parent, these are the layout manager's params
            // once the row is attached, and may be null before that.
            return mView.getLayoutParams();
        }

        public int getLeft() {
            return mView.getLeft();
        }

        public boolean getLocalVisibleRect(Rect r) {
            return mView.getLocalVisibleRect(r);
        }

        public void getLocationInWindow(int[] outLocation) {
            // The array needs at least two entries; x goes into index 0 and y into index 1, both
            // relative to the window.
            mView.getLocationInWindow(outLocation);
        }

        public void getLocationOnScreen(int[] outLocation) {
            // Same layout as getLocationInWindow, but relative to the screen, which differs when
            // the window does not start at the screen origin.
            mView.getLocationOnScreen(outLocation);
        }

        public Matrix getMatrix() {
            return mView.getMatrix();
        }

        public int getMeasuredHeight() {
            return mView.getMeasuredHeight();
        }

        public int getMeasuredHeightAndState() {
            // Includes the too-small state bit when the parent's constraint forced a smaller
            // height than the row wanted, so mask it before using it as a size.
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
            // Null while the row is detached, such as when it is held for reuse and not shown.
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
            return mView.getWidth();
        }

        public WindowId getWindowId() {
            return mView.getWindowId();
        }

        public int getWindowSystemUiVisibility() {
            return mView.getWindowSystemUiVisibility();
        }

        public IBinder getWindowToken() {
            // Null when the row is not attached to a window.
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
            // True for any row that has been bound, since setArtworkCategory always installs a
            // click listener.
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
            // Must be called on the UI thread; postInvalidate is the variant for other threads.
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
            // False while the row sits in the recycled pool or before its first layout into the
            // list.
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
            // False until the row has gone through at least one layout since it was last attached.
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
            // Checks the row and every ancestor for visibility, so a visible row inside a hidden
            // list still returns false.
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
            // Coordinates are relative to the row's parent and are normally set by the layout
            // manager, which will overwrite them on its next layout pass.
            mView.layout(l, t, r, b);
        }

        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both arguments must be encoded measure specs, not raw pixel sizes.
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
            // For a center or enter key on a clickable, enabled row this starts the pressed state,
            // and the matching key up performs the click.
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
            // Calling this directly bypasses any touch listener and the usual dispatch path; a
            // complete down and up on an enabled row performs the click that reports the category.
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
            // Unlike callOnClick, this also plays the click sound and sends the accessibility
            // click event before returning whether a listener ran.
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
            // Returns true only if a long-click listener or context menu consumed it; no
            // long-click handling is installed by the code here.
            return mView.performLongClick();
        }

        public boolean performLongClick(float x, float y) {
            return mView.performLongClick(x, y);
        }

        public void playSoundEffect(int soundConstant) {
            mView.playSoundEffect(soundConstant);
        }

        public boolean post(Runnable action) {
            // Queues the action on the UI thread; while the row is detached it is held until
            // attach, and false means it could not be queued.
            return mView.post(action);
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            return mView.postDelayed(action, delayMillis);
        }

        public void postInvalidate() {
            // Schedules a redraw through the UI thread's queue, so it may be called from any
            // thread.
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
            // Removes only actions queued with post or postDelayed on this row, and only those not
            // yet run.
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

        @Deprecated
        public void requestFitSystemWindows() {
            // Forwards to the framework method of the same name, which is itself deprecated;
            // requestApplyInsets is the current way to ask for insets again.
            mView.requestFitSystemWindows();
        }

        public boolean requestFocus() {
            // Returns false when the row is not focusable or cannot take focus in the current
            // mode.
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
            // Restores only views that have an id and whose state was saved into the same
            // container under that id.
            mView.restoreHierarchyState(container);
        }

        public void saveHierarchyState(SparseArray<Parcelable> container) {
            // Views without an id, or with saving disabled, add nothing to the container.
            mView.saveHierarchyState(container);
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            mView.scheduleDrawable(who, what, when);
        }

        public void scrollBy(int x, int y) {
            // Shifts the row's own content by the given amount, not the list; the list's scroll is
            // unaffected.
            mView.scrollBy(x, y);
        }

        /**
         * Sets the content scroll of the row root to an absolute position in pixels.
         */
        public void scrollTo(int x, int y) {
            mView.scrollTo(x, y);
        }

        public void sendAccessibilityEvent(int eventType) {
            // Has no effect unless accessibility is enabled on the device.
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
            // Applies to the whole row root; values range from 0 for fully transparent to 1 for
            // fully opaque.
            mView.setAlpha(alpha);
        }

        public void setAnimation(Animation animation) {
            mView.setAnimation(animation);
        }

        public void setBackground(Drawable background) {
            // Replaces the root's background drawable, which leaves the category image in the
            // bound background view untouched.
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
            // Tints the row root's background drawable, not the category image.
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
            // A click listener set later by setArtworkCategory makes the row clickable again.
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
            // A disabled row still consumes touches but performs no click, so the category is
            // never reported while it stays disabled.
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
            // Does not affect touch clicks; it only controls whether keys and focus navigation can
            // land on the row.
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
            // Changing the root's id changes the key under which saveHierarchyState stores the
            // row's state.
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
            // Replaces the params the layout manager gave the row; it applies on the next layout
            // pass.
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
            // Replaces any previous listener and makes the row clickable; setArtworkCategory calls
            // this on every bind, which is why only one listener is ever active.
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
            // Also makes the row long-clickable, so long presses are then consumed instead of
            // falling through.
            mView.setOnLongClickListener(l);
        }

        public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
            mView.setOnScrollChangeListener(l);
        }

        public void setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener l) {
            mView.setOnSystemUiVisibilityChangeListener(l);
        }

        public void setOnTouchListener(View.OnTouchListener l) {
            // The listener sees events before onTouchEvent; returning true from it keeps the click
            // listener, and so the category report, from running.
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
            // Sets the point, in the row's own pixel coordinates, around which rotation and
            // scaling are applied.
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
            // The angle is in degrees around the current pivot, clockwise for positive values.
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
            // Scales the whole row around its pivot; 1 is the normal size.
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
            // The key must be an id resource, otherwise the framework throws an
            // IllegalArgumentException.
            mView.setTag(key, tag);
        }

        public void setTag(Object tag) {
            // Uses the single untyped tag slot, which is separate from the keyed tags.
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
            // Offsets where the row is drawn without changing its layout position, so the layout
            // manager does not undo it on the next pass.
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
            // Hiding the row does not remove it from the adapter's count; GONE gives up its space
            // while INVISIBLE keeps it.
            mView.setVisibility(visibility);
        }

        public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
            mView.setWillNotCacheDrawing(willNotCacheDrawing);
        }

        public void setWillNotDraw(boolean willNotDraw) {
            mView.setWillNotDraw(willNotDraw);
        }

        public void setX(float x) {
            // Sets the translation so that the row's left edge plus translation equals the given
            // x.
            mView.setX(x);
        }

        public void setY(float y) {
            mView.setY(y);
        }

        public void setZ(float z) {
            mView.setZ(z);
        }

        public boolean showContextMenu() {
            // Returns false when nothing handles the request, which is the case unless a context
            // menu listener is set.
            return mView.showContextMenu();
        }

        public boolean showContextMenu(float x, float y) {
            return mView.showContextMenu(x, y);
        }

        public ActionMode startActionMode(ActionMode.Callback callback) {
            // Returns null if the window declines to start the mode.
            return mView.startActionMode(callback);
        }

        public ActionMode startActionMode(ActionMode.Callback callback, int type) {
            return mView.startActionMode(callback, type);
        }

        public void startAnimation(Animation animation) {
            mView.startAnimation(animation);
        }

        @Deprecated
        public boolean startDrag(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            // Forwards to the framework's deprecated drag method; startDragAndDrop below takes the
            // same arguments.
            return mView.startDrag(data, shadowBuilder, myLocalState, flags);
        }

        public boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
            // Returns false if the drag could not be started, for example when the row is not
            // attached to a window.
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
            // Removes only the given pending runnable for that drawable, not every callback
            // scheduled for it.
            mView.unscheduleDrawable(who, what);
        }

        public void updateDragShadow(View.DragShadowBuilder shadowBuilder) {
            // Only affects a drag that this row started and that is still running.
            mView.updateDragShadow(shadowBuilder);
        }

        public boolean willNotCacheDrawing() {
            return mView.willNotCacheDrawing();
        }

        public boolean willNotDraw() {
            // True when the row root is marked to skip its own drawing; children are still drawn.
            return mView.willNotDraw();
        }
    }

    /*
     * Variables
     */

    @NonNull
    private Communicator mCommunicator;

    /**
     * At most one intro dialog at a time; every path that dismisses it also sets this to null, so
     * non-null means a dialog this fragment created may still be showing.
     */
    @Nullable
    private Dialog mDialog;

    /**
     * Package-private so a generated binding can assign it; onViewCreated dereferences it straight
     * away, so it must already be bound by then.
     */
    @BindView(R.id.fragment_categories_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Zero until onViewCreated reads the dimension; onBindViewHolder doubles it before asking for
     * the background size.
     */
    @Px
    private int mItemSpacing;

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments get their activity at attach time, before onCreate, so this is normally the
        // hosting activity.
        Activity activity = getActivity();

        // instanceof is false for null, so a missing activity also ends in the exception below
        // rather than leaving the field null.
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            // Failing here, before any view exists, means no row can ever be tapped with an unset
            // communicator.
            throw new IllegalStateException("activity does not implement Communicator");
        }
    }

    /**
     * The layout is inflated without attaching to the container, since the fragment manager adds
     * the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignoring the savedInstanceState
        return inflater.inflate(R.layout.fragment_categories, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call runs first, before any field of the view is touched here.
        super.onViewCreated(view, savedInstanceState);

        // A fresh adapter is made each time the view is created, through the overridable
        // createAdapter hook.
        mRecyclerView.setAdapter(createAdapter());
        // The default LinearLayoutManager lays rows out vertically, one per line.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // getDimensionPixelSize converts to whole pixels, so a 8 dp spacing on a density of 2
        // gives 16, and rows later ask getMagicSize with 32.
        mItemSpacing = getResources().getDimensionPixelSize(R.dimen.more_item_horizontal_spacing);

        // Upper-cased with the device default locale, matching how row titles are upper-cased.
        setTitle(this.getString(R.string.artwork).toUpperCase());

        // Runs last, after the list is set up, so the dialog appears over a ready list.
        showArtworkIntroIfNecessary();
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity's window, so without this it could stay on screen
        // after the fragment's view is gone.
        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so the next onViewCreated starts without a stale reference and can show the
            // intro again if still required.
            mDialog = null;
        }
        // The dialog is handled before the base call so it is closed while the fragment's view
        // still exists.
        super.onDestroyView();
    }

    /*
     * Private methods
     */

    private void showArtworkIntroIfNecessary() {
        // Captured once so the same activity is used for the checks, the inflation, the dialog and
        // the dismiss callback.
        Activity activity = getActivity();

        // Dismisses an earlier dialog first, so repeated calls never stack two dialogs, even when
        // the checks below then return without showing one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // No dialog without an activity, once the pro purchase is recorded, or once the intro has
        // been marked shown; any of the three ends the method.
        if (activity == null || ApiController.isProPurchased() || AppConfig.hasShownArtworkIntro(activity)) {
            return;
        }

        // Inflated with no parent because the dialog's content view, set below, becomes its
        // parent.
        View view = View.inflate(activity, R.layout.dialog_artwork_intro, null);
        ImageView imgView = view.findViewById(R.id.artwork_intro_image);

        // The asset folder prefix must end with its own separator; a prefix of "x/" opens
        // "x/artwork_popup.jpg". try-with-resources closes the stream whether or not decoding
        // succeeds.
        try (InputStream in = getActivity().getAssets()
                .open(AppConfig.getSpecificAssetPath() + "artwork_popup.jpg")) {
            // createFromStream returns null when the bytes cannot be decoded, which leaves the
            // image view empty but visible rather than reaching the catch below.
            Drawable d = Drawable.createFromStream(in, null);
            imgView.setImageDrawable(d);
        } catch (Exception e) {
            log.error("error loading artwork asset :/", e);
            imgView.setVisibility(View.GONE);
        }

        TextView dismissButton = view.findViewById(R.id.artwork_intro_dismiss_button);
        // The button is the only way for the user to close the dialog, because it is made
        // non-cancelable below.
        dismissButton.setOnClickListener((v) -> {
            // The listener removes itself first, so a quick second tap before the dialog
            // disappears cannot run the dismiss path twice.
            dismissButton.setOnClickListener(null);
            // Uses the activity captured above, so the intro is recorded even if the fragment has
            // lost its activity by the time of the tap.
            dismissArtworkDialog(activity);
        });

        mDialog = new Dialog(activity);
        // Must come before setContentView; the framework throws if window features are requested
        // after content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the dialog layout's own shape show without the
            // default dialog frame around it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        mDialog.setContentView(view);
        // Back presses and taps outside do not close it, so the intro is only recorded as shown
        // through the button.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Hide the intro dialog and prevent it from being shown in future.
     */
    private void dismissArtworkDialog(@NonNull Context context) {
        // Explicit check so a null context fails here, before anything is written to config.
        if (context == null) throw new NullPointerException("context");

        // The intro is recorded before the dialog is closed, so it is marked seen even if mDialog
        // was already cleared by onDestroyView.
        AppConfig.setArtworkIntroShown(context);
        // mDialog can already be null here when the view was destroyed between showing the dialog
        // and the button tap.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Called once per onViewCreated; a subclass can override it to supply a different adapter, and
     * it must not return null since the list uses the result directly.
     */
    @NonNull
    protected Adapter createAdapter() {
        return new Adapter();
    }

}
