package ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.permission.PermissionHelper;

/**
 * Shows an activity's location-permission-required dialog, which leads to the app's system
 * settings, and keeps the tag of the dialog shown so the activity can save it with its state.
 */
public final class DialogHelper {
    public static final String LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG = "LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG";

    public final AppCompatActivity activity;
    public String shownDialogTag;

    public DialogHelper(final AppCompatActivity activity, final String shownDialogTag) {
        this.activity = activity;
        this.shownDialogTag = shownDialogTag;
    }

    /**
     * Shows the dialog, or brings back the one already under its tag.
     */
    public final void show() {
        Context context = EasyhuntApp.appContext;
        PermissionHelper.showSettingsDialog(activity.getSupportFragmentManager(),
                LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG,
                context.getString(R.string.dialog_app_requires_location_permissions_title),
                context.getString(R.string.dialog_app_requires_location_permissions_message),
                -1);
        shownDialogTag = LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG;
    }
}
