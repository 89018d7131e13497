package app.permission;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleDialog;

import app.ui.ActivityUtils;

/**
 * Helper for handling a permission flow for a specific feature.<br>
 */
public abstract class PermissionHelper {

    /**
     * Calculate whether an explanation dialog should be displayed before requesting a permission.<br>
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // For POST_NOTIFICATIONS, no rationale is reported below API 33. Every other
        // permission goes straight to the delegate.
        boolean permanentlyDenied = !(android.os.Build.VERSION.SDK_INT >= 33) && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission);
        if (permanentlyDenied) {
            return false;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Callback fired when the positive button of an explanation dialog is clicked.<br>
     */
    public interface PermissionCallback {
        void onComplete();
    }

    /**
     * Show a dialog that explains why a feature requests a specific permission
     * (or set of permissions).<br>
     *
     * @param manager The fragment manager
     * @param dialogTag A string TAG for the dialog - should be unique to that feature
     * @param dialogTitle The text title of the dialog
     * @param dialogMessage The text content of the dialog
     * @param isCancelable If true, a cancel button is shown next to the positive button
     * @param callback Callback to execute when positive button is clicked
     */
    public static void showExplanationDialog(final FragmentManager manager,
                                             final String dialogTag,
                                             final String dialogTitle,
                                             final String dialogMessage,
                                             final boolean isCancelable,
                                             final PermissionCallback callback) {

        // Nothing happens when manager is null or manager.R() is true.
        if (manager != null && !manager.isStateSaved()) {
            // The tag finds a dialog that was already added, so repeated calls reuse it instead of
            // stacking copies. Whatever sits under the tag must be a SimpleDialog, or the cast
            // throws.
            SimpleDialog d = (SimpleDialog) manager.findFragmentByTag(dialogTag);

            if (d == null) {
                Context ctx = EasyhuntApp.appContext;
                // An empty cancel label is passed when isCancelable is false. The callback runs
                // before the dialog is dismissed, and a null callback only dismisses.
                d = SimpleDialog.newInstanceWithoutMargin(dialogTitle,
                        dialogMessage,
                        ctx.getString(R.string.ok_button),
                        isCancelable ? ctx.getString(R.string.cancel_button) : "",
                        dialog -> {
                            if (callback != null)
                            callback.onComplete();
                            dialog.dismiss();
                        });

                d.show(manager, dialogTag);
            } else {
                // An existing dialog is shown again when isAdded() is false. Otherwise it is left alone
                // unless it is hidden.
                if (!d.isAdded()) d.show(manager, dialogTag);
                else if (d.isHidden()) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.show(d);
                    ft.commit();
                }
            }
        }
    }

    /**
     * A variant on {@link #showExplanationDialog(FragmentManager, String, String, String, boolean, PermissionCallback)}
     * with the main differences being that
     * - The positive button always takes the user to the OS Settings to grant the permission manually
     * - The dialog always has a cancel button
     *
     * @param manager The fragment manager
     * @param dialogTag A string TAG for the dialog - should be unique to that feature
     * @param dialogTitle The text title of the dialog
     * @param dialogMessage The text content of the dialog
     * @param requestCode Request code for the settings intent; negative to start it without a result
     */
    public static void showSettingsDialog(final FragmentManager manager,
                                          final String dialogTag,
                                          final String dialogTitle,
                                          final String dialogMessage,
                                          final int requestCode) {

        // Same guard and tag reuse as showExplanationDialog.
        if (manager != null && !manager.isStateSaved()) {
            SimpleDialog d = (SimpleDialog) manager.findFragmentByTag(dialogTag);

            if (d == null) {
                Context ctx = EasyhuntApp.appContext;
                d = SimpleDialog.newInstanceWithoutMargin(dialogTitle,
                        dialogMessage,
                        ctx.getString(R.string.go_to_settings_button),
                        ctx.getString(R.string.cancel_button),
                        dialog -> {
                            ComponentActivity a = ActivityUtils.findActivity(dialog.getContext());
                            Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
                            // Opens this app's details page in the system settings, where the
                            // permission can be granted by hand.
                            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                            // A result comes back only when an activity is found and requestCode
                            // is non-negative. Otherwise the intent starts from the dialog's
                            // context with no result.
                            if (a != null && requestCode >= 0) a.startActivityForResult(settingsIntent, requestCode);
                            else dialog.getContext().startActivity(settingsIntent);
                            dialog.dismiss();
                        });

                d.show(manager, dialogTag);
            } else {
                if (!d.isAdded()) d.show(manager, dialogTag);
                else if (d.isHidden()) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.show(d);
                    ft.commit();
                }
            }
        }
    }

    /**
     * @return true if the permission handled by this helper is granted
     */
    public abstract boolean isGranted();

    /**
     * Calculate whether an explanation dialog should be displayed before requesting a permission.<br>
     */
    public abstract boolean shouldExplain();

    /**
     * Show the explanation dialog to display before requesting a permission.<br>
     */
    public abstract void showExplanationDialogFor(PermissionCallback callback);

    /**
     * Request the permission from the system.<br>
     */
    public abstract void requestSystemPermission();

    /**
     * A state for when permission is <b>already</b> granted when the flow starts.<br>
     */
    public abstract void onGranted();


    /**
     * A state for when permission is granted when the permission state is handled.<br>
     */
    public abstract void onGrantedLate();


    /**
     * A state for when permission is <b>not</b> granted when the permission state is handled.<br>
     */
    public abstract void onDenied();


    /**
     * The core flow for handling permissions for a given feature: handle an already granted permission,
     * otherwise explain first where needed or request the permission directly.<br>
     */
    public void requestPermissionFlow() {
        // onGranted fires only here, for a permission already held before any prompt.
        if (isGranted()) {
            onGranted();
            return;
        }

        boolean explain = shouldExplain();
        if (explain) {
            // The request is made only from the positive button. Cancelling leaves the permission
            // unrequested, and no hook is called.
            showExplanationDialogFor(() -> requestSystemPermission());
        } else {
            requestSystemPermission();
        }
    }

    /**
     * Resume handling of permission state after a permission request.<br>
     */
    public final void handlePermissionState() {
        // Call this after the system result. It re-reads the current grant state rather than using
        // any request result, so it also reflects a change made in settings.
        if (isGranted()) {
            onGrantedLate();
        } else {
            onDenied();
        }
    }

    /**
     * Determine if a Permission is granted.<br>
     *
     * @param ctx The context to use.
     * @param permission The permission to query.
     * @return True if the permission is granted.
     */
    public static boolean isPermissionGranted(Context ctx, String permission) {
        // True only for PERMISSION_GRANTED. Any other return value counts as not granted.
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
