/*
 * Builds one purchase record from its JSON and signature. BaseItem stores the JSON and SKU first,
 * then this constructor parses the JSON once more and copies out the order, package, time, state,
 * payload and token. All fields are final and set only here.
 */
package com.melvolor.babypics.billing.utils;

import android.support.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

@Getter
@ToString(callSuper = true)
public final class Purchase extends BaseItem {

    @NonNull private final String mOrderId;
    @NonNull private final String mPackageName;
    private final long mPurchaseTime;
    private final int mPurchaseState;
    @NonNull private final String mDeveloperPayload;
    @Nullable private final String mToken;

    @NonNull private final String mSignature;

    /**
     * The superclass constructor runs before these checks, so a null type or JSON is already
     * rejected there.
     */
    public Purchase(
            @NonNull final Type type,
            @NonNull final String jsonString,
            @NonNull final String signature
    ) throws JSONException {
        super(type, jsonString);
        if (null == type) throw new NullPointerException("type");
        if (null == jsonString) throw new NullPointerException("jsonString");
        if (null == signature) throw new NullPointerException("signature");

        // One parse is shared by every field read below.
        final JSONObject o = getJSONObject();
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        // optLong and optInt give 0 when the key is missing or not a number.
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Fall back to "purchaseToken" when "token" is absent.
        mToken = o.optString("token", o.optString("purchaseToken"));
        // The signature is stored as given and is not checked against the JSON here.
        mSignature = signature;
    }

}
