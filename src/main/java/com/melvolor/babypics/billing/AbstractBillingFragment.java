/*
 * Base for fragments that start purchases: it loads a shared error string for subclasses and
 * forwards purchase requests to the host activity, which it treats as a BillingCommunicator once
 * the activity exists.
 */
package com.melvolor.babypics.billing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melvolor.babypics.R;
import com.melvolor.pics.fragments.BaseFragment;

import lombok.NonNull;

public abstract class AbstractBillingFragment extends BaseFragment {
    @Nullable
    private BillingCommunicator mCommunicator;
    @NonNull
    protected String mUnableToConnect;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnableToConnect = getString(R.string.unable_to_connect);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement BillingCommunicator; any other host makes this cast
        // throw ClassCastException.
        mCommunicator = (BillingCommunicator) getActivity();
    }

    protected final void requestPurchase(@NonNull final BLIABHelper.Sku sku) {
        if (sku == null) {
            throw new NullPointerException("sku");
        }

        // Before onActivityCreated runs the communicator is still null, so a request made then is
        // dropped without notice.
        if (mCommunicator != null) {
            mCommunicator.purchaseRequested(sku);
        }
    }

    public interface BillingCommunicator {
        void purchaseRequested(@NonNull final BLIABHelper.Sku sku);
    }
}
