/*
 * On click, shows a simple dialog explaining why the tracker's update frequency cannot be changed,
 * with the text picked by tracker type. PRO trackers and Garmin trackers each get their own
 * message, and Garmin LTE devices get a separate one. Any other type, or a null tracker, shows an
 * empty message. The dialog opens on the fragment's activity under a fixed tag.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dialogs.DogTrackerDialog;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.utils.ui.DialogUtils;

public final class TrackerFrequencyInfoListener implements View.OnClickListener {
    public final DogTrackerDialog fragment;
    public final EHTracker tracker;

    public TrackerFrequencyInfoListener(DogTrackerDialog fragment, EHTracker tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View v) {
        final DogTrackerDialog dialog = fragment;
        final EHTracker tracker = this.tracker;

        // 0 means no message was chosen. It stays 0 for a null tracker or another type, and
        // message then stays the empty string.
        int messageResId = 0;
        String message = "";

        if (tracker != null) {
            switch (tracker.getZalvoTorType()) {
                case PRO:
                    messageResId = R.string.warning_etrack_pro_interval_message;
                    break;
                case GARMIN:
                    if (tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER) {
                        messageResId = R.string.text_garmin_lte_frequency_manage;
                    } else {
                        messageResId = R.string.warning_etrack_garmin_interval_message;
                    }
                    break;
                default:
                    break;
            }

            if (messageResId != 0) {
                message = dialog.getString(messageResId);
            }
        }

        // requireActivity throws if the fragment is not attached to an activity.
        DialogUtils.showSimpleDialog(dialog.requireActivity(), message, "DogDialog_UpdateFrequencyCannotBeChanged");
    }
}
