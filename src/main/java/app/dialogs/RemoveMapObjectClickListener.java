/*
 * Starts removing a map object from MapObjectDialog. When online it shows a confirmation dialog,
 * and when offline it shows only the no-network dialog.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.helpers.NetworkUtils;
import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.MapObjectDialog;
import com.application.hunting.dialogs.SimpleDialog;

public final class RemoveMapObjectClickListener implements View.OnClickListener {
    public final MapObjectDialog dialog;

    public RemoveMapObjectClickListener(final MapObjectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MapObjectDialog dialog = this.dialog;
        // When offline, only the no-network dialog is shown and nothing is deleted.
        if (!dialog.isOnline()) {
            NetworkUtils.showNoNetworkDialog(dialog.getParentFragmentManager());
        } else {
            // The confirmation lives in the parent fragment manager, beside MapObjectDialog, under
            // SimpleDialog.TAG plus ":DeleteMapObject".
            FragmentManager fm = dialog.getParentFragmentManager();
            StringBuilder sb = new StringBuilder();
            String tag = SqlBuilderUtils.appendToBuilder(sb, SimpleDialog.TAG, ":DeleteMapObject");
            // A confirmation already present under this tag is reused instead of building a second
            // one.
            SimpleDialog removeDialog = (SimpleDialog) fm.findFragmentByTag(tag);
            if (removeDialog == null) {
                removeDialog = SimpleDialog.newInstance(
                        dialog.getString(R.string.remove_object_title),
                        dialog.getString(R.string.remove_object_message), -1, null);
                removeDialog.setPositiveButtonDisabledOffline();
                // Making MapObjectDialog the target fragment with request code 8001 routes the
                // confirmation result back to it.
                removeDialog.setTargetFragment(dialog, 8001);
            }
            removeDialog.show(fm, tag);
        }
    }
}
