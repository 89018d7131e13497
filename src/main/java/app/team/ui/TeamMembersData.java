/*
 * Plain value object that bundles the three lists a team screen shows. It is passed whole to both
 * showMembers and showGuests.
 */
package app.team.ui;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHUser;

import java.util.List;

/**
 * Holds the members, guests and dogs of a team.
 */
public final class TeamMembersData {

    public TeamMembersData(List<EHUser> users, List<EHUser> guests, List<EHDog> dogs) {
        this.users = users;
        this.guests = guests;
        this.dogs = dogs;
    }

    public List<EHUser> users;

    public List<EHUser> guests;

    public List<EHDog> dogs;
}
