/*
 * A TextInputLayout that removes any color filter from its EditText's background after each
 * drawable state change and after an error is set, so the background keeps its own colors.
 */
package com.application.hunting.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputLayoutWithImmutableBackground extends TextInputLayout {

    public TextInputLayoutWithImmutableBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutWithImmutableBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextInputLayoutWithImmutableBackground(Context context) {
        super(context);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        clearBackgroundFilter();
    }

    public final void clearBackgroundFilter() {
        // There is nothing to clear without an EditText or a background.
        if (this.getEditText() == null || this.getEditText().getBackground() == null) {
            return;
        }
        this.getEditText().getBackground().clearColorFilter();
    }

    @Override
    public void setError(CharSequence errorText) {
        super.setError(errorText);
        // Setting an error also moves focus to the edit text; the filter is cleared after
        // super.setError, which may apply one.
        if (this.getEditText() != null) {
            this.getEditText().requestFocus();
        }
        clearBackgroundFilter();
    }
}
