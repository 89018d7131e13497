/*
 * Robolectric tests that start a conversation from the map, first from a hunter marker and then
 * from the drawer's conversation list. Both fill in the create form, press the form header's
 * action button, and wait until the fake server stores a conversation, reading it while holding
 * the server's lock. MapMenuDriver supplies the helpers for waiting on forms, idling, and finding
 * markers and stored records. setUp calls allowClicks before the session starts.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.awaitForm;
import static com.application.hunting.activities.MapMenuDriver.idle;
import static com.application.hunting.activities.MapMenuDriver.stored;
import static org.junit.Assert.assertEquals;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.map.MarkerClickEvent;
import app.map.marker.HunterMarker;
import app.syledor.SyledorCreateScreen;
import app.syledor.SyledorUserListPage;
import com.application.hunting.syledor.SyledorListFragment;

/** A conversation started from a hunter's marker on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapConversationTest {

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
     * Taps the action button inside the form's header child fragment, then idles so the resulting
     * work runs before the caller continues.
     */
    private static void tapHeaderAction(androidx.fragment.app.Fragment form) {
        form.getChildFragmentManager().findFragmentById(R.id.form_header_fragment).getView()
                .findViewById(R.id.action_button).performClick();
        idle();
    }

    /**
     * Returns the HunterMarker on USERS_LAYER whose hunter has this username, or null when none
     * matches, which is why it is used inside await.
     */
    private static HunterMarker hunter(MapActivity map, String username) {
        return MapMenuDriver.marker(map.mapFragment, "USERS_LAYER", HunterMarker.class,
                marker -> username.equals(marker.hunter.getUsername()));
    }

    /** The message button of Erik's marker opens a new conversation with him, sent at once to the server. */
    @Test
    public void hunterMarkerStartsConversation() {
        // Seeds Erik's position before login, under the lock, so his marker is drawn on the map.
        // "updated" is in seconds.
        synchronized (session.server) {
            JsonObject position = new JsonObject();
            position.addProperty("id", 81);
            position.addProperty("teamId", 1);
            position.addProperty("username", "erik@example.com");
            position.addProperty("latitude", 63.11);
            position.addProperty("longitude", 14.61);
            position.addProperty("huntRole", "SHOOTER");
            position.addProperty("updated", System.currentTimeMillis() / 1000L);
            stored(session.server, "positions").put(81L, position);
        }
        MapActivity map = session.logInAndOpen(MapActivity.class);
        AppSession.await("Erik on the map", () -> hunter(map, "erik@example.com") != null);
        // Posts the marker click event straight to the event bus with the message button's id,
        // instead of tapping the map view.
        EasyhuntApp.eventBus.post(new MarkerClickEvent(hunter(map, "erik@example.com"), R.id.syledorUserImageButton));
        idle();

        SyledorCreateScreen create = awaitForm(map, SyledorCreateScreen.class);
        create.subjectEditText.setText("Drive at dawn");
        create.messageEditText.setText("Meet at the old oak");
        tapHeaderAction(create);

        AppSession.await("the conversation on the server", () -> {
            synchronized (session.server) {
                return !stored(session.server, "conversations").isEmpty();
            }
        });
        synchronized (session.server) {
            // Takes the first stored conversation; this test expects exactly one.
            JsonObject conversation = stored(session.server, "conversations").values().iterator().next();
            assertEquals("Drive at dawn", conversation.get("subject").getAsString());
            List<Long> participants = new ArrayList<>();
            for (JsonElement p : conversation.getAsJsonArray("participants")) {
                participants.add(p.getAsJsonObject().get("id").getAsLong());
            }
            // The participant ids must be 11 and then 12, in that order.
            assertEquals(List.of(11L, 12L), participants);
        }
    }

    /** The drawer's conversation list: "New" opens the create form, whose recipients are picked in the user list. */
    @Test
    public void newConversationFromTheDrawerList() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        SyledorListFragment list = (SyledorListFragment) MapMenuDriver.open(map, R.id.menu_syledor);
        list.newButton.performClick();
        idle();
        SyledorCreateScreen create = awaitForm(map, SyledorCreateScreen.class);
        create.subjectEditText.setText("Dog training");
        create.messageEditText.setText("Sunday at ten");
        tapHeaderAction(create);

        SyledorUserListPage users = awaitForm(map, SyledorUserListPage.class);
        AppSession.await("Erik in the user list", () -> AppSession.findText(users.getView(), "Erik Lund") != null);
        // Selecting Erik's row picks him as a recipient, and the header action on the next line
        // sends the conversation.
        AppSession.findText(users.getView(), "Erik Lund").performClick();
        tapHeaderAction(users);
        AppSession.await("the conversation on the server", () -> {
            synchronized (session.server) {
                return !stored(session.server, "conversations").isEmpty();
            }
        });
        synchronized (session.server) {
            assertEquals("Dog training", stored(session.server, "conversations").values().iterator().next()
                    .get("subject").getAsString());
        }
    }
}
