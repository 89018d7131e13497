/*
 * Shows an alert that explains the guest code. The alert is built from four translated strings
 * with both titles in bold, and the dialog is translated after it is shown.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;

public final class GuestCodeInfoClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public GuestCodeInfoClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String title1 = activity.translator.getString(R.string.infobox_guest_code_title1);
        final String title2 = activity.translator.getString(R.string.infobox_guest_code_title2);
        final String message1 = activity.translator.getString(R.string.infobox_guest_code_message1);
        final String message2 = activity.translator.getString(R.string.infobox_guest_code_message2);

        // The layout is title1, a newline, message1, two newlines, title2, a newline, then
        // message2.
        String message = String.format("%s\n%s\n\n%s\n%s", title1, message1, title2, message2);
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(message);
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second title starts after title1, message1 and the three separating newlines. For
        // example, lengths 5 and 20 put it at offset 28, and the span ends at 28 plus the length
        // of title2.
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), title1.length() + message1.length() + 3, title1.length() + message1.length() + 3 + title2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle("");
        dialogBuilder.setMessage(spanTxt);
        dialogBuilder.setPositiveButton(this.activity.getString(R.string.ok_button), new CloseDialogClickListener());

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        // Called after show, so it acts on the dialog that is already displayed.
        activity.translator.translateDialog(dialog);
    }
}
