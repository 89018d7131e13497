package callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;

/**
 * Builders of the fragments that a SimpleFragmentDialog shows. Enum constants serialize by name,
 * so they can go into the dialog's arguments.
 */
public enum FragmentBuilders implements SimpleFragmentDialog.FragmentBuilder {
    CONNECT_WITH_GUEST_CODE {
        @Override
        public Fragment createFragment() {
            return new ConnectWithGuestCodeFragment();
        }
    }
}
