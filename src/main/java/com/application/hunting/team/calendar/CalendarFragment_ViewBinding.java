/*
 * Binds CalendarFragment's annotated view fields to views in the inflated layout, and connects its
 * two buttons to onClick through debouncing listeners. The constructor looks up each required id
 * with findRequiredView, which throws if the view is absent, and casts each view to its field's
 * type. The two button views are kept so that unbind can detach their listeners after clearing
 * every bound field on the target.
 */
package com.application.hunting.team.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  /**
   * Held so unbind can remove this button's listener after the target's field has been cleared.
   */
  public View todayButtonView;

  public View createEventButtonView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    target.calendarOptionsContainer = Utils.castView(Utils.findRequiredView(source, R.id.calendarOptionsContainer, "field 'calendarOptionsContainer'"), R.id.calendarOptionsContainer, "field 'calendarOptionsContainer'", ViewGroup.class);
    View view;
    // The description string goes into the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.todayButton, "field 'todayButton' and method 'onClick'");
    target.todayButton =
        Utils.castView(view, R.id.todayButton, "field 'todayButton'", Button.class);
    todayButtonView = view;
    view.setOnClickListener(new TodayClickListener(target));
    view = Utils.findRequiredView(source, R.id.createEventButton, "field 'createEventButton' and method 'onClick'");
    target.createEventButton =
        Utils.castView(view, R.id.createEventButton, "field 'createEventButton'", Button.class);
    createEventButtonView = view;
    view.setOnClickListener(new CreateEventClickListener(target));
    target.txtSelectedDate = Utils.castView(Utils.findRequiredView(source, R.id.txtSelectedDate, "field 'txtSelectedDate'"), R.id.txtSelectedDate, "field 'txtSelectedDate'", TextView.class);
    target.eventsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.calendarEventsRecyclerView, "field 'eventsRecyclerView'"), R.id.calendarEventsRecyclerView, "field 'eventsRecyclerView'", RecyclerView.class);
    target.noNetworkConnectionWarning = Utils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
  }

  @Override
  public final void unbind() {
    CalendarFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarOptionsContainer = null;
    target.todayButton = null;
    target.createEventButton = null;
    target.txtSelectedDate = null;
    target.eventsRecyclerView = null;
    target.noNetworkConnectionWarning = null;

    todayButtonView.setOnClickListener(null);
    todayButtonView = null;
    createEventButtonView.setOnClickListener(null);
    createEventButtonView = null;
  }
}
