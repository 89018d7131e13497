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
        // When not logged in, only the no-network dialog is shown and nothing is deleted.
        if (!dialog.isLoggedIn()) {
            NetworkUtils.showNoNetworkDialog(dialog.g2());
        } else {
            FragmentManager fm = dialog.g2();
            StringBuilder sb = new StringBuilder();
            String tag = SqlBuilderUtils.appendToBuilder(sb, SimpleDialog.TAG, ":DeleteMapObject");
            // An existing confirmation under this tag is reused instead of building a second one.
            SimpleDialog removeDialog = (SimpleDialog) fm.F(tag);
            if (removeDialog == null) {
                removeDialog = SimpleDialog.newInstance(
                        dialog.o2(R.string.remove_object_title),
                        dialog.o2(R.string.remove_object_message), -1, null);
                // Set up only when newly built; a reused instance keeps its earlier setup.
                removeDialog.configureDialog();
                removeDialog.g3(dialog, 8001);
            }
            removeDialog.m3(fm, tag);
        }
    }
}
