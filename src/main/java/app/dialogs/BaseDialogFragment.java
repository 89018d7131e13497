package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.activities.EHCommonActivity;
import com.application.hunting.login.EHLoginManager;

import app.lifecycle.LifecycleManager;
import resources.ResourceProvider;
import app.analytics.TrackedScreen;
import app.analytics.ViewState;

/**
 * Base for the app's dialogs. It can keep the positive button disabled while offline and re-checks
 * it on connectivity changes.
 */
public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment implements LifecycleManager.LifecycleCallback, TrackedScreen {

    public final ResourceProvider typefaceHelper;
    public final ViewState stateTracker;
    public View view;
    public LifecycleManager connectivityHelper;

    public BaseDialogFragment() {
        typefaceHelper = ResourceProvider.getInstance();
        stateTracker = new ViewState();
        connectivityHelper = new LifecycleManager(this);
    }

    public boolean isPositiveButtonEnabled() {
        // Enabled while online, or when the offline-disable flag was never set.
        return isOnline() || !getSafeArguments().getBoolean("POSITIVE_BUTTON_DISABLED_OFFLINE", false);
    }

    public boolean isPositiveButtonActivated() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterConnectivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only dialogs that set the flag register here. The button state is refreshed at the
        // same time.
        if (getSafeArguments().getBoolean("POSITIVE_BUTTON_DISABLED_OFFLINE", false)) {
            registerConnectivity();
            updatePositiveButton();
        }
    }

    public final void setPositiveButtonDisabledOffline() {
        // Must be called before the button is checked. isPositiveButtonEnabled and onResume read this
        // flag.
        getSafeArguments().putBoolean("POSITIVE_BUTTON_DISABLED_OFFLINE", true);
    }

    public final void unregisterConnectivity() {
        connectivityHelper.unregister();
    }

    public final Bundle getSafeArguments() {
        // Creates an empty Bundle through setArguments when h is null, so flag reads and writes always have
        // a Bundle.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }

        return getArguments();
    }

    public final void registerConnectivity() {
        connectivityHelper.register();
    }

    @Override
    public void onNetworkChanged(boolean online) {
        updatePositiveButton();
    }

    /**
     * Handles both framework and AppCompat AlertDialogs. Any other dialog, or a missing button,
     * leaves nothing to update.
     */
    public final void updatePositiveButton() {
        Dialog dialog = getDialog();
        View positiveButton = null;

        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialog;
            positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        }

        if (positiveButton != null) {
            positiveButton.setEnabled(isPositiveButtonEnabled());
            positiveButton.setActivated(isPositiveButtonActivated());
        }
    }

    /**
     * Call from onCreate: the dialog gets no window title, as it draws its own (an AlertDialog's)
     * or none. Subclasses may pick another theme.
     */
    public void setupDialogStyle() {
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    /**
     * The server can be reached: the network is up and the app is not in offline mode.
     */
    public final boolean isOnline() {
        return EHLoginManager.getInstance().isOnline();
    }

    public final void setActionBarTitle(String barTitle) {
        // Ignored unless getActivity() returns an EHCommonActivity.
        if (getActivity() instanceof EHCommonActivity) {
            ((EHCommonActivity) getActivity()).onTagChanged(typefaceHelper.translate(barTitle));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog()) {
            typefaceHelper.translateView(view);
            return null;
        }

        return view;
    }

    @Override
    public final ViewState getViewState() {
        return stateTracker;
    }
}
