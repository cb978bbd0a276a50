/*
 * Maps a throwable to a user-facing string resource based on its exception type. Uses one lazily
 * created instance bound to the application context rather than the caller's context.
 */
package com.melvolor.pics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.FacebookException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import lombok.NonNull;

public final class Errors {

    @SuppressLint("StaticFieldLeak")
    @Nullable private static Errors sInstance;

    @NonNull private final Context mContext;

    private Errors(@NonNull Context context) {
        if (context == null) throw new NullPointerException("context");

        mContext = context;
    }

    @NonNull
    public static Errors getInstance(@NonNull Context context) {
        if (context == null) throw new NullPointerException("context");

        if(sInstance == null) {
            // Only the first caller's context is used; contexts passed later are ignored.
            sInstance = new Errors(context.getApplicationContext());
        }
        return sInstance;
    }

    @NonNull
    public String getErrorMessage(@NonNull Throwable t) {
        if (t == null) throw new NullPointerException("t");

        // Order matters. The timeout, socket and unknown-host types are IOException subclasses, so
        // they must be tested before the general IOException branch. Only the timeout check walks
        // the cause chain; the others test t itself. For example, an IOException whose message
        // contains enospc in any letter case yields error_no_space_available.
        return isCausedBy(t, SocketTimeoutException.class)
                ? str(R.string.error_timeout)
                : t instanceof SocketException
                ? str(R.string.error_connection_failed)
                : t instanceof UnknownHostException
                ? str(R.string.internet_unavailable)
                : t instanceof JsonParseException
                ? str(R.string.error_parse_response)
                : t instanceof IOException
                    ? isErrorNoSpace(t)
                        ? str(R.string.error_no_space_available)
                        : str(R.string.error_general_io)
                    : t instanceof FacebookException
                    ? mContext.getString(R.string.error_facebook)
                    : mContext.getString(R.string.unknown_error);
    }

    @NonNull
    private String str(final int stringResId) {
        return mContext.getString(stringResId);
    }

    private static boolean isErrorNoSpace(@NonNull Throwable t) {
        if (t == null) throw new NullPointerException("t");

        String message = t.getMessage();
        return message != null && message.toUpperCase(Locale.US).contains("ENOSPC");
    }

    /**
     * Matches the exact class only, not subclasses. It recurses through getCause until it finds c,
     * reaches null, or hits a throwable that is its own cause. For example, an IOException
     * wrapping a SocketTimeoutException returns true.
     */
    private static boolean isCausedBy(@Nullable Throwable t, @NonNull Class<? extends Throwable> c) {
        if (c == null) throw new NullPointerException("c");

        boolean isCausedBy = false;
        if (t != null) {
            if (t.getClass() == c) {
                isCausedBy = true;
            } else {
                Throwable cause = t.getCause();
                if (cause != t) {
                    isCausedBy = isCausedBy(cause, c);
                }
            }
        }
        return isCausedBy;
    }
}
