package app.feed;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.ui.map.menu_forms.LanguageFragment;

/**
 * Content of the language dialog of the feed: the language list. An enum constant serializes by
 * name, so it can go into the dialog's arguments.
 */
public enum LanguageDialogContent implements SimpleFragmentDialog.FragmentBuilder {
    INSTANCE {
        @Override
        public Fragment createFragment() {
            return new LanguageFragment();
        }
    }
}
