/*
 * Converter that turns a team member into a list item through TeamMemberItem.from, and also a
 * Consumer that discards its input.
 */
package app.callbacks;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.team.members.adapters.TeamMemberItem;

import io.reactivex.functions.Consumer;

public final class TeamMemberItemMapper implements Item.Converter, Consumer {
    /**
     * MAPPER and ACCEPTOR are separate instances of the same stateless class, so either one can
     * convert and accept.
     */
    public static final TeamMemberItemMapper MAPPER = new TeamMemberItemMapper();
    public static final TeamMemberItemMapper ACCEPTOR = new TeamMemberItemMapper();

    @Override
    public final Item convert(final Object teamMember) {
        return TeamMemberItem.from(teamMember);
    }

    @Override
    public final void accept(final Object source) {
        // The accepted value is not used.
    }
}
