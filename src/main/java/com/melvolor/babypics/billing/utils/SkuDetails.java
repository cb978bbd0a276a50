/*
 * Parses one SKU detail entry from its JSON into type, price, title and description strings. The
 * item type given by the caller is kept apart from the "type" string read from the JSON. The JSON
 * is parsed once in the two-argument constructor, after BaseItem has cached the SKU.
 */
package com.melvolor.babypics.billing.utils;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

@Getter
@ToString(callSuper = true)
public final class SkuDetails extends BaseItem {

    private static final String TYPE = "type";
    private static final String PRICE = "price";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    @NonNull private String mType;
    @NonNull private String mPrice;
    @NonNull private String mTitle;
    @NonNull private String mDescription;

    // Use for items type INAPP
    public SkuDetails(@NonNull final String jsonString) throws JSONException {
        this(Type.INAPP, jsonString);
        if (null == jsonString) throw new NullPointerException("jsonString");
    }

    public SkuDetails(@NonNull final Type type, @NonNull final String jsonString) throws JSONException {
        super(type, jsonString);
        if (null == type) throw new NullPointerException("type");
        if (null == jsonString) throw new NullPointerException("jsonString");

        final JSONObject o = getJSONObject();
        // This is the JSON's own type text and can differ from the item type passed in.
        mType = o.optString(TYPE);
        mPrice = o.optString(PRICE);
        mTitle  = o.optString(TITLE);
        mDescription = o.optString(DESCRIPTION);
    }

}
