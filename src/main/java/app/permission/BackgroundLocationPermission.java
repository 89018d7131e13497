/*
 * Drives the background-location permission. From API 29 it checks, explains and requests
 * ACCESS_BACKGROUND_LOCATION, and below that it falls back to the foreground location check.
 * requestPermissionFlow replaces the base flow with its own choice between the explanation dialog
 * and a settings dialog, based on a stored first-request flag and the rationale state. Both
 * dialogs show buildDisclosureMessage, and every outcome hook refreshes the run state of
 * SendPositionToServerService.
 */
package app.permission;

import androidx.core.app.ActivityCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.timers.SendPositionToServerService;

import app.prefs.Prefs;
import resources.ResourceProvider;

public class BackgroundLocationPermission extends PermissionHelper {
  public static final String explanationDialogTag = BackgroundLocationPermission.class.getName() + ":PERMISSIONS_EXPLANATION_DIALOG";
  public static final String requiredDialogTag = BackgroundLocationPermission.class.getName() + ":PERMISSIONS_REQUIRED_DIALOG";

  /**
   * Null below API 29, so every use of it here is guarded by isBackgroundSupported.
   */
  public static final String BACKGROUND_PERMISSION = isBackgroundSupported() ? "android.permission.ACCESS_BACKGROUND_LOCATION" : null;

  public AppCompatActivity activity;

  /**
   * Passed through unchanged as the title of both dialogs.
   */
  public String dialogTitle;

  public BackgroundLocationPermission(final AppCompatActivity activity, final String overridingDialogTitle) {
    if (activity == null) throw new IllegalArgumentException("Argument 'activity' can not be null");
    this.activity = activity;
    this.dialogTitle = overridingDialogTitle;
  }

  public static boolean isBackgroundSupported() {
    return Build.VERSION.SDK_INT >= 29;
  }

  /**
   * @return true only if ACCESS_BACKGROUND_LOCATION is granted
   */
  public static boolean isBackgroundGranted() {
    // Without a separate background permission, fall back to the foreground check
    Context ctx = EasyhuntApp.appContext;
    // Uses the application context, so it can be called without an activity, unlike isGranted.
    return isBackgroundSupported()
            ? isPermissionGranted(ctx, BACKGROUND_PERMISSION)
            : LocationPermission.hasLocationPermissions(ctx);
  }

  public static String buildDisclosureMessage() {
    PackageManager pm = EasyhuntApp.appContext.getPackageManager();
    ResourceProvider rp = ResourceProvider.getInstance();

    String rawString1 = rp.getString(R.string.text_share_background_location_disclosure_1).trim();
    // The trailing period is dropped because the final format adds one after the optional API 30
    // suffix.
    if (rawString1.endsWith(".")) rawString1 = rawString1.substring(0, rawString1.length() - 1);

    final String text1 = rawString1;

    String text2 = "";
    if (Build.VERSION.SDK_INT >= 30) {
      text2 = rp.getString(R.string.text_location_permission);
      // Lower-cases only the first character so the text reads mid-sentence. The suffix then holds
      // a space, an opening parenthesis, this text and the system's background option label in
      // quotes.
      text2 = text2.substring(0, 1).toLowerCase() + text2.substring(1);
      text2 = String.format(" (%s \"%s\")", text2, pm.getBackgroundPermissionOptionLabel());
    }

    final String text3 = rp.getString(R.string.text_share_background_location_disclosure_3);
    final String modeName = rp.getString(R.string.menu_hunting_mode);
    String text4;
    // text3 may carry a format placeholder for the quoted mode name. If formatting throws, the raw
    // text is used instead.
    try {
      text4 = String.format(text3, "\"" + modeName + "\"");
    } catch (Exception e) {
      text4 = text3;
    }

    // The result is text1 with the optional suffix and a period, a blank line, the second
    // disclosure text, another blank line, and then text4.
    return String.format("%s%s.\n\n%s\n\n%s", text1, text2, rp.getString(R.string.text_share_background_location_disclosure_2), text4);
  }

  @Override
  public final boolean isGranted() {
    // Without a separate background permission, fall back to the foreground check
    return isBackgroundSupported()
            ? isPermissionGranted(activity, BACKGROUND_PERMISSION)
            : LocationPermission.hasLocationPermissions(activity);
  }

  @Override
  public final boolean shouldExplain() {
    // Below API 29 there is no separate background permission to explain.
    return isBackgroundSupported()
            ? shouldShowRationale(activity, BACKGROUND_PERMISSION)
            : false;
  }

  @Override
  public final void showExplanationDialogFor(final PermissionCallback callback) {
    showExplanationDialog(activity.getSupportFragmentManager(),
                          explanationDialogTag,
                          dialogTitle,
                          buildDisclosureMessage(),
                          true,
                          callback);
  }

  @Override
  public final void requestSystemPermission() {
    // Does nothing below API 29. Request code 8002 is also the one the settings dialog uses.
    if (isBackgroundSupported()) {
      ActivityCompat.requestPermissions(activity,
                                        new String[]{BACKGROUND_PERMISSION},
                                        8002);
    }
  }

  @Override
  public void onGranted() {
    SendPositionToServerService.refreshRunState();
  }

  /**
   * Both late outcomes call Prefs.clearFirstBgLocationPermRequest before the service re-checks its
   * run state.
   */
  @Override
  public void onGrantedLate() {
    Prefs.clearFirstBgLocationPermRequest();

    SendPositionToServerService.refreshRunState();
  }

  @Override
  public void onDenied() {
    Prefs.clearFirstBgLocationPermRequest();

    SendPositionToServerService.refreshRunState();
  }

  /**
   * The core flow for handling background location permission.<br />
   *
   * Shows the explanation dialog, or a dialog leading to the OS settings
   * once the permission can no longer be requested.
   */
  @Override
  public void requestPermissionFlow() {
    // If permission is already granted, handle and return
    if (isGranted()) {
      onGranted();
      return;
    }

    // Read with a default of true, so it counts as never asked until the preference has been
    // stored.
    boolean neverAsked = Prefs.getBoolean2("firstBgLocationPermRequestPref", true);
    boolean userDenied = isBackgroundSupported()
            && shouldShowRationale(activity, BACKGROUND_PERMISSION);

    // If the flag is true, the explanation is shown. If it is false but a rationale is reported,
    // the explanation is also shown. If it is false and no rationale is reported, which is every
    // case below API 29, the settings dialog is shown.
    boolean isPermPermenentlyDenied = !neverAsked && !userDenied;

    // We STILL need to show custom dialog
    if (!isPermPermenentlyDenied) {
      // This dialog is cancelable, and its OK button issues the system request.
      showExplanationDialogFor(this::requestSystemPermission);
      // When need to provide settings path
    } else {
      // Request code 8002 is non-negative, so the settings screen is started for a result whenever
      // an activity can be found from the dialog's context.
      showSettingsDialog(activity.getSupportFragmentManager(),
              requiredDialogTag,
              dialogTitle,
              buildDisclosureMessage(),
              8002);
    }
  }
}
