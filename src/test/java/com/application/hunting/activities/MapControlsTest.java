/*
 * Robolectric tests for the buttons over the hunting map. openMap waits until the map object, the
 * STANDS_LAYER helper and the team data are all present. click performs a tap and then runs the
 * tasks queued on the main looper, so each assertion sees the result of the tap. settleCamera
 * advances time so camera animations can finish. Two tests change the server's private singletons
 * map through reflection to point the map at a local style file or to check search and track
 * erasing against seeded data.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.application.hunting.R;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.dialogs.SearchOnMapDialog;
import com.application.hunting.map.MapType;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.MapTypeDialogFragment;
import app.hunting.query.HuntingQueries;
import app.map.HuntingMapFragment;
import app.prefs.Prefs;

/** The buttons over the hunting map: camera tracking, zoom, map type, search and erase tracks. */
@RunWith(RobolectricTestRunner.class)
public class MapControlsTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start();
        // On a phone the startup provider initializes WorkManager (Robolectric starts no
        // providers); the location permission path uses it.
        if (WorkManagerImpl.getInstance() == null) {
            // The executor discards every command, so WorkManager is initialized but no enqueued
            // work ever runs. It is only set up if no instance exists yet.
            WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setExecutor(command -> { }).build());
        }
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Logs in, opens the map and waits until its style, layers and team data are there. */
    private MapActivity openMap() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // All three conditions must hold, because the controls under test read the style layers
        // and the team's data.
        AppSession.await("the loaded map", () -> map.mapFragment.mapboxMap != null
                && map.mapFragment.layerHelpers.containsKey("STANDS_LAYER") && map.teamDataFetched);
        return map;
    }

    private static void click(View view) {
        view.performClick();
        // Runs every task already queued on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraButtonCyclesTrackingModesAndZoomButtonsZoom() {
        // With these permissions granted, the camera button cycles through the modes instead of
        // asking for permission, as the next test shows it does without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MapActivity map = openMap();
        HuntingMapFragment fragment = map.mapFragment;
        // The camera mode starts at 8.
        assertEquals(8, fragment.getCameraMode());

        // Expected mode after each successive click. Four clicks come back to the starting mode 8.
        int[] cycle = {24, 32, 34, 8};
        for (int mode : cycle) {
            click(map.cameraTrackingButton);
            assertEquals(mode, fragment.getCameraMode());
            // Mode 34 (GPS course) shows a text instead of an icon.
            assertEquals(mode == 34, map.cameraTrackingButton.getText().length() > 0);
        }

        // One zoom-in step adds exactly 1, for example from 10.0 to 11.0, and zoom-out returns to
        // 10.0. Each step is checked to within 1e-6 once the animation has ended.
        double zoom = fragment.mapboxMap.getCameraPosition().zoom;
        click(map.zoomInButton);
        settleCamera();
        assertEquals(zoom + 1, fragment.mapboxMap.getCameraPosition().zoom, 1e-6);
        click(map.zoomOutButton);
        settleCamera();
        assertEquals(zoom, fragment.mapboxMap.getCameraPosition().zoom, 1e-6);
    }

    /** Lets a camera animation end. */
    private static void settleCamera() {
        // Two seconds of Robolectric time on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void cameraButtonWithoutLocationPermissionAsksForItInstead() {
        MapActivity map = openMap();
        click(map.cameraTrackingButton);
        // The mode stays 8, and the permission dialog fragment is added under its tag instead.
        assertEquals(8, map.mapFragment.getCameraMode());
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapTypeDialogStoresTheChosenTypeAndReloadsTheMap() throws Exception {
        // The map's style has a layer for satellite imagery and one for roads.
        File style = File.createTempFile("style", ".json");
        style.deleteOnExit();
        // Writes a style with one raster source and two layers on it, so the visibility of each
        // layer can be read after a map type is chosen.
        Files.write(style.toPath(), ("{\"version\": 8, \"sources\": {\"here\": {\"type\": \"raster\"}}, \"layers\": ["
                + "{\"id\": \"only_satellite\", \"type\": \"raster\", \"source\": \"here\"},"
                + "{\"id\": \"only_road\", \"type\": \"raster\", \"source\": \"here\"}]}").getBytes(StandardCharsets.UTF_8));
        // Reflection into the fake server's private singletons map. The style URL is set as a file
        // URI on the globalMapSettings object while holding the server's lock.
        Field singletons = session.server.getClass().getDeclaredField("singletons");
        singletons.setAccessible(true);
        synchronized (session.server) {
            ((Map<String, JsonObject>) singletons.get(session.server)).get("globalMapSettings")
                    .addProperty("mapboxStyleUrl", style.toURI().toString());
        }
        MapActivity map = openMap();
        // Before any choice, the satellite layer is hidden.
        AppSession.await("the style's layers set for the team's map type", () -> "none".equals(visibility(map, "only_satellite")));
        click(map.findViewById(R.id.map_type_fab));
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(MapTypeDialogFragment.TAG);
        assertNotNull(dialog);
        View satellite = AppSession.findText(dialog.getDialog().getWindow().getDecorView(),
                map.getString(R.string.map_type_satellite));
        assertNotNull(satellite);
        // The found text view has no tag, so the loop climbs to the nearest ancestor that has one
        // and clicks that view instead.
        while (satellite.getTag() == null) {
            satellite = (View) satellite.getParent();
        }
        click(satellite);

        assertEquals(MapType.SATELLITE, Prefs.getMapType());
        assertNull(map.getSupportFragmentManager().findFragmentByTag(MapTypeDialogFragment.TAG));
        // Waits for STANDS_LAYER again, because the reload rebuilds the layer helpers.
        AppSession.await("the map after the reload", () -> map.mapFragment.layerHelpers.containsKey("STANDS_LAYER"));
        // The satellite imagery shows now, the roads don't.
        AppSession.await("the satellite layer shown", () -> "visible".equals(visibility(map, "only_satellite")));
        assertEquals("none", visibility(map, "only_road"));
    }

    private static String visibility(MapActivity map, String layerId) {
        return map.mapFragment.mapboxMap.getStyle().getLayer(layerId).getVisibility().getValue();
    }

    @Test
    public void searchListsTheTeamsStandsAndFindsObjectsByText() {
        MapActivity map = openMap();
        click(map.searchOnMapButton);
        SearchOnMapDialog search = (SearchOnMapDialog) map.getSupportFragmentManager().findFragmentByTag(SearchOnMapDialog.TAG);
        assertNotNull(search);
        RecyclerView found = search.foundObjectsRecyclerView;

        // The radio choice is stored as the pref value "STAND", and with it the seeded data lists
        // exactly one stand.
        click(search.standsRadioButton);
        assertEquals("STAND", Prefs.preferences.getString("searchOnMapObjectTypePref", null));
        layout(found);
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(AppSession.findText(found, "1 (Old oak)"));

        // Passing false to setQuery changes the text without submitting it. The text still reaches
        // Prefs, and the type radio group is cleared to -1.
        search.mapObjectsSearchView.setQuery("rex", false);
        assertEquals("rex", Prefs.getSearchOnMapText());
        layout(found);
        assertNotNull(AppSession.findText(found, "Rex"));
        assertEquals(-1, search.objectTypesRadioGroup.getCheckedRadioButtonId());

        // Going to the stand centres the map on it, at zoom 12 at least, and closes the dialog.
        search.mapObjectsSearchView.setQuery("old oak", false);
        layout(found);
        // button_1 of the first row is the control that moves the map to the stand.
        click(found.getChildAt(0).findViewById(R.id.button_1));
        settleCamera();
        assertTrue(map.mapFragment.mapboxMap.getCameraPosition().zoom >= 12);
        assertNull(map.getSupportFragmentManager().findFragmentByTag(SearchOnMapDialog.TAG));
    }

    private static void layout(View view) {
        // RecyclerView creates and binds its rows only during layout, so the list is measured and
        // laid out at a fixed 1000 × 2000 px before its children are read, then the looper is
        // idled.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eraseTracksKeepsOnlyTheNewestPositionOfEachUser() {
        MapActivity map = openMap();
        long now = System.currentTimeMillis();
        // Three positions for Anna, 1 s apart. The newest one is at latitude 63.3.
        HuntingQueries.openWritableSession().getEHUserPositionDao().insertInTx(
                new EHUserPosition(null, null, now - 2000, "HUNTER", now - 2000, 63.1, 14.6, 0d, 5d, true, "anna@example.com"),
                new EHUserPosition(null, null, now - 1000, "HUNTER", now - 1000, 63.2, 14.6, 0d, 5d, true, "anna@example.com"),
                new EHUserPosition(null, null, now, "HUNTER", now, 63.3, 14.6, 0d, 5d, true, "anna@example.com"));

        click(map.eraseTracksButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppSession.await("the erased track", () -> HuntingQueries.openSession().getEHUserPositionDao().loadAll().size() == 1);
        // The one row left must be the newest position, at latitude 63.3.
        assertEquals(63.3, HuntingQueries.openSession().getEHUserPositionDao().loadAll().get(0).getLatitude(), 1e-9);
        assertTrue(!dialog.isShowing());
    }
}
