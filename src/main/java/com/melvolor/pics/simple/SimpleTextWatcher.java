/*
 * Base text watcher whose three callbacks do nothing, so a subclass overrides only the ones it
 * needs and the rest stay no-ops.
 */
package com.melvolor.pics.simple;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty {@link TextWatcher}: subclasses override only the callbacks they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}
    @Override
    public void afterTextChanged(final Editable s) {}
}
