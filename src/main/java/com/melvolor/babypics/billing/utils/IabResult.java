/*
 * Wraps a numeric billing response code with a readable message that always includes the code's
 * description from IabHelper.
 */
package com.melvolor.babypics.billing.utils;

import android.support.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@ToString
public class IabResult {

    @Getter private final int mResponse;
    @Getter @NonNull private final String mMessage;

    /**
     * A null, empty or whitespace-only message is replaced by the description alone; any other
     * message gets the description appended in parentheses.
     */
    public IabResult(final int response, @Nullable final String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0)
            mMessage = IabHelper.getResponseDesc(response);
        else
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public boolean isSuccess() {
        // 0 is the billing "OK" response code
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

}
