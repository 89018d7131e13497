/*
 * Drives MapActivity through its own screens under Robolectric to create, edit, move and delete
 * notes, stands and symbols. Each test starts a fresh AppSession whose stub server keeps stored
 * JSON objects by kind, then opens the map. The usual chain is addFromMenu, then awaitPicker, then
 * pickPlace, then awaitShown on the object's form, then tapPositive. Results are checked on three
 * sides: the server's stored objects, the phone's database through HuntingQueries, and the markers
 * on the map fragment. Notes carry plain degrees on the server, while stands and symbols carry
 * values that MapUtils.mercatorToLatLng turns back into degrees.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dialogs.NoteDialog;
import com.application.hunting.dialogs.StandEditDialog;
import com.application.hunting.dialogs.SymbolDialog;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialogs.CreateStandDialog;
import app.dialogs.StandViewDialogFragment;
import app.hunting.query.HuntingQueries;
import app.map.HuntingMapFragment;
import app.map.marker.StandMarker;
import app.map.util.MapUtils;
import mapforms.SetLocationFragment;

/**
 * Objects put on the map through the add button's menu (a place picked on a map, then the
 * object's form): notes, stands and symbols; a stand opened from its marker is edited, moved and
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MapObjectsTest {

    /**
     * Made new in setUp for each test and stopped in tearDown, so no server data or login carries
     * from one test to the next.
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

    /**
     * Returns a snapshot of every stored object of a kind. The values are copied into a new list
     * while the server object's lock is held, so the caller iterates the copy and not the live
     * map.
     */
    private List<JsonObject> stored(String kind) {
        synchronized (session.server) {
            return new ArrayList<>(session.server.kind(kind).values());
        }
    }

    /**
     * Returns the first stored object of the kind whose field, read as a string, equals value, or
     * null when there is none. Ids match as text, so "5101" finds an object whose numeric id is
     * 5101.
     */
    private JsonObject storedWith(String kind, String field, String value) {
        for (JsonObject object : stored(kind)) {
            // The has and isJsonNull checks come first because getAsString throws on a JSON null,
            // and get returns null for a missing field.
            if (object.has(field) && !object.get(field).isJsonNull() && value.equals(object.get(field).getAsString())) {
                return object;
            }
        }
        return null;
    }

    /** Logs in and opens the map, and waits until it has the team's data. */
    private MapActivity openMap() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        AppSession.await("the map's team data", map::isMapReady);
        return map;
    }

    /**
     * Waits until a DialogFragment with the tag exists, has built its Dialog, and shows it.
     * Finding the fragment alone is not enough, because getDialog is null until the dialog is
     * made. The fragment is then looked up again and returned.
     */
    private static DialogFragment awaitShown(FragmentManager manager, String tag) {
        AppSession.await("dialog " + tag, () -> {
            DialogFragment d = (DialogFragment) manager.findFragmentByTag(tag);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /** The place picker: a full-screen map put over the screen's content. */
    private static <T extends MoveMapObjectFragment> T awaitPicker(FragmentManager manager, String tag) {
        // Waits for the fragment to be resumed and not only added, so that its view and its map
        // fragment exist before pickPlace uses them.
        AppSession.await("the place picker", () -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).isResumed());
        // The cast is unchecked: the caller's expected type decides it, and a wrong type only
        // fails where the result is assigned.
        @SuppressWarnings("unchecked") T picker = (T) manager.findFragmentByTag(tag);
        return picker;
    }

    private static View window(DialogFragment dialog) {
        // The decor view holds the dialog's whole content, so findViewById and findText can reach
        // any field or text inside it.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Taps the add button and picks an entry of the menu it shows. */
    private static void addFromMenu(MapActivity map, String entry) {
        // The entry is chosen from the last popup window Robolectric saw, so the button must open
        // it before that lookup.
        map.findViewById(R.id.add_object_image_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu shown", popup);
        View content = popup.getContentView();
        AppSession.await("menu entry " + entry, () -> {
            // Each check measures the popup content at exactly 1000 pixels wide and at most 2000
            // tall, then lays it out at the measured size, before searching it for the entry's
            // text.
            content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            return AppSession.findText(content, entry) != null;
        });
        AppSession.clickThrough(AppSession.findText(content, entry));
    }

    /** Moves the picker's map to a place, as the user drags it, and taps the done action. */
    private static void pickPlace(MoveMapObjectFragment picker, LatLng place) {
        // moveCamera would fail on a null map, so this waits until the picker's map is set. The
        // camera's target is then the picked place.
        AppSession.await("the picker's map", () -> picker.mapFragment.mapboxMap != null);
        picker.mapFragment.mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(place));
        View done = picker.getView().findViewById(R.id.action_done);
        // The done action is either a view in the picker's layout or only a toolbar menu item. In
        // the second case, performIdentifierAction must report the item as handled, or the
        // assertion fails.
        if (done != null) {
            done.performClick();
        } else {
            assertTrue(picker.toolbar.getMenu().performIdentifierAction(R.id.action_done, 0));
        }
    }

    private static void tapPositive(DialogFragment dialog) {
        // The appcompat AlertDialog is not a framework AlertDialog, so it is tested for first.
        // Casting it to the framework class would throw ClassCastException.
        if (dialog.getDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return;
        }
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static HuntingMapFragment mapFragment(MapActivity map) {
        return map.mapFragment;
    }

    /** Opens a stand from its marker on the map by a tap on the marker and one on its window. */
    private static StandViewDialogFragment openStand(MapActivity map, long standId) {
        // The stand's info window opens its view dialog in the map fragment's child fragment
        // manager, not the activity's, so that is where the wait looks.
        HuntingMapFragment fragment = mapFragment(map);
        AppSession.await("the stand's marker", () -> standMarker(fragment, standId) != null);
        MapMenuDriver.tapInfoWindow(fragment, standMarker(fragment, standId));
        return (StandViewDialogFragment) awaitShown(fragment.getChildFragmentManager(), StandViewDialogFragment.DIALOG_TAG);
    }

    private static StandMarker standMarker(HuntingMapFragment fragment, long standId) {
        // Finds the marker in the stands layer whose stand has the given id. It yields null until
        // that stand is drawn.
        return MapMenuDriver.marker(fragment, "STANDS_LAYER", StandMarker.class, marker -> marker.stand.getId() == standId);
    }

    private static EHStand localStand(long id) {
        // Reads the stand straight from the phone's database. The tests treat null as "not
        // stored", both while waiting for a new stand and after a delete.
        return HuntingQueries.openSession().getEHStandDao().load(id);
    }


    @Test
    public void noteIsSentAtThePlacePickedOnTheMap() {
        MapActivity map = openMap();
        addFromMenu(map, "Note");
        // Picking "Note" from the menu opens the SetLocationFragment picker under
        // MapActivity.newMapObjectDialogTag, the same tag the stand and symbol flows use.
        SetLocationFragment picker = (SetLocationFragment) awaitPicker(map.getSupportFragmentManager(), MapActivity.newMapObjectDialogTag);
        pickPlace(picker, new LatLng(63.105, 14.61));

        NoteDialog note = (NoteDialog) awaitShown(map.getSupportFragmentManager(), NoteDialog.TAG);
        // Once the note form shows, the picker's fragment must already be gone from the activity.
        assertNull("the picker closes", map.getSupportFragmentManager().findFragmentByTag(MapActivity.newMapObjectDialogTag));
        ((EditText) window(note).findViewById(R.id.noteEditText)).setText("Salt lick here");
        tapPositive(note);

        AppSession.await("the note on the server", () -> storedWith("chatmessages", "message", "Salt lick here") != null);
        JsonObject sent = storedWith("chatmessages", "message", "Salt lick here");
        // A note is sent as a chat message flagged isNotification, with the picked place in
        // degrees (63.105, 14.61) and the team id 1 of the logged-in session.
        assertTrue(sent.get("isNotification").getAsBoolean());
        assertEquals(63.105, sent.get("latitude").getAsDouble(), 1e-4);
        assertEquals(14.61, sent.get("longitude").getAsDouble(), 1e-4);
        assertEquals(1L, sent.get("teamId").getAsLong());
    }


    @Test
    public void noteOpenedFromItsMarkerIsDeleted() {
        // The note is put on the server before the map opens, so the map's first fetch of team
        // data brings it in. Its updated time is the current Unix time in seconds.
        session.server.kind("chatmessages").put(5101L, com.google.gson.JsonParser.parseString(
                "{\"id\":5101,\"teamId\":1,\"username\":\"erik@example.com\",\"message\":\"Blood trail\","
                        + "\"updated\":" + System.currentTimeMillis() / 1000 + ",\"latitude\":63.12,\"longitude\":14.6,\"isNotification\":true}").getAsJsonObject());
        MapActivity map = openMap();
        HuntingMapFragment fragment = mapFragment(map);
        AppSession.await("the note's marker", () -> noteMarker(fragment) != null);
        MapMenuDriver.tapInfoWindow(fragment, noteMarker(fragment));

        // A tap on the note's info window goes straight to a delete confirmation, whose tag is
        // SimpleDialog.TAG followed by ":DeleteNote".
        DialogFragment confirm = awaitShown(map.getSupportFragmentManager(), com.application.hunting.dialogs.SimpleDialog.TAG + ":DeleteNote");
        tapPositive(confirm);
        AppSession.await("the note gone from the server", () -> storedWith("chatmessages", "id", "5101") == null);
        AppSession.await("the note's marker gone", () -> noteMarker(fragment) == null);
    }

    private static app.map.marker.NoteMarker noteMarker(HuntingMapFragment fragment) {
        // Matches any marker in the notes layer, because the test seeds only one note.
        return MapMenuDriver.marker(fragment, "NOTES_LAYER", app.map.marker.NoteMarker.class, marker -> true);
    }


    @Test
    public void standIsCreatedAtThePlacePickedOnTheMap() {
        MapActivity map = openMap();
        addFromMenu(map, "Stand");
        pickPlace(awaitPicker(map.getSupportFragmentManager(), MapActivity.newMapObjectDialogTag),
                new LatLng(63.12, 14.64));

        CreateStandDialog form = (CreateStandDialog) awaitShown(map.getSupportFragmentManager(), CreateStandDialog.TAG);
        // A new stand's form hides its delete button.
        assertEquals(View.GONE, form.deleteButton.getVisibility());
        form.numberEdit.setText("7");
        form.nameEdit.setText("Birch hill");
        tapPositive(form);

        AppSession.await("the stand on the server", () -> storedWith("stands", "name", "Birch hill") != null);
        JsonObject stand = storedWith("stands", "name", "Birch hill");
        assertEquals("7", stand.get("num").getAsString());
        // The server's latitude is a Mercator value; converting it back must give the picked 63.12
        // within 1e-4.
        assertEquals(63.12, MapUtils.mercatorToLatLng(stand.get("latitude").getAsDouble(), stand.get("longitude").getAsDouble()).getLatitude(), 1e-4);
        long id = stand.get("id").getAsLong();
        AppSession.await("the stand stored on the phone", () -> localStand(id) != null);
        assertEquals("Birch hill", localStand(id).getName());
        AppSession.await("the new stand's marker", () -> standMarker(mapFragment(map), id) != null);
        // The marker's latitude is checked in degrees, against the same 63.12 that was picked.
        assertEquals(63.12, standMarker(mapFragment(map), id).getLatitude(), 1e-4);
    }

    @Test
    public void standOpenedFromItsMarkerIsEditedAndDeleted() {
        MapActivity map = openMap();
        // Stand 51, named "Old oak", comes with the session's data; the move and form tests rely
        // on it too.
        StandViewDialogFragment view = openStand(map, 51);
        assertNotNull(AppSession.findText(window(view), "Old oak"));

        // The view dialog's positive button leads to the edit form, which is shown in the map
        // fragment's child manager.
        tapPositive(view);
        HuntingMapFragment fragment = mapFragment(map);
        StandEditDialog edit = (StandEditDialog) awaitShown(fragment.getChildFragmentManager(), StandEditDialog.TAG);
        assertEquals("Old oak", edit.nameEdit.getText().toString());
        edit.nameEdit.setText("Old oak north");
        tapPositive(edit);
        AppSession.await("the new name on the server", () -> "Old oak north".equals(storedWith("stands", "id", "51").get("name").getAsString()));
        AppSession.await("the new name on the phone", () -> "Old oak north".equals(localStand(51).getName()));

        // The stand is opened again from its marker, because the earlier view dialog has closed by
        // now.
        view = openStand(map, 51);
        tapPositive(view);
        StandEditDialog again = (StandEditDialog) awaitShown(fragment.getChildFragmentManager(), StandEditDialog.TAG);
        again.deleteButton.performClick();
        // The delete button opens a confirmation tagged ":DeleteMapObject"; nothing is deleted
        // until its positive button is tapped.
        DialogFragment confirm = awaitShown(fragment.getChildFragmentManager(), com.application.hunting.dialogs.SimpleDialog.TAG + ":DeleteMapObject");
        tapPositive(confirm);
        AppSession.await("the stand gone from the server", () -> storedWith("stands", "id", "51") == null);
        AppSession.await("the stand gone from the phone", () -> localStand(51) == null);
    }

    @Test
    public void standIsMovedToAPlacePickedOnTheMap() {
        MapActivity map = openMap();
        tapPositive(openStand(map, 51));
        HuntingMapFragment fragment = mapFragment(map);
        StandEditDialog edit = (StandEditDialog) awaitShown(fragment.getChildFragmentManager(), StandEditDialog.TAG);
        edit.nameEdit.setText("Old oak moved");
        // The name is changed before Move, so the check after the trip shows that the typed text
        // is kept.
        edit.moveButton.performClick();
        // "No" moves it on the map rather than to the phone's position.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        MoveMapObjectFragment mover = awaitPicker(map.getSupportFragmentManager(), MoveMapObjectFragment.TAG);
        pickPlace(mover, new LatLng(63.2, 14.7));
        // After the picker, the edit form shows in the activity's fragment manager, not in the map
        // fragment's child manager where it first opened.
        StandEditDialog moved = (StandEditDialog) awaitShown(map.getSupportFragmentManager(), StandEditDialog.TAG);
        assertEquals("typed text survives the trip", "Old oak moved", moved.nameEdit.getText().toString());
        tapPositive(moved);

        AppSession.await("the moved stand on the server", () -> "Old oak moved".equals(storedWith("stands", "id", "51").get("name").getAsString()));
        JsonObject stand = storedWith("stands", "id", "51");
        // Both coordinates come back from Mercator values and must match the picked 63.2 and 14.7
        // within 1e-4.
        LatLng place = MapUtils.mercatorToLatLng(stand.get("latitude").getAsDouble(), stand.get("longitude").getAsDouble());
        assertEquals(63.2, place.getLatitude(), 1e-4);
        assertEquals(14.7, place.getLongitude(), 1e-4);
    }

    @Test
    public void symbolIsCreatedAtThePlacePickedOnTheMap() {
        MapActivity map = openMap();
        addFromMenu(map, "Symbol");
        pickPlace(awaitPicker(map.getSupportFragmentManager(), MapActivity.newMapObjectDialogTag),
                new LatLng(63.09, 14.58));

        SymbolDialog form = (SymbolDialog) awaitShown(map.getSupportFragmentManager(), SymbolDialog.TAG);
        // A new symbol's form opens in edit mode, unlike an existing one (see the next test).
        assertTrue("a new symbol opens for editing", form.isEditMode());
        form.nameEditText.setText("Fallen tree");
        form.descriptionEditText.setText("Blocks the path");
        tapPositive(form);

        AppSession.await("the symbol on the server", () -> storedWith("symbols", "name", "Fallen tree") != null);
        JsonObject symbol = storedWith("symbols", "name", "Fallen tree");
        assertEquals("Blocks the path", symbol.get("description").getAsString());
        // No type is chosen in the form, so the type sent must be whatever the form reports as its
        // current type.
        assertEquals(form.getSymbolType(), symbol.get("type").getAsString());
        LatLng place = MapUtils.mercatorToLatLng(symbol.get("latitude").getAsDouble(), symbol.get("longitude").getAsDouble());
        assertEquals(63.09, place.getLatitude(), 1e-4);
        long id = symbol.get("id").getAsLong();
        AppSession.await("the symbol stored on the phone", () -> HuntingQueries.findSymbolById(id) != null);
        AppSession.await("the form closed", () -> map.getSupportFragmentManager().findFragmentByTag(SymbolDialog.TAG) == null);
    }


    @Test
    public void symbolOpenedFromItsMarkerIsEditedAndDeleted() {
        // The symbol is seeded with coordinates from MapUtils.latitudeToY and longitudeToX, the
        // same kind of values the other tests turn back with mercatorToLatLng. It also carries a
        // photo file name, which the test later removes.
        session.server.kind("symbols").put(5201L, com.google.gson.JsonParser.parseString(
                "{\"id\":5201,\"teamId\":1,\"type\":\"SALT_LICK\",\"name\":\"Salt lick\",\"description\":\"Old one\",\"imageFilename\":\"salt.jpg\","
                        + "\"latitude\":" + MapUtils.latitudeToY(63.12) + ",\"longitude\":" + MapUtils.longitudeToX(14.6) + "}").getAsJsonObject());
        MapActivity map = openMap();
        HuntingMapFragment fragment = mapFragment(map);
        AppSession.await("the symbol's marker", () -> symbolMarker(fragment) != null);
        MapMenuDriver.tapInfoWindow(fragment, symbolMarker(fragment));
        SymbolDialog symbol = (SymbolDialog) awaitShown(map.getSupportFragmentManager(), SymbolDialog.TAG);
        assertFalse("an existing symbol opens for viewing", symbol.isEditMode());
        // On an existing symbol, the first positive tap only switches the form to edit mode; the
        // second, further down, saves.
        tapPositive(symbol);
        assertTrue(symbol.isEditMode());
        assertEquals("Salt lick", symbol.nameEditText.getText().toString());
        symbol.nameEditText.setText("Salt lick east");
        // A long press on the photo offers to remove it.
        symbol.symbolPhotoView.performLongClick();
        // The photo's delete confirmation lives in the symbol form's own child fragment manager.
        tapPositive(awaitShown(symbol.getChildFragmentManager(), com.application.hunting.dialogs.SimpleDialog.TAG + ":DeletePhoto"));
        AppSession.await("the photo gone from the form", () -> !symbol.hasPhoto());
        tapPositive(symbol);
        AppSession.await("the new name on the server", () -> "Salt lick east".equals(storedWith("symbols", "id", "5201").get("name").getAsString()));
        // With the photo removed, the saved symbol has no imageFilename field at all.
        assertFalse("the photo removed", storedWith("symbols", "id", "5201").has("imageFilename"));
        AppSession.await("the new name on the phone", () -> "Salt lick east".equals(HuntingQueries.findSymbolById(5201L).getName()));
        AppSession.await("the form closed", () -> map.getSupportFragmentManager().findFragmentByTag(SymbolDialog.TAG) == null);

        AppSession.await("the symbol's marker again", () -> symbolMarker(fragment) != null);
        MapMenuDriver.tapInfoWindow(fragment, symbolMarker(fragment));
        SymbolDialog again = (SymbolDialog) awaitShown(map.getSupportFragmentManager(), SymbolDialog.TAG);
        // As before, the form opens for viewing; this tap switches it to edit mode, where the
        // delete button is used.
        tapPositive(again);
        again.deleteButton.performClick();
        tapPositive(awaitShown(map.getSupportFragmentManager(), com.application.hunting.dialogs.SimpleDialog.TAG + ":DeleteMapObject"));
        AppSession.await("the symbol gone from the server", () -> storedWith("symbols", "id", "5201") == null);
        AppSession.await("the symbol gone from the phone", () -> HuntingQueries.findSymbolById(5201L) == null);
    }

    private static app.map.marker.SymbolMarker symbolMarker(HuntingMapFragment fragment) {
        // Matches any marker in the symbols layer, since only symbol 5201 exists in this test.
        return MapMenuDriver.marker(fragment, "SYMBOLS_LAYER", app.map.marker.SymbolMarker.class, marker -> true);
    }

    @Test
    public void formsRefuseBlankNoteAndOverlongStandName() {
        MapActivity map = openMap();
        addFromMenu(map, "Note");
        pickPlace(awaitPicker(map.getSupportFragmentManager(), MapActivity.newMapObjectDialogTag),
                new LatLng(63.1, 14.6));
        NoteDialog note = (NoteDialog) awaitShown(map.getSupportFragmentManager(), NoteDialog.TAG);
        ((EditText) window(note).findViewById(R.id.noteEditText)).setText("   ");
        tapPositive(note);
        AppSession.await("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Write a note before sending it.".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue("the note stays open", note.getDialog().isShowing());
        // The note is dismissed by hand, so that it does not cover the stand flow that follows.
        note.dismiss();

        tapPositive(openStand(map, 51));
        StandEditDialog edit = (StandEditDialog) awaitShown(mapFragment(map).getChildFragmentManager(), StandEditDialog.TAG);
        // This name is 42 characters long; the form must show its name error and stay open.
        edit.nameEdit.setText("A name far longer than twenty-five letters");
        tapPositive(edit);
        assertEquals(View.VISIBLE, edit.nameErrorTextView.getVisibility());
        assertTrue(edit.getDialog().isShowing());
        // The condition holds at once, so this await only serves as a pause, labelled as one
        // server round, before the stored name is read. "Old oak" must still be there, which shows
        // nothing was sent.
        AppSession.await("a server round", () -> true);
        assertEquals("Old oak", storedWith("stands", "id", "51").get("name").getAsString());
    }
}
