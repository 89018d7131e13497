/*
 * Checks the people search reached from the feed's search button. openSearch opens the feed,
 * clicks the button and returns the SearchFragment found by its tag once the transaction has added
 * it. The first test types into the SearchView and follows how the list switches between
 * suggestions and people found, and that Prefs keeps the last query. The second cuts the network
 * and expects the field to be disabled.
 */
package com.application.hunting.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.testing.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.Prefs;

/** Searching people from the feed's search button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchFragmentTest {

    private AppSession session;

    @Before
    public void start() throws Exception {
        session = AppSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void searchShowsSuggestedPeopleThenTheOnesFoundAndKeepsTheQuery() {
        SearchFragment search = openSearch();
        View screen = search.getView();
        // Suggested: the others one doesn't follow yet, not oneself.
        AppSession.await("suggested people", () -> AppSession.findText(screen, "Erik Lund") != null);
        // The suggestions exclude the logged-in user's own name.
        assertNull(AppSession.findText(screen, "Anna Berg"));

        // The query is set without submitting it, yet results still change, so the list follows
        // typed text and not only a submit.
        search.searchView.setQuery("ann", false);
        AppSession.await("the people found", () -> AppSession.findText(screen, "Anna Berg") != null
                && AppSession.findText(screen, "Erik Lund") == null);
        // The text is kept as typed in the stored search request.
        assertEquals("ann", Prefs.getSearchRequest().searchText);

        // Two letters are too few to search: suggestions replace the people found, but no one is
        // suggested twice.
        assertEquals("[12]", Prefs.preferences.getString("suggestUsersPref", null));
        // With the shorter query the people found are cleared, and user 12, already recorded in
        // suggestUsersPref, does not appear again.
        search.searchView.setQuery("an", false);
        AppSession.await("the people found replaced", () -> AppSession.findText(screen, "Anna Berg") == null);
        assertNull(AppSession.findText(screen, "Erik Lund"));
        assertEquals("an", Prefs.getSearchRequest().searchText);
    }

    @Test
    public void losingTheNetworkWhileSearchingDisablesTheSearchField() {
        SearchFragment search = openSearch();
        AppSession.await("suggested people", () -> AppSession.findText(search.getView(), "Erik Lund") != null);
        assertTrue(search.searchView.isEnabled());

        // No await follows: the field is expected to be disabled as soon as loseNetwork returns.
        AppSession.loseNetwork();
        assertFalse(search.searchView.isEnabled());
    }

    private SearchFragment openSearch() {
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.open_search_image_button).performClick();
        // The fragment is added by a transaction, so the test waits until the tag resolves before
        // casting and returning it.
        AppSession.await("the search screen", () -> activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG) != null);
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
    }
}
