/*
 * Turns a person who joined with a guest code into a list row keyed by their id that shows only
 * their full name; getListFrom converts a whole list through the constructor.
 */
package com.application.hunting.team.guest_codes.adapters;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.dao.EHGuestCodeJoined;

import java.util.List;

public class GuestCodeJoinedItem extends TextFieldsButtonsItem {

    public GuestCodeJoinedItem(EHGuestCodeJoined guestCodeJoined) {
        this.setItemId(guestCodeJoined.getId());
        setField1Text(guestCodeJoined.getFullName());
    }

    public static List<GuestCodeJoinedItem> getListFrom(List<EHGuestCodeJoined> objects) {
        return Item.getListFrom(objects, GuestCodeJoinedItem::new);
    }
}
