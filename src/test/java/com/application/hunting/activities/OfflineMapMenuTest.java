/*
 * Seeds the fake server with one border for team 1 and logs in to the map. It waits for the map's
 * details, opens map settings and taps the download entry. It then waits until the hunting-grounds
 * form lists that border by name. Each test gets its own AppSession: setUp calls
 * MapMenuDriver.allowClicks before starting it, and tearDown stops it.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.awaitForm;
import static com.application.hunting.activities.MapMenuDriver.open;
import static com.application.hunting.activities.MapMenuDriver.stored;

import com.application.hunting.R;
import com.application.hunting.testing.AppSession;
import com.application.hunting.ui.map.menu_forms.MapSettingsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.offline.download.HuntingGroundsFragment;

/** The map settings' download entry lists the team's hunting grounds to take offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapMenuTest {

    /**
     * A new session is started for each test in setUp and stopped in tearDown. It holds the fake
     * server that the test seeds before logging in.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        MapMenuDriver.allowClicks();
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Builds one position object with the latitude and longitude keys that each entry of the
     * border's positions array uses.
     */
    private static JsonObject point(double latitude, double longitude) {
        JsonObject point = new JsonObject();
        point.addProperty("latitude", latitude);
        point.addProperty("longitude", longitude);
        return point;
    }

    @Test
    public void downloadListsTheTeamsHuntingGrounds() {
        // The seed is written while holding the server object's lock, the same lock the tests take
        // whenever they read the store back.
        synchronized (session.server) {
            JsonObject border = new JsonObject();
            border.addProperty("id", 91);
            border.addProperty("teamId", 1);
            border.addProperty("name", "North boundary");
            border.addProperty("lineColor", "#FF0000");
            border.addProperty("lineWidth", 2.0);
            border.addProperty("lineOpacity", 1.0);
            border.addProperty("activatedOrto", false);
            border.addProperty("activatedPropertyBoundaries", false);
            // Three corners: (63.10, 14.60), (63.12, 14.60) and (63.12, 14.64).
            JsonArray positions = new JsonArray();
            positions.add(point(63.10, 14.60));
            positions.add(point(63.12, 14.60));
            positions.add(point(63.12, 14.64));
            border.add("positions", positions);
            // The store key 91L matches the border's own id, and its teamId 1 is the team the test
            // logs in to.
            stored(session.server, "borders").put(91L, border);
        }
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // Settings are opened only after mapDetailsFetched is true, so the download tap cannot run
        // before the map's fetch has finished.
        AppSession.await("the team's map details", () -> map.mapDetailsFetched);
        MapSettingsFragment settings = (MapSettingsFragment) open(map, R.id.menu_map_settings);
        settings.getView().findViewById(R.id.download_map_item).performClick();
        HuntingGroundsFragment grounds = awaitForm(map, HuntingGroundsFragment.class);
        // Polls rather than asserting at once, because the list can fill after the form is already
        // shown.
        AppSession.await("the border in the list", () -> AppSession.findText(grounds.getView(), "North boundary") != null);
    }
}
