package app.map;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

/**
 * A fragment, usually a pager page, that loads its data only once its view exists and it is
 * visible to the user. onLoaded and onUnloaded follow onStart and onStop once the data has been
 * loaded for the current view.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /** Whether loadData has run for the current view. */
    public boolean loaded;

    public abstract void loadData();

    /** Called when the loaded fragment starts (or, already started, right after loadData). */
    public void onLoaded() {
    }

    /** Called when the loaded fragment stops. */
    public void onUnloaded() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loaded) {
            onLoaded();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loaded) {
            onUnloaded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    /**
     * Loads once per view, when the view exists and the fragment is visible to the user.
     */
    public final void loadIfVisible() {
        if (!loaded && getView() != null && getUserVisibleHint()) {
            loaded = true;
            loadData();
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                onLoaded();
            }
        }
    }
}
