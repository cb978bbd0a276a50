/*
 * A text view that counts down to a given calendar time, rewriting its text on each timer tick as
 * hh:mm:ss and calling an optional listener when the time runs out. Each tick's text is wrapped in
 * MonoSpan, which lays out every digit in a fixed-width cell and every colon in a half-width cell,
 * so the label keeps its width as the digits change. The cell width is recomputed by
 * updateMaxWidth each time setTypeface is called. startTimer does nothing while a timer is held;
 * stopTimer cancels it and clears the field so that a later start takes effect.
 */
package com.melvolor.pics.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

public class CountdownView extends CustomTextView {

  /**
   * Pads each field to two digits, but hours are not capped, so 100 hours prints as 100:00:00.
   */
  private static final String COUNTDOWN_FORMAT = "%02d:%02d:%02d";

  /**
   * These are the only characters whose widths set the cell size; the colon is measured too, even
   * though MonoSpan gives it half a cell.
   */
  private static final String DIGITS = "0123456789:";

  @Nullable
  private TextCountDownTimer mTimer;

  /**
   * Widest of the DIGITS characters in the current paint, in pixels; it stays 0 until
   * updateMaxWidth runs.
   */
  private float mMaxCharacterWidth;

  @Nullable
  private CountdownFinishedListener mCountdownFinishedListener;

  public CountdownView(@NonNull final Context context) {
    this(context, null);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CountdownView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CountdownView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                       final int defStyle) {
    super(context, attrs, defStyle);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  @Nullable
  public CountdownFinishedListener getCountdownFinishedListener() {
    return mCountdownFinishedListener;
  }

  public void setCountdownFinishedListener(@Nullable final CountdownFinishedListener listener) {
    mCountdownFinishedListener = listener;
  }

  @Override
  public void setTypeface(final Typeface tf) {
    super.setTypeface(tf);

    updateMaxWidth();
  }

  private void updateMaxWidth() {
    final TextPaint paint = getPaint();
    if (paint != null) {
      // Measures on a copy so the view's own paint is left unchanged.
      final TextPaint copy = new TextPaint(paint);
      mMaxCharacterWidth = 0;

      for (int i = 0; i < DIGITS.length(); ++i) {
        final float width = copy.measureText(String.valueOf(DIGITS.charAt(i)));
        mMaxCharacterWidth = Math.max(mMaxCharacterWidth, width);
      }
    }
  }

  public void startTimer(@NonNull final GregorianCalendar finishTime, final long interval) {
    if (finishTime == null) {
      throw new NullPointerException("finishTime");
    }

    // Ignores the call while a timer is held; call stopTimer first to restart with a new finish
    // time.
    if (mTimer == null) {
      final GregorianCalendar now = new GregorianCalendar();
      // The duration is measured from now; a finish time already past gives a length of zero or
      // less, which CountDownTimer finishes at once, calling onFinish without any tick.
      mTimer = new TextCountDownTimer(finishTime.getTimeInMillis() - now.getTimeInMillis(),
          interval);
      mTimer.start();
    }
  }

  public void stopTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      // Clearing the field lets the next startTimer create a fresh timer.
      mTimer = null;
    }
  }

  /**
   * Lays out the whole time string as fixed-width cells; getSize and draw must compute the same
   * width for each character, or layout and painting disagree.
   */
  @SuppressWarnings("CheckReturnValue")
  private final class MonoSpan extends ReplacementSpan {

    @Override
    public int getSize(@NonNull final Paint paint, final CharSequence text, final int start,
                       final int end,
                       final Paint.FontMetricsInt fontMetrics) {
      if (paint == null) {
        throw new NullPointerException("paint");
      }

      int result = 0;

      for (int i = start; i < end; i++) {
        // With a 20px cell, "01:02:03" takes 6 digits × 20 + 2 colons × 10 = 140px.
        final int currentCharacterWidth =
            (text.charAt(i) == ':') ? (int) (mMaxCharacterWidth / 2F) : (int) (mMaxCharacterWidth);
        result += currentCharacterWidth;
      }

      return result;
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start,
                     final int end,
                     float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
      if (canvas == null) {
        throw new NullPointerException("canvas");
      }

      if (paint == null) {
        throw new NullPointerException("paint");
      }

      for (int i = start; i < end; i++) {
        final char currentCharacter = text.charAt(i);

        final int currentCharacterWidth =
            (currentCharacter == ':') ? (int) (mMaxCharacterWidth / 2F) : (int) (mMaxCharacterWidth);
        // Centres each glyph in its cell: a 14px-wide digit in a 20px cell gets a padding of 6 and
        // is drawn 3px in.
        final int padding = (int) (currentCharacterWidth - paint.measureText(text, i, i + 1));

        // Raises each colon by a quarter of the cell width, e.g. 5px for a 20px cell.
        final float yOffset = (currentCharacter == ':') ? y - mMaxCharacterWidth / 4F : y;
        canvas.drawText(text, i, i + 1, x + padding / 2, yOffset, paint);
        x += currentCharacterWidth;
      }
    }
  }

  @SuppressWarnings("CheckReturnValue")
  private final class TextCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link
     *                          #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)}
     *                          callbacks.
     */
    TextCountDownTimer(final long millisInFuture, final long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
      final SpannableStringBuilder labelText = new SpannableStringBuilder(
          millisToTimer(millisUntilFinished));
      // The span covers the full text so every character is drawn through MonoSpan's fixed cells.
      labelText.setSpan(new MonoSpan(), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      setText(labelText);
    }

    /**
     * Fires when the countdown elapses but not after stopTimer cancels it; mTimer stays set here,
     * so startTimer does nothing until stopTimer is called.
     */
    @Override
    public void onFinish() {
      if (mCountdownFinishedListener != null) {
        mCountdownFinishedListener.onCountdownFinished();
      }
    }

    private String millisToTimer(final long millis) {
      // Splits the millis into hours, minutes and seconds: 3,723,000 ms gives 1 h, 62 − 60 = 2 min
      // and 3723 − 3720 = 3 s, so "01:02:03". Locale.US keeps the digits ASCII.
      return String.format(Locale.US,
          COUNTDOWN_FORMAT,
          TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) -
              TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
          TimeUnit.MILLISECONDS.toSeconds(millis) -
              TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
  }

  public interface CountdownFinishedListener {

    void onCountdownFinished();

  }

}
