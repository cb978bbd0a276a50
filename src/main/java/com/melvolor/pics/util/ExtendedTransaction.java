/*
 * Wraps a support-library fragment transaction that swaps one fragment into a container, tagging
 * it with the fragment's class name so it can later be found under the same tag through getTag.
 * The constructor adds the replace at once; the caller may then chain addToBackStack and must call
 * commit to apply anything. addTransition is static and works on the raw transaction. Custom
 * animations apply only to operations added after they are set, so addTransition has to run on the
 * transaction before it is passed to the constructor.
 */
package com.melvolor.pics.util;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.melvolor.pics.R;

import lombok.NonNull;

/**
 * A fragment transaction that replaces a container's fragment under its class tag, with the
 * screen-change animations of the older version.
 */
public final class ExtendedTransaction {

    /**
     * SLIDE_VERTICAL and JAZZ_VERTICAL give the same animations, and NONE leaves the transaction
     * untouched.
     */
    public enum TransitionType {
        NONE,
        FADE_IN,
        FADE_OVER,
        SLIDE_HORIZONTAL,
        SLIDE_HORIZONTAL_REVERSE,
        SLIDE_VERTICAL,
        JAZZ_VERTICAL,
        ZOOM_FADE
    }

    /**
     * After construction, only addToBackStack and commit touch this transaction.
     */
    @NonNull
    private final FragmentTransaction mTransaction;

    public ExtendedTransaction(@NonNull final FragmentTransaction transaction, @NonNull final Fragment fragment,
                               @IdRes final int containerId) {
        mTransaction = transaction;
        // replace removes the fragments already in the container and adds this one under its
        // class-name tag.
        transaction.replace(containerId, fragment, getTag(fragment.getClass()));
    }

    /**
     * The tag a fragment class is shown and looked up under.
     */
    @NonNull
    public static String getTag(@NonNull final Class<? extends Fragment> fragmentClass) {
        // The fully qualified name keeps same-named classes from different packages apart, so each
        // fragment class gets its own tag.
        return fragmentClass.getName();
    }

    public static void addTransition(@NonNull final FragmentTransaction transaction, @NonNull final TransitionType type) {
        switch (type) {
            case FADE_IN:
                animate(transaction, android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case FADE_OVER:
                // A zero resource id means no animation. The outgoing fragment stays put while the
                // new one fades in over it, and on pop only the leaving fragment fades out.
                animate(transaction, android.R.anim.fade_in, 0, 0, android.R.anim.fade_out);
                break;
            case SLIDE_HORIZONTAL:
                animate(transaction, R.anim.old_slide_in_right, R.anim.old_slide_out_left,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case SLIDE_HORIZONTAL_REVERSE:
                animate(transaction, android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        R.anim.old_slide_in_right, R.anim.old_slide_out_left);
                break;
            // Both vertical types slide the new fragment up from the bottom over the still old
            // one, and slide it back down on pop.
            case SLIDE_VERTICAL:
            case JAZZ_VERTICAL:
                animate(transaction, R.anim.old_slide_in_bottom, 0, 0, R.anim.old_slide_out_bottom);
                break;
            case ZOOM_FADE:
                animate(transaction, R.anim.old_zoom_fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case NONE:
            default:
                break;
        }
    }

    /**
     * The argument order follows setCustomAnimations: enter, exit, then the pop-enter and pop-exit
     * used when the back stack is popped.
     */
    private static void animate(@NonNull final FragmentTransaction transaction, @AnimRes final int enter,
                                @AnimRes final int exit, @AnimRes final int popEnter, @AnimRes final int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    @NonNull
    public ExtendedTransaction addToBackStack(@NonNull final String name) {
        // The name identifies this back-stack entry for a later pop by name; returning this lets
        // commit be chained.
        mTransaction.addToBackStack(name);
        return this;
    }

    /**
     * Returns the back-stack entry id if addToBackStack was called, otherwise a negative number.
     */
    public int commit() {
        return mTransaction.commit();
    }
}
