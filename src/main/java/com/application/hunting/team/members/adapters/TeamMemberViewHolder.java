/*
 * Binds a TeamMemberItem into a row with an icon, a title, info and subtitle badges and two action
 * buttons, and turns taps into events for the team screen. The presenter field supplies the
 * current user id, the login state, the loaded dogs and the event bus. It must be assigned before
 * any bind runs, since bindButton and bindRootLayout read it without a check. Root taps open a
 * member, guest or dog, the first button opens a phone menu, and the second posts a create event
 * for the user.
 */
package com.application.hunting.team.members.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.team.ui.BitmapDrawableConverter;
import common.PhoneMenuItemClickListener;
import app.dao.keys.DogWrapper;
import app.dao.keys.IdHolder;
import easytalkevents.SyledorCreateEvent;
import app.helpers.ColorUtils;
import app.helpers.DrawableUtils;
import app.helpers.ViewHelper;
import app.holder.IconTitleButtonsViewHolder;
import app.hunting.query.HuntingQueries;
import app.mvp.BasePresenter;
import resources.ResourceProvider;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.IconTitleButtonsItem;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHUser;
import com.application.hunting.team.members.TeamMembersPresenter;

import java.util.Iterator;
import java.util.Objects;

public final class TeamMemberViewHolder extends IconTitleButtonsViewHolder<TeamMemberItem> {
    public static final int DEFAULT_INDEX;
    public int buttonPadding;
    public int horizontalPadding;
    public TeamMembersPresenter presenter;
    public int verticalPadding;

    static {
        DEFAULT_INDEX = 0;
    }

    public TeamMemberViewHolder(View itemView) {
        super(itemView);
        // Paddings are read once per holder and reused on every bind.
        this.horizontalPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.s_padding);
        this.verticalPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.xxxs_padding);
        this.buttonPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.s_padding);
        // Icon bitmaps go through the shared BitmapDrawableConverter instance.
        this.bitmapTransformer = BitmapDrawableConverter.INSTANCE;
    }

    @Override
    public final void bindInfo() {
        this.infoTextView.setText(((IconTitleButtonsItem) this.item).getInfo());
        // The info badge appears only for MEMBER items with non-empty info; guests, dogs and empty
        // info hide it with GONE (8).
        if (((TeamMemberItem) this.item).getItemType() != TeamMemberItem.ItemType.MEMBER || ((TeamMemberItem) this.item).getInfo() == null || ((TeamMemberItem) this.item).getInfo().length() == 0) {
            this.infoTextView.setVisibility(8);
            return;
        }
        int radius = this.context.getResources().getDimensionPixelSize(R.dimen.s_radius);
        TextView textView = this.infoTextView;
        int i = this.horizontalPadding;
        int i2 = this.verticalPadding;
        textView.setPadding(i, i2, i, i2);
        int color = ColorUtils.getColor(R.color.gray);
        // Fill and border both use gray, so the badge is a plain rounded rectangle.
        GradientDrawable roundRed = DrawableUtils.createRoundedRectDrawable(color, color, radius);
        this.infoTextView.setBackground(roundRed);
        // VISIBLE (0) is set again because a recycled holder may have hidden the badge for a
        // previous item.
        this.infoTextView.setVisibility(0);
    }

    @Override
    public final void bindSubtitle() {
        this.subtitleTextView.setText(((IconTitleButtonsItem) this.item).getSubtitle());
        int textColor = ColorUtils.getColor(R.color.white);
        // The badge color comes from the item; for plain users it is transparent and the text is
        // empty, so no badge shows.
        int bgColor = ((TeamMemberItem) this.item).getSubtitleBackgroundColor();
        int radius = this.context.getResources().getDimensionPixelSize(R.dimen.s_radius);
        TextView textView = this.subtitleTextView;
        int i = this.horizontalPadding;
        int i2 = this.verticalPadding;
        textView.setPadding(i, i2, i, i2);
        this.subtitleTextView.setTextColor(textColor);
        GradientDrawable roundRed = DrawableUtils.createRoundedRectDrawable(bgColor, bgColor, radius);
        this.subtitleTextView.setBackground(roundRed);
    }

    public final void bindButton(Button button, boolean enabled) {
        // Buttons show only on member or guest rows other than the logged-in user's. The current
        // id comes from presenter.dogService, and when that is null no row counts as the current
        // user.
        boolean visible = ((TeamMemberItem) this.item).isUserItem() && !((TeamMemberItem) this.item).isCurrentUserItem(this.presenter.dogService != null ? this.presenter.dogService.getId() : null);
        button.setVisibility(visible ? 0 : 8);
        if (visible) {
            // Visible but disabled buttons stay in place and are tinted gray instead of orange.
            int tint = enabled ? R.color.eh_map_orange : R.color.medium_gray;
            ViewHelper.tintCompoundDrawables(button, tint, PorterDuff.Mode.SRC_IN);
            int i = this.buttonPadding;
            button.setPadding(i, 0, i, 0);
        }
    }

    @Override
    public final void onClick(View v) {
        EHDog dog;
        // Taps made before a presenter is set are dropped.
        if (this.presenter != null) {
            switch (v.getId()) {
                case R.id.item_icon_title_buttons_root_layout:
                    switch (((TeamMemberItem) this.item).getItemType()) {
                        case MEMBER:
                            BasePresenter memberPresenter = this.presenter;
                            // Members and guests are opened the same way, by posting their id.
                            memberPresenter.eventBus.post(new IdHolder(((TeamMemberItem) this.item).getItemId()));
                            return;
                        case GUEST:
                            BasePresenter guestPresenter = this.presenter;
                            guestPresenter.eventBus.post(new IdHolder(((TeamMemberItem) this.item).getItemId()));
                            return;
                        case DOG:
                            TeamMembersPresenter teamMembersPresenter = this.presenter;
                            Long itemId = ((TeamMemberItem) this.item).getItemId();
                            // Dog rows look up the dog by id in the presenter's loaded list. If
                            // the dogs are not loaded yet or no id matches, a DogWrapper holding
                            // null is posted.
                            if (teamMembersPresenter.dogsLoaded) {
                                Iterator<EHDog> it = teamMembersPresenter.dogs.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        EHDog candidate = it.next();
                                        if (candidate.getId().equals(itemId)) {
                                            dog = candidate;
                                            break;
                                        }
                                    } else {
                                        dog = null;
                                        break;
                                    }
                                }
                            } else {
                                dog = null;
                            }
                            teamMembersPresenter.eventBus.post(new DogWrapper(dog));
                            return;
                        default:
                            return;
                    }
                case R.id.button_1:
                    // The phone button acts only on user rows, which are also the only rows where
                    // it is visible.
                    switch (((TeamMemberItem) this.item).getItemType()) {
                        case MEMBER:
                        case GUEST:
                            Long userId = ((TeamMemberItem) this.item).getItemId();
                            Context context = this.button1.getContext();
                            if (context != null) {
                                PopupMenu popup = new PopupMenu(context, this.button1);
                                popup.inflate(R.menu.menu_phone);
                                // The listener gets this holder and the user id, and the menu
                                // titles are translated before the popup is shown.
                                popup.setOnMenuItemClickListener(new PhoneMenuItemClickListener(this, userId));
                                ResourceProvider.getInstance().translateMenu(popup.getMenu());
                                popup.show();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case R.id.button_2:
                    TeamMembersPresenter membersPresenter = this.presenter;
                    Long memberId = ((TeamMemberItem) this.item).getItemId();
                    Objects.requireNonNull(membersPresenter);
                    // The user must exist in local storage, since its id is read without a null
                    // check. The event goes to the app-wide bus, not the presenter's.
                    EHUser user = HuntingQueries.findUserById(memberId);
                    EasyhuntApp.eventBus.post(new SyledorCreateEvent(user.getId()));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void bindButton1() {
        super.bindButton1();
        // bindButton sets visibility and tint, and the enabled state is applied separately, so a
        // member without a mobile number sees a gray, untappable phone button.
        bindButton(this.button1, ((TeamMemberItem) this.item).isButton1Enabled());
        this.button1.setEnabled(((TeamMemberItem) this.item).isButton1Enabled());
    }

    @Override
    public final void bindButton2() {
        super.bindButton2();
        bindButton(this.button2, ((TeamMemberItem) this.item).isButton2Enabled());
        this.button2.setEnabled(((TeamMemberItem) this.item).isButton2Enabled());
        // When the second button is visible (0), the first one gets a right margin to space the
        // pair.
        if (this.button2.getVisibility() == 0) {
            View view = this.button1;
            if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) this.button1.getLayoutParams();
                marginParams.rightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.sm_padding);
            }
        }
    }

    @Override
    public final void bindIcon() {
        super.bindIcon();
    }

    @Override
    public final void bindRootLayout() {
        // Rows can be tapped only while the presenter reports a login.
        this.iconTitleRootLayout.setClickable(this.presenter.isLoggedIn());
    }
}
