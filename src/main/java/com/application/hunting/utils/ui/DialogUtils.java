/*
 * Static helpers that find, show, dismiss and pop dialog fragments by tag, and style or show plain
 * AlertDialogs. showHttpRequestError also stores each HTTP failure under the logged user's name in
 * preferences as JSON, keeping ten at most. It then shows one support dialog with a
 * remind-me-later checkbox. The dialog's callbacks write the remind date back to preferences, and
 * while that date is in the future both recording and showing are skipped.
 */
package com.application.hunting.utils.ui;

import app.model.UserProfile;
import app.prefs.HttpErrorMapTypeToken;
import app.prefs.LoggedUserPrefs;
import app.prefs.Prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dialogs.ErrorDialogWithSupport;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.HttpRequestError;

import di.AppComponent;
import di.ServiceLocator;

import json.JsonCodec;

import resources.ResourceProvider;

import utils.StringUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import retrofit.RetrofitError;

/**
 * Helpers for showing and dismissing dialogs.
 */
public final class DialogUtils {
    public static final int NO_ACTION = 0;
    private static final long THREE_DAYS = TimeUnit.DAYS.toMillis(3L);

    /**
     * Dismisses the dialog with the given tag, if there is one.
     */
    public static void dismissDialog(FragmentManager fragmentManager, String tag) {
        // dismiss() commits a fragment transaction, which throws once state is saved, so it is
        // skipped then.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Removes an already displayed dialogFragment.
     */
    public static void removeDialog(FragmentManager fragmentManager, String tag) {

        if (fragmentManager.findFragmentByTag(tag) != null) {
            // The back-stack entry is named by its tag, as showDialogFragment does, so this pops
            // that entry and every entry above it.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Adds the dialogFragment over the content view and puts the transaction on the back stack.
     *
     * @param dialogFragment dialogFragment to be shown
     * @param tag            tag of dialogFragment
     */
    public static void showDialogFragment(FragmentManager fragmentManager,
                                          DialogFragment dialogFragment,
                                          String tag) {


        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Added into the activity's content view, and put on the back stack under the tag as its
        // name so removeDialog can pop it.
        ft.add(android.R.id.content, dialogFragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public static boolean isDialogShowing(DialogFragment dialogFragment) {
        if (dialogFragment == null)
            return false;

        /*
         * {@link android.app.Dialog#isShowing()} still returns true while the dialog is being
         * dismissed, so whether the fragment is being removed is checked as well.
         */
        Dialog dialog = dialogFragment.getDialog();

        return dialog != null
                && dialog.isShowing()
                && !dialogFragment.isRemoving();
    }

    /**
     * Sets a white background inset by the given margins.
     */
    public static void setDialogMargins(AlertDialog alertDialog,
                                        int start,
                                        int top,
                                        int end,
                                        int bottom) {
        // The window can be null, and then nothing is changed.
        if (alertDialog.getWindow() != null) {
            ColorDrawable backgroundColor = new ColorDrawable(Color.WHITE);

            // Insets are in pixels: 16 on each side draws the white background 16 pixels in from
            // each window edge.
            InsetDrawable inset = new InsetDrawable(backgroundColor, start, top, end, bottom);

            alertDialog.getWindow().setBackgroundDrawable(inset);
        }
    }

    /**
     * Shows an error dialog with set title and message.
     *
     * @param context      where the dialog needs to be showed
     * @param errorTitle   dialog's title
     * @param errorMessage dialog's message
     */
    public static void showErrorDialog(Context context,
                                       String errorTitle,
                                       String errorMessage) {
        if (context != null) {
            ResourceProvider rp = ResourceProvider.getInstance();

            // Both texts go through the resource provider's translate before display.
            String message = rp.translate(errorMessage);
            String title = rp.translate(errorTitle);

            String timestamp = "";

            if (context.getResources().getBoolean(R.bool.show_time_in_error_dialogs)) {
                // In the pattern, the colon and space are literal, so a title "Error" at 14:05:09
                // becomes "Error: 14:05:09".
                timestamp = DateTime.now().toString(": HH:mm:ss");
            }

            // Not cancelable, so only the OK button closes it.
            Dialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(title + timestamp)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();

            alertDialog.show();

            // Runs after show(), because an AlertDialog builds its views when first shown.
            rp.translateDialog(alertDialog);
        }
    }

    /**
     * A common util method for showing {@link SimpleDialog}s.
     *
     * @param baseActivity  is base activity
     * @param dialogMessage contain the text we want to display
     * @param dialogTagName the tag name of dialog
     */
    public static void showSimpleDialog(FragmentActivity baseActivity, String dialogMessage, String dialogTagName) {
        // An empty message shows nothing.
        if (StringUtils.isNotEmpty(dialogMessage)) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            // Example: dialogTagName "sync" gives SimpleDialog.TAG followed by "_sync", so each
            // name gets its own instance.
            String tagName = String.format("%s_%s",
                    SimpleDialog.TAG,
                    dialogTagName);
            SimpleDialog simpleDialog = (SimpleDialog) fragmentManager
                    .findFragmentByTag(tagName);

            // An instance already held by the manager under this tag is reused instead of a new
            // one being created.
            if (simpleDialog == null) {
                simpleDialog = SimpleDialog.newInstanceWithButtons(
                        "",
                        dialogMessage,
                        baseActivity.getString(R.string.ok_button),
                        "",
                        baseActivity.getResources().getDimensionPixelSize(R.dimen.xl_padding),
                        null);
            }
            // Prevents showing the same instance a second time while it is attached.
            if (!simpleDialog.isAdded()) {
                simpleDialog.show(fragmentManager, tagName);
            }
        }
    }

    /**
     * utility method for showing {@link HttpRequestError}s.
     *
     * @param error represents a {@link EHAPIError} wrapped {@link RetrofitError}
     */
    public static void showHttpRequestError(FragmentManager manager, EHAPIError error) {
        Throwable throwable = error.getCause();

        // If the cause is not a RetrofitError, nothing is recorded or shown.
        RetrofitError rError = throwable instanceof RetrofitError ?
                (RetrofitError) error.getCause() : null;

        // Zero means no remind-me-later date is stored.
        long savedDate = LoggedUserPrefs.getInstance().getPrefs().getLong("HTTP_REQUEST_ERROR_REMIND_ME_LATER_DATE", 0L);
        BaseDateTime remindMeLaterDate = savedDate != 0L ? new DateTime(savedDate) : null;
        // True only while a stored remind date lies in the future, and then the whole block below
        // is skipped.
        boolean canShowErrorDialogMessage = remindMeLaterDate != null && remindMeLaterDate.isAfterNow();

        if (rError != null && !canShowErrorDialogMessage) {
            HttpRequestError httpReqError = new HttpRequestError(rError.getResponse());

            // save HttpRequestError instance in a hashmap
            UserProfile user = Prefs.getLoggedUser();

            // Errors are recorded only when a user is logged in, but the dialog is shown either
            // way.
            if (user != null) {
                String jsonString = Prefs.preferences.getString("httpRequestErrorsPref", null);

                Type mapType = new HttpErrorMapTypeToken().getType();
                Map<String, List<HttpRequestError>> httpErrorsMap;

                // Missing or malformed JSON ends as an empty map below.
                try {
                    httpErrorsMap = new JsonCodec().fromJson(jsonString, mapType);
                } catch (Exception ignored) {
                    httpErrorsMap = null;
                }

                if (httpErrorsMap == null) {
                    httpErrorsMap = new HashMap<>();
                }

                //we support a maximum of 10 errors per user
                String key = user.getUsername();
                // Lists are kept per username.
                List<HttpRequestError> errors = httpErrorsMap.get(key);

                if (errors == null) {
                    errors = Collections.singletonList(httpReqError);
                } else {
                    // Drops the oldest entries until fewer than ten remain, so after the add there
                    // are ten at most: ten stored become nine, then ten again.
                    while (errors.size() >= 10) {
                        errors.remove(0);
                    }

                    errors.add(httpReqError);
                }

                httpErrorsMap.put(key, errors);

                String mapLiteral = new JsonCodec().toJson(httpErrorsMap);

                // The whole map is written back, replacing the previous JSON.
                Prefs.preferences
                        .edit()
                        .putString("httpRequestErrorsPref", mapLiteral)
                        .apply();
            }

            //let's see if there's any already displayed instance
            String tag = new StringBuilder()
                    .append(ErrorDialogWithSupport.TAG)
                    .append(":HttpRequestError")
                    .toString();

            // One tag for all HTTP errors, so at most one such dialog exists in this manager.
            DialogFragment errorDialog = (ErrorDialogWithSupport) manager.findFragmentByTag(tag);

            // An instance that is held but not showing is reused; a showing one is left alone.
            if (!isDialogShowing(errorDialog)) {
                if (errorDialog == null) {
                    Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
                    final String title = context.getString(R.string.error_http_request_error_title);
                    final String message = context.getString(R.string.error_http_request_error_message);

                    // Both buttons save the checkbox state, so the choice sticks however the
                    // dialog is closed.
                    ErrorDialogWithSupport.ErrorDialogCallbacks errorDialogCallbacks = new ErrorDialogWithSupport.ErrorDialogCallbacks() {
                        @Override
                        public void onCancel(androidx.appcompat.app.AlertDialog dialog, boolean hideDialog) {
                            saveRemindMeLaterChoice(hideDialog);
                        }

                        @Override
                        public void onSupport(androidx.appcompat.app.AlertDialog dialog, boolean hideDialog) {
                            saveRemindMeLaterChoice(hideDialog);
                        }

                        /**
                         * Save calculated date for "Remind me later" checkbox option.
                         * If option is unchecked, it saves zero value.
                         * @param remindMe - checkbox value
                         */
                        private void saveRemindMeLaterChoice(boolean remindMe) {
                            BaseDateTime remindMeLaterDate = null;
                            if(remindMe) {
                                // The dialog stays suppressed until now plus remindLaterPeriod;
                                // unchecked stores zero and clears any earlier date.
                                remindMeLaterDate = DateTime.now().plus(EasyhuntApp.remindLaterPeriod);
                            }

                            LoggedUserPrefs loggedUserPrefs = LoggedUserPrefs.getInstance();
                            long timeToInsert = remindMeLaterDate != null ? remindMeLaterDate.getMillis() : 0L;
                            loggedUserPrefs.getPrefs().edit().putLong("HTTP_REQUEST_ERROR_REMIND_ME_LATER_DATE", timeToInsert).apply();
                        }
                    };

                    Context buttonsContext = ((AppComponent) ServiceLocator.getComponent()).getContext();
                    String supportText = buttonsContext.getString(R.string.menu_support);
                    String cancelText = buttonsContext.getString(R.string.cancel_button);
                    String remindLaterText = buttonsContext.getString(R.string.text_remind_me_later);

                    // Support and cancel are the two button labels, and the checkbox text and its
                    // unchecked state are added to the same bundle.
                    Bundle arguments = SimpleDialog.createArguments(title, message, supportText, cancelText, -1);
                    arguments.putString("CHECKBOX_TEXT", remindLaterText);
                    arguments.putBoolean("IS_CHECKED", false);

                    ErrorDialogWithSupport supportDialog = new ErrorDialogWithSupport();
                    supportDialog.setArguments(arguments);
                    // The callbacks travel in the arguments as a Serializable, so they are set
                    // before the fragment is added.
                    supportDialog.getSafeArguments().putSerializable("ERROR_DIALOG_CALLBACKS_ARG", errorDialogCallbacks);
                    errorDialog = supportDialog;
                }

                if (!errorDialog.isAdded()) {
                    FragmentTransaction ft = manager.beginTransaction();
                    // Added without a container id, so the DialogFragment shows in its own dialog
                    // window.
                    ft.add(errorDialog, tag);
                    // Committed at once, as showNow does, so an error handled right after finds it.
                    ft.commitNowAllowingStateLoss();
                }
            }
        }
    }

}
