/*
 * Asks for a login and a password in an alert dialog and checks both against the values stored in
 * Prefs. On a match the callback is told the password was confirmed; on a mismatch an error
 * message event goes to the app event bus instead. Title, message and note come from the arguments
 * bundle, with fallbacks when a key is absent. The dialog window gets a white background inset by
 * a padding dimension.
 */
package com.application.hunting.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import app.dialogs.BaseDialogFragment;
import app.prefs.Prefs;
import events.ErrorMessageEvent;
import resources.ResourceProvider;

import org.jetbrains.annotations.NotNull;

public class PasswordDialog extends BaseDialogFragment {
  public static final String TAG = PasswordDialog.class.getName();
  /**
   * Held only in this field and not in the arguments, so a fragment rebuilt through the
   * no-argument constructor has a null callback, and the null check below then skips it.
   */
  public PasswordCallback callback;

  public PasswordDialog() {
  }

  public static PasswordDialog newInstance(String title, String message, PasswordCallback callback) {
    PasswordDialog fragment = new PasswordDialog();
    Bundle args = new Bundle();
    args.putString("TITLE", title);
    args.putString("MESSAGE", message);
    fragment.setArguments(args);
    fragment.callback = callback;

    return fragment;
  }

  @Override
  public final void onDestroyView() {
    // Clearing the dismiss message means that tearing down the shown dialog's view sends no
    // dismiss message to its handler.
    if (getShowsDialog() && getDialog() != null) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @NotNull
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    final Bundle args = getArguments();
    String title, message, note;
    // Each text falls back when its key is absent: the title to a string resource, the message and
    // the note to empty. newInstance never puts NOTE, so the note stays empty unless a caller adds
    // that key.
    if (args != null && args.containsKey("TITLE")) {
      title = args.getString("TITLE");
    } else {
      title = getString(R.string.enter_password_title);
    }
    if (args != null && args.containsKey("MESSAGE")) {
      message = args.getString("MESSAGE");
    } else {
      message = "";
    }
    if (args != null && args.containsKey("NOTE")) {
      note = args.getString("NOTE");
    } else {
      note = "";
    }
    int mPadding = getResources().getDimensionPixelSize(R.dimen.m_padding);
    LayoutInflater inflater = requireActivity().getLayoutInflater();
    // Inflated without a parent because the alert dialog supplies the container; the view is also
    // kept in the view field.
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_enter_password, null);
    this.view = view;

    final EditText loginEditText = view.findViewById(R.id.loginEditText);
    final EditText passwordEditText = view.findViewById(R.id.passwordEditText);
    TextView noteTextView = view.findViewById(R.id.noteTextView);

    noteTextView.setText(note);

    // The message is translated through ResourceProvider and prefixed with a newline, which puts a
    // blank line above it in the dialog.
    AlertDialog.Builder builder =
        new AlertDialog.Builder(requireActivity())
            .setView(view)
            .setTitle(title)
            .setMessage(
                String.format("\n%s", ResourceProvider.getInstance().translate(message)))
            .setPositiveButton(
                R.string.continue_button,
                (dialog, which) -> {
                  String passwd = Prefs.getPassword();
                  String pw = passwordEditText.getText().toString();
                  // Both entries must equal the stored values exactly, including case; a correct
                  // password with the wrong login is rejected too.
                  if (Prefs.getUsername().equals(loginEditText.getText().toString()) && passwd.equals(pw)) {
                    if (callback != null) {
                      callback.onPasswordConfirmed();
                    }
                  } else {
                    // A mismatch is reported only through the event bus, and the alert button
                    // still closes the dialog, so the user has to open it again to retry.
                    EasyhuntApp.eventBus.post(
                        new ErrorMessageEvent(getString(R.string.error_wrong_password_title),
                            getString(R.string.error_wrong_password_message)));
                  }
                })
            .setNegativeButton(R.string.cancel_button, new PasswordCancelListener());

    final AlertDialog dialog = builder.create();

    // The InsetDrawable shrinks the white background by mPadding pixels on all four sides of the
    // window.
    if (mPadding >= 0 && dialog.getWindow() != null) {
      Drawable d = new ColorDrawable(Color.WHITE) ;
      InsetDrawable insetDrawable = new InsetDrawable(d, mPadding);
      dialog.getWindow().setBackgroundDrawable(insetDrawable);
    }
    return dialog;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onCreate runs before onCreateDialog, so the style is in place before the dialog is built.
    setupDialogStyle();
  }


  /**
   * Implemented by callers to act once the entered login and password match the stored ones.
   */
  public interface PasswordCallback {
    void onPasswordConfirmed();
  }

}
