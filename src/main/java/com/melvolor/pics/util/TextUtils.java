package com.melvolor.pics.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.Patterns;
import android.widget.EditText;

import lombok.NonNull;

/**
 * Static text helpers for the app. The class cannot be instantiated.
 */
public final class TextUtils {

  private TextUtils() {
    // Throwing here also stops instantiation through reflection.
    throw new IllegalAccessError("no instances");
  }

  /**
   * Return the string representation of the input. Also account for null input.
   *
   * @param input the input
   * @return the result
   */
  @Nullable
  @SuppressWarnings({"PMD.LinguisticNaming"})
  public static String getText(@Nullable final EditText input) {
    // Returns null when either the view or its text is null, never an empty string.
    final CharSequence text = input != null ? input.getText() : null;
    return text != null ? text.toString() : null;
  }

  /**
   * Return {@code true} if the string is null or zero length.
   *
   * @param string the string
   * @return {@code true} if empty
   * @see android.text.TextUtils#isEmpty(CharSequence)
   */
  public static boolean isEmpty(@Nullable final String string) {
    return android.text.TextUtils.isEmpty(string);
  }

  /**
   * Capitalise the input. If the input is empty, return an empty string.
   *
   * @param string the input
   * @return the capitalised output
   */
  @NonNull
  public static String capitalise(@Nullable final String string) {
    String result = string;
    // Both null and "" give "", so callers always get a non-null result.
    if (isEmpty(result)) {
      result = "";
    } else {
      final char firstCharacter = result.charAt(0);
      // A string that already starts in upper case is returned unchanged; "hello" becomes "Hello".
      // Only the first char is changed, so a leading surrogate pair is not handled.
      if (!Character.isUpperCase(firstCharacter)) {
        result = Character.toUpperCase(firstCharacter) + result.substring(1);
      }
    }
    return result;
  }

  /**
   * Apply kerning to text.
   *
   * @param text     the text
   * @param kerning  the kerning value
   * @return the {@link Spannable} with applied kerning
   */
  @Nullable
  public static Spannable applyKerning(@Nullable final CharSequence text, final float kerning) {
    if (text == null) {
      return null;
    }

    Spannable result;
    // With fewer than two characters there is no gap to widen. The text is only wrapped when it is
    // not already a Spannable.
    if (text.length() < 2) {
      result = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
    } else {
      // An existing SpannableStringBuilder is modified in place, so the caller's object gets the
      // inserted spaces.
      final SpannableStringBuilder spannable = (text instanceof SpannableStringBuilder)
          ? (SpannableStringBuilder) text
          : new SpannableStringBuilder(text);

      final String nbsp = "\u00A0";
      for (int i = text.length() - 1; i >= 1; i--) {
        spannable.insert(i, nbsp);
        // The span stretches the inserted space by the kerning factor, so a gap is kerning times
        // the width of one space.
        spannable.setSpan(new ScaleXSpan(kerning), i, i + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      result = spannable;
    }

    return result;
  }

  /**
   * Return a result to tell us whether the input email is valid.
   *
   * @param email the email
   * @return {@code true} if the email is valid
   */
  public static boolean isValidEmail(@Nullable final String email) {
    // The emptiness check comes first so a null is never passed to the matcher.
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * Return formatted text by converting HTML tags in a resource String.
   *
   * @param context    the context
   * @param resourceId the resource identifier
   * @return the formatted result
   */
  @NonNull
  @SuppressWarnings("deprecation")
  public static Spanned fromHtml(@NonNull final Context context, @StringRes final int resourceId) {
    if (context == null) {
      throw new NullPointerException("context");
    }

    // FROM_HTML_MODE_LEGACY keeps the same block spacing as the older single-argument call used
    // below API 24.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(context.getString(resourceId), Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(context.getString(resourceId));
    }
  }

  /**
   * Return formatted text by converting HTML tags in a String.
   *
   * @param string the string
   * @return the formatted result
   */
  @NonNull
  @SuppressWarnings("deprecation")
  public static Spanned fromHtml(@NonNull final String string) {
    if (string == null) {
      throw new NullPointerException("string");
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(string);
    }
  }

  /**
   * Compare two string versions
   *
   * @param str1 the first version
   * @param str2 the second version
   * @return an integer number describing the result
   */
  public static int versionCompare(@NonNull final String str1, @NonNull final String str2) {
    if (str1 == null) {
      throw new NullPointerException("str1");
    }

    if (str2 == null) {
      throw new NullPointerException("str2");
    }

    // The dot is escaped because split takes a regex. Returns -1, 0 or 1.
    final String[] vals1 = str1.split("\\.");
    final String[] vals2 = str2.split("\\.");
    int i = 0;
    // Skip the leading parts that are equal as strings.
    while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
      i++;
    }

    if (i < vals1.length && i < vals2.length) {
      // The first differing part is compared as a number, so "1.10" > "1.9". A non-numeric part
      // throws NumberFormatException.
      final int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
      return Integer.signum(diff);
    } else {
      // If one version is a prefix of the other, the longer one is greater, so "1.2" < "1.2.0".
      return Integer.signum(vals1.length - vals2.length);
    }
  }

}
