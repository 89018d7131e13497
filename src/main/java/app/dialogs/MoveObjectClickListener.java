/*
 * Click handler that asks, in a three-button alert, how a map object should be moved. Yes calls
 * updateLocationFromSelf on the MapObjectDialog and closes the alert. No opens a
 * MoveMapObjectFragment over the full map and closes both the alert and the object dialog. Cancel
 * only dismisses. The alert's strings are translated once it is shown.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.application.hunting.R;
import com.application.hunting.dialogs.MapObjectDialog;
import com.application.hunting.utils.ui.DialogUtils;

public final class MoveObjectClickListener implements android.view.View.OnClickListener {

    public final MapObjectDialog fragment;

    public MoveObjectClickListener(final MapObjectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setCancelable(true);
        builder.setTitle(fragment.getString(R.string.move_object));
        // The message goes through the dialog's typefaceHelper, while the title and button labels
        // come straight from getString.
        builder.setMessage(fragment.typefaceHelper.getString(R.string.move_object_alert));
        builder.setPositiveButton(fragment.getString(R.string.yes_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The owning object dialog stays open after this choice; only the alert is
                        // closed.
                        fragment.updateLocationFromSelf();
                        dialogInterface.dismiss();
                    }
                });
        builder.setNeutralButton(fragment.getString(R.string.cancel_button),
                new DismissClickListener());
        builder.setNegativeButton(fragment.getString(R.string.no_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The new map fragment goes to openFullMap before it is shown. Afterwards
                        // this alert is dismissed and dismiss() is called on the owning
                        // fragment.
                        MoveMapObjectFragment fragment = new MoveMapObjectFragment();
                        MoveObjectClickListener.this.fragment.openFullMap(fragment);
                        // The new fragment is shown through the activity's fragment manager, which
                        // is read here before the owning dialog is dismissed.
                        DialogUtils.showDialogFragment(MoveObjectClickListener.this.fragment.getActivity().getSupportFragmentManager(), fragment, MoveMapObjectFragment.TAG);
                        dialogInterface.dismiss();
                        MoveObjectClickListener.this.fragment.dismiss();
                    }
                });
        Dialog alertDialog = builder.create();
        // The show listener is set before show() so that it runs when the alert first appears.
        alertDialog.setOnShowListener(new MoveObjectShowListener(this));
        alertDialog.show();
        // Called after show(), once the alert's views and buttons exist, so they can be
        // translated.
        fragment.typefaceHelper.translateDialog(alertDialog);
    }
}
