/*
 * Holds a server reply mapped by Gson: a success flag plus optional error text and error key.
 * getErrorMessage turns these into a localized message, preferring a known key, then the raw text,
 * then a generic unknown-error string.
 */
package com.melvolor.pics.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melvolor.pics.R;
import com.melvolor.pics.util.TextUtils;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * <p>Response from the server.</p>
 */
@ToString
public class Response {
  /**
   * Values matched against mErrorKey in getErrorMessage, each selecting the string resource of the
   * same name.
   */
  private static final String ERROR_EMAIL_IN_USE = "server_error_email_in_use";
  private static final String ERROR_CREDS_INCORRECT = "server_error_creds_incorrect";
  private static final String ERROR_NO_ACCOUNTS = "server_error_no_accounts";
  private static final String ERROR_UNKNOWN = "server_error_unknown_error";

  /**
   * If the request was successful.
   */
  @Getter
  @SerializedName("success")
  boolean mSuccessful;

  /**
   * Raw error text from the server, shown only when no error key is sent.
   */
  @Getter
  @Nullable
  @SerializedName("error")
  String mError;

  @Getter
  @Nullable
  @SerializedName("error_key")
  String mErrorKey;


  @NonNull
  public String getErrorMessage(@NonNull Context context) {
    if (context == null) {
      throw new NullPointerException("context");
    }

    String error;
    // With no key, empty or null text falls back to the unknown-error message.
    if (mErrorKey == null) {
      error = TextUtils.isEmpty(mError) ? context.getString(R.string.server_error_unknown_error) : mError;

    } else {
      switch (mErrorKey) {
        case ERROR_EMAIL_IN_USE:
          error = context.getString(R.string.server_error_email_in_use);
          break;

        case ERROR_CREDS_INCORRECT:
          error = context.getString(R.string.server_error_creds_incorrect);
          break;

        case ERROR_NO_ACCOUNTS:
          error = context.getString(R.string.server_error_no_accounts);
          break;

        // Any key not listed above also yields the unknown-error message.
        case ERROR_UNKNOWN:
        default:
          error = context.getString(R.string.server_error_unknown_error);
          break;
      }
    }
    return error;
  }
}
