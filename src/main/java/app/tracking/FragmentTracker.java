package app.tracking;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;

import resources.ResourceProvider;

/**
 * The class {@link FragmentTracker} tracks screen views of fragments.
 */
public final class FragmentTracker extends ScreenTracker<Fragment> {

    public static FragmentTracker instance;

    @Override
    public void trackView(final Fragment fragment) {
        final ResourceProvider resourceProvider = ResourceProvider.getInstance();

        // These are the same guards as for activities: tracking must be on, the fragment non-null,
        // and its exact class not excluded.
        if (resourceProvider.isTrackingEnabled() && fragment != null && !ResourceProvider.excludedScreens.contains(fragment.getClass())) {
            // Only k_2 fragments set a screen name before the view is logged.
            if (fragment instanceof k_2) {
                resourceProvider.setScreenName(((k_2) fragment).h0);
            }

            final View rootView = fragment.getView();
            resourceProvider.logScreenView(rootView);
        }
    }
}
