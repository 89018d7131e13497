/*
 * Each test starts logged in on MapActivity and drives one drawer form against the fake server.
 * The guest-code test seeds team 3 with code 735104. It checks that send stays disabled until six
 * digits are typed, that an unknown code shows the generic error toast and keeps the form open,
 * and that the real code adds the user to team 3 as ROLE_GUEST. The switch-team test picks team 2
 * and checks prefs, the server's current team and the drawer title. The language test seeds one
 * Swedish translation, picks Svenska and checks the server, prefs and translated menu titles.
 */
package com.application.hunting.activities;

import static com.application.hunting.activities.MapMenuDriver.idle;
import static com.application.hunting.activities.MapMenuDriver.open;
import static com.application.hunting.activities.MapMenuDriver.stored;
import static com.application.hunting.activities.MapMenuDriver.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dao.translation.DaoMaster;
import com.application.hunting.dao.translation.EHTranslation;
import com.application.hunting.testing.AppSession;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;
import com.application.hunting.ui.map.menu_forms.LanguageFragment;
import com.application.hunting.ui.map.menu_forms.SwitchTeamFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.hunting.query.TranslationStore;
import app.prefs.Prefs;

/** The drawer's team entries (join with a guest code, switch team) and the language form. */
@RunWith(RobolectricTestRunner.class)
public class TeamMenuTest {

    /**
     * The six digit boxes in code order. typeCode writes character i of the code into the box with
     * id DIGITS[i].
     */
    private static final int[] DIGITS = {R.id.digit_1_edit_text, R.id.digit_2_edit_text, R.id.digit_3_edit_text,
            R.id.digit_4_edit_text, R.id.digit_5_edit_text, R.id.digit_6_edit_text};

    private AppSession session;
    /**
     * Opened in setUp after login, so each test starts on the map with its drawer ready.
     */
    private MapActivity map;

    @Before
    public void setUp() throws Exception {
        MapMenuDriver.allowClicks();
        session = AppSession.start();
        map = session.logInAndOpen(MapActivity.class);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the stored user whose username matches, and throws AssertionError if that user is
     * missing from the seed. It takes no lock itself, so the tests call it inside synchronized
     * (session.server).
     */
    private JsonObject anna() {
        for (JsonObject user : stored(session.server, "users").values()) {
            if ("anna@example.com".equals(user.get("username").getAsString())) {
                return user;
            }
        }
        throw new AssertionError("no anna");
    }

    /**
     * The code needs at least six characters, or substring throws, and characters after the sixth
     * are ignored. For example, 735104 puts 7, 3, 5, 1, 0 and 4 into the boxes in order.
     */
    private static void typeCode(View form, String code) {
        for (int i = 0; i < DIGITS.length; i++) {
            ((EditText) form.findViewById(DIGITS[i])).setText(code.substring(i, i + 1));
        }
        idle();
    }

    /** A six-digit guest code sent from the drawer joins its team as a guest; an unknown code shows the server's error. */
    @Test
    public void guestCodeJoinsItsTeam() {
        // Adds team 3 and guest code 4343 with an empty joined list, which a successful join
        // should grow to one entry.
        synchronized (session.server) {
            JsonObject team = new JsonObject();
            team.addProperty("id", 3);
            team.addProperty("name", "Forest Guests");
            stored(session.server, "teams").put(3L, team);
            JsonObject code = new JsonObject();
            code.addProperty("id", 4343);
            code.addProperty("teamId", 3);
            code.addProperty("code", "735104");
            code.add("joined", new JsonArray());
            stored(session.server, "guestCodes").put(4343L, code);
        }
        ConnectWithGuestCodeFragment form = (ConnectWithGuestCodeFragment) open(map, R.id.menu_join_team);
        View root = form.getView();
        // Checked before any digit is typed.
        assertFalse("sent before the code is complete", root.findViewById(R.id.send_button).isEnabled());

        typeCode(root, "999999");
        assertTrue(root.findViewById(R.id.send_button).isEnabled());
        root.findViewById(R.id.send_button).performClick();
        AppSession.await("the error of an unknown code", () -> ShadowToast.shownToastCount() > 0);
        // The server refuses it with 404, which the app reports as a generic error.
        assertEquals(map.getString(R.string.error_generic_message), ShadowToast.getTextOfLatestToast());
        // Compared by identity, so the same form instance must still be the active one.
        assertTrue("the form stays open after an error", map.activeMenuFragment.getFormFragment() == form);

        // Typing again overwrites every box, so no digit from the refused code remains.
        typeCode(root, "735104");
        root.findViewById(R.id.send_button).performClick();
        AppSession.await("the form closes after joining", () -> map.activeMenuFragment.getFormFragment() == null);
        synchronized (session.server) {
            JsonObject membership = null;
            // Looks through the user's team memberships for team 3. The first role of that
            // membership must be ROLE_GUEST.
            for (JsonElement m : anna().getAsJsonArray("teams")) {
                if (m.getAsJsonObject().get("id").getAsLong() == 3) {
                    membership = m.getAsJsonObject();
                }
            }
            assertNotNull("anna did not join the code's team", membership);
            assertEquals("ROLE_GUEST", membership.getAsJsonArray("roles").get(0).getAsString());
            // Exactly one join is recorded on code 4343, for the accepted code; the refused 999999
            // did not match it.
            assertEquals(1, stored(session.server, "guestCodes").get(4343L).getAsJsonArray("joined").size());
        }
    }

    /** Picking another team in the drawer switches the session on the server and the map to it. */
    @Test
    public void switchTeamSwitchesServerSessionAndMap() {
        SwitchTeamFragment form = (SwitchTeamFragment) open(map, R.id.menu_switch_team);
        assertNotNull(AppSession.findText(form.getView(), "North Ridge Hunters"));
        tapText(form.getView(), "Lake Valley Team");

        // Waits for both the stored team id to become 2 and the progress dialog to be absent or
        // hidden, so the checks below run after the switch has finished.
        AppSession.await("the switch to team 2", () -> Prefs.getTeamId() == 2
                && (map.progressDialog == null || !map.progressDialog.isShowing()));
        synchronized (session.server) {
            assertEquals(2, anna().get("currentTeamId").getAsLong());
        }
        // A successful switch closes the form.
        assertEquals(null, map.activeMenuFragment.getFormFragment());
        // The drawer header's title must now show the new team's name.
        TextView title = map.activeMenuFragment.menuHeaderContainer.findViewById(R.id.title_text_view);
        assertEquals("Lake Valley Team", title.getText().toString());
    }

    /** The picked language is sent to the server, stored and shown in the drawer, whose rows take its texts. */
    @Test
    public void languagePickIsSentAndApplied() {
        // The language row's action view shows the current language name in action_text_view.
        View languageItem = map.navigationView.getMenu().findItem(R.id.menu_language).getActionView();
        assertEquals("English", ((TextView) languageItem.findViewById(R.id.action_text_view)).getText().toString());
        // Writes a Swedish text for the menu_own_dogs key into the local translation store before
        // picking, so the retitled drawer row can be checked afterwards.
        new DaoMaster(TranslationStore.getOpenHelper().getWritableDatabase()).newSession()
                .getEHTranslationDao().insertOrReplace(new EHTranslation("sv", "menu_own_dogs", "Egna hundar"));
        LanguageFragment form = (LanguageFragment) open(map, R.id.menu_language);
        RecyclerView list = form.getView().findViewById(R.id.languages_recycler_view);
        View swedish = null;
        // Only rows the RecyclerView has laid out are children here. The title is matched with
        // endsWith, and if several rows match, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_text_view);
            if (title != null && title.getText().toString().endsWith("Svenska")) {
                swedish = list.getChildAt(i);
            }
        }
        assertNotNull("no Svenska row", swedish);
        swedish.performClick();

        AppSession.await("the language change", () -> "sv".equals(Prefs.getAppLanguage()));
        synchronized (session.server) {
            assertEquals("sv", anna().get("language").getAsString());
        }
        // idle runs before the menu titles are read, so the checks see the drawer after the
        // language change.
        idle();
        assertEquals("Egna hundar", map.navigationView.getMenu().findItem(R.id.menu_own_dogs).getTitle().toString());
        // The action view is fetched again rather than reusing languageItem, so the check reads
        // the view the menu holds now.
        languageItem = map.navigationView.getMenu().findItem(R.id.menu_language).getActionView();
        assertEquals("Svenska", ((TextView) languageItem.findViewById(R.id.action_text_view)).getText().toString());
    }
}
