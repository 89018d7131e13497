package app.tracking;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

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
            // Only dialog fragments set a screen name, their tag, before the view is logged.
            if (fragment instanceof DialogFragment) {
                resourceProvider.setScreenName(((DialogFragment) fragment).getTag());
            }

            final View rootView = fragment.getView();
            resourceProvider.logScreenView(rootView);
        }
    }
}
