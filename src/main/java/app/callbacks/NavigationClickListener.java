/*
 * Handles three kinds of clicks chosen by kind, casting target to the type each kind needs. Kind 0
 * leaves the feed for the map screen. Kind 1 shows a simple dialog that explains the track color
 * of a dog's tracker cannot be changed. Any other kind shows a tab-access-denied warning on a team
 * fragment, with %@ in the message replaced by the guest text.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.activities.MapActivity;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.DogTrackerDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.utils.ui.DialogUtils;

import app.helpers.LocationFormatUtils;

public final class NavigationClickListener implements View.OnClickListener  {

    public final int kind;
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FeedActivity activity = (FeedActivity) target;
                activity.startActivity(new Intent(activity, MapActivity.class));
                // Finishing the feed activity removes it from the back stack, so going back from
                // the map does not return to it.
                activity.finish();
                break;
            }
            case 1: {
                // Explains why the track color of the tracker cannot be changed
                DogTrackerDialog dialog = (DogTrackerDialog) target;
                EHTracker tracker = dialog.dog.getTracker();
                String message;
                // The message stays empty for a missing tracker or for any type other than GARMIN,
                // and the empty message is still shown.
                if (tracker != null) {
                    switch (tracker.getZalvoTorType()) {
                        case GARMIN: {
                            String general = dialog.typefaceHelper.getString(R.string.warning_handheld_changing_color_general);
                            // LTE trackers get their own detail text, and all other Garmin device
                            // types share the general one.
                            String details = tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER
                                    ? dialog.typefaceHelper.getString(R.string.warning_handheld_changing_color_message_for_lte_tracker)
                                    : dialog.typefaceHelper.getString(R.string.warning_handheld_changing_color_message);
                            // Each part gets a trailing period if it lacks one, and the two are
                            // joined by a single space. For example, "Cannot change" and "Use the
                            // handheld." become "Cannot change. Use the handheld."
                            message = String.format("%s %s", LocationFormatUtils.appendPeriodIfMissing(general),
                                    LocationFormatUtils.appendPeriodIfMissing(details));
                            break;
                        }
                        default:
                            message = "";
                            break;
                    }
                } else {
                    message = "";
                }
                DialogUtils.showSimpleDialog(dialog.requireActivity(), message, "DogDialog_TrackColorCannotBeChanged");
                break;
            }
            default: {
                TeamFragment fragment = (TeamFragment) target;
                FragmentManager manager = fragment.getChildFragmentManager();
                // The tag is SimpleDialog.TAG followed by ":MenuTabAccessDeniedWarning", which
                // keeps this warning apart from other SimpleDialogs in the child fragment manager.
                String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":MenuTabAccessDeniedWarning");
                DialogFragment dialog = (SimpleDialog) manager.findFragmentByTag(tag);
                // An existing dialog under the tag is reused; show is called only while it is not added.
                if (dialog == null) {
                    // The title and button text come from the fragment's getString, while the
                    // message comes from resourceProvider. The empty second button text, -1 and
                    // null are passed as given.
                    dialog = SimpleDialog.newInstanceWithButtons(fragment.getString(R.string.warning_team_navigation_tab_access_denied_title),
                            fragment.resourceProvider.getString(R.string.warning_team_navigation_tab_access_denied_message)
                                    .replace("%@", fragment.resourceProvider.getString(R.string.text_guest)),
                            fragment.getString(R.string.ok_button), "", -1, null);
                }
                if (!dialog.isAdded()) {
                    dialog.show(manager, tag);
                }
                break;
            }
        }
    }

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
