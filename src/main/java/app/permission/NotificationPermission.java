/*
 * Handles the POST_NOTIFICATIONS permission, which exists from API 33. Below that level
 * shouldExplain is always false and no system request is made. The grant check instead asks
 * whether notifications are enabled, at every API level. The explanation uses a cancelable dialog
 * whose OK button starts the request, and the outcome hooks are empty.
 */
package app.permission;

import androidx.core.app.ActivityCompat;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.R;

import app.ui.NotificationHelper;
import resources.ResourceProvider;

/**
 * Helper class for handling post-notifications permission in a single consistent way across the app.<br>
 */
public final class NotificationPermission extends PermissionHelper {
    /**
     * Null below API 33, so shouldExplain and requestSystemPermission check support before using
     * it.
     */
    public static final String NOTIFICATION_PERMISSION = isNotificationSupported()
            ? "android.permission.POST_NOTIFICATIONS"
            : null;
    public static final String explanationDialogTag = NotificationPermission.class.getName() + ":PERMISSIONS_EXPLANATION_DIALOG";

    public final AppCompatActivity activity;

    public NotificationPermission(final AppCompatActivity activity) {
        if (activity == null) throw new IllegalArgumentException("Argument 'activity' can not be null");
        this.activity = activity;
    }

    public static boolean isNotificationSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isGranted() {
        // Asks whether notifications are enabled rather than checking the permission string, so it
        // also gives an answer below API 33.
        return NotificationHelper.getCompatManager().areNotificationsEnabled();
    }

    @Override
    public final void onGranted() {
    }

    @Override
    public final void onGrantedLate() {
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final boolean shouldExplain() {
        // The support check short-circuits, so the null permission is never passed on below API
        // 33.
        return isNotificationSupported() && shouldShowRationale(activity, NOTIFICATION_PERMISSION);
    }

    @Override
    public final void showExplanationDialogFor(final PermissionHelper.PermissionCallback callback) {
        ResourceProvider rp = ResourceProvider.getInstance();
        showExplanationDialog(activity.getSupportFragmentManager(),
                explanationDialogTag,
                rp.getString(R.string.dialog_explanation_notification_permissions_title),
                rp.getString(R.string.dialog_explanation_notification_permissions_message),
                true,
                callback);
    }

    @Override
    public final void requestSystemPermission() {
        if (isNotificationSupported()) {
            // Code 8004 differs from the 8001 and 8002 codes used by the location helpers.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{NOTIFICATION_PERMISSION},
                    8004);
        }
    }
}
