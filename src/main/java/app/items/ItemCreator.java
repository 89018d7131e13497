/*
 * Turns raw objects into list items by picking a converter from an integer type code. Two shared
 * instances cover the two known cases: code 0 builds team-selection items from login team data,
 * and code 1 builds guest-code items.
 */
package app.items;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.dao.EHGuestCodeJoined;
import com.application.hunting.login.adapters.SelectTeamItem;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.team.guest_codes.adapters.GuestCodeJoinedItem;

public final class ItemCreator implements Item.Converter {

    public static final ItemCreator SELECT_TEAM = new ItemCreator(0);
    public static final ItemCreator GUEST_CODE = new ItemCreator(1);

    public final int type;


    public ItemCreator(int value) {
        type = value;
    }

    @Override
    public final Item convert(Object obj) {
        // Only code 0 builds a team item, and every other code builds a guest-code item. An obj of
        // the wrong class makes the cast throw ClassCastException.
        switch (type) {
            case 0:
                return new SelectTeamItem((UsernameAndPasswordLogin.Response.Team) obj);
            default:
                return new GuestCodeJoinedItem((EHGuestCodeJoined) obj);
        }
    }

}
