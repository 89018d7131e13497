/*
 * Drives the own-dogs list from the map drawer against the fake server. The list must show Rex and
 * not Bella. The form header's action button is tapped three times: once on the list to open the
 * dog editor, once with the name empty, and once after filling in name, breed and description. The
 * empty tap must leave a name error. The filled tap must return to the list showing the new dog
 * and its description. It must also store the dog on the server with the breed, the description as
 * misc, ownerId 11 and teamId 1.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.awaitForm;
import static com.application.hunting.activities.MapMenuDriver.idle;
import static com.application.hunting.activities.MapMenuDriver.open;
import static com.application.hunting.activities.MapMenuDriver.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.application.hunting.R;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quaterel.OwnDogsFragment;
import support.DogEditFragment;

/** The user's own dogs from the map drawer. */
@RunWith(RobolectricTestRunner.class)
public class OwnDogsMenuTest {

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
     * The header is a child fragment found by R.id.form_header_fragment inside the given form. Its
     * action_button opens the editor when tapped on the list and saves when tapped in the editor.
     * idle runs afterwards, so each caller sees the state after the click.
     */
    private static void tapHeaderAction(androidx.fragment.app.Fragment form) {
        form.getChildFragmentManager().findFragmentById(R.id.form_header_fragment).getView()
                .findViewById(R.id.action_button).performClick();
        idle();
    }

    /** The list shows the user's dogs; a new dog needs a name, is created on the server and joins the list with its description. */
    @Test
    public void ownDogsListAndAddDog() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        OwnDogsFragment dogs = (OwnDogsFragment) open(map, R.id.menu_own_dogs);
        AppSession.await("Rex in the list", () -> AppSession.findText(dogs.getView(), "Rex") != null);
        // findText returns null when no view shows the text, so a null result here means the other
        // owner's dog was filtered out.
        assertNull("another owner's dog is listed", AppSession.findText(dogs.getView(), "Bella"));

        tapHeaderAction(dogs);
        DogEditFragment edit = awaitForm(map, DogEditFragment.class);
        tapHeaderAction(edit);
        // String.valueOf turns a missing error into the text "null", so an unset error fails the
        // comparison instead of throwing.
        assertEquals(map.getString(R.string.stand_dialog_name_error), String.valueOf(edit.nameEditText.getError()));

        edit.nameEditText.setText("Saga");
        edit.breedEditText.setText("Beagle");
        edit.descriptionEditText.setText("Barks at moose only");
        tapHeaderAction(edit);
        // The list is looked up again through awaitForm rather than through the earlier dogs
        // reference, and it is the fragment the checks below read.
        OwnDogsFragment shown = awaitForm(map, OwnDogsFragment.class);
        AppSession.await("Saga in the list", () -> AppSession.findText(shown.getView(), "Saga") != null);
        assertNotNull("the description is not listed", AppSession.findText(shown.getView(), "Barks at moose only"));
        JsonObject saga = null;
        synchronized (session.server) {
            // Scans every stored dog under the server lock. If several are named Saga, the last
            // one seen wins.
            for (JsonObject dog : stored(session.server, "dogs").values()) {
                if ("Saga".equals(dog.get("name").getAsString())) {
                    saga = dog;
                }
            }
        }
        assertNotNull("the dog did not reach the server", saga);
        assertEquals("Beagle", saga.get("breed").getAsString());
        // The description typed into the editor is stored on the server under the misc key.
        assertEquals("Barks at moose only", saga.get("misc").getAsString());
        assertEquals(11, saga.get("ownerId").getAsLong());
        assertEquals(1, saga.get("teamId").getAsLong());
    }
}
