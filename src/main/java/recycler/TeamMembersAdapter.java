package recycler;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.team.members.TeamMembersPresenter;
import com.application.hunting.team.members.adapters.TeamMemberItem;
import com.application.hunting.team.members.adapters.TeamMemberViewHolder;

import java.util.List;

/**
 * Rows of the team members screen: members, guests or dogs, each bound by a TeamMemberViewHolder
 * that gets the presenter before its first bind.
 */
public final class TeamMembersAdapter extends ItemsAdapter<TeamMemberItem> {
    public final TeamMembersPresenter presenter;

    public TeamMembersAdapter(List<TeamMemberItem> items, TeamMembersPresenter presenter) {
        super(items, R.layout.item_icon_title_buttons, (Class) TeamMemberViewHolder.class);
        this.presenter = presenter;
    }

    @Override
    public ItemViewHolder<TeamMemberItem> createViewHolder(View itemView) {
        ItemViewHolder<TeamMemberItem> holder = super.createViewHolder(itemView);
        ((TeamMemberViewHolder) holder).presenter = presenter;
        return holder;
    }
}
