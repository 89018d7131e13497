/*
 * Builds a two-button alert dialog fragment whose title, message, button labels and window margin
 * are kept in fragment arguments, and routes button presses to a DialogAnswerCallbacks object.
 * Factory methods fill the arguments through createArguments and attach the callbacks.
 * Serializable callbacks are also copied into the arguments so that getCallbacks can restore them.
 * The fragment retains its instance and falls back to a ResultAnswerListener when no callbacks
 * were given. Subclasses change the layout through getLayoutResId and can add to the result
 * intent.
 */
package com.application.hunting.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.BaseDialogFragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import java.io.Serializable;

public class SimpleDialog extends BaseDialogFragment {

    public static final String TAG = SimpleDialog.class.getName();
    /**
     * Argument key read by SimpleCheckboxDialog; when it is false or absent, the checkbox is
     * shown.
     */
    protected static final String HIDDEN_CHECKBOX_ARG = "HIDDEN_CHECKBOX";
    private static final String DIALOG_CALLBACKS = "DIALOG_CALLBACKS";
    /**
     * Result extra keys are prefixed with the class name, while the argument keys below are plain
     * strings used only inside this fragment's bundle.
     */
    public static final String EXTRA_ARG_1_KEY = SimpleDialog.class.getCanonicalName() + ".EXTRA_ARG_1";
    public static final String EXTRA_ARG_2_KEY = SimpleDialog.class.getCanonicalName() + ".EXTRA_ARG_2";
    private static final String ARG_1 = "ARG_1";
    private static final String ARG_2 = "ARG_2";
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String NEGATIVE_BUTTON = "NEGATIVE_BUTTON";
    private static final String MARGIN = "MARGIN";

    public interface DialogAnswerCallbacks {

        void onPositiveAnswer(AlertDialog dialog);

        /**
         * A no-op by default, so implementers need only handle the positive answer.
         */
        default void onNegativeAnswer(AlertDialog dialog) {}
    }

    /**
     * Both answers do nothing. Because these callbacks are non-null, they also skip the explicit
     * dismiss in the button listeners.
     */
    public static class EmptyDialogAnswerCallbacks implements DialogAnswerCallbacks {

        @Override
        public void onPositiveAnswer(AlertDialog dialog) {}

        @Override
        public void onNegativeAnswer(AlertDialog dialog) {}
    }

    /**
     * Callbacks that act on the positive answer only; the negative answer does nothing.
     */
    public abstract static class ConfirmListener implements DialogAnswerCallbacks {
    }

    /**
     * Serializable so that callbacks stored in the arguments can hold it.
     */
    public interface PositiveCallback extends Serializable {

        void onPositiveAnswer();
    }

    /**
     * Can be null after recreation until getCallbacks restores it from the arguments.
     */
    public DialogAnswerCallbacks callbacks;

    /**
     * Button labels come from the application context, because the new fragment has no context of
     * its own yet.
     */
    public static SimpleDialog newInstance(String title, String message, int margin, DialogAnswerCallbacks callbacks) {
        Context context = EasyhuntApp.appContext;
        return SimpleDialog.newInstanceWithButtons(title, message, context.getString(R.string.yes_button), context.getString(R.string.no_button), margin, callbacks);
    }

    public static SimpleDialog newInstanceWithButtons(String title, String message, String positiveButton, String negativeButton, int margin, DialogAnswerCallbacks callbacks) {
        SimpleDialog dialog = new SimpleDialog();
        dialog.setArguments(createArguments(title, message, positiveButton, negativeButton, margin));
        dialog.setCallbacks(callbacks);
        return dialog;
    }

    /**
     * The margin is the xl_padding dimension in pixels.
     */
    public static SimpleDialog newInstanceWithXlPadding(String title, String message, DialogAnswerCallbacks callbacks) {
        Resources res = EasyhuntApp.appContext.getResources();
        int xlPadding = res.getDimensionPixelSize(R.dimen.xl_padding);
        return newInstance(title, message, xlPadding, callbacks);
    }

    /**
     * A margin of -1 means no inset background; see onCreateDialog.
     */
    public static Bundle createArguments(String title, String message, String positiveButton, String negativeButton, int margin) {
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, title);
        arguments.putString(MESSAGE, message);
        arguments.putString(POSITIVE_BUTTON, positiveButton);
        arguments.putString(NEGATIVE_BUTTON, negativeButton);
        arguments.putInt(MARGIN, margin);
        return arguments;
    }

    /**
     * Each argument becomes an extra only when it is present, so receivers may find either key
     * missing.
     */
    public Intent createResultIntent() {
        Intent result = new Intent();
        if (getArg1() != null) {
            result.putExtra(EXTRA_ARG_1_KEY, getArg1());
        }
        if (getSafeArguments().getSerializable(ARG_2) != null) {
            result.putExtra(EXTRA_ARG_2_KEY, getSafeArguments().getSerializable(ARG_2));
        }
        return result;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained fragment, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is torn down on a configuration change.
        if (getRetainInstance() && dialog != null) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Kept in the arguments, so it survives recreation and ends up in createResultIntent.
     */
    public final void setArg1(Serializable arg1Value) {
        getSafeArguments().putSerializable(ARG_1, arg1Value);
    }

    public final Serializable getArg1() {
        return getSafeArguments().getSerializable(ARG_1);
    }

    /**
     * Gives the dialog a negative button labelled "no" unless its arguments already name one.
     */
    public final void enableNegativeButton() {
        if (android.text.TextUtils.isEmpty(getSafeArguments().getString(NEGATIVE_BUTTON))) {
            getSafeArguments().putString(NEGATIVE_BUTTON, EasyhuntApp.appContext.getString(R.string.no_button));
        }
    }

    /**
     * Only Serializable callbacks are copied into the arguments; any others live only in the
     * field.
     */
    public final void setCallbacks(DialogAnswerCallbacks callbacks) {
        this.callbacks = callbacks;
        if (callbacks instanceof Serializable) {
            getSafeArguments().putSerializable(DIALOG_CALLBACKS, (Serializable) callbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments every string is null and the margin reads as 0, which still applies a
        // white background with zero inset.
        if (arguments == null) {
            arguments = new Bundle();
        }
        String title = arguments.getString(TITLE);
        String message = arguments.getString(MESSAGE);
        String positiveButton = arguments.getString(POSITIVE_BUTTON);
        String negativeButton = arguments.getString(NEGATIVE_BUTTON);
        int margin = arguments.getInt(MARGIN);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // view is shared with subclasses, which set up their own controls after this call returns.
        view = inflater.inflate(getLayoutResId(), null);

        final TextView messageTextView = view.findViewById(R.id.messageTextView);
        // The message view is optional in subclass layouts; ScrollingMovementMethod lets long text
        // scroll inside it.
        if (messageTextView != null) {
            messageTextView.setText(message);
            messageTextView.setMovementMethod(new ScrollingMovementMethod());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        builder.setTitle(title);

        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without callbacks the button only dismisses the dialog; with callbacks, the
                // callback receives the androidx AlertDialog that this builder creates.
                if (getCallbacks() != null) {
                    getCallbacks().onPositiveAnswer((AlertDialog) dialog);
                } else {
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton(positiveButton, positiveButtonClickListener);
        DialogInterface.OnClickListener negativeButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getCallbacks() != null) {
                    getCallbacks().onNegativeAnswer((AlertDialog) dialog);
                } else {
                    dialog.dismiss();
                }
            }
        };
        builder.setNegativeButton(negativeButton, negativeButtonClickListener);
        Dialog resultDialog = builder.create();

        // A negative margin keeps the default window background. Otherwise a white background is
        // inset by margin pixels on each side, so 24 leaves an undrawn 24 px border around it.
        if (margin >= 0 && resultDialog.getWindow() != null) {
            ColorDrawable backgroundDrawable = new ColorDrawable(Color.WHITE);
            InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable, margin);
            resultDialog.getWindow().setBackgroundDrawable(insetDrawable);
        }

        return resultDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callbacks field across configuration changes, including
        // callbacks that are not Serializable.
        setRetainInstance(true);
        // A dialog given no callbacks gets a ResultAnswerListener built on this fragment.
        if (getCallbacks() == null) {
            setCallbacks(new ResultAnswerListener(this));
        }
    }

    public DialogAnswerCallbacks getCallbacks() {
        // Restores the callbacks from the arguments the first time they are needed after
        // recreation.
        if (callbacks == null && getSafeArguments().containsKey(DIALOG_CALLBACKS)) {
            callbacks = (DialogAnswerCallbacks) getSafeArguments().getSerializable(DIALOG_CALLBACKS);
        }
        return callbacks;
    }

    /**
     * Subclasses override this to inflate a different layout, which may or may not include
     * messageTextView.
     */
    public int getLayoutResId() {
        return R.layout.dialog_simple;
    }

    /**
     * Passes a margin of -1, so the window keeps its default background.
     */
    public static SimpleDialog newInstanceWithoutMargin(String title, String message, String positiveButton, String negativeButton, DialogAnswerCallbacks callbacks) {
        return newInstanceWithButtons(title, message, positiveButton, negativeButton, -1, callbacks);
    }
}
