/*
 * Collects a free-text note in an alert dialog and posts it, together with a map position, on the
 * app event bus. onCreateDialog inflates and binds the layout, creates the keyboard helper and
 * shows the remaining character count, which is recomputed after every edit. onStart gives the
 * Send button its own click handler, so the dialog closes only once a note has been posted. The
 * helper's listener is registered in onStart and unregistered in onStop.
 */
package com.application.hunting.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.dialogs.BaseDialogFragment;
import app.dialogs.LocatedNote;
import events.ErrorMessageEvent;
import app.helpers.AppUtils;
import app.helpers.NetworkUtils;
import app.ui.KeyboardAwareScroller;

public class NoteDialog extends BaseDialogFragment {
    public static final String TAG = NoteDialog.class.getName();

    public final int maxLength;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.noteEditText)
    public EditText noteEditText;

    @BindView(R.id.characters_left_text_view)
    public TextView charactersLeftTextView;

    public Unbinder unbinder;
    public KeyboardAwareScroller helper;

    public NoteDialog() {
        super();
        // The limit is read once from an integer resource through the application context, so it
        // is fixed for the dialog's lifetime.
        maxLength = EasyhuntApp.appContext.getResources().getInteger(R.integer.note_max_length);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The helper is created in onCreateDialog and must be released here with the bindings.
        helper.detach();
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            Button theButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            // Replacing the button's click listener stops the AlertDialog from dismissing on its
            // own. Being offline or entering a blank note therefore keeps the dialog open.
            theButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isOnline()) {
                        NetworkUtils.showNoNetworkDialog(getParentFragmentManager());
                    } else {
                        String note = noteEditText.getText().toString();
                        // A blank note posts an error event and leaves the text in place for
                        // editing.
                        if (AppUtils.isBlank(note)) {
                            EasyhuntApp.eventBus.post(new ErrorMessageEvent(
                                    EasyhuntApp.appContext.getString(R.string.dialog_note_error_title),
                                    EasyhuntApp.appContext.getString(R.string.dialog_note_error_empty_note_message)));
                        } else {
                            Bundle arguments = getSafeArguments();
                            // The position comes from the "LOCATION_ARG" parcelable argument. If
                            // that key is missing, the posted note carries a null position.
                            LatLng notePosition = (LatLng) arguments.getParcelable("LOCATION_ARG");
                            EasyhuntApp.eventBus.post(new LocatedNote(notePosition, note));

                            NoteDialog.this.dismiss();
                        }
                    }
                }
            });
        }

        helper.registerListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        helper.unregisterListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_note, null);
        setPositiveButtonDisabledOffline();
        unbinder = ButterKnife.bind(this, view);

        // The helper needs the bound scrollView, so it is created after binding.
        helper = new KeyboardAwareScroller(getActivity(), scrollView);

        updateCharactersLeft();

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.map_context_menu_note)
                .setPositiveButton(R.string.send_button, new SendClickListener())
                .setNegativeButton(R.string.cancel_button, new CancelClickListener())
                .create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Keeps the window from being resized or panned when the soft keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    public void updateCharactersLeft() {
        // The remaining count is the limit minus the current length. For example, a limit of 500
        // and 480 typed characters shows "20".
        int charactersLeft = maxLength - noteEditText.getText().length();
        charactersLeftTextView.setText(String.valueOf(charactersLeft));
    }

    @OnTextChanged(value = R.id.noteEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() {
        updateCharactersLeft();
    }

}
