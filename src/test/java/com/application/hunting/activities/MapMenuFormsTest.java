/*
 * Robolectric tests of the forms opened from MapActivity's drawer menu. setUp enables ButterKnife
 * clicks, starts the session and opens the map, and each test then opens a form with
 * MapMenuDriver.open, clicks its views, and checks both what Prefs stores and what the form shows
 * back. A pick in a sub-list such as track length, icon size or turn-off time swaps that list in
 * for its form, and awaitForm waits for the form to return before it is read again. The role test
 * checks what the stub server stored, read under the server's lock, and also needs a location fix
 * set in MapStyleConfig's static holder.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.awaitForm;
import static com.application.hunting.activities.MapMenuDriver.idle;
import static com.application.hunting.activities.MapMenuDriver.open;
import static com.application.hunting.activities.MapMenuDriver.stored;
import static com.application.hunting.activities.MapMenuDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.network.model.UserPosition;
import com.application.hunting.testing.AppSession;
import com.application.hunting.ui.map.menu_forms.AppSettingsFragment;
import com.application.hunting.ui.map.menu_forms.MapIconsSizeFragment;
import com.application.hunting.ui.map.menu_forms.MapSettingsFragment;
import com.application.hunting.ui.map.menu_forms.RoleFragment;
import com.application.hunting.ui.map.menu_forms.TracesFragment;
import com.application.hunting.ui.map.menu_forms.TrackLengthsFragment;
import com.application.hunting.ui.map.menu_forms.TurnOffAppAfterFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.LogcatDialogFragment;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import quaterel.SupportFragment;

/** The map drawer's own forms: traces, role, map and app settings, support, log viewer, closing the map. */
@RunWith(RobolectricTestRunner.class)
public class MapMenuFormsTest {

    private AppSession session;
    private MapActivity map;

    @Before
    public void setUp() throws Exception {
        // Runs before the session starts so the app's first ButterKnife click is not ignored; it
        // sets a static flag by reflection.
        MapMenuDriver.allowClicks();
        session = AppSession.start();
        // Every test starts on the logged-in map screen.
        map = session.logInAndOpen(MapActivity.class);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A row's track length is picked in its own list, stored and shown back in the traces form. */
    @Test
    public void tracesPickTrackLengthAndToggleGroups() {
        // open returns the drawer's active form; menu_traces is expected to open TracesFragment.
        TracesFragment traces = (TracesFragment) open(map, R.id.menu_traces);
        assertNotNull(traces);
        TextView myselfTrack = traces.getView().findViewById(R.id.myselfTrackLabel);
        assertEquals("Track length: 2 h", myselfTrack.getText().toString());
        CompoundButton dogs = traces.getView().findViewById(R.id.dogsToggleButton);
        // The toggle is flipped from whatever state it had, and Prefs must follow the new state.
        boolean dogsWasOn = dogs.isChecked();
        dogs.performClick();
        assertEquals(!dogsWasOn, Prefs.isDogsTracking());

        myselfTrack.performClick();
        // Clicking the label swaps the traces form for the list of track lengths.
        TrackLengthsFragment lengths = awaitForm(map, TrackLengthsFragment.class);
        tapText(lengths.getView(), "4 h");

        traces = awaitForm(map, TracesFragment.class);
        // "4 h" is stored as 240, four hours counted in minutes.
        assertEquals(240, Prefs.getMyselfTrackLength());
        assertEquals("Track length: 4 h",
                ((TextView) traces.getView().findViewById(R.id.myselfTrackLabel)).getText().toString());
        // the other groups keep theirs
        assertEquals(600, Prefs.getDogsTrackLength());
    }

    /** The picked role goes to the server with the user's position and then shows in the menu. */
    @Test
    public void rolePickSendsPositionWithTheRole() {
        // The role test relies on the seeded team being premium.
        assertTrue("the seed's team is premium", Prefs.isUserPremium());
        RoleFragment roles = (RoleFragment) open(map, R.id.menu_role);
        String shooter = UserPosition.HunterRole.SHOOTER.getLocalizedTitle();

        // Without a known location nothing is sent and the role stays (the holder is static, and
        // an earlier test's app may have left a fix in it).
        MapStyleConfig.locationHolder.lastLocation = null;
        tapText(roles.getView(), shooter);
        // With no location, the unknown-location message shows and the role stays BEATER.
        assertNotNull(AppSession.findText(map.getWindow().getDecorView(), map.getString(R.string.user_location_unknown)));
        assertEquals(UserPosition.HunterRole.BEATER, Prefs.getHunterRole());

        Location fix = new Location("gps");
        fix.setLatitude(63.1);
        fix.setLongitude(14.6);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + 1);
        // The fix at 63.1 N 14.6 E goes into the same static holder that the role pick reads.
        MapStyleConfig.locationHolder.updateLocation(fix);
        // The form is opened again before the second pick.
        roles = (RoleFragment) open(map, R.id.menu_role);
        tapText(roles.getView(), shooter);

        // The role changes only once the server has answered, so the test waits for it.
        AppSession.await("the role from the server's answer", () -> Prefs.getHunterRole() == UserPosition.HunterRole.SHOOTER);
        JsonObject sent = null;
        // The stored positions are read under the server's lock; the loop keeps the last one in
        // the map's iteration order.
        synchronized (session.server) {
            for (JsonObject position : stored(session.server, "positions").values()) {
                sent = position;
            }
        }
        assertNotNull(sent);
        assertEquals("SHOOTER", sent.get("huntRole").getAsString());
        assertEquals("anna@example.com", sent.get("username").getAsString());
        // The role's drawer row shows the picked role's localized title in its action view.
        View roleItem = map.navigationView.getMenu().findItem(R.id.menu_role).getActionView();
        assertEquals(shooter, ((TextView) roleItem.findViewById(R.id.action_text_view)).getText().toString());

        // The phone losing its network once the form has closed leaves the map running.
        AppSession.loseNetwork();
        // After the network is lost the login manager reports the app offline.
        assertFalse(EHLoginManager.getInstance().isOnline());
    }

    /** Switches, stand colours and the icon size are stored as the map reads them. */
    @Test
    public void mapSettingsAreStored() {
        // The settings form needs the team's map settings, such as its property boundaries, so the
        // test waits for them.
        AppSession.await("the team's map settings", () -> map.mapDetailsFetched);
        MapSettingsFragment settings = (MapSettingsFragment) open(map, R.id.menu_map_settings);
        View root = settings.getView();
        boolean scaleBar = Prefs.isScaleBarEnabled();
        settings.scaleBarToggleButton.performClick();
        assertEquals(!scaleBar, Prefs.isScaleBarEnabled());
        ((CompoundButton) root.findViewById(R.id.red_stand_item).findViewById(R.id.switch_1)).performClick();
        ((CompoundButton) root.findViewById(R.id.black_stand_item).findViewById(R.id.switch_1)).performClick();
        // A copy of the hidden colours: exactly RED and BLACK, so each of the two switches hid its
        // own colour.
        List<ColorEnum> hidden = new ArrayList<>(Prefs.getHiddenStandsColors());
        assertEquals(2, hidden.size());
        assertTrue(hidden.contains(ColorEnum.RED) && hidden.contains(ColorEnum.BLACK));

        // The team has property boundaries, but none activated: the switch is off and explained.
        assertEquals(View.VISIBLE, settings.propertyBoundariesSection.getVisibility());
        // The team has boundaries but none activated, so the switch is shown disabled with its
        // description visible.
        assertFalse(settings.propertyBoundariesToggleButton.isEnabled());
        assertEquals(View.VISIBLE, settings.propertyBoundariesDescription.getVisibility());

        // "Normal" is the default icon size shown before any pick.
        assertEquals("Normal", ((TextView) settings.markersScaleTextView).getText().toString());
        root.findViewById(R.id.markersScaleItem).performClick();
        MapIconsSizeFragment sizes = awaitForm(map, MapIconsSizeFragment.class);
        tapText(sizes.getView(), "Large");
        settings = awaitForm(map, MapSettingsFragment.class);
        // "Large" is stored as exactly 1.25f, which the zero tolerance checks.
        assertEquals(1.25f, Prefs.getMarkersScale(), 0f);
        assertEquals("Large", ((TextView) settings.getView().findViewById(R.id.markersScaleTextView)).getText().toString());
        // The text scale stays "Normal"; only the icon size changed.
        assertEquals("Normal", ((TextView) settings.getView().findViewById(R.id.textScaleTextView)).getText().toString());
    }

    /** The turn-off time is picked from its list, stored and shown back in the app settings. */
    @Test
    public void appSettingsPickTurnOffTime() {
        AppSettingsFragment settings = (AppSettingsFragment) open(map, R.id.menu_app_settings);
        // "2 h" is the turn-off time shown by default.
        assertEquals("2 h", ((TextView) settings.getView().findViewById(R.id.turnOffAfterTextView)).getText().toString());
        settings.getView().findViewById(R.id.turnOffAfterItem).performClick();
        TurnOffAppAfterFragment hours = awaitForm(map, TurnOffAppAfterFragment.class);
        tapText(hours.getView(), "Never");

        settings = awaitForm(map, AppSettingsFragment.class);
        // "Never" is stored as 0.
        assertEquals(0, Prefs.getShutOffTracking());
        assertEquals("Never", ((TextView) settings.getView().findViewById(R.id.turnOffAfterTextView)).getText().toString());
    }

    /** The support form opens the contact page for the app's language. */
    @Test
    public void supportOpensContactPage() {
        SupportFragment support = (SupportFragment) open(map, R.id.menu_support);
        support.getView().findViewById(R.id.connect_support_button).performClick();
        // The button starts a browser activity, recorded by the activity's shadow.
        Intent browser = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The contact page's path carries the app's language and its query the country.
        assertEquals("http://127.0.0.1:8089/en/support?country=US", browser.getData().toString());
    }

    /** Jobs 44 and 45: the log viewer opens over the map; closing the map forgets its search and opens the feed. */
    @Test
    public void logViewerAndCloseMap() {
        // The log viewer opens as a dialog fragment in the activity's fragment manager, not as a
        // drawer form.
        open(map, R.id.menu_logcat);
        LogcatDialogFragment logcat = (LogcatDialogFragment) map.getSupportFragmentManager()
                .findFragmentByTag(LogcatDialogFragment.TAG);
        assertNotNull(logcat);
        assertTrue(logcat.getDialog().isShowing());
        // Its view is a LynxView from the Lynx library.
        assertEquals("com.github.pedrovgs.lynx.LynxView", logcat.getView().getClass().getName());
        logcat.dismiss();
        // Idling lets the dismissal finish before the next drawer action.
        idle();

        // A saved map search is set first so the test can see that closing the map removes it.
        Prefs.preferences.edit().putString("searchOnMapTextPref", "Old oak").apply();
        open(map, R.id.menu_close_map);
        assertNull(Prefs.preferences.getString("searchOnMapTextPref", null));
        Intent feed = shadowOf(map).getNextStartedActivity();
        // Closing the map starts FeedActivity.
        assertEquals(FeedActivity.class.getName(), feed.getComponent().getClassName());
    }
}
