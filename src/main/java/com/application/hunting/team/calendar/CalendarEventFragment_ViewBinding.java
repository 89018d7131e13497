/*
 * ButterKnife view binder for CalendarEventFragment, created when the fragment calls
 * ButterKnife.bind. The constructor looks up each bound view by id in the inflated layout and
 * assigns it to the matching fragment field. unbind sets those fields and its own target to null,
 * so only one unbind is allowed.
 */
package com.application.hunting.team.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class CalendarEventFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null marks the bindings as cleared.
     */
    public CalendarEventFragment target;

    public CalendarEventFragment_ViewBinding(CalendarEventFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not the requested type; both name the field in the message.
        target.dateLabelTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateLabelTextView, "field 'dateLabelTextView'"), R.id.dateLabelTextView, "field 'dateLabelTextView'", TextView.class);
        target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'"), R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.rsvpLabelTextView = Utils.castView(Utils.findRequiredView(source, R.id.rsvpLabelTextView, "field 'rsvpLabelTextView'"), R.id.rsvpLabelTextView, "field 'rsvpLabelTextView'", TextView.class);
        target.rsvpTextView = Utils.castView(Utils.findRequiredView(source, R.id.rsvpTextView, "field 'rsvpTextView'"), R.id.rsvpTextView, "field 'rsvpTextView'", TextView.class);
        target.rem2LabelTextView = Utils.castView(Utils.findRequiredView(source, R.id.rem2LabelTextView, "field 'rem2LabelTextView'"), R.id.rem2LabelTextView, "field 'rem2LabelTextView'", TextView.class);
        target.rem2TextView = Utils.castView(Utils.findRequiredView(source, R.id.rem2TextView, "field 'rem2TextView'"), R.id.rem2TextView, "field 'rem2TextView'", TextView.class);
        target.infoLabelTextView = Utils.castView(Utils.findRequiredView(source, R.id.infoLabelTextView, "field 'infoLabelTextView'"), R.id.infoLabelTextView, "field 'infoLabelTextView'", TextView.class);
        target.informationTextView = Utils.castView(Utils.findRequiredView(source, R.id.informationTextView, "field 'informationTextView'"), R.id.informationTextView, "field 'informationTextView'", TextView.class);
        // This field is bound from calendarInvitationsRecyclerView, an id that differs from the
        // field name.
        target.invitationsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.calendarInvitationsRecyclerView, "field 'invitationsRecyclerView'"), R.id.calendarInvitationsRecyclerView, "field 'invitationsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CalendarEventFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so any later unbind call fails at the check above.
        this.target = null;

        target.dateLabelTextView = null;
        target.dateTextView = null;
        target.rsvpLabelTextView = null;
        target.rsvpTextView = null;
        target.rem2LabelTextView = null;
        target.rem2TextView = null;
        target.infoLabelTextView = null;
        target.informationTextView = null;
        target.invitationsRecyclerView = null;
    }
}
