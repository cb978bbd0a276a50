/*
 * A category picker that appends an "unlock all" purchase footer to its list while the pro
 * purchase is not owned. newInstance puts the unlock-all price from the billing inventory into the
 * fragment arguments, and onCreate reads it back and requires the host activity to be a
 * BillingCommunicator. The Adapter adds one extra last position with its own view type and builds
 * a FooterHolder for it. The footer button shows the price, or the unable-to-connect text, and a
 * click asks the communicator to buy the unlock-all SKU once the spring animation finishes.
 */
package com.melvolor.babypics;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvolor.babypics.billing.AbstractBillingFragment;
import com.melvolor.babypics.billing.BLIABHelper;
import com.melvolor.babypics.billing.utils.Inventory;
import com.melvolor.babypics.billing.utils.SkuDetails;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.fragments.ArtworkCategoryPickerFragment;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArtworkCategoryUpsellFragment extends ArtworkCategoryPickerFragment {
    private static final Logger log = LoggerFactory.getLogger(ArtworkCategoryUpsellFragment.class);

    /**
     * onCreateViewHolder builds a footer for any item with this view type, so the parent adapter
     * must never return this value for its own items.
     */
    private static final int VIEW_TYPE_FOOTER = 8;
    private static final String ARG_UNLOCK_ALL_PRICE = "salePrice";

    /** The hosting activity, acting as communicator to the billing flow. */
    @Nullable
    private AbstractBillingFragment.BillingCommunicator mCommunicator;
    /** The localized "Unable to connect" string. */
    @NonNull protected String mUnableToConnect;

    /**
     * Null when newInstance got no inventory or no details for the unlock-all SKU; the footer then
     * shows mUnableToConnect instead.
     */
    @Nullable private String mUnlockAllPrice;

    @NonNull
    public static ArtworkCategoryUpsellFragment newInstance(@Nullable Inventory inventory) {
        ArtworkCategoryUpsellFragment fragment = new ArtworkCategoryUpsellFragment();

        Bundle args = new Bundle();
        // Without an inventory or SKU details the key is never written, so onCreate reads null for
        // the price.
        if (inventory != null) {
            SkuDetails skuUnlockAll = inventory.getSkuDetails(BLIABHelper.getUnlockAllSku());
            if (skuUnlockAll != null) {
                args.putString(ARG_UNLOCK_ALL_PRICE, skuUnlockAll.getPrice());
            }
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved once here so the adapter can use it while binding the footer without a fresh
        // lookup.
        mUnableToConnect = getString(R.string.unable_to_connect);

        Activity activity = getActivity();
        // The check comes before the cast, so an unsuitable host fails here with a clear message
        // rather than with a ClassCastException.
        if (!(activity instanceof AbstractBillingFragment.BillingCommunicator)) {
            throw new IllegalStateException("activity does not implement BillingCommunicator");
        }
        Bundle args = getArguments();
        mUnlockAllPrice = args.getString(ARG_UNLOCK_ALL_PRICE);
        mCommunicator = (AbstractBillingFragment.BillingCommunicator) getActivity();
    }

    @Override
    @NonNull
    protected ArtworkCategoryPickerFragment.Adapter createAdapter() {
        return new Adapter();
    }

    protected final class Adapter extends ArtworkCategoryPickerFragment.Adapter {
        boolean mIncludeFooter;

        Adapter() {
            super();

            // Decided once when the adapter is built, so a purchase made later does not remove the
            // footer from this adapter.
            mIncludeFooter = !ApiController.isProPurchased();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case VIEW_TYPE_FOOTER:
                    View view = View.inflate(parent.getContext(), R.layout.fragment_artwork_upsell_footer, null);
                    viewHolder = new FooterHolder(view);
                    break;

                default:
                    viewHolder = super.onCreateViewHolder(parent, viewType);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer branch needs the flag, the last position and a FooterHolder; any other
            // case falls through to the parent binding.
            if (mIncludeFooter && position >= getItemCount() - 1 && holder instanceof FooterHolder) {
                FooterHolder footerHolder = (FooterHolder) holder;
                // Null and empty prices are treated alike, so an empty price string also shows the
                // unable-to-connect text.
                String unlockAllPrice = TextUtils.isEmpty(mUnlockAllPrice)
                    ? mUnableToConnect : mUnlockAllPrice;
                footerHolder.mUpsellButton.setText(getString(R.string.unlock_all_extras_price, unlockAllPrice));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Example: with 5 categories and no pro purchase this returns 6, and position 5 is the
            // footer.
            return super.getItemCount() + (mIncludeFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits after every parent item, so positions 0 to n-1 still map directly to
            // the parent's data.
            if (mIncludeFooter && position == getItemCount() - 1) {
                return VIEW_TYPE_FOOTER;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * An inner class, not a static one, so the click handler can reach the fragment's
     * mCommunicator and springView.
     */
    final class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artwork_category_upsell_button) TextView mUpsellButton;

        FooterHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.artwork_category_upsell_button)
        void onUpsellButtonClick(@NonNull View view) {
            // The annotation alone does not stop a null from arriving, so the check is made here
            // by hand.
            if (view == null) {
                throw new NullPointerException("view");
            }
            // The purchase request waits for springView's callback, and nothing is requested if
            // the communicator was never set.
            springView(view, () -> {
                if (mCommunicator != null) {
                    mCommunicator.purchaseRequested(BLIABHelper.getUnlockAllSku());
                }
            });
        }
    }
}
