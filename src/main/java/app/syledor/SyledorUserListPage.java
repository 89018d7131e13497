/*
 * Recipient-picking page of the create flow. It inflates its own layout, enables the form header's
 * action only while online, and sends the conversation through the presenter when that action is
 * tapped.
 */
package app.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.R;
import com.application.hunting.syledor.SyledorUserListFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

public class SyledorUserListPage extends SyledorUserListFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no options menu, and the form header carries the send action.
        setHasOptionsMenu(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_syledor_user_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager().
                findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            // The enabled state is taken once here from isOnline and again on each
            // showOnlineState.
            headerFragment.setActionEnabled(isOnline());
            headerFragment.actionListener = new UserListHeaderClickListener(this);
        }
    }

    @Override
    public final void showOnlineState() {
        // The enabled flag is set again once loading ends, so it keeps following isOnline().
        super.showOnlineState();
        // The header is looked up again each time rather than kept, and it is skipped if not
        // found.
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            headerFragment.setActionEnabled(isOnline());
        }
    }
}
