/*
 * Info screen for one conversation that inflates its own layout and makes the form header's action
 * open the delete confirmation through InfoHeaderDeleteListener.
 */
package app.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.R;
import com.application.hunting.syledor.SyledorInfoFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

public class SyledorInfoScreen extends SyledorInfoFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_syledor_info, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is a child fragment looked up by id, and if it is not found, no listener is
        // set and the view still shows.
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            headerFragment.actionListener = new InfoHeaderDeleteListener(this);
        }
    }
}
