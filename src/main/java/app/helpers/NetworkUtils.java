/*
 * Checks the background data restriction status and shows a single shared "no network" dialog.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;

import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;

public final class NetworkUtils {
    /**
     * API level 24 is where ConnectivityManager.getRestrictBackgroundStatus became available.
     */
    public static final boolean IS_NOUGAT_OR_LATER = Build.VERSION.SDK_INT >= 24;

    public static boolean isBackgroundDataRestricted() {
        boolean isBackgroundDataRestricted = false;
        if (IS_NOUGAT_OR_LATER) {
            ConnectivityManager connManager = (ConnectivityManager) EasyhuntApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            int restrictBackgroundStatus = connManager.getRestrictBackgroundStatus();
            // Only the ENABLED status counts as restricted. The DISABLED status and a whitelisted
            // app give false, as do devices below API 24.
            isBackgroundDataRestricted = (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED == restrictBackgroundStatus);
        }
        return isBackgroundDataRestricted;
    }

    public static void showNoNetworkDialog(FragmentManager fragmentManager) {
        // Showing a dialog fragment after the state is saved would make the fragment transaction
        // throw, so the call does nothing then.
        if (fragmentManager.isStateSaved() == false) {
            // The tag combines SimpleDialog.TAG with ":NoNetwork". It is used both to find an
            // existing instance and to show a new one, which keeps the dialog to a single
            // instance.
            String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":NoNetwork");
            DialogFragment dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog == null) {
                Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
                ResourceProvider resourceProvider = ResourceProvider.getInstance();
                dialog = SimpleDialog.newInstanceWithButtons("",
                        resourceProvider.getString(R.string.dialog_no_network_title),
                        resourceProvider.getString(R.string.ok_button),
                        "",
                        context.getResources().getDimensionPixelSize(R.dimen.xl_padding),
                        null);
            }
            // A dialog that is already attached is not shown again, so repeated calls do not stack
            // copies.
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
            }
        }
    }
}
