/*
 * Turns a team member and their optional calendar invitation into a list row with three toggle
 * buttons: SMS, email and no-send. The constructor seeds the titles, which channels may be used
 * and the saved choice. The setSend family then changes the checked flags under two rules: a
 * channel can only change while it is enabled, and no-send excludes the other two.
 * getInvitationTypeSending reads the flags back into a single sending type.
 */
package com.application.hunting.team.calendar.adapters;

import android.text.TextUtils;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.IconTitleButtonsItem;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.EHUser;

import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.BOTH;
import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.EMAIL;
import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.NOSEND;
import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.SMS;

public class EventParticipantItem extends IconTitleButtonsItem {

    /**
     * Set only when the user has a mobile number; while false, setSendSms leaves button 1's
     * checked flag unchanged.
     */
    private boolean button1Enabled;
    /**
     * Set only when the user has an email address; while false, setSendEmail leaves button 2's
     * checked flag unchanged.
     */
    private boolean button2Enabled;
    /**
     * Stays null for a user who has no invitation yet.
     */
    private Long    invitationId;

    public EventParticipantItem() {}

    /**
     * The invitation may be null. In that case no checked flags or invitation id are set, and the
     * row starts with nothing selected.
     */
    public EventParticipantItem(final EHUser            user,
                                final EHCalendarInvitation invitation)
    {
        setItemId(user.getId());
        setIconUrl(user.getThumbnailUrl());
        setIconResId(R.drawable.avatar_icon);
        setTitle(user.getFullName());
        setSubtitle(user.getEmail());
        setButton1Enabled(!TextUtils.isEmpty(user.getMobile()));
        setButton2Enabled(!TextUtils.isEmpty(user.getEmail()));
        if(invitation != null)
        {
            setInvitationId(invitation.getId());
            EHCalendarInvitation.InvitationTypeSending ts = invitation.getInvitationTypeSending();
            // BOTH checks buttons 1 and 2 together. NOSEND checks only button 3.
            setButton1Checked(ts == SMS || ts == BOTH);
            setButton2Checked(ts == EMAIL || ts == BOTH);
            setButton3Checked(ts == NOSEND);
        }
    }

    public Long getInvitationId() {
        return invitationId;
    }

    public boolean isButton1Enabled() {
        return button1Enabled;
    }

    public boolean isButton2Enabled() {
        return button2Enabled;
    }

    public EventParticipantItem setButton1Enabled(boolean button1Enabled) {
        this.button1Enabled = button1Enabled;
        return this;
    }

    public EventParticipantItem setButton2Enabled(boolean button2Enabled) {
        this.button2Enabled = button2Enabled;
        return this;
    }

    public EventParticipantItem setInvitationId(Long invitationId) {
        this.invitationId = invitationId;
        return this;
    }

    /**
     * Buttons are tested in priority order, so the combination of buttons 1 and 2 wins over either
     * one alone. For example, with 1 and 2 checked the result is BOTH, and with only 2 checked it
     * is EMAIL. With no button checked the result is null.
     */
    public EHCalendarInvitation.InvitationTypeSending getInvitationTypeSending()
    {
        if(isButton1Checked() && isButton2Checked()) return BOTH;
        if(isButton1Checked()) return SMS;
        if(isButton2Checked()) return EMAIL;
        if(isButton3Checked()) return NOSEND;
        return null;
    }

    public void setSend(EHCalendarInvitation.InvitationTypeSending ts, boolean send)
    {
        // BOTH has no case here, so passing it changes nothing. A null ts makes the switch throw a
        // NullPointerException.
        switch(ts)
        {
            case SMS: setSendSms(send); break;
            case EMAIL: setSendEmail(send); break;
            case NOSEND: setNoSend(send); break;
        }
    }

    public void setSendSms(boolean send)
    {
        if(isButton1Enabled())
        {
            setButton1Checked(send);
            // Choosing a channel clears no-send. Unchecking SMS does not re-check no-send, so all
            // three buttons can end up unchecked.
            if(send) setButton3Checked(false);
        }
    }

    public void setSendEmail(boolean send)
    {
        if(isButton2Enabled())
        {
            setButton2Checked(send);
            if(send) setButton3Checked(false);
        }
    }

    public void setNoSend(boolean send)
    {
        setButton3Checked(send);
        if(send) {
            // Only enabled channels are cleared. For a user with no mobile, a button 1 flag that
            // is somehow checked stays checked.
            if(isButton1Enabled()) setButton1Checked(false);
            if(isButton2Enabled()) setButton2Checked(false);
        }
    }

}
