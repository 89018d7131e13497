/*
 * Shows a feed user's details, with a toolbar edit action when the shown id equals the stored feed
 * profile id. onCreateOptionsMenu inflates and translates the menu and keeps a reference to it.
 * onPrepareOptionsMenu and highlightEditAction refresh the edit item from the online state, and
 * choosing edit posts an EditCurrentUserEvent. showPhoneMenu opens a phone popup over the details
 * grid.
 */
package app.team.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.team.members.UserDetailsPresenter;
import com.application.hunting.ui.IconTitleDetailsFragment;

import feedevents.EditCurrentUserEvent;
import app.helpers.ToolbarMenuUtils;
import app.hunting.query.CallbackAdapter;
import app.prefs.Prefs;
import app.ui.common.PopupMenuHelper;

/**
 * Display details for one {@link com.application.hunting.dao.EHFeedUser}.
 */
public class UserDetailsFragment extends IconTitleDetailsFragment<UserDetailsPresenter>
        implements UserDetailsView {

    public static final String TAG = UserDetailsFragment.class.getName();

    /**
     * Stays null until onCreateOptionsMenu runs, which happens only when onCreate enabled the
     * options menu.
     */
    public Menu menu;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            EasyhuntApp.eventBus.post(new EditCurrentUserEvent());
            return true;
        } else {
            // Other items return false so the base handling can process them.
            return false;
        }
    }

    /**
     * {@inheritDoc} Show phone menu if {@link #detailsGridLayout} is created.
     */
    @Override
    public final void showPhoneMenu() {
        // Without the grid there is no anchor for the popup, so the call does nothing.
        if (detailsGridLayout != null) {
            PopupMenuHelper helper = new PopupMenuHelper(
                    detailsGridLayout,
                    R.menu.menu_phone,
                    new CallbackAdapter(this));
            // Items are drawn with the centered text layout before the popup is shown with
            // Gravity.CENTER.
            helper.itemLayoutResId = R.layout.item_centered_text;
            helper.show(Gravity.CENTER, 0);
        }
    }

    @Override
    public final void highlightEditAction() {
        // menu is set only once onCreateOptionsMenu has inflated the options, so earlier calls change nothing.
        if (menu != null) {
            ToolbarMenuUtils.updateToolbarItemDefaults(
                    getToolbar(),
                    R.id.action_edit,
                    true,
                    isOnline()
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item id argument is compared with the stored feed profile id; setHasOptionsMenu(true) runs only
        // when they match.
        if (getArgumentsOrCreate().getLong("ITEM_ID_ARG") == Prefs.getFeedProfileId()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_change, menu);
        resourceProvider.translateMenu(menu);
        this.menu = menu;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the edit item is refreshed from isOnline() with
        // the same arguments highlightEditAction uses.
        ToolbarMenuUtils.updateToolbarItemDefaults(
                getToolbar(),
                R.id.action_edit,
                true,
                isOnline()
        );
    }
}
