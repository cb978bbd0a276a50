/*
 * Shows the subcategories of one artwork category as a list with sticky headers, where each row
 * holds up to two overlay thumbnails. onCreate requires the host activity to implement
 * Communicator and reads the category from the fragment arguments. onViewCreated installs the
 * adapter and a darkened blurred background, then calls reloadSubcategories. That call flattens
 * every subcategory's overlays into row pairs in mItems and records each row's subcategory in
 * mSubcategoriesByPosition. The adapter reads both collections to build rows and headers, and it
 * forwards taps to the Communicator, sending taps on locked, unpurchased subcategories to
 * onLockedOverlaySelected.
 */
package com.melvolor.pics.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ArtworkCategory;
import com.melvolor.pics.ArtworkSubcategory;
import com.melvolor.pics.R;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.ImageUtils;
import com.melvolor.pics.util.ObjectUtils;

import java.util.ArrayList;

import lombok.NonNull;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ArtworkSubcategoryPickerFragment extends BaseFragment {
    /**
     * The category goes into the fragment arguments under ARG_CATEGORY, so onCreate can read it
     * back even after the fragment is recreated.
     */
    public static ArtworkSubcategoryPickerFragment newInstance(ArtworkCategory category) {
        ArtworkSubcategoryPickerFragment fragment = new ArtworkSubcategoryPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_CATEGORY = "category";

    /**
     * This stays null until onViewCreated, and reloadSubcategories checks for that, so a reload
     * before the view exists only rebuilds the data.
     */
    @Nullable private Adapter mAdapter;

    /**
     * Each key is a row index in mItems and each value is the subcategory that row belongs to;
     * reloadSubcategories clears and rebuilds this map together with mItems so the indices stay
     * aligned.
     */
    private final @NonNull SparseArray<ArtworkSubcategory> mSubcategoriesByPosition = new SparseArray<>();
    /**
     * Each pair is one row of up to two overlay names, and second is null when a subcategory has
     * an odd number of overlays.
     */
    private final @NonNull ArrayList<Pair<String, String>> mItems = new ArrayList<>();

    @BindView(R.id.subcategory_list) StickyListHeadersListView mListView;
    @BindView(R.id.blur) ImageView mBlurView;

    private @NonNull Communicator mCommunicator;
    private @NonNull ArtworkCategory mArtworkCategory;

    public interface Communicator {
        void onOverlaySelected(@NonNull ArtworkSubcategory subcategory, @NonNull String overlayName);
        void onLockedOverlaySelected(@NonNull ArtworkSubcategory subcategory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // A host that does not implement Communicator fails here at creation time rather than at
        // the first tap.
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            throw new IllegalStateException("activity does not implement Communicator");
        }

        mArtworkCategory = getArguments().getParcelable(ARG_CATEGORY);
        //noinspection ConstantConditions
        ObjectUtils.validateNonNull(mArtworkCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subcategories, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(mArtworkCategory.displayName.toUpperCase());

        mAdapter = new Adapter(getActivity());
        mListView.setAdapter(mAdapter);

        // The blurred background is decoded as full 32-bit ARGB.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Activity activity = getActivity();
        // decodeFile returns null when the cached file is absent or cannot be decoded, and
        // setImageBitmap(null) then leaves the background empty.
        Bitmap bitmap = BitmapFactory.decodeFile(activity.getCacheDir().getAbsolutePath() + "/blurred.jpg", options);

        // DARKEN blends the blur_filter color over the blurred image.
        mBlurView.setColorFilter(ContextCompat.getColor(activity, R.color.blur_filter), PorterDuff.Mode.DARKEN);
        mBlurView.setImageBitmap(bitmap);

        // This runs after the adapter is attached, so the notifyDataSetChanged inside reaches the
        // list.
        reloadSubcategories();
    }

    /**
     * Only the field and the saved argument change here; the rows stay as they were until
     * reloadSubcategories is called.
     */
    public void updateCategory(@NonNull ArtworkCategory category) {
        mArtworkCategory = category;
        updateParcelableArgument(ARG_CATEGORY, mArtworkCategory);
    }

    /**
     * Example: subcategory A with overlays [a, b, c] and subcategory B with [d, e] give the rows
     * (a, b), (c, null), (d, e), with positions 0 and 1 mapped to A and position 2 mapped to B.
     */
    public void reloadSubcategories() {
        mSubcategoriesByPosition.clear();
        mItems.clear();
        for (int i = 0; i < mArtworkCategory.subcategories.size(); i++) {
            ArtworkSubcategory subcategory = mArtworkCategory.subcategories.get(i);

            for (int j = 0; j < subcategory.overlays.size(); j += 2) { // pairs of overlays
                String overlay1 = subcategory.overlays.get(j);
                String overlay2 = null;
                if ((j + 1) < subcategory.overlays.size()) {
                    overlay2 = subcategory.overlays.get(j + 1);
                }

                if (subcategory.locked && !AppConfig.isProductPurchased(subcategory.productId)) {
                    // The key is taken from mItems.size() before the add, so it equals the index
                    // the new pair receives.
                    mSubcategoriesByPosition.put(mItems.size(), subcategory);
                    mItems.add(new Pair<>(overlay1, overlay2));
                } else {
                    mSubcategoriesByPosition.put(mItems.size(), subcategory);
                    mItems.add(new Pair<>(overlay1, overlay2));
                }
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The lock state is computed on each call from the purchase status, so a completed purchase
     * shows the next time rows or headers are bound.
     */
    private boolean isCategoryLocked(@NonNull ArtworkSubcategory subcategory) {
        return subcategory.locked && !AppConfig.isProductPurchased(subcategory.productId);
    }

    final class Adapter extends BaseAdapter implements StickyListHeadersAdapter {
        private final @NonNull AssetManager mAssets;

        Adapter(@NonNull Context context) {
            // The adapter keeps only the application's AssetManager, not the context it was given.
            mAssets = context.getApplicationContext().getAssets();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Pair<String, String> getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            View view;
            ItemHolder holder;
            // Recycled rows reuse the ItemHolder stored in the view's tag, which skips the view
            // binding.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.subcat_row, null);
                holder = new ItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemHolder) view.getTag();
            }

            Pair<String, String> overlays = getItem(position);
            if (overlays.first != null) {
                // This drops the bitmap left over from the row this view last showed before the
                // new thumbnail is loaded.
                if (holder.overlay1.getDrawable() != null) {
                    holder.overlay1.setImageBitmap(null);
                }
                holder.overlay1.setVisibility(View.VISIBLE);
                holder.overlay1Btn.setEnabled(true);

                // Thumbnails are read from assets at svg_thumbs/<overlay name>.png.
                String assetPath = "svg_thumbs/" + overlays.first + ".png";
                ImageUtils.loadImageFromAssets(holder.overlay1, mAssets, assetPath);
            } else {
                // INVISIBLE keeps the first slot's space in the layout, while the empty second
                // slot below uses GONE and takes no space.
                holder.overlay1.setVisibility(View.INVISIBLE);
                holder.overlay1Btn.setEnabled(false);
            }
            if (overlays.second != null) {
                if (holder.overlay2.getDrawable() != null) {
                    holder.overlay2.setImageBitmap(null);
                }
                holder.overlay2.setVisibility(View.VISIBLE);
                holder.overlay2Btn.setEnabled(true);

                String assetPath = "svg_thumbs/" + overlays.second + ".png";
                ImageUtils.loadImageFromAssets(holder.overlay2, mAssets, assetPath);
            } else {
                holder.overlay2.setVisibility(View.GONE);
                holder.overlay2Btn.setEnabled(false);
            }

            // Each thumbnail is a quarter of the display width, and its height keeps the image's
            // base aspect ratio. Example: a 1080 px wide display gives size 270. A 540x720 first
            // image then scales by 0.5 to 360, and a 270x540 second image scales by 1 to 540, so
            // both slots get height 540. When the first overlay has no AppConfig image, the row
            // keeps its previous sizes.
            AppConfig.Image image1 = AppConfig.getOverlayImage(overlays.first);
            if (image1 != null) {
                int displayWidth = DeviceUtils.getDisplaySize(context).x;

                double size = displayWidth / 4.0;
                double resizeFactor = (size / (image1.baseWidth * 1.0));
                Integer height = (int) (image1.baseHeight * resizeFactor);
                Integer maxHeight = height;

                AppConfig.Image image2 = AppConfig.getOverlayImage(overlays.second);
                if (image2 != null) {
                    resizeFactor = (size / (image2.baseWidth * 1.0));
                    Integer height2 = (int) (image2.baseHeight * resizeFactor);
                    maxHeight = Math.max(height, height2);
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.overlay2.getLayoutParams();
                    lp2.width = (int) size;
                    lp2.height = maxHeight;
                }

                // The new params take maxHeight as their height, and their width is overwritten
                // with size just below.
                holder.overlay1.setLayoutParams(new RelativeLayout.LayoutParams(height, maxHeight));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.overlay1.getLayoutParams();
                lp.width = (int) size;
            }

            // A row gets 80 px above it when it starts a subcategory's run of rows and 80 px below
            // it when it ends that run. SparseArray.get returns null past the last row, so the
            // final row always counts as an end. A subcategory with a single row gets both
            // paddings.
            final ArtworkSubcategory subcategory = mSubcategoriesByPosition.get(position);
            final ArtworkSubcategory nextSubcategory = mSubcategoriesByPosition.get(position + 1);
            final ArtworkSubcategory prevSubcategory = position > 0 ? mSubcategoriesByPosition.get(position - 1) : null;
            if (subcategory != nextSubcategory) {
                if (subcategory != prevSubcategory) {
                    holder.subcatCellLayout.setPadding(0, 80, 0, 80);
                } else {
                    holder.subcatCellLayout.setPadding(0, 0, 0, 80);
                }
            } else {
                if (subcategory != prevSubcategory) {
                    holder.subcatCellLayout.setPadding(0, 80, 0, 0);
                } else {
                    holder.subcatCellLayout.setPadding(0, 0, 0, 0);
                }
            }

            final boolean subcatIsLocked = isCategoryLocked(subcategory);

            // Rows of locked subcategories are dimmed to 70% opacity.
            float alpha = subcatIsLocked ? 0.7f : 1.0f;
            holder.overlay1.setAlpha(alpha);
            holder.overlay2.setAlpha(alpha);

            // The listeners are reassigned on every bind, so a recycled view reports the
            // subcategory and overlay name of its current row. The callback runs through
            // springView.
            holder.overlay1Btn.setOnClickListener(v -> springView(v, () -> {
                if (subcatIsLocked) {
                    mCommunicator.onLockedOverlaySelected(subcategory);
                } else {
                    mCommunicator.onOverlaySelected(subcategory, overlays.first);
                }
            }));
            holder.overlay2Btn.setOnClickListener(v -> springView(v, () -> {
                if (subcatIsLocked) {
                    mCommunicator.onLockedOverlaySelected(subcategory);
                } else {
                    mCommunicator.onOverlaySelected(subcategory, overlays.second);
                }
            }));

            return view;
        }

        /**
         * All rows of one subcategory return the same subcatId, so they share one sticky header.
         */
        @Override
        public long getHeaderId(int position) {
            return mSubcategoriesByPosition.get(position).subcatId;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Header views are recycled the same way as rows, with a plain holder kept in the
            // view's tag.
            HeaderViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                holder = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.subcat_header, parent, false);
                holder.text = convertView.findViewById(R.id.header_text);
                holder.lock = convertView.findViewById(R.id.lock);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            ArtworkSubcategory subcategory = mSubcategoriesByPosition.get(position);
            final boolean subcatIsLocked = isCategoryLocked(subcategory);

            // Header taps act only for locked subcategories; tapping the header of an unlocked one
            // does nothing.
            View.OnClickListener listener = v -> {
                if (subcatIsLocked) {
                    mCommunicator.onLockedOverlaySelected(subcategory);
                }
            };
            // The same listener is set on the whole header, its text and its lock icon, so a tap
            // anywhere on the header is handled.
            convertView.setOnClickListener(listener);
            holder.text.setOnClickListener(listener);
            holder.lock.setOnClickListener(listener);

            holder.text.setText(subcategory.displayName.toUpperCase());
            holder.lock.setVisibility(subcatIsLocked ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class HeaderViewHolder {
            TextView text;
            ImageView lock;
        }
    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * ArtworkSubcategoryPickerFragment$ItemHolder_ViewBinding class.
     */
    static final class ItemHolder {
        @BindView(R.id.overlay1_button) RelativeLayout overlay1Btn;
        @BindView(R.id.overlay1_img) ImageView overlay1;

        @BindView(R.id.overlay2_button) RelativeLayout overlay2Btn;
        @BindView(R.id.overlay2_img) ImageView overlay2;

        @BindView(R.id.subcat_cell_layout) LinearLayout subcatCellLayout;

        ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
