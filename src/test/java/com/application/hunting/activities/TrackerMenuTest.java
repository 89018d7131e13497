/*
 * Drives the map's tracker features end to end under Robolectric against the stub server that
 * AppSession holds. Each test seeds or edits the server's stored JSON while holding a lock on
 * session.server, opens the map through openMap, then works the dialogs, menus and forms. It then
 * waits with AppSession.await until the change shows in the views or in the stored objects.
 * MapMenuDriver supplies idle, open, awaitForm and stored, and setUp enables clicks through it
 * before the session is started. The dog's dialog is reached through the map's dogs layer:
 * dogMarker finds the marker, and openDogDialog opens the dialog again after each step that closed
 * it.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.awaitForm;
import static com.application.hunting.activities.MapMenuDriver.idle;
import static com.application.hunting.activities.MapMenuDriver.open;
import static com.application.hunting.activities.MapMenuDriver.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.dialogs.DogTrackerDialog;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.testing.AppSession;
import com.application.hunting.ui.map.menu_forms.EditZalvoTorFragment;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.map.MarkerClickEvent;
import app.map.marker.MarkerSource;
import app.helpers.CollectionUtils;
import map.layers.DogsLayer;

/** Trackers: the dog tracker dialog from the map, the inactive-tracker warning, the tracker list and form. */
@RunWith(RobolectricTestRunner.class)
public class TrackerMenuTest {

    /**
     * Tag under which the inactive-tracker warning is looked up in the activity's support fragment
     * manager. It is the shared simple-dialog tag plus a suffix, so other simple dialogs shown on
     * the map don't match it.
     */
    private static final String WARNING_TAG = com.application.hunting.dialogs.SimpleDialog.TAG + ":ZalvoTorOwnerDialog";

    /**
     * Created new in setUp and stopped in tearDown; its server field is the stub server whose
     * stored objects the tests read and write.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        // Runs before AppSession.start, so its effect is already in place when the app and the
        // stub server come up.
        MapMenuDriver.allowClicks();
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, a failed one included, so every session is stopped
        // before the next test starts its own.
        session.stop();
    }

    /**
     * Logs in, opens MapActivity and returns it only after teamDataFetched is true and idle() has
     * run. Tests therefore start from a map with its users and trackers loaded.
     */
    private MapActivity openMap() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        // the map's team data (users, trackers) has arrived once the switch dialog is gone
        AppSession.await("the team data", () -> map.teamDataFetched);
        idle();
        return map;
    }

    /**
     * Gives the first marker of the dogs layer's marker source. It gives null while the layer is
     * not yet a DogsLayer, has no source, or has no markers, because the loop returns on its first
     * pass. Callers poll it through AppSession.await until the collar's marker appears.
     */
    private static MarkerSource.Marker dogMarker(MapActivity map) {
        Object layer = map.mapFragment.layerHelpers.get("DOGS_LAYER");
        if (layer instanceof DogsLayer && ((DogsLayer) layer).markerSource != null) {
            for (MarkerSource.Marker marker : ((DogsLayer) layer).markerSource.markers) {
                return marker;
            }
        }
        return null;
    }

    /** Tapping the dog's marker opens its tracker dialog; a changed colour and a restart reach the tracker. */
    @Test
    public void dogMarkerOpensTrackerDialogAndSendsCommands() {
        // Every access to the stored objects in these tests takes this same lock on the server.
        synchronized (session.server) {
            // the collar has reported a position
            JsonObject collar = stored(session.server, "etracks").get(32L);
            collar.addProperty("dogId", 21);
            collar.addProperty("latitude", 63.1);
            collar.addProperty("longitude", 14.6);
            collar.addProperty("battery", 45);
            // updated is in seconds: currentTimeMillis divided by 1000, so the collar looks
            // freshly reported when the test runs.
            collar.addProperty("updated", System.currentTimeMillis() / 1000L);
        }
        MapActivity map = openMap();
        // The marker is built asynchronously after the team data arrives, so the dialog is opened
        // only once dogMarker returns non-null.
        AppSession.await("Rex on the map", () -> dogMarker(map) != null);
        DogTrackerDialog dialog = openDogDialog(map);
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        View content = dialog.view;
        assertEquals("Anna Berg", ((TextView) content.findViewById(R.id.dogOwner)).getText().toString());
        // The stored battery of 45 is shown with a space and a percent sign, as "45 %".
        assertEquals("45 %", ((TextView) content.findViewById(R.id.battery_percentage_text_view)).getText().toString());
        assertEquals(map.getString(R.string.save_button), shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Following the tracker locks the map on it.
        ((android.widget.CompoundButton) content.findViewById(R.id.followETrackSwitch)).performClick();
        idle();
        // Following closes the dialog, which is why each later step opens it again through
        // openDogDialog.
        assertFalse(shown.isShowing());
        assertEquals("DEV-1001", map.mapFragment.followedTracker.followedTrackerId);
        // The lock message is searched for as text anywhere in the activity's decor view, not
        // inside the closed dialog.
        assertNotNull(AppSession.findText(map.getWindow().getDecorView(), map.getString(R.string.map_is_locked_message)));

        // A restart is confirmed first.
        dialog = openDogDialog(map);
        dialog.view.findViewById(R.id.restartButton).performClick();
        idle();
        // The confirmation is a child fragment of the tracker dialog, tagged with the
        // simple-dialog tag plus "RestartETrack"; android.R.id.button1 is its positive button.
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(com.application.hunting.dialogs.SimpleDialog.TAG + "RestartETrack")).getDialog();
        confirm.findViewById(android.R.id.button1).performClick();
        // Polls stored tracker 31 until lastCommand is the JSON string "restartETrack".
        // String.valueOf of a JsonElement keeps the JSON quotes, hence the escaped quotes, and it
        // gives "null" while the field is absent instead of throwing.
        AppSession.await("the restart on the server", () -> {
            synchronized (session.server) {
                return "\"restartETrack\"".equals(String.valueOf(stored(session.server, "trackers").get(31L).get("lastCommand")));
            }
        });

        // A new track colour is sent on save.
        dialog = openDogDialog(map);
        shown = (AlertDialog) dialog.getDialog();
        Spinner colors = dialog.view.findViewById(R.id.trackColorSpinner);
        assertTrue("the owner may change the colour", colors.isEnabled());
        // BLUE is selected by its index among colorMap's keys, so the spinner position follows the
        // dialog's own colour order rather than a fixed number.
        colors.setSelection(CollectionUtils.indexOfKey(dialog.colorMap, ColorEnum.BLUE));
        // The positive button is the save button checked earlier; the chosen colour reaches the
        // server as the JSON string "blue".
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.await("the new colour on the server", () -> {
            synchronized (session.server) {
                return "\"blue\"".equals(String.valueOf(stored(session.server, "trackers").get(31L).get("trackColor")));
            }
        });
    }

    /** Taps the dog's marker as the map does and returns the tracker dialog it opens. */
    private static DogTrackerDialog openDogDialog(MapActivity map) {
        // Posts the same click event the map posts for the current first dog marker, then lets the
        // UI settle so the map fragment can show the dialog. The test fails here if no dialog with
        // that tag exists in the map fragment's child fragments, or if it is not showing.
        EasyhuntApp.eventBus.post(new MarkerClickEvent(dogMarker(map), 0));
        idle();
        DogTrackerDialog dialog = (DogTrackerDialog) map.mapFragment.getChildFragmentManager()
                .findFragmentByTag("fragment_dog_info_dialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** A tracker of the user that is not shown in the current team raises one warning at map start. */
    @Test
    public void inactiveTrackerWarningAtMapStart() {
        // Adds tracker 33 in team 1 for owner 11 with a second device id, before the map opens, so
        // the map's start-up check sees it.
        synchronized (session.server) {
            JsonObject spare = new JsonObject();
            spare.addProperty("id", 33);
            spare.addProperty("teamId", 1);
            spare.addProperty("ownerId", 11);
            spare.addProperty("name", "Spare collar");
            spare.addProperty("deviceId", "DEV-1002");
            spare.addProperty("deviceModel", "ZALVO");
            stored(session.server, "trackers").put(33L, spare);
        }
        MapActivity map = openMap();
        // Waits for the warning fragment, then idles so its dialog window exists before its text
        // is read.
        AppSession.await("the inactive-tracker warning", () -> map.getSupportFragmentManager().findFragmentByTag(WARNING_TAG) != null);
        idle();
        View warning = ((androidx.fragment.app.DialogFragment) map.getSupportFragmentManager().findFragmentByTag(WARNING_TAG))
                .getDialog().getWindow().getDecorView();
        assertNotNull(AppSession.findText(warning, map.getString(R.string.alert_has_inactive_etrackers_message)));
        // The map's teamWarningHelper records that the alert was shown, on top of the visible
        // text.
        assertTrue(map.teamWarningHelper.alertShown);
    }

    /** The tracker list shows the user's trackers; a new tracker is looked up by its IMEI, saved and listed. */
    @Test
    public void trackerListAddsNewTracker() {
        MapActivity map = openMap();
        // With the unchanged seed data every tracker of the user is in the team, so no warning
        // fragment exists once the map is loaded.
        assertNull("all trackers are shown in the team: no warning", map.getSupportFragmentManager().findFragmentByTag(WARNING_TAG));
        ZalvoTorListFragment list = (ZalvoTorListFragment) open(map, R.id.menu_etracks);
        // The list is ready only once both trackers and loadedTracker are set; the row text is
        // then read after idle.
        AppSession.await("the tracker list", () -> list.trackers != null && list.loadedTracker != null);
        idle();
        assertNotNull(AppSession.findText(list.getView(), "Rex collar"));

        Fragment header = list.getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        // The header's action button opens an options popup that the list keeps in optionsMenu;
        // its item is then triggered through the menu builder with no flags.
        header.getView().findViewById(R.id.action_button).performClick();
        // the options popup is shown; its "add" item is tapped
        androidx.appcompat.view.menu.MenuBuilder options = list.optionsMenu;
        assertNotNull(options);
        MenuItem add = options.findItem(R.id.action_add_etrack);
        assertTrue(add.isEnabled());
        options.performItemAction(add, 0);
        // awaitForm waits for the edit form fragment that the add item shows.
        EditZalvoTorFragment form = awaitForm(map, EditZalvoTorFragment.class);
        View root = form.getView();
        ((EditText) root.findViewById(R.id.zalvotor_name_edit_text)).setText("Bella collar");
        EditText imei = root.findViewById(R.id.device_id_edit_text);
        Fragment formHeader = form.getChildFragmentManager().findFragmentById(R.id.form_header_fragment);

        // An IMEI the server doesn't know is refused under the field.
        imei.setText("111111111111111");
        // The form's header action button is its save button, in the same place as in the list.
        formHeader.getView().findViewById(R.id.action_button).performClick();
        TextView imeiError = root.findViewById(R.id.device_id_error_text_view);
        // The error shows only after the server has answered the lookup, so its visibility is
        // polled rather than checked at once.
        AppSession.await("the IMEI error", () -> imeiError.getVisibility() == View.VISIBLE);
        assertEquals("Unknown device 111111111111111", imeiError.getText().toString());

        imei.setText("356938035643809");
        // A known IMEI makes the form fetch the device's number; saving waits until that number is
        // filled, so the looked-up device is what gets sent.
        AppSession.await("the device's number", () -> "+46700009999".equals(
                ((TextView) root.findViewById(R.id.device_number_edit_text)).getText().toString()));
        formHeader.getView().findViewById(R.id.action_button).performClick();
        // After a save the list is shown again as a new fragment, so its text is read from
        // shownList, not from the earlier list.
        ZalvoTorListFragment shownList = awaitForm(map, ZalvoTorListFragment.class);
        AppSession.await("the new tracker in the list", () -> AppSession.findText(shownList.getView(), "Bella collar") != null);
        // Scans every stored tracker for the new device id; if several matched, the last one
        // iterated would be kept.
        JsonObject saved = null;
        synchronized (session.server) {
            for (JsonObject tracker : stored(session.server, "trackers").values()) {
                if ("356938035643809".equals(tracker.get("deviceId").getAsString())) {
                    saved = tracker;
                }
            }
        }
        assertNotNull("the tracker did not reach the server", saved);
        assertEquals("Bella collar", saved.get("name").getAsString());
        // The new tracker gets owner 11, the same owner id the inactive-tracker test gives the
        // user's own tracker.
        assertEquals(11, saved.get("ownerId").getAsLong());
        long savedId = saved.get("id").getAsLong();
        // Also checks that the Room database holds a row with the server's id; blockingGet waits
        // for the DAO's result.
        assertNotNull("the tracker is not kept on the device",
                EHRoomDB.getInstance().getZalvoTorDao().getById(savedId).blockingGet());
    }

    /** A Garmin handheld is added from the tracker list's options; its number is required. */
    @Test
    public void trackerListAddsGarminHandheld() {
        MapActivity map = openMap();
        ZalvoTorListFragment list = (ZalvoTorListFragment) open(map, R.id.menu_etracks);
        // Only trackers is awaited here, since the handheld form needs nothing from loadedTracker.
        AppSession.await("the tracker list", () -> list.trackers != null);
        list.getChildFragmentManager().findFragmentById(R.id.form_header_fragment).getView()
                .findViewById(R.id.action_button).performClick();
        list.optionsMenu.performItemAction(list.optionsMenu.findItem(R.id.action_add_garmin_handheld), 0);
        app.garmin.GarminDeviceDetailsFragment form = awaitForm(map, app.garmin.GarminDeviceDetailsFragment.class);
        // The form is usable once its device type group has become visible after the models load.
        AppSession.await("the handheld models", () -> form.binding.deviceTypeGroup.getVisibility() == View.VISIBLE);
        View save = form.getChildFragmentManager().findFragmentById(R.id.form_header_fragment).getView()
                .findViewById(R.id.action_button);
        // Save stays enabled without a number; the number is checked on click, and its error is
        // set on the number's text-input layout.
        assertTrue(save.isEnabled());

        form.binding.handheldNameEditText.setText("Alpha handheld");
        save.performClick();
        idle();
        // String.valueOf turns a missing error into the text "null", so the assertion fails
        // instead of throwing.
        assertEquals(map.getString(R.string.signup_cannot_be_empty), String.valueOf(form.binding.deviceNumberTextInputLayout.getError()));

        form.binding.deviceNumberEditText.setText("3456789012");
        save.performClick();
        // Polls until any handheld is stored; the first stored one is then taken as this one, as
        // the test adds no other.
        AppSession.await("the handheld on the server", () -> {
            synchronized (session.server) {
                return !stored(session.server, "garminDevices").isEmpty();
            }
        });
        synchronized (session.server) {
            JsonObject device = stored(session.server, "garminDevices").values().iterator().next();
            assertEquals("Alpha handheld", device.get("name").getAsString());
            // The number comes back as a JSON number above Integer.MAX_VALUE (2147483647), so it
            // is read as a long.
            assertEquals(3456789012L, device.get("deviceNumber").getAsLong());
            assertEquals(11, device.get("ownerId").getAsLong());
        }
    }

    /** Showing a saved tracker in another team is sent to the server as soon as it is switched. */
    @Test
    public void trackerEditSwitchesTeamVisibility() {
        MapActivity map = openMap();
        ZalvoTorListFragment list = (ZalvoTorListFragment) open(map, R.id.menu_etracks);
        AppSession.await("Rex collar in the list", () -> AppSession.findText(list.getView(), "Rex collar") != null);
        View row = AppSession.findText(list.getView(), "Rex collar");
        // Walks up from the row's text to the first ancestor whose findViewById finds an edit
        // button. findViewById also searches descendants, so the walk stops at the row that holds
        // both the text and the button.
        while (row.findViewById(R.id.edit_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.edit_button).performClick();
        EditZalvoTorFragment form = awaitForm(map, EditZalvoTorFragment.class);
        AppSession.await("the teams", () -> AppSession.findText(form.getView(), "Lake Valley Team") != null);
        // A saved tracker keeps its IMEI: the IMEI field is disabled.
        assertFalse("a saved tracker keeps its IMEI", form.getView().findViewById(R.id.device_id_edit_text).isEnabled());
        View team = AppSession.findText(form.getView(), "Lake Valley Team");
        // The same upward walk finds the team row that holds the visibility switch.
        while (team.findViewById(R.id.selected_switch) == null) {
            team = (View) team.getParent();
        }
        android.widget.CompoundButton shown = team.findViewById(R.id.selected_switch);
        assertFalse(shown.isChecked());
        // The switch sends the change at once, with no save click, so the server is polled right
        // after it.
        shown.performClick();
        // Polls tracker 31 until isVisibleForTeams exists and its JSON text contains an entry for
        // team 2.
        AppSession.await("the visibility on the server", () -> {
            synchronized (session.server) {
                JsonObject tracker = stored(session.server, "trackers").get(31L);
                return tracker.has("isVisibleForTeams")
                        && tracker.getAsJsonArray("isVisibleForTeams").toString().contains("\"teamId\":2");
            }
        });
        synchronized (session.server) {
            // The first entry of the array must carry selected true; getAsString gives "true" for
            // a JSON boolean.
            JsonObject choice = stored(session.server, "trackers").get(31L).getAsJsonArray("isVisibleForTeams")
                    .get(0).getAsJsonObject();
            assertEquals("true", choice.get("selected").getAsString());
        }
    }
}
