/*
 * Builds list items for team members, guests and dogs from EHUser and EHDog records. On top of
 * IconTitleButtonsItem it adds a type, a subtitle badge color and enable flags for two action
 * buttons. The generic from(Object) picks the builder by runtime type, and getListFrom maps whole
 * lists. Setters return this so the builders can chain them.
 */
package com.application.hunting.team.members.adapters;

import android.text.TextUtils;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.IconTitleButtonsItem;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHUser;
import com.application.hunting.network.model.feed.NewMember;

import app.callbacks.TeamMemberItemMapper;

import app.helpers.ColorUtils;

import resources.ResourceProvider;

import java.util.List;

public class TeamMemberItem extends IconTitleButtonsItem {
    private boolean button1Enabled;
    private boolean button2Enabled;
    private ItemType itemType;
    private int subtitleBackgroundColor;

    public enum ItemType {
        MEMBER,
        GUEST,
        DOG
    }

    public boolean isButton1Enabled() {
        return this.button1Enabled;
    }

    public boolean isButton2Enabled() {
        return this.button2Enabled;
    }

    public int getSubtitleBackgroundColor() {
        return this.subtitleBackgroundColor;
    }

    public ItemType getItemType() {
        return this.itemType;
    }

    /**
     * False for dog items or when currentUserId is null; user items must carry a non-null item id.
     */
    public boolean isCurrentUserItem(Long currentUserId) {
        return isUserItem() && getItemId().equals(currentUserId);
    }

    public boolean isUserItem() {
        ItemType currentType = this.itemType;
        return currentType == ItemType.MEMBER || currentType == ItemType.GUEST;
    }

    public static TeamMemberItem from(EHUser user) {
        // Only the first role counts, so the user needs at least one role or get(0) throws.
        NewMember.UserRole userRole = NewMember.UserRole.toUserRole(user.getRoles().get(0).getName());
        int colorId = R.color.transparent;
        // Badge colors are red for editors, ocher for team admins, dark gray for guests and
        // transparent for any other role.
        switch (userRole) {
            case ROLE_EDITOR:
                colorId = R.color.red;
                break;
            case ROLE_TEAMADMIN:
                colorId = R.color.ocher;
                break;
            case ROLE_GUEST:
                colorId = R.color.dark_medium_gray;
                break;
            default:
                break;
        }
        // The phone button is enabled only when a mobile number is present, and plain ROLE_USER
        // gets an empty subtitle. The result of the chain is cast back to TeamMemberItem.
        return (TeamMemberItem) new TeamMemberItem().setSubtitleBackgroundColor(ColorUtils.getColor(colorId)).setButton1Enabled(!TextUtils.isEmpty(user.getMobile())).setButton2Enabled(true).setIconUrl(user.getThumbnailUrl()).setIconResId(R.drawable.avatar_icon).setTitle(user.getFullName()).setInfo(user.getInfo()).setSubtitle(userRole == NewMember.UserRole.ROLE_USER ? "" : userRole.getLocalizedTitleAlt()).setButton1DrawableId(R.drawable.phone_2).setButton2DrawableId(R.drawable.syledor).setItemId(user.getId());
    }

    public static TeamMemberItem fromMember(EHUser user) {
        return from(user).setItemType(ItemType.MEMBER);
    }

    public static TeamMemberItem fromGuest(EHUser user) {
        return from(user).setItemType(ItemType.GUEST);
    }

    public static TeamMemberItem from(EHDog dog) {
        // An owned dog gets an ocher badge with the owner's name, and any other dog gets dark red
        // with the localized no-owner text. Both button flags stay false.
        return (TeamMemberItem) new TeamMemberItem().setItemType(ItemType.DOG).setSubtitleBackgroundColor(ColorUtils.getColor(dog.hasOwner() ? R.color.ocher : R.color.dark_red)).setIconUrl(dog.getThumbnailUrl()).setIconResId(R.drawable.dog).setTitle(dog.getName()).setSubtitle(dog.hasOwner() ? dog.getDogOwnerName() : ResourceProvider.getInstance().getString(R.string.dog_no_owner)).setItemId(dog.getId());
    }

    public static TeamMemberItem from(Object item) {
        if (item instanceof EHUser) {
            EHUser user = (EHUser) item;
            // Users with a guest role become GUEST items; all others become MEMBER items.
            return !user.hasGuestRole() ? fromMember(user) : fromGuest(user);
        }
        if (item instanceof EHDog) {
            return from((EHDog) item);
        }
        // Any other object gives a blank item whose type is null, so isUserItem returns false for
        // it.
        return new TeamMemberItem();
    }

    public static <T> List<TeamMemberItem> getListFrom(List<T> list) {
        // Each element is mapped by TeamMemberItemMapper.MAPPER.
        return Item.getListFrom(list, TeamMemberItemMapper.MAPPER);
    }

    public TeamMemberItem setButton1Enabled(boolean button1Enabled) {
        this.button1Enabled = button1Enabled;
        return this;
    }

    public TeamMemberItem setButton2Enabled(boolean button2Enabled) {
        this.button2Enabled = button2Enabled;
        return this;
    }

    public TeamMemberItem setSubtitleBackgroundColor(int color) {
        this.subtitleBackgroundColor = color;
        return this;
    }

    public TeamMemberItem setItemType(ItemType type) {
        this.itemType = type;
        return this;
    }
}
