/*
 * Handles two kinds of clicks chosen by kind. For kind 0 on a FeedActivity, it switches the pager
 * to the team tab when the clicked view is activated and otherwise shows a no-team warning. Any
 * other kind posts a profile event for the creator of a Feed target on the app event bus.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;

import feed.Feed;

public final class TeamTabClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FeedActivity activity = (FeedActivity) target;
                // The activated state of the clicked view decides whether the team is available,
                // and the tab switch is not animated.
                if (v.isActivated()) {
                    activity.binding.feedActivityViewPager.setCurrentItem(FeedActivity.FeedNavigationTabs.TEAM.ordinal(), false);
                } else {
                    // No team available: show a warning instead of the team tab
                    FragmentManager manager = activity.getSupportFragmentManager();
                    // The tag is SimpleDialog.TAG plus ":NoTeamWarning", which keeps it distinct
                    // from other SimpleDialog tags in the same manager.
                    String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":NoTeamWarning");
                    DialogFragment dialog = (SimpleDialog) manager.findFragmentByTag(tag);
                    // An existing dialog under the tag is reused; show is called only while it is not added.
                    if (dialog == null) {
                        dialog = SimpleDialog.newInstanceWithButtons(activity.getString(R.string.warning_team_view_unavailable_title),
                                activity.getString(R.string.warning_team_view_unavailable_message),
                                activity.getString(R.string.ok_button), "", -1, null);
                    }
                    if (!dialog.isAdded()) {
                        dialog.show(manager, tag);
                    }
                }
                break;
            }
            default:
                // Any kind other than 0 needs a Feed target, and another type fails with a
                // ClassCastException.
                EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(((Feed) target).creator));
                break;
        }
    }

    public TeamTabClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
