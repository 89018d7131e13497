/*
 * Tests hunting mode, background position tracking, the map's timed refetches, the I-am-alive and
 * shut-off alarms, location permissions and push notifications, all from MapActivity under
 * Robolectric with AppSession's stub server. Most tests start through startHunting or
 * openMapController. The system's side is played by hand: a ServiceController runs the tracking
 * service, a shadow LocationManager receives fixes, and scheduled alarms fire by sending their
 * PendingIntent and idling the main looper. Shared state lives in session, app and service, and
 * tearDown undoes it in a fixed order: service, sync subscription, session, then a final idle of
 * the looper.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.testing.AppSession;
import com.application.hunting.timers.SendIamAliveBroadcastReceiver;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.timers.ShutOffBroadcastReceiver;
import com.application.hunting.ui.map.menu_forms.AppSettingsFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import app.hunting.query.HuntingQueries;
import app.permission.BackgroundLocationPermission;
import app.permission.LocationPermission;
import app.prefs.Prefs;
import location.tracking.PositionSyncManager;

/**
 * Hunting mode and background tracking, the map's periodic sync, the turn-off-app-after alarm,
 * the location permissions and the app's notifications, from the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTrackingTest {

    private AppSession session;
    /**
     * The Robolectric application, used for permissions, system services, broadcasts and
     * started-service records.
     */
    private Application app;
    /** The tracking service as the system runs it; the test ends it as the system would. */
    private ServiceController<SendPositionToServerService> service;

    @Before
    public void setUp() throws Exception {
        // The application is taken before the session starts, so both use the same
        // RuntimeEnvironment application.
        app = RuntimeEnvironment.getApplication();
        session = AppSession.start();
        // On a phone the startup provider initializes WorkManager (Robolectric starts no
        // providers); its workers are not run here.
        if (WorkManagerImpl.getInstance() == null) {
            // The executor drops every command, so work enqueued with WorkManager never runs in
            // these tests. The null check avoids initializing a second time.
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(command -> { }).build());
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        // Null in the tests that never call startHunting.
        if (service != null) {
            service.destroy();
        }
        // The manager is reached through a static getInstance, so cancelling here keeps its
        // subscription from reaching into the next test's session.
        PositionSyncManager.getInstance().cancelSubscription();
        session.stop();
        // Answers still under way reach the main looper within this test, not the next one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantLocation() {
        // Background location is granted together with fine and coarse location, so hunting mode
        // starts without the permission dialogs that the test at the end goes through.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** The stored objects of a kind on the stub server. */
    private Map<Long, JsonObject> serverKind(String kind) {
        // The live map of the stub server, keyed by id. Reads through it are not locked, unlike
        // serverAdd.
        return session.server.kind(kind);
    }

    private void serverAdd(String kind, long id, JsonObject object) {
        // The id field is set to the same value as the map key, so lookups by key and by field
        // agree.
        object.addProperty("id", id);
        synchronized (session.server) {
            serverKind(kind).put(id, object);
        }
    }

    private static void openMenuItem(MapActivity map, int itemId) {
        // Runs the drawer item's action as a tap would. The idle that follows runs the work it
        // posts to the main looper.
        map.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by millis and runs everything that falls due in
        // that time, which is how the map's timers fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void huntingModeStartsTheServiceWhichSendsAFixToTheServer() {
        startHunting();
        // The service's static running flag is set once create and startCommand have run in
        // startHunting.
        assertTrue(SendPositionToServerService.running);

        simulateFix(63.25, 14.5);

        AppSession.await("the position on the server", () -> !serverKind("positions").isEmpty());
        JsonObject sent = serverKind("positions").values().iterator().next();
        assertEquals("anna@example.com", sent.get("username").getAsString());
        assertEquals(63.25, sent.get("latitude").getAsDouble(), 1e-4);
        List<EHUserPosition> local = HuntingQueries.findUserPositionsSince("anna@example.com", 0);
        assertTrue(local.stream().anyMatch(p -> Math.abs(p.getLongitude() - 14.5) < 1e-4));
        // The service's notification then shows the sent position.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tracking service's notification has id 100, and its text must come to contain the
        // latitude that was sent.
        AppSession.await("the sent position in the notification", () -> shadowOf(notifications).getNotification(100) != null
                && String.valueOf(shadowOf(notifications).getNotification(100).extras.get(Notification.EXTRA_TEXT)).contains("63.25"));
    }

    /** Opens the map as the seed's admin, turns hunting mode on and runs the service it starts. */
    private MapActivity startHunting() {
        // Permissions are granted before the map opens, so opening it asks for nothing.
        grantLocation();
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // Clearing first makes the next started service the one that hunting mode started, and not
        // one started while the map opened.
        shadowOf(app).clearStartedServices();
        openMenuItem(map, R.id.menu_hunting_mode);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("hunting mode started no service", started);
        assertEquals(SendPositionToServerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds it from the same intent
        // and runs create and then startCommand, with flags 0 and start id 1.
        service = Robolectric.buildService(SendPositionToServerService.class, started).create().startCommand(0, 1);
        return map;
    }

    private void simulateFix(double latitude, double longitude) {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 8 metres, with both the wall time and the elapsed-realtime stamp set to
        // now, makes the fix look like a fresh, precise GPS reading.
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Fires the pending I-am-alive alarm as the system does. */
    private void fireAliveAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Takes the first scheduled alarm whose saved intent targets
        // SendIamAliveBroadcastReceiver. A cancelled PendingIntent fails the test, and the idle
        // lets the broadcast reach the receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (SendIamAliveBroadcastReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                try {
                    alarm.operation.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no such alarm is scheduled.
        throw new AssertionError("no I-am-alive alarm");
    }

    @Test
    public void aliveAlarmPingsTheServerAndNotesARarelyUsedApp() {
        startHunting();
        // The rare standby bucket is what must set wrongAppStandbyBucketPref once the alarm fires.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        long before = System.currentTimeMillis();

        fireAliveAlarm();

        // User 11 on the stub server gains a lastAlive field once the ping arrives.
        AppSession.await("the I-am-alive on the server", () -> serverKind("users").get(11L).has("lastAlive"));
        assertTrue(Prefs.getBoolean2("wrongAppStandbyBucketPref", false));
        // The receiver schedules the next alarm.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The next alarm must fall at least one iamAliveInterval after the time taken before
        // firing, and must again target the same receiver.
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() >= before + EasyhuntApp.iamAliveInterval
                && SendIamAliveBroadcastReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())));
    }

    @Test
    public void batteryBroadcastsWhileHuntingShowTheDrainInTheAppSettings() {
        // The sequence is: plugged in at 50%, unplugged at 80%, then low at 57%. The expected text
        // counts from the first level on battery, 80, to the last, 57, over under a minute; the
        // charging level of 50 does not show.
        MapActivity map = startHunting();
        // Charging starts afresh; on battery the details run from the first level to the last.
        batteryBroadcast(Intent.ACTION_POWER_CONNECTED, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        batteryBroadcast(Intent.ACTION_POWER_DISCONNECTED, 80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        batteryBroadcast(Intent.ACTION_BATTERY_LOW, 57, BatteryManager.BATTERY_STATUS_DISCHARGING);

        openMenuItem(map, R.id.menu_app_settings);
        AppSettingsFragment settings = (AppSettingsFragment) map.activeMenuFragment.getFormFragment();
        assertEquals("80% - 57% in 0 h 0 min", settings.batteryDetailsTextView.getText().toString());
    }

    /** The system's broadcast, with the battery's state in the sticky battery intent as on a phone. */
    private void batteryBroadcast(String action, int level, int status) {
        // The battery state goes into the sticky ACTION_BATTERY_CHANGED intent first. Code that
        // reads that intent when the plain action arrives then finds the level, the scale of 100
        // and the status.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixTheServerMissedIsUploadedOnTheNextAliveAlarm() throws Exception {
        startHunting();
        // The port is kept so the server can listen on it again; the app's requests then reach it
        // without changing any address.
        int port = session.server.port();
        session.server.stop();
        simulateFix(63.5, 14.25);
        // With the server down, the fix is stored on the phone with sent set to FALSE.
        AppSession.await("the fix kept as unsent", () -> HuntingQueries.findUserPositionsSince("anna@example.com", 0).stream()
                .anyMatch(p -> Boolean.FALSE.equals(p.getSent())));
        // Fixes of 5 hours and of 3 days ago wait unsent too; only the last 24 hours are uploaded.
        long now = System.currentTimeMillis() / 1000;
        HuntingQueries.openWritableSession().getEHUserPositionDao().insertInTx(
                new EHUserPosition(-1L, null, now - 5 * 3600, null, now, 63.6, 14.25, 0.0, 5.0, false, "anna@example.com"),
                new EHUserPosition(-2L, null, now - 3 * 86400, null, now, 63.7, 14.25, 0.0, 5.0, false, "anna@example.com"));
        session.server.listen(port);

        fireAliveAlarm();

        AppSession.await("the missed fix on the server", () -> serverKind("positions").values().stream()
                .anyMatch(p -> Math.abs(p.get("latitude").getAsDouble() - 63.5) < 1e-4));
        AppSession.await("the fix of 5 hours ago on the server", () -> serverKind("positions").values().stream()
                .anyMatch(p -> Math.abs(p.get("latitude").getAsDouble() - 63.6) < 1e-4));
        // Only the 3-day-old fix, latitude 63.7, must be absent, because it falls outside the last
        // 24 hours.
        assertFalse("the fix of 3 days ago stays", serverKind("positions").values().stream()
                .anyMatch(p -> Math.abs(p.get("latitude").getAsDouble() - 63.7) < 1e-4));
    }

    @Test
    public void mapRefetchesTeamDataOnItsTimersWhileShown() throws Exception {
        // The map comes from openMapController and not the session's login, so the test can pause
        // and stop it through the controller.
        ActivityController<MapActivity> controller = openMapController();
        MapActivity map = controller.get();
        AppSession.await("the team's dogs and users", () -> map.teamDataFetched);
        // The seeded team has 2 dogs and 1 stand before anything is added.
        assertEquals(2, HuntingQueries.findAllDogs().size());
        assertEquals(1, HuntingQueries.findStandsForCurrentTeam().size());

        serverAdd("dogs", 24, dog("Sixten"));
        JsonObject stand = new JsonObject();
        stand.addProperty("teamId", 1);
        stand.addProperty("name", "Birch stand");
        stand.addProperty("latitude", 63.2);
        stand.addProperty("longitude", 14.7);
        serverAdd("stands", 52, stand);
        JsonObject position = new JsonObject();
        position.addProperty("teamId", 1);
        position.addProperty("username", "erik@example.com");
        position.addProperty("latitude", 63.3);
        position.addProperty("longitude", 14.4);
        position.addProperty("updated", System.currentTimeMillis() / 1000L);
        serverAdd("positions", 5001, position);

        // Thirty seconds of looper time lets the map's refetch timers fire; the new dog, stand and
        // position must then reach the phone.
        idleFor(30000);
        AppSession.await("the new dog", () -> HuntingQueries.findAllDogs().size() == 3);
        AppSession.await("the new stand", () -> HuntingQueries.findStandsForCurrentTeam().size() == 2);
        AppSession.await("Erik's position", () -> !HuntingQueries.findUserPositionsSince("erik@example.com", 0).isEmpty());

        // A stopped map screen refetches nothing.
        AppSession.runFor(1000);
        controller.pause().stop();
        serverAdd("dogs", 25, dog("Tassa"));
        // A dog added after the map has stopped must not arrive, even after 60 seconds of looper
        // time, so the count stays at 3.
        idleFor(60000);
        AppSession.await("nothing more", () -> true);
        assertEquals(3, HuntingQueries.findAllDogs().size());
    }

    /**
     * A dog of team 1 owned by user 12, in the JSON form that serverAdd stores.
     */
    private static JsonObject dog(String name) {
        JsonObject dog = new JsonObject();
        dog.addProperty("teamId", 1);
        dog.addProperty("name", name);
        dog.addProperty("ownerId", 12);
        return dog;
    }

    @Test
    public void turnOffAppAfterArmsTheShutOffAlarmWhichKillsTheApp() {
        ActivityController<MapActivity> controller = openMapController();
        MapActivity map = controller.get();
        openMenuItem(map, R.id.menu_app_settings);
        AppSettingsFragment settings = (AppSettingsFragment) map.activeMenuFragment.getFormFragment();
        // Two hours is the setting before anything is chosen.
        assertEquals("2 h", settings.turnOffAfterTextView.getText().toString());

        settings.getView().findViewById(R.id.turnOffAfterItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hours = map.activeMenuFragment.getFormFragment().getView().findViewById(R.id.turn_off_after_recycler_view);
        // A measure spec of 0 is UNSPECIFIED, and the explicit layout at 1000 by 3000 makes the
        // list create rows that findText can search.
        hours.measure(0, 0);
        hours.layout(0, 0, 1000, 3000);
        View fourHours = AppSession.findText(hours, "4 h");
        assertNotNull(fourHours);
        // The match is the row's text view; walking up the parents reaches the clickable row that
        // takes the tap.
        while (!fourHours.isClickable()) {
            fourHours = (View) fourHours.getParent();
        }
        fourHours.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, Prefs.getShutOffTracking());
        assertEquals("4 h", settings.turnOffAfterTextView.getText().toString());

        // Leaving the app arms the alarm; coming back before it fires disarms it.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();
        controller.pause().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = shutOffAlarm(alarms);
        assertNotNull("no shut-off alarm", alarm);
        // Four hours is 14400000 ms after the time taken before stopping, allowing 5 seconds for
        // the time it takes to stop.
        assertEquals(before + 4 * 3600 * 1000L, alarm.getTriggerAtMs(), 5000);
        controller.restart().resume();
        // Resuming before the alarm fires must remove it from the scheduled alarms.
        assertNull(shutOffAlarm(alarms));

        controller.pause().stop();
        alarm = shutOffAlarm(alarms);
        try {
            alarm.operation.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow ActivityManager records the package passed to killBackgroundProcesses, so
        // this shows that the receiver killed the app's own package.
        assertEquals(app.getPackageName(),
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void locationAndBackgroundPermissionsAreAskedBeforeHuntingModeStarts() {
        // No permissions are granted beforehand, so opening the map requests location with code
        // 8001.
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // Opening the map asks for location.
        assertEquals(8001, shadowOf(map).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // In the results array, 0 is PERMISSION_GRANTED for each of the two permissions.
        map.onRequestPermissionsResult(8001, LocationPermission.LOCATION_PERMISSIONS, new int[] {0, 0});
        shadowOf(app).clearStartedServices();

        // Hunting mode first explains background location, then asks for it; a refusal stops hunting.
        openMenuItem(map, R.id.menu_hunting_mode);
        tapDialogButton(map, BackgroundLocationPermission.explanationDialogTag, "OK");
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        assertEquals(8002, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, request.requestedPermissions[0]);
        // -1 is PERMISSION_DENIED; a refusal must clear huntingStartedPref and start no service.
        map.onRequestPermissionsResult(8002, request.requestedPermissions, new int[] {-1});
        assertFalse(Prefs.getBoolean2("huntingStartedPref", true));
        assertNull(shadowOf(app).getNextStartedService());

        // Asked again, the app can only lead to its settings page; granted there, hunting starts.
        openMenuItem(map, R.id.menu_hunting_mode);
        tapDialogButton(map, BackgroundLocationPermission.requiredDialogTag,
                app.getString(R.string.go_to_settings_button));
        ShadowActivity.IntentForResult settings = shadowOf(map).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The result code 0 is RESULT_CANCELED, yet hunting must start, so the outcome depends on
        // the permission just granted and not on the result code.
        shadowOf(map).receiveResult(settings.intent, 0, null);
        assertTrue(Prefs.getBoolean2("huntingStartedPref", false));
        assertEquals(SendPositionToServerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static void tapDialogButton(MapActivity map, String tag, String text) {
        // Idling first lets a pending fragment transaction show the dialog; idling after the click
        // runs what the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        View button = AppSession.findText(dialog.getDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingTheChatClearsTheTeamsChatPushesOnly() {
        // User 11 starts with 2 unread chat items for team 1, and those must drop to 0 once the
        // chat opens.
        JsonObject counters = new JsonObject();
        JsonObject team = new JsonObject();
        team.addProperty("teamId", 1);
        team.addProperty("CHAT", 2);
        counters.add("1", team);
        serverKind("users").get(11L).add("counters", counters);
        grantLocation();
        MapActivity map = session.logInAndOpen(MapActivity.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three pushes are posted: 7 is chat for team 1, 8 is chat for team 2, and 9 is a feed
        // push for team 1. Only 7 matches both the category and the team.
        notifications.notify(7, push("CHAT", 1));
        notifications.notify(8, push("CHAT", 2));
        notifications.notify(9, push("FEED", 1));

        map.findViewById(R.id.chat_fab).performClick();

        AppSession.await("the read chat on the server",
                () -> serverKind("users").get(11L).getAsJsonObject("counters").getAsJsonObject("1").get("CHAT").getAsInt() == 0);
        AppSession.await("the team's chat push cleared", () -> notifications.getActiveNotifications().length == 2);
        assertNull(shadowOf(notifications).getNotification(7));
        assertNotNull(shadowOf(notifications).getNotification(8));
        assertNotNull(shadowOf(notifications).getNotification(9));
    }

    /** A push as it stands in the status bar, with the extras the app reads back. */
    private Notification push(String category, int teamId) {
        Bundle extras = new Bundle();
        // The app reads these extras back to tell a push's category and team.
        extras.putString("easyhunt.category", category);
        extras.putInt("easyhunt.teamId", teamId);
        return new NotificationCompat.Builder(app, "EH_DEFAULT_NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.notification_small_icon).setContentTitle(category).addExtras(extras).build();
    }

    private static ShadowAlarmManager.ScheduledAlarm shutOffAlarm(ShadowAlarmManager alarms) {
        // Returns the first scheduled alarm aimed at ShutOffBroadcastReceiver, or null when none
        // is scheduled, which is how disarming is checked.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (ShutOffBroadcastReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Logs in on the login screen and opens the map, with the login screen stopped and destroyed
     * as the system does once the next screen covers it (AppSession's login leaves it started).
     */
    private ActivityController<MapActivity> openMapController() {
        grantLocation();
        // setup takes the login screen through create, start and resume, so it can be tapped like
        // a shown screen.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        AppSession.await("the team list", () -> teamItem(login) != null);
        teamItem(login).performClick();
        AppSession.await("the screen after login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The intent the login screen started is reused with its class set to MapActivity, so the
        // map gets the same extras a real start would carry.
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, next.setClass(app, MapActivity.class)).setup();
        controller.pause().stop().destroy();
        return map;
    }

    private static View teamItem(LoginActivity login) {
        // Returns null until the team dialog shows, so the await in openMapController keeps
        // failing until then.
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG);
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            return null;
        }
        View item = AppSession.findText(dialog.getDialog().getWindow().getDecorView(), "North Ridge Hunters");
        // The text match is a label inside the row; this walks up to the clickable view, or gives
        // null if there is none.
        while (item != null && !item.isClickable()) {
            item = (View) item.getParent();
        }
        return item;
    }
}
