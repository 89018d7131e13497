/*
 * Text-entry dialog: onCreateDialog fills a message and an EditText from the arguments, and
 * createResultIntent returns whatever is typed under EXTRA_ENTER_TEXT. Both methods rely on the
 * view field being set.
 */
package com.application.hunting.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.application.hunting.R;

public class SimpleEnterTextDialog extends SimpleDialog {

    public static final String EXTRA_ENTER_TEXT = SimpleEnterTextDialog.class.getCanonicalName() + ".EXTRA_ENTER_TEXT";
    public static final String TAG = SimpleEnterTextDialog.class.getName();

    @Override
    public final Intent createResultIntent() {
        Intent intent = super.createResultIntent();
        // Looks the field up again instead of keeping a reference, so it reads the text at the
        // moment the result is built.
        EditText textView = (EditText) view.findViewById(R.id.text_view);
        intent.putExtra(EXTRA_ENTER_TEXT, textView.getText().toString());
        return intent;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_simple_enter_text;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments == null || view == null) {
            return dialog;
        }
        String message = arguments.getString("MESSAGE");
        // TEXT is read as a Serializable and cast, so it must be a String; missing text becomes
        // empty.
        String text = (String) arguments.getSerializable("TEXT");
        text = text == null ? "" : text;

        // The message view is hidden when the message is null or empty.
        int visibility = !TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE;
        TextView messageView = (TextView) view.findViewById(R.id.message_text_view);
        messageView.setText(message);
        messageView.setVisibility(visibility);

        EditText textView = (EditText) view.findViewById(R.id.text_view);
        textView.setText(text);

        return dialog;
    }
}
