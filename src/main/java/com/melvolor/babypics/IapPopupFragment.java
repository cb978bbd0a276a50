/*
 * A popup that offers to buy one SKU or the unlock-all SKU. newInstance packs the SKU's ordinal
 * and both prices from the inventory into the arguments, and onCreate restores them. onViewCreated
 * fills in the title, the optional description, an image from assets and the priced button labels,
 * and tightens the padding and margins on narrow screens. Each button first plays springView, then
 * either closes through simulateBackPress or passes a SKU to the inherited requestPurchase.
 * Missing prices fall back to the inherited mUnableToConnect text.
 */
package com.melvolor.babypics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.babypics.billing.AbstractBillingFragment;
import com.melvolor.babypics.billing.BLIABHelper;
import com.melvolor.babypics.billing.utils.Inventory;
import com.melvolor.babypics.billing.utils.SkuDetails;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.ImageUtils;

import lombok.NonNull;

public final class IapPopupFragment extends AbstractBillingFragment {
    private static final String ARG_SKU = "sku";
    private static final String ARG_SKU_PRICE = "skuPrice";
    private static final String ARG_UNLOCK_ALL_PRICE = "unlockAllPrice";

    /**
     * These view fields are filled by IapPopupFragment_ViewBinding's constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.fragment_iap_close_button) ImageView mCloseButton;
    @BindView(R.id.fragment_iap_unlock_pack_title) TextView mTitleView;
    @BindView(R.id.fragment_iap_unlock_pack_description) TextView mDescriptionView;
    @BindView(R.id.fragment_iap_unlock_pack_image) ImageView mProductImageView;
    @BindView(R.id.fragment_iap_unlock_pack_button) TextView mUnlockPackButton;
    @BindView(R.id.fragment_iap_unlock_all_button) TextView mUnlockAllButton;

    @BindView(R.id.fragment_iap_content_layout) RelativeLayout mContentLayout;

    /**
     * Rebuilt in onCreate from the ordinal stored in the arguments.
     */
    @NonNull private BLIABHelper.Sku mSku;
    /** Can be {@code null} if the price is not known. */
    @Nullable private String mSkuPrice;
    /**
     * Null when the unlock-all price was not known; the button then shows mUnableToConnect.
     */
    @Nullable private String mUnlockAllPrice;

    @NonNull
    public static IapPopupFragment newInstance(@NonNull BLIABHelper.Sku sku, @Nullable Inventory inventory) {
        if (sku == null) {
            throw new NullPointerException("sku");
        }
        IapPopupFragment iapPopupFragment = new IapPopupFragment();

        Bundle args = new Bundle();
        // onCreate looks this number up in Sku.values(), so reordering the enum changes which SKU
        // a saved fragment restores.
        args.putInt(ARG_SKU, sku.ordinal());
        if (inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(sku);
            if (skuDetails != null) {
                args.putString(ARG_SKU_PRICE, skuDetails.getPrice());
            }
            // The two prices are looked up on their own, so either one can be missing while the
            // other is present.
            skuDetails = inventory.getSkuDetails(BLIABHelper.getUnlockAllSku());
            if (skuDetails != null) {
                args.putString(ARG_UNLOCK_ALL_PRICE, skuDetails.getPrice());
            }
        }
        iapPopupFragment.setArguments(args);

        return iapPopupFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, which would select the first Sku constant.
        int skuOrdinal = args.getInt(ARG_SKU);
        mSku = BLIABHelper.Sku.values()[skuOrdinal];
        mSkuPrice = args.getString(ARG_SKU_PRICE);
        mUnlockAllPrice = args.getString(ARG_UNLOCK_ALL_PRICE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_iap_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = view.getContext();
        mTitleView.setText(mSku.getTitle(context));
        String description = mSku.getDescription(context);
        // A SKU without a description hides the view rather than leaving an empty text line.
        if (description != null) {
            mDescriptionView.setText(description);
        } else {
            mDescriptionView.setVisibility(View.GONE);
        }
        // Example: if getProductImage returns "pack1", the asset loaded is "iap/pack1.png".
        String imageAssetsPath = "iap/" + mSku.getProductImage() + ".png";
        boolean success = ImageUtils.loadImageFromAssets(mProductImageView, getActivity().getAssets(),
            imageAssetsPath);
        // GONE removes the image from the layout, so a failed load leaves no blank space.
        if (!success) {
            mProductImageView.setVisibility(View.GONE);
        }
        // Null and empty prices both fall back, so an empty price shows the unable-to-connect
        // text.
        String skuPrice = TextUtils.isEmpty(mSkuPrice) ? mUnableToConnect : mSkuPrice;
        String unlockAllPrice = TextUtils.isEmpty(mUnlockAllPrice) ? mUnableToConnect : mUnlockAllPrice;
        mUnlockPackButton.setText(getString(R.string.unlock_pack, skuPrice));
        mUnlockAllButton.setText(getString(R.string.unlock_all_extras_price, unlockAllPrice));

        // On narrow screens the default spacing is replaced with the narrow-aspect dimensions, and
        // the content's top and bottom padding is set to 0.
        if (DeviceUtils.isNarrowAspect(context)) {
            Resources res = getResources();
            int originalHorizontalPadding = res.getDimensionPixelSize(R.dimen.fragment_iap_narrow_aspect_horizontal_padding);
            int originalPackButtonBottomMargin = res.getDimensionPixelSize(R.dimen.fragment_iap_narrow_aspect_pack_button_bottom_margin);
            int originalAllButtonBottomMargin = res.getDimensionPixelSize(R.dimen.fragment_iap_narrow_aspect_bottom_margin);
            int originalHorizontalImagePadding = res.getDimensionPixelSize(R.dimen.fragment_iap_narrow_aspect_image_horizontal_padding);
            int originalImagePadding = res.getDimensionPixelSize(R.dimen.fragment_iap_image_padding);
            mContentLayout.setPadding(originalHorizontalPadding, 0, originalHorizontalPadding, 0);
            updateBottomMargin(mUnlockPackButton, originalPackButtonBottomMargin);
            updateBottomMargin(mUnlockAllButton, originalAllButtonBottomMargin);
            mProductImageView.setPadding(originalHorizontalImagePadding, originalImagePadding,
                originalHorizontalImagePadding, originalImagePadding);
        }
    }

    private void updateBottomMargin(@NonNull View view, int bottomMargin) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // The cast requires the view's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
    }

    @OnClick(R.id.fragment_iap_close_button)
    void onCloseButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // The popup closes only after the spring animation, through the same path as the back
        // button.
        springView(view, this::simulateBackPress);
    }

    @OnClick(R.id.fragment_iap_unlock_pack_button)
    void onUnlockPackButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        springView(view, () -> {
            // Sends this popup's own SKU, restored in onCreate, to the billing base class.
            requestPurchase(mSku);
        });
    }

    @OnClick(R.id.fragment_iap_unlock_all_button)
    void onUnlockAllButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        springView(view, () -> {
            requestPurchase(BLIABHelper.getUnlockAllSku());
        });
    }
}
