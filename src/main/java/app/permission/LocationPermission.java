/*
 * Handles the coarse and fine location permissions as one unit. Both must be granted, the
 * explanation appears when either one reports a rationale, and both are requested together. Its
 * outcome hooks do nothing, and BackgroundLocationPermission reuses hasLocationPermissions as its
 * check below API 29.
 */
package app.permission;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

/**
 * Helper class for handling location permission in a single consistent way across the app.<br />
 */
public class LocationPermission extends PermissionHelper {

  public LocationPermission(final AppCompatActivity activity) {
    // A null activity is rejected at once, because the checks, the dialog and the request all
    // depend on it.
    if (activity == null) throw new IllegalArgumentException("Argument 'activity' can not be null");
    this.activity = activity;
  }

  public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                                                   "android.permission.ACCESS_FINE_LOCATION"};

  public AppCompatActivity activity;

  /**
   * @return if all location permission are granted.
   */
  public static boolean isAllGranted() {
    // Checks against the application context, so no activity is needed.
    return LocationPermission.hasLocationPermissions(EasyhuntApp.appContext);
  }

  /**
   * @return if both fine and coarse location permission are granted.
   */
  public static boolean hasLocationPermissions(final Context context) {
    final boolean coarseLocationPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    final boolean fineLocationPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    // Granting only coarse location still gives false.
    return coarseLocationPermissionGranted && fineLocationPermissionGranted;
  }

  @Override
  public final boolean isGranted() {
    return hasLocationPermissions(activity);
  }

  @Override
  public final boolean shouldExplain() {
    // A rationale for either permission is enough to explain first.
    return shouldShowRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
            || shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
  }

  @Override
  public final void showExplanationDialogFor(final PermissionHelper.PermissionCallback callback) {
    final Context ctx = EasyhuntApp.appContext;

    // Not cancelable: the false flag passes an empty cancel label, and the OK button runs the
    // callback.
    showExplanationDialog(activity.getSupportFragmentManager(),
                          "LOCATION_PERMISSIONS_EXPLANATION_DIALOG_TAG",
                          ctx.getString(R.string.dialog_explanation_location_permissions_title),
                          ctx.getString(R.string.dialog_explanation_location_permissions_message),
                          false,
                          callback);
  }

  @Override
  public final void requestSystemPermission() {
    // Both permissions go into one request under code 8001.
    ActivityCompat.requestPermissions(
                      activity,
                      LOCATION_PERMISSIONS,
                      8001);
  }

  /**
   * No follow-up work is done for any outcome.
   */
  @Override
  public void onGranted() {}

  @Override
  public void onGrantedLate() {}

  @Override
  public void onDenied() {}
}
