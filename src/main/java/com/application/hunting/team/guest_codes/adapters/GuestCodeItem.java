/*
 * Turns a guest code into a list row showing the code, its formatted end date, and a button with a
 * group icon and the number of people who joined; getListFrom maps a whole list through the
 * constructor.
 */
package com.application.hunting.team.guest_codes.adapters;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.utils.EHDateUtils;

import java.util.List;

public class GuestCodeItem extends TextFieldsButtonsItem {

    public GuestCodeItem(EHGuestCode guestCode) {
        this.setItemId(guestCode.getId());

        // A null joined list counts as zero, so the button reads "0" instead of failing.
        int joinedCount = guestCode.getJoined() != null ? guestCode.getJoined().size() : 0;

        setField1Text(guestCode.getCode())
                .setField2Text(EHDateUtils.formatUnixTime(guestCode.getEndDate()))
                .setButton1Text(Integer.toString(joinedCount))
                .setButton1DrawableId(R.drawable.group_white);
    }

    public static List<GuestCodeItem> getListFrom(List<EHGuestCode> objects) {
        return Item.getListFrom(objects, GuestCodeItem::new);
    }
}
