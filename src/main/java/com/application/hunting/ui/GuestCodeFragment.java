/*
 * Six single-character inputs that together form a code. Once ButterKnife has bound the fields,
 * each one gets its own DigitTextWatcher. The watcher keeps its field at one character, moves
 * focus to the right after a digit is entered and notifies changeListener of the edit. getCode
 * reads the six fields in order and returns the joined string only when none of them is blank.
 */
package com.application.hunting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.map.BaseFragment;

import app.helpers.ViewHelper;

import watchers.EditTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;

public class GuestCodeFragment extends BaseFragment {

    @BindView(R.id.digit_1_edit_text) public EditText digit1EditText;
    @BindView(R.id.digit_2_edit_text) public EditText digit2EditText;
    @BindView(R.id.digit_3_edit_text) public EditText digit3EditText;
    @BindView(R.id.digit_4_edit_text) public EditText digit4EditText;
    @BindView(R.id.digit_5_edit_text) public EditText digit5EditText;
    @BindView(R.id.digit_6_edit_text) public EditText digit6EditText;

    public Unbinder unbinder;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guest_code, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the watchers are added, because the fields stay null until
        // ButterKnife fills them. The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        addDigitWatcher(digit1EditText);
        addDigitWatcher(digit2EditText);
        addDigitWatcher(digit3EditText);
        addDigitWatcher(digit4EditText);
        addDigitWatcher(digit5EditText);
        addDigitWatcher(digit6EditText);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Joins fields 1 to 6 from left to right, so fields holding 4,0,7,1,9,2 give "407192". While
     * any field is blank it returns null, so callers must check for null.
     */
    public final String getCode() {
        if (isCodeComplete()) {
            return String.format(
                "%s%s%s%s%s%s",
                getDigitText(digit1EditText),
                getDigitText(digit2EditText),
                getDigitText(digit3EditText),
                getDigitText(digit4EditText),
                getDigitText(digit5EditText),
                getDigitText(digit6EditText)
            );
        }
        return null;
    }

    public final String getDigitText(EditText digitEditText) {
        return digitEditText.getText().toString();
    }

    /**
     * True only when ViewHelper reports none of the six fields as blank.
     */
    public final boolean isCodeComplete() {
        boolean empty = ViewHelper.isEditTextBlank(digit1EditText)
            || ViewHelper.isEditTextBlank(digit2EditText)
            || ViewHelper.isEditTextBlank(digit3EditText)
            || ViewHelper.isEditTextBlank(digit4EditText)
            || ViewHelper.isEditTextBlank(digit5EditText)
            || ViewHelper.isEditTextBlank(digit6EditText);
        return !empty;
    }

    public final void addDigitWatcher(EditText digitEditText) {
        digitEditText.addTextChangedListener(new DigitTextWatcher(digitEditText));
    }

    public interface CodeChangeListener {
        void onCodeChanged();
    }
    
    /**
     * Optional. It is notified after every edit whose text stays in the field, including a field
     * being cleared.
     */
    public CodeChangeListener changeListener;

    public final class DigitTextWatcher extends EditTextWatcher {

        /**
         * The number of characters each field keeps; longer text is cut back to this many.
         */
        public int digitLength = 1;

        public String previousText = null;

        public DigitTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records only the text this edit inserted. Typing 7 after an existing 3 stores "7",
            // so afterTextChanged can keep the newest input instead of the old digit.
            previousText = s.subSequence(start, start + count).toString();
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (s != null) {
                // Shorter text means the field was cleared. Focus stays where it is, but the
                // listener at the end is still told.
                if (s.toString().length() < digitLength) {
                        // nop
                } else {
                    // Too-long text is collapsed to the newest input. A field holding 3 that gets
                    // 7 typed becomes "7", and pasting "456" into an empty field keeps "4".
                    if (s.toString().length() > digitLength) {
                        String newDigit;
                        // edittext already contained one symbol and user insert new one
                        if (!TextUtils.isEmpty(previousText)) {
                            int length = Math.min(previousText.length(), digitLength);
                            newDigit = previousText.substring(0, length);
                        } else {
                            // When nothing was recorded as inserted, the leading character of the
                            // whole text is kept instead.
                            newDigit = s.toString().substring(0, digitLength);
                        }

                        previousText = null;
                        // replace fires this watcher again with one character, and that nested
                        // pass moves focus and notifies the listener. This outer pass therefore
                        // returns without doing either.
                        s.replace(0, s.length(), newDigit);
                        return;
                    }

                    // With exactly one character, focus moves to the view found to the right, if
                    // that view is an EditText, and its cursor is made visible. Otherwise focus
                    // stays here.
                    View nextView = editText.focusSearch(View.FOCUS_RIGHT);
                    if (nextView instanceof EditText) {
                        nextView.requestFocus();
                        ((EditText) nextView).setCursorVisible(true);
                    }
                }
            }

            if (changeListener != null) {
                changeListener.onCodeChanged();
            }
        }
    }
}
