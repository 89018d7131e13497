/*
 * Drives a header row of three "select all" toggles: SMS, email and no-send. It reuses
 * EventParticipantItem's exclusive-choice rules, and each checked-flag change is mirrored onto a
 * real View through setActivated. Callers pass a clicked view's id to setButtonChecked, which maps
 * it to a sending type and goes through setSend. Because setSend calls the overridden setters
 * here, any button the rules clear is also deactivated on screen. The three flags can be saved as
 * a Serializable InstanceState and restored later.
 */
package com.application.hunting.team.calendar.helpers;

import android.view.View;

import com.application.hunting.common.adapters.recycler_view.IconTitleButtonsItem;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.team.calendar.adapters.EventParticipantItem;

import java.io.Serializable;

import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.EMAIL;
import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.NOSEND;
import static com.application.hunting.dao.EHCalendarInvitation.InvitationTypeSending.SMS;

/**
 * Only the inherited no-argument constructor runs, so no title, icon or invitation id is set on
 * this item.
 */
public class SelectAllButtonsManager extends EventParticipantItem {

    private View button1;
    private View button2;
    private View button3;

    public SelectAllButtonsManager(View btn1,
                                   View btn2,
                                   View btn3)
    {
        // The views are required because every getter and setter below dereferences them without a
        // null check.
        if(btn1 == null || btn2 == null || btn3 == null) {
            throw new IllegalArgumentException("Arguments 'button1', 'button2' and 'button3' cannot be null");
        }
        this.button1 = btn1;
        this.button2 = btn2;
        this.button3 = btn3;
        // Both channels are enabled so that setSendSms and setSendEmail never skip a change. With
        // the default of false, buttons 1 and 2 could never be checked through setButtonChecked.
        this.setButton1Enabled(true);
        this.setButton2Enabled(true);
    }

    public boolean getButtonChecked(final int buttonId)
    {
        // The ids are compared in order, so if two views share an id, the first one wins. An id
        // matching none of the three views throws IllegalArgumentException.
        if(buttonId == button1.getId()) return isButton1Checked();
        else if(buttonId == button2.getId()) return isButton2Checked();
        else if(buttonId == button3.getId()) return isButton3Checked();
        throw new IllegalArgumentException("Argument 'buttonId' must be an identifier of button1, button2 or button3");
    }

    public EHCalendarInvitation.InvitationTypeSending getTypeSendingForButton(final int buttonId)
    {
        if(buttonId == button1.getId()) return SMS;
        else if(buttonId == button2.getId()) return EMAIL;
        else if(buttonId == button3.getId()) return NOSEND;
        throw new IllegalArgumentException("Argument 'buttonId' must be an identifier of button1, button2 or button3");
    }

    @Override
    public IconTitleButtonsItem setButton1Checked(boolean button1Checked)
    {
        // The view is activated before the inherited flag is set, so the view's look always
        // follows the latest call, including calls made from setSend's clearing logic.
        this.button1.setActivated(button1Checked);
        return super.setButton1Checked(button1Checked);
    }

    @Override
    public IconTitleButtonsItem setButton2Checked(boolean button2Checked)
    {
        this.button2.setActivated(button2Checked);
        return super.setButton2Checked(button2Checked);
    }

    @Override
    public IconTitleButtonsItem setButton3Checked(boolean button3Checked)
    {
        this.button3.setActivated(button3Checked);
        return super.setButton3Checked(button3Checked);
    }

    public void setInstanceState(Serializable instState)
    {
        // A null or foreign Serializable fails this instanceof check and leaves the current state
        // untouched.
        if(instState instanceof InstanceState)
        {
            InstanceState state = (InstanceState)instState;
            // Restores through the setters directly rather than through setSend. The exact saved
            // combination comes back, activated states included, without the no-send exclusion
            // being applied again.
            setButton1Checked(state.isButton1Checked());
            setButton2Checked(state.isButton2Checked());
            setButton3Checked(state.isButton3Checked());
        }
    }

    public Serializable getInstanceState()
    {
        return new InstanceState(isButton1Checked(),
                                 isButton2Checked(),
                                 isButton3Checked());
    }

    public void setButtonChecked(int buttonId, boolean checked)
    {
        // For example, checking button 3 maps to NOSEND, so setNoSend(true) checks button 3 and
        // unchecks and deactivates buttons 1 and 2.
        setSend(getTypeSendingForButton(buttonId), checked);
    }

    /**
     * A plain snapshot of the three checked flags with no reference to any View, so it can be
     * written into saved state and applied to a new manager.
     */
    public static class InstanceState implements Serializable
    {

        private boolean button1Checked;
        private boolean button2Checked;
        private boolean button3Checked;

        public InstanceState(boolean btn1Checked,
                             boolean btn2Checked,
                             boolean btn3Checked)
        {
            this.button1Checked = btn1Checked;
            this.button2Checked = btn2Checked;
            this.button3Checked = btn3Checked;
        }

        public boolean isButton1Checked() {
            return button1Checked;
        }

        public boolean isButton2Checked() {
            return button2Checked;
        }

        public boolean isButton3Checked() {
            return button3Checked;
        }
    }

}
