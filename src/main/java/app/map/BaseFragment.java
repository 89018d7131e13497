package app.map;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.activities.EHCommonActivity;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.utils.ui.DialogUtils;

import app.lifecycle.LifecycleManager;
import resources.ResourceProvider;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment implements LifecycleManager.LifecycleCallback {

    /** The fragment's texts in the user's language. */
    public final ResourceProvider resourceProvider = ResourceProvider.getInstance();

    /** The same texts, under the name the activities use. */
    public final ResourceProvider stringResolver = resourceProvider;

    /** Tells onNetworkChanged of online changes between showProgress and hideProgress. */
    public final LifecycleManager connectivityHelper = new LifecycleManager(this);

    /**
     * The fragment's arguments; a fragment without any gets an empty bundle set first, so callers
     * can put arguments straight into it.
     */
    public final Bundle getArgumentsOrCreate() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    /**
     * Starts telling onNetworkChanged about changes of the online state; hideProgress stops it.
     * The fragments call the pair from matching lifecycle callbacks (onStart/onStop,
     * onResume/onPause).
     */
    public void showProgress() {
        connectivityHelper.register();
    }

    public void hideProgress() {
        connectivityHelper.unregister();
    }

    /**
     * Called on the main thread when the server becomes reachable or unreachable, while
     * registered through showProgress. Nothing to update here.
     */
    @Override
    public void onNetworkChanged(boolean online) {
    }

    /**
     * The server can be reached: the network is up and the app is not in offline mode.
     */
    public final boolean isOnline() {
        return EHLoginManager.getInstance().isOnline();
    }

    public final boolean isLoggedIn() {
        return EHLoginManager.getInstance().isLoggedIn();
    }

    /**
     * The host activity's toolbar, or null when the host is not an EHCommonActivity.
     */
    public final Toolbar getToolbar() {
        if (getActivity() instanceof EHCommonActivity) {
            return ((EHCommonActivity) getActivity()).getToolbar();
        }
        return null;
    }

    public final void setActionBarTitle(String barTitle) {
        // Ignored unless getActivity() returns an EHCommonActivity.
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).onTagChanged(resourceProvider.translate(barTitle));
        }
    }

    /**
     * Shows the up arrow for screens opened on top of others (true) and hides it on the activity's
     * own screens (false). Does nothing without an action bar.
     */
    public final void setBottomBarVisible(boolean visible) {
        if (getActivity() instanceof EHCommonActivity) {
            EHCommonActivity activity = (EHCommonActivity) getActivity();
            if (visible) {
                activity.setBackArrow();
            } else {
                ActionBar bar = activity.getSupportActionBar();
                if (bar != null) {
                    bar.setDisplayHomeAsUpEnabled(false);
                }
            }
        }
    }

    /**
     * Shows the fragment above this one, in the same fragment manager, so a target fragment set on
     * it stays valid. The tag names both the fragment and its back stack entry.
     */
    public final void showChildFragment(Fragment fragment, String tag) {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).showFragment(fragment, tag, true);
        } else if (!fragment.isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .add(getId(), fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Pops the back stack down to the entry of this tag, that entry included. Does nothing when no
     * entry has the tag.
     */
    public final void popBackStackTo(String tag) {
        getParentFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showLoading() {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).hideLoading();
        }
    }

    public void showSnackbar(String message, boolean error) {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).showSnackbar(message, error);
        }
    }

    public void showToast(int stringResId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resourceProvider.getString(stringResId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown as an error snackbar in an EHCommonActivity, as a Toast elsewhere.
     */
    public void showErrorText(String text) {
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).showErrorText(text);
        } else if (getContext() != null) {
            Toast.makeText(getContext(), resourceProvider.translate(text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An alert with this title and message and an OK button.
     */
    public final void showDialog(String title, String message) {
        DialogUtils.showErrorDialog(getActivity(), title, message);
    }
}
