/*
 * Holds the raw JSON of one billing item together with its type, and reads the item's "productId"
 * once when it is built. Subclasses parse further fields by calling getJSONObject in their own
 * constructors, after this constructor has stored the JSON.
 */
package com.melvolor.babypics.billing.utils;

import java.util.Locale;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

@ToString
public abstract class BaseItem {

    private static final String PRODUCT_ID = "productId";

    @Getter @NonNull private Type mItemType;
    @Getter @NonNull private String mJson;

    // Cached values
    @Getter @NonNull private String mSku;

    /**
     * getValue gives the lower-case constant name, for example INAPP becomes "inapp".
     */
    public enum Type {
        INAPP, SUBS, INVALID;
        @NonNull
        public String getValue() {
            return name().toLowerCase(Locale.US);
        }
    }

    /**
     * The SKU is read here once, so getSku never parses the JSON again.
     */
    BaseItem(@NonNull final Type type, @NonNull final String jsonString)
            throws JSONException {
        if (null == type) throw new NullPointerException("type");
        if (null == jsonString) throw new NullPointerException("jsonString");
        mItemType = type;
        mJson = jsonString;
        // Cache the sku
        mSku = getJSONObject().optString("productId");
    }

    /**
     * Parses mJson again on every call, so callers should keep the result rather than call this
     * repeatedly.
     */
    @NonNull
    JSONObject getJSONObject() throws JSONException {
        return new JSONObject(mJson);
    }

}
