/*
 * Shows a scrolling font list, free fonts first and then paid fonts under sticky section headers,
 * over a darkened image decoded from the cache directory. The current font and the scroll state
 * live in the fragment's argument bundle, so a rebuilt view restores both. The host activity must
 * implement Communicator. Taps go to it, routed to the locked callback when the font pack is not
 * purchased and a paid row or a header is tapped. The adapter holds the combined list, the index
 * where paid fonts begin, and the current font, which it draws in the accent color.
 */
package com.melvolor.pics.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.AppConfig.Font;
import com.melvolor.pics.R;
import com.melvolor.pics.TypefaceCache;

import java.util.ArrayList;

import lombok.NonNull;

import me.grantland.widget.AutofitHelper;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class FontPickerFragment extends BaseFragment {

    private static final String ARG_CURRENT_FONT = "currentFont";
    private static final String ARG_SCROLL_INDEX = "scrollIndex";
    private static final String ARG_SCROLL_POSITION = "scrollPosition";

    @Nullable
    private AppConfig.Font mCurrentFont;
    /**
     * First visible list position, and that row's top edge in pixels relative to the list's top
     * padding.
     */
    private int mScrollIndex, mScrollPosition;
    @NonNull
    private Communicator mCommunicator;
    @Nullable
    private FontAdapter mAdapter;
    @BindView(R.id.fontpicker_listview)
    StickyListHeadersListView mListView;
    @BindView(R.id.blur_view)
    ImageView mBlurView;

    public interface Communicator {
        void onFontSelected(@NonNull final AppConfig.Font font);
        /**
         * Receives null when a section header rather than a font row was tapped.
         */
        void onLockedFontSelected(@Nullable final AppConfig.Font selected);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        // A host that does not implement Communicator fails here, so no later tap can reach a
        // missing callback.
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            throw new IllegalStateException("activity does not implement Communicator");
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, or these reads throw. Missing
        // scroll keys read as 0, meaning the top of the list.
        final Bundle b = getArguments();
        final String fontKey = b.getString(ARG_CURRENT_FONT, null);
        mCurrentFont = AppConfig.getFont(fontKey);
        mScrollIndex = b.getInt(ARG_SCROLL_INDEX);
        mScrollPosition = b.getInt(ARG_SCROLL_POSITION);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fontpicker, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Selection is reported from the callback passed to springView, not directly from the
            // click. Example: with 10 free fonts, position 10 is the first paid font and is
            // reported as locked unless the pack is purchased.
            springView(itemView, () -> {
                if (mAdapter != null) {
                    Font font = mAdapter.getItem(position);
                    if ((position >= mAdapter.getPaidFontsIndex()) && !AppConfig.isFontPackPurchased()) {
                        mCommunicator.onLockedFontSelected(font);
                    } else {
                        mCommunicator.onFontSelected(font);
                    }
                }
            });
        });

        mListView.setOnHeaderClickListener((listView, headerView, itemPosition, headerId, currentlySticky) -> {
            // A header tap reports nothing once the pack is purchased.
            if (!AppConfig.isFontPackPurchased()) {
                mCommunicator.onLockedFontSelected(null);
            }
        });

        // Setup list
        mAdapter = new FontAdapter(mCurrentFont);
        // The adapter is set before restoring scroll, so the saved position refers to rows that
        // exist.
        mListView.setAdapter(mAdapter);
        updateSelectedFontIndex();

        // Set title
        setTitle(getString(R.string.select_font).toUpperCase());

        // Decode bitmap and set blurred image into view
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the file is missing or undecodable, and setting a null
        // bitmap leaves the view without an image.
        final Bitmap bitmap = BitmapFactory.decodeFile(getActivity().getCacheDir().getAbsolutePath() + "/blurred.jpg", options);
        mBlurView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blur_filter), PorterDuff.Mode.DARKEN);
        mBlurView.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroyView() {

        // Remember scroll index
        mScrollIndex = mListView.getFirstVisiblePosition();
        updateIntArgument(ARG_SCROLL_INDEX, mScrollIndex);

        // Remember scroll position
        View view = mListView.getChildAt(0);
        // An empty list has no first child, so the offset falls back to 0. Example: with top
        // padding 8 and the first row's top at -20, the saved offset is -28.
        mScrollPosition = (view == null) ? 0 :  (view.getTop() - mListView.getPaddingTop());
        updateIntArgument(ARG_SCROLL_POSITION, mScrollPosition);

        // Cleanup
        super.onDestroyView();
    }

    public void updateCurrentFont(@Nullable final Font currentFont) {
        // Fonts are compared by identity. The update is skipped only when the same non-null font
        // is already current.
        if (mCurrentFont == null || mCurrentFont != currentFont) {
            mCurrentFont = currentFont;
            // The argument is updated as well, so a recreated view starts with the new font.
            updateStringArgument(ARG_CURRENT_FONT, (currentFont != null) ? currentFont.key : null);
            // Before the view exists there is no adapter. onViewCreated then builds one from
            // mCurrentFont.
            if (mAdapter != null) {
                mAdapter.setCurrentFont(mCurrentFont);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateSelectedFontIndex() {

        // Restore scroll index and position
        final Bundle b = getArguments();
        // These values come from the arguments, not the fields, so they are whatever onDestroyView
        // last stored.
        mScrollIndex = b.getInt(ARG_SCROLL_INDEX);
        mScrollPosition = b.getInt(ARG_SCROLL_POSITION);
        // A negative index skips the restore, leaving the list at the top. The offset may be
        // negative when the first row is partly scrolled out.
        if (mScrollIndex >= 0) {
            mListView.setSelectionFromTop(mScrollIndex, mScrollPosition);
        }
    }

    /**
     * Lists all free fonts followed by all paid fonts. Example: with 5 free and 3 paid, positions
     * 0 to 4 are free, 5 to 7 are paid, and mPaidFontsIndex is 5.
     */
    private static class FontAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        // Data members
        @NonNull
        private final ArrayList<Font> mItems = new ArrayList<>();
        @Nullable
        private Font mCurrentFont;
        private int mPaidFontsIndex;

        FontAdapter(@Nullable final Font currentFont) {
            mCurrentFont = currentFont;
            mItems.addAll(AppConfig.getFreeFonts());
            // Taken between the two addAll calls, it equals the number of free fonts.
            mPaidFontsIndex = mItems.size();
            mItems.addAll(AppConfig.getPaidFonts());
        }

        @NonNull
        public ArrayList<Font> getItems() {
            return mItems;
        }

        @Nullable
        public Font getCurrentFont() {
            return mCurrentFont;
        }

        public void setCurrentFont(@Nullable Font currentFont) {
            this.mCurrentFont = currentFont;
        }

        public int getPaidFontsIndex() {
            return mPaidFontsIndex;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Font getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final View view;
            final ItemViewHolder viewHolder;

            // View, ViewHolder
            if (convertView == null) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflating with no parent drops the row root's layout parameters; the lint
                // warning about this is suppressed above.
                view = inflater.inflate(R.layout.font_row, null);
                viewHolder = new ItemViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ItemViewHolder) view.getTag();
            }

            // Font
            final Font font = getItem(position);

            // Name
            viewHolder.textView.setText(font.name);

            // Typeface
            Typeface t = TypefaceCache.get(context, font.file);
            viewHolder.textView.setTypeface(t);
            AutofitHelper.create(viewHolder.textView);

            // Check alpha
            float alpha = ((position < mPaidFontsIndex) || AppConfig.isFontPackPurchased()) ? 1.00f : 0.70f;
            viewHolder.textView.setAlpha(alpha);

            // Check color
            final int color = ContextCompat.getColor(context, ((mCurrentFont == font) ? R.color.color_accent : R.color.white));
            viewHolder.textView.setTextColor(color);

            // Return view
            return view;
        }

        @Override
        public long getHeaderId(final int position) {
            // Two section ids, 0 for free and 1 for paid, so the list shows exactly two header
            // sections.
            return (position < mPaidFontsIndex) ? 0 : 1;
        }

        @Override
        public View getHeaderView(final int position, final View view, final ViewGroup parent) {
            HeaderViewHolder holder = (view == null) ? null : (HeaderViewHolder) view.getTag();
            final View v;
            // A recycled header may come from the other section, so it is reinflated whenever its
            // layout does not match this position's section.
            if ((view == null) || !isCorrectHeader(position, holder)) {
                final Context context = parent.getContext();
                final int layout = (position < mPaidFontsIndex) ? R.layout.empty_header : R.layout.font_header;
                v = View.inflate(context, layout, null);
                holder = new HeaderViewHolder(v);
                v.setTag(holder);
            } else {
                v = view;
            }
            // The lock icon exists only in some header layouts. It is hidden once the pack is
            // purchased.
            if (holder.lockView != null) {
                holder.lockView.setVisibility(AppConfig.isFontPackPurchased() ? View.GONE : View.VISIBLE);
            }
            return v;
        }

        // The free section uses a header layout without text, the paid section one with text
        private boolean isCorrectHeader(final int position, @Nullable final HeaderViewHolder viewHolder) {
            // A missing holder, such as from a view with no tag, never matches, which forces a
            // fresh inflate.
            return ((viewHolder != null)
                    && ((position < mPaidFontsIndex) && viewHolder.textView == null
                    || (position >= mPaidFontsIndex) && viewHolder.textView != null));
        }
    }

    static class ItemViewHolder {
        @BindView(R.id.text_view)
        TextView textView;

        ItemViewHolder(@NonNull final View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder {
        /**
         * Both fields may be absent from a given header layout and then stay null, which
         * isCorrectHeader uses to identify the layout.
         */
        @Nullable
        @BindView(R.id.lock)
        ImageView lockView;
        @Nullable
        @BindView(R.id.header_text)
        TextView textView;

        HeaderViewHolder(@NonNull final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
