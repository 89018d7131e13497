package common;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHUser;
import com.application.hunting.team.members.adapters.TeamMemberViewHolder;

import app.events2.PhoneEvent;
import app.events2.PhoneNumberEvent;
import app.hunting.query.HuntingQueries;

/**
 * Phone popup of a team member row: call posts PhoneNumberEvent and sms posts PhoneEvent, both
 * with the member's mobile number. A member no longer stored locally is ignored.
 */
public final class PhoneMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TeamMemberViewHolder holder;
    public final Long userId;

    public PhoneMenuItemClickListener(TeamMemberViewHolder holder, Long userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_call && itemId != R.id.action_sms) {
            return false;
        }
        EHUser user = HuntingQueries.findUserById(userId);
        if (user != null) {
            if (itemId == R.id.action_call) {
                EasyhuntApp.eventBus.post(new PhoneNumberEvent(user.getMobile()));
            } else {
                EasyhuntApp.eventBus.post(new PhoneEvent(user.getMobile()));
            }
        }
        return true;
    }
}
