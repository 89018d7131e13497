/*
 * Drives hunting mode on MapActivity after AppSession has logged in. Dialogs are answered by
 * clicking their positive buttons, and the background location request through
 * onRequestPermissionsResult. setUp starts a fresh session with fine and coarse location granted
 * and background location not granted; tearDown stops it. shownDialog idles the main looper before
 * finding a fragment by tag, so a dialog posted by the last click is already showing when checked.
 * Whether hunting is on is read from huntingStartedPref and from the services Robolectric recorded
 * as started or stopped.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.application.hunting.R;
import com.application.hunting.testing.AppSession;
import com.application.hunting.timers.SendPositionToServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import app.permission.BackgroundLocationPermission;
import app.prefs.Prefs;

/**
 * Hunting mode from the map: the start warning, the background location disclosure and request,
 * and the finish confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class HuntingModeTest {

    private static final String BACKGROUND = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

    private AppSession session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        session = AppSession.start();
        // On a phone the startup provider initializes WorkManager (Robolectric starts no providers).
        if (WorkManagerImpl.getInstance() == null) {
            // The no-op executor means queued work is never run in these tests. Initialization is
            // skipped when an instance already exists, because WorkManager.initialize throws on a
            // second call.
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        }
        // The phone shares its position in the foreground only.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Gives null, not the fragment, when the fragment exists but its dialog is missing or not
     * showing, so assertNull also covers a dismissed dialog.
     */
    private static DialogFragment shownDialog(MapActivity map, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /**
     * The dialog must be an AlertDialog, or the cast throws. Idling after the click lets the next
     * step see whatever the click posted.
     */
    private static void answerYes(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the system's background location request as the user does. */
    private void answerBackgroundRequest(MapActivity map, boolean grant) {
        // The activity's last permission request must name background location first.
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        assertNotNull("no permission was requested", request);
        assertEquals(BACKGROUND, request.requestedPermissions[0]);
        if (grant) {
            // The permission is granted in the shadow application before the result is delivered,
            // so code that checks the permission inside the callback finds it granted.
            shadowOf(app).grantPermissions(BACKGROUND);
        }
        // Delivers the result as the system does, with one grant result for the single requested
        // permission.
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWarningLeadsThroughTheBackgroundRequestToHuntingAndTheMenuFinishesIt() {
        MapActivity map = session.logInAndOpen(MapActivity.class);

        // The map warns that hunting mode is off; its button starts it.
        DialogFragment warning = shownDialog(map, "START_HUNTING_WARNING_TAG");
        assertNotNull("no start hunting warning", warning);
        answerYes(warning);
        DialogFragment disclosure = shownDialog(map, BackgroundLocationPermission.explanationDialogTag);
        assertNotNull("no background location disclosure", disclosure);
        // Clears the services recorded so far, so getNextStartedService below returns the one
        // hunting mode started and not one started at login or map launch.
        shadowOf(app).clearStartedServices();
        answerYes(disclosure);
        answerBackgroundRequest(map, true);

        // The preference turning true and a started SendPositionToServerService are the two signs
        // that hunting is on.
        assertTrue(Prefs.getBoolean2("huntingStartedPref", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("hunting mode started no service", started);
        assertEquals(SendPositionToServerService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a start request but doesn't run the service. Creating it and calling
        // startCommand runs its code, after which the running flag is true.
        ServiceController<SendPositionToServerService> service =
                Robolectric.buildService(SendPositionToServerService.class, started).create().startCommand(0, 1);
        assertTrue(SendPositionToServerService.running);

        // The menu item now finishes hunting, after a confirmation.
        map.navigationView.getMenu().performIdentifierAction(R.id.menu_hunting_mode, 0);
        // With hunting on, the same menu item now opens the finish confirmation.
        DialogFragment finish = shownDialog(map, "FINISH_HUNTING_DIALOG_TAG");
        assertNotNull("no finish hunting dialog", finish);
        answerYes(finish);

        assertFalse(Prefs.getBoolean2("huntingStartedPref", false));
        // Robolectric records the stop request but doesn't destroy the service by itself.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the service was not stopped", stopped);
        assertEquals(SendPositionToServerService.class.getName(), stopped.getComponent().getClassName());
        // The system ends the stopped service, so the next test starts with none running.
        service.destroy();
    }

    @Test
    public void restrictedBackgroundDataIsShownAtHuntingStartUntilNeverShowAgain() {
        // Background data restriction is turned on before login, so the map finds it enabled when
        // hunting starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        MapActivity map = session.logInAndOpen(MapActivity.class);
        answerYes(shownDialog(map, "START_HUNTING_WARNING_TAG"));

        DialogFragment dialog = shownDialog(map, "BACKGROUND_DATA_DIALOG_TAG");
        assertNotNull("no background data dialog", dialog);
        // The checkbox is ticked before the dialog is accepted; accepting opens the system screen
        // for this package's background data exemption.
        dialog.getDialog().findViewById(R.id.simpleCheckBox).performClick();
        answerYes(dialog);
        Intent settings = shadowOf(map).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // With the box ticked, the next start through the menu item doesn't show the background
        // data dialog again.
        map.navigationView.getMenu().performIdentifierAction(R.id.menu_hunting_mode, 0);
        assertNull(shownDialog(map, "BACKGROUND_DATA_DIALOG_TAG"));
    }

    @Test
    public void deniedBackgroundLocationKeepsHuntingOffAndNextStartGoesToTheSettings() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // Clears the record first, so the assertNull below refers only to this attempt.
        shadowOf(app).clearStartedServices();

        map.navigationView.getMenu().performIdentifierAction(R.id.menu_hunting_mode, 0);
        answerYes(shownDialog(map, BackgroundLocationPermission.explanationDialogTag));
        answerBackgroundRequest(map, false);

        // A denied request leaves the preference false and starts no service.
        assertFalse(Prefs.getBoolean2("huntingStartedPref", false));
        assertNull(shadowOf(app).getNextStartedService());
        // Holds only if no earlier test left the service flagged as running.
        assertFalse(SendPositionToServerService.running);

        // Asked once and refused: the next try sends the user to the app's settings.
        map.navigationView.getMenu().performIdentifierAction(R.id.menu_hunting_mode, 0);
        // After one denial the disclosure is not shown again; the dialog tagged requiredDialogTag
        // appears in its place.
        assertNull(shownDialog(map, BackgroundLocationPermission.explanationDialogTag));
        assertNotNull(shownDialog(map, BackgroundLocationPermission.requiredDialogTag));
    }
}
