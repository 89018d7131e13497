package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.hunting.map.MapType;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Prefs;

/** The HERE copyright line under the map, from the global map settings and the map's raster sources. */
@RunWith(RobolectricTestRunner.class)
public class MapCopyrightTest {

    /**
     * Gives the test a folder for the style file that JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Puts the global map settings the server answers with: a style and its HERE copyrights. */
    @SuppressWarnings("unchecked")
    private void serverGlobalMapSettings(String json) throws ReflectiveOperationException {
        // Replaces the whole globalMapSettings object, under the server's lock, rather than
        // editing fields of the existing one.
        Field singletons = session.server.getClass().getDeclaredField("singletons");
        singletons.setAccessible(true);
        synchronized (session.server) {
            ((Map<String, JsonObject>) singletons.get(session.server)).put("globalMapSettings",
                    JsonParser.parseString(json).getAsJsonObject());
        }
    }

    @Test
    public void satelliteMapShowsTheCopyrightsOfItsHereSourceAtTheCurrentZoom() throws Exception {
        File style = folder.newFile("style.json");
        // The tile URL's style parameter is explore.satellite.day, which is the key that maps to
        // ranges r1 and r2 below.
        Files.write(style.toPath(), ("{\"version\": 8, \"sources\": {\"here\": {\"type\": \"raster\", \"tiles\": "
                + "[\"https://maps.example/tile/{z}/{x}/{y}?style=explore.satellite.day&size=512\"]}}, "
                + "\"layers\": [{\"id\": \"only_satellite\", \"type\": \"raster\", \"source\": \"here\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // A box covering the whole map, so the camera's position always falls inside it.
        String world = "{\"north\": 85, \"east\": 180, \"south\": -85, \"west\": -180}";
        // r1 covers zoom 0–10 ("Survey A") and r2 covers 12–20 ("Survey B"). r3 belongs to the
        // explore.day style only, so "Road data" never appears in the line.
        serverGlobalMapSettings("{\"mapboxStyleUrl\": \"" + style.toURI() + "\", \"hereCopyrights\": {"
                + "\"copyrightRanges\": {"
                + "\"r1\": [{\"minZoom\": 0, \"maxZoom\": 10, \"text\": \"Survey A\", \"boxes\": [" + world + "]}],"
                + "\"r2\": [{\"minZoom\": 12, \"maxZoom\": 20, \"text\": \"Survey B\", \"boxes\": [" + world + "]}],"
                + "\"r3\": [{\"minZoom\": 0, \"maxZoom\": 20, \"text\": \"Road data\", \"boxes\": [" + world + "]}]},"
                + "\"styleInfo\": {\"mapping\": {\"rangeIdsByStyle\": {"
                + "\"explore.satellite.day\": [\"r1\", \"r2\"], \"explore.day\": [\"r3\"]}}}}}");

        Intent next = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        // The map type is written before the activity is built. apply() updates the in-memory
        // preferences at once, so the map opens as satellite.
        Prefs.preferences.edit().putInt("mapTypePrefV2", MapType.SATELLITE.getId()).apply();
        // Reuses the intent returned by logIn, retargeted at MapActivity, and runs the activity
        // through its full setup.
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                next.setClass(RuntimeEnvironment.getApplication(), MapActivity.class)).setup().get();

        // Only the satellite style's ranges apply, and of those only the one for this zoom.
        String expected = String.format("\u00a9 %s HERE, Survey A", Calendar.getInstance().get(Calendar.YEAR));
        AppSession.await("the copyright", () -> expected.contentEquals(map.hereCopyrightTextView.getText()));
        assertEquals(View.VISIBLE, map.hereCopyrightTextView.getVisibility());

        // Zoomed in past 12 with the zoom button, the line follows the camera to that zoom's range.
        for (int i = 0; i < 18 && map.mapFragment.mapboxMap.getCameraPosition().zoom < 12; i++) {
            map.zoomInButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        String zoomed = String.format("\u00a9 %s HERE, Survey B", Calendar.getInstance().get(Calendar.YEAR));
        AppSession.await("the copyright at the new zoom", () -> zoomed.contentEquals(map.hereCopyrightTextView.getText()));
    }
}
