package app.map;

import app.ui.FragmentTransactions;
import com.application.hunting.ui.MenuFormHeaderFragment;

/**
 * Closing the big stand image that the map fragment opened pops it and clears the fragment's
 * flag, so onResume no longer reattaches a listener.
 */
public final class MenuHeaderCallback implements MenuFormHeaderFragment.BackListener {
    private final HuntingMapFragment mapFragment;

    public MenuHeaderCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onBack() {
        FragmentTransactions.popFragment(mapFragment.getActivity(), HuntingMapFragment.BIG_IMAGE_FRAGMENT_TAG);
        mapFragment.bigImageShown = false;
    }
}
