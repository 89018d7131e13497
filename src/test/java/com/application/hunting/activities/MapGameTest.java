/*
 * Robolectric tests that drive the map screen the way a user adds game to it or opens a game
 * camera from its marker. Each test seeds the session's stub server with JSON objects, logs in,
 * opens MapActivity and waits for its team data. It then clicks views, calls fragments and taps
 * markers, polling with AppSession.await until the expected fragment, dialog or marker appears.
 * Adding game runs from the add button to the popup's "Game" entry, then to a place picker whose
 * camera is moved to the target point before its done button is pressed. Whether a report of today
 * is already stored decides if the item form opens at once or a list of today's reports comes
 * first.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.application.hunting.team.reports.HuntingReportItemCreateFragment;
import com.application.hunting.team.reports.TodayReportListFragment;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

import app.gamecamera.GameCameraDialogFragment;
import app.map.HuntingMapFragment;
import app.map.marker.GameCameraMarker;
import app.map.marker.HuntItemMarker;
import app.map.util.MapUtils;
import mapmove.MapActivityMoveObjectFragment;

/**
 * Game on the map: a hunt item put on the map through the add button, and a game camera's images
 * opened from its marker.
 */
@RunWith(RobolectricTestRunner.class)
public class MapGameTest {

    /**
     * The running app and stub server of one test, created in setUp and stopped in tearDown so no
     * stored object outlives its test.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void store(String kind, String json) {
        // The JSON must be an object with a numeric "id"; the object is stored under that id as a
        // long key, so "id":901 lands under 901L in the given kind.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        session.server.kind(kind).put(object.get("id").getAsLong(), object);
    }

    private MapActivity openMap() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // Waits for isMapReady so the add button and the marker layers work on the team data
        // already loaded.
        AppSession.await("the map's team data", map::isMapReady);
        return map;
    }

    /** Taps the add button, picks "Game" and then a place on the picker's map. */
    private static void addGameAt(MapActivity map, LatLng place) {
        map.findViewById(R.id.add_object_image_button).performClick();
        // The add button shows its menu in a PopupWindow, fetched here as the latest one
        // Robolectric's application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        AppSession.await("the menu", () -> {
            // The popup's content is measured and laid out on every poll, 1000 px wide exactly and
            // at most 2000 px high, and the poll ends once a view with the text "Game" is found in
            // it.
            content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            return AppSession.findText(content, "Game") != null;
        });
        View entry = AppSession.findText(content, "Game");
        // The found text view need not take clicks itself, so the loop climbs to its first
        // clickable ancestor, the menu row, which gets the click.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        FragmentManager manager = map.getSupportFragmentManager();
        // Waits for both the picker fragment under newMapObjectDialogTag and its inner map's
        // mapboxMap, because moveCamera below needs that map to exist.
        AppSession.await("the place picker", () -> manager.findFragmentByTag(MapActivity.newMapObjectDialogTag) != null
                && ((MoveMapObjectFragment) manager.findFragmentByTag(MapActivity.newMapObjectDialogTag)).mapFragment.mapboxMap != null);
        MoveMapObjectFragment picker = (MoveMapObjectFragment) manager.findFragmentByTag(MapActivity.newMapObjectDialogTag);
        // The picker's camera is centred on the target point; the tests then expect the item's
        // marker at this latitude.
        picker.mapFragment.mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(place));
        picker.getView().findViewById(R.id.action_done).performClick();
    }

    @Test
    public void gameWithoutReportOfTodayOpensItemFormForANewReport() {
        MapActivity map = openMap();
        addGameAt(map, new LatLng(63.13, 14.66));

        // The form must be resumed, not just added, before its views are used.
        AppSession.await("the hunt item form", () -> {
            Fragment f = map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME);
            return f != null && f.isResumed();
        });
        AppSession.await("the new-report message",
                () -> AppSession.findText(map.getWindow().getDecorView(), "A new report for today will be created.") != null);
        // With no report of today on the server, the list of today's reports is never shown and
        // the item goes straight to a new report.
        assertNull(map.getSupportFragmentManager().findFragmentByTag(TodayReportListFragment.TAG));

        // Back while moving the item on the map closes the place picker, not the form beneath it.
        Fragment form = map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME);
        // Tapping the location field opens the move picker over the form, so the back press below
        // has two fragments it could close.
        form.getView().findViewById(R.id.location_value).performClick();
        AppSession.await("the place picker", () -> map.getSupportFragmentManager().findFragmentByTag(MapActivityMoveObjectFragment.TAG) != null);
        map.onBackPressed();
        AppSession.await("the place picker closed", () -> map.getSupportFragmentManager().findFragmentByTag(MapActivityMoveObjectFragment.TAG) == null);
        // The form is still there after back, so only the picker was popped.
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME));

        // Saved, the item goes to a new report of today and shows as a marker where it was put.
        map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The marker shows only after the save is answered, hence the wait.
        AppSession.await("the item's marker", () -> huntItemMarker(map.mapFragment) != null);
        // The marker's latitude matches 63.13, the picker's camera centre, within 1e-4 degrees.
        assertEquals(63.13, huntItemMarker(map.mapFragment).getLatitude(), 1e-4);
        // Exactly one report item reached the server.
        assertEquals(1, session.server.kind("reportItems").size());
    }

    @Test
    public void gameWithReportOfTodayAsksWhichReport() {
        // "created" is in epoch seconds (milliseconds divided by 1000), stamped now so the report
        // counts as one of today.
        store("reports", "{\"id\":901,\"teamId\":1,\"title\":\"Morning drive\",\"created\":" + System.currentTimeMillis() / 1000 + "}");
        MapActivity map = openMap();
        addGameAt(map, new LatLng(63.13, 14.66));

        // Waits until the dialog fragment exists and its dialog is showing, not only added.
        AppSession.await("the list of today's reports", () -> {
            DialogFragment d = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(TodayReportListFragment.TAG);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        DialogFragment list = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(TodayReportListFragment.TAG);
        // Matches the row by a text that starts with the title, so a row showing more than the
        // title still matches.
        android.widget.TextView row = AppSession.findTextStarting(list.getDialog().getWindow().getDecorView(), "Morning drive");
        assertNotNull("today's report listed", row);
        // No form opens until a report is picked from the list.
        assertNull(map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME));

        // Picking it opens the item form for that report; saved, the item joins it, the form closes
        // and the item's marker shows.
        MapMenuDriver.tapText(list.getDialog().getWindow().getDecorView(), row.getText().toString());
        AppSession.await("the hunt item form", () -> map.getSupportFragmentManager()
                .findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME) != null);
        map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Both conditions are needed: the marker alone would not prove the form closed after
        // saving.
        AppSession.await("the form to close and the item's marker", () -> huntItemMarker(map.mapFragment) != null
                && map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME) == null);
        // The only stored item carries reportId 901, the report picked from the list.
        assertEquals(901, session.server.kind("reportItems").values().iterator().next().get("reportId").getAsLong());
        // The phone losing its network once the list has closed leaves the map running.
        AppSession.loseNetwork();
    }

    @Test
    public void gameDeletedBeforeItsFormLoadedStillOffersThePlacePicker() {
        // Epoch seconds, as the server's "created" field takes them.
        long now = System.currentTimeMillis() / 1000;
        store("reports", "{\"id\":901,\"teamId\":1,\"title\":\"Morning drive\",\"created\":" + now + "}");
        // The item's coordinates are converted with MapUtils.latitudeToY and longitudeToX and
        // stored as strings, so the marker shows at 63.13 N 14.66 E.
        store("reportItems", "{\"id\":902,\"reportId\":901,\"type\":\"SHOOTING\",\"animalCode\":\"MOOSE\",\"num\":1,"
                + "\"lat\":\"" + MapUtils.latitudeToY(63.13) + "\",\"lon\":\"" + MapUtils.longitudeToX(14.66) + "\"}");
        MapActivity map = openMap();
        AppSession.await("the item's marker", () -> huntItemMarker(map.mapFragment) != null);

        // Another member deletes the item just before Anna opens it from its marker.
        synchronized (session.server) {
            // Removed under the server's monitor, the lock the tests hold when reading its stores.
            session.server.kind("reportItems").remove(902L);
        }
        // The info window tap opens the item's form, which then fetches the item that no longer
        // exists.
        MapMenuDriver.tapInfoWindow(map.mapFragment, huntItemMarker(map.mapFragment));
        AppSession.await("the hunt item form", () -> map.getSupportFragmentManager()
                .findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME) != null);
        // The first dialog shown after the tap is taken as the sign that the item's fetch has been
        // answered.
        AppSession.await("the item's fetch answered", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Fragment form = map.getSupportFragmentManager().findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME);
        // Even with the item gone, the location field still opens the place picker.
        form.getView().findViewById(R.id.location_value).performClick();
        AppSession.await("the place picker", () -> map.getSupportFragmentManager().findFragmentByTag(MapActivityMoveObjectFragment.TAG) != null);
    }

    private static HuntItemMarker huntItemMarker(HuntingMapFragment fragment) {
        // The first hunt item marker on the items layer, whatever its data, or null while the
        // layer has none.
        return MapMenuDriver.marker(fragment, "HUNTING_ITEMS_LAYER", HuntItemMarker.class, marker -> true);
    }

    @Test
    public void gameCameraMarkerShowsTheCamerasImages() {
        // The camera, id 81, sits at 63.11 N 14.62 E; the image below points to it through
        // cameraId 81.
        store("gameCameras", "{\"id\":81,\"teamId\":1,\"name\":\"Feeder cam\",\"position\":{\"latitude\":63.11,\"longitude\":14.62}}");
        store("gameCameraImages", "{\"id\":82,\"teamId\":1,\"cameraId\":81,\"url\":\"http://127.0.0.1:1/none.jpg\",\"date\":1700000000}");
        MapActivity map = openMap();
        HuntingMapFragment fragment = map.mapFragment;
        AppSession.await("the camera's marker", () -> cameraMarker(fragment) != null);
        MapMenuDriver.tapInfoWindow(fragment, cameraMarker(fragment));

        // The camera's dialog lives in the map fragment's child fragment manager, not the
        // activity's.
        AppSession.await("the camera's dialog", () -> {
            DialogFragment d = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(GameCameraDialogFragment.TAG);
            return d instanceof GameCameraDialogFragment && d.getDialog() != null && d.getDialog().isShowing();
        });
        GameCameraDialogFragment dialog = (GameCameraDialogFragment) fragment.getChildFragmentManager().findFragmentByTag(GameCameraDialogFragment.TAG);
        assertNotNull(AppSession.findText(dialog.getDialog().getWindow().getDecorView(), "Feeder cam"));
        // The presenter loads the images after the dialog shows, so the test waits for its map to
        // hold an entry for camera 81.
        AppSession.await("the camera's images", () -> dialog.presenter.imagesByGameCameraId != null
                && dialog.presenter.imagesByGameCameraId.get(81L) != null);
        // Exactly one image is loaded for the camera, and it is image 82.
        assertEquals(1, dialog.presenter.imagesByGameCameraId.get(81L).size());
        assertEquals(Long.valueOf(82), dialog.presenter.imagesByGameCameraId.get(81L).get(0).getId());
    }

    private static GameCameraMarker cameraMarker(HuntingMapFragment fragment) {
        // The first marker on the game cameras layer, or null while the layer has none.
        return MapMenuDriver.marker(fragment, "GAME_CAMERAS_LAYER", GameCameraMarker.class, marker -> true);
    }
}
