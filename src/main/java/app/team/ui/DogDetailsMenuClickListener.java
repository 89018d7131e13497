package app.team.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.team.members.DogDetailsFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

public final class DogDetailsMenuClickListener implements MenuFormHeaderFragment.ActionListener {

    public final DogDetailsFragment dogDetailsFragment;

    /**
     * Constructor.
     */
    public DogDetailsMenuClickListener(final DogDetailsFragment fragment) {
        this.dogDetailsFragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view) {
        // Nothing happens when getContext() returns null, since the popup needs it as its first argument.
        if (dogDetailsFragment.getContext() != null) {
            // shows the edit menu anchored to the clicked view
            PopupMenu menu = new PopupMenu(dogDetailsFragment.getContext(), view);
            menu.inflate(R.menu.menu_edit);
            // The item listener is set before the menu is shown, and it routes taps back to this
            // same fragment.
            menu.setOnMenuItemClickListener(new DogMenuItemClickListener(dogDetailsFragment));
            dogDetailsFragment.resourceProvider.translateMenu(menu.getMenu());
            menu.show();
        }
    }

}
