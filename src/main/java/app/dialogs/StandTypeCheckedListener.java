/*
 * Stores the chosen stand type in StandEditDialog's arguments as localized text, and refreshes the
 * image when there is no photo.
 */
package app.dialogs;

import android.widget.RadioGroup;

import com.application.hunting.R;
import com.application.hunting.dialogs.StandEditDialog;

public final class StandTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final StandEditDialog dialog;

    public StandTypeCheckedListener(StandEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        StandEditDialog dialog = this.dialog;
        // Only the ground button gives the ground string. Any other checked id, including -1 when
        // the group is cleared, gives the tower string.
        int typeTextId = checkedId == R.id.groundRadioButton ? R.string.stand_type_ground : R.string.stand_type_tower;
        String type = dialog.getString(typeTextId);
        dialog.getArguments().putString(dialog.appContext.getString(R.string.stand_arguments_type), type);
        if (!dialog.hasImage()) {
            // With no photo, refreshImage runs so the shown image can follow the new type, and
            // with a photo the image stays as it is.
            dialog.refreshImage();
        }
    }
}
