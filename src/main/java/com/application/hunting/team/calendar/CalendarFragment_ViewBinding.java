package com.application.hunting.team.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinding.ViewBindingUtils;

import com.application.hunting.R;

/**
 * Binds CalendarFragment's views and wires both buttons to its onClick. unbind reverses all of it.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  /**
   * The click-bound views are kept here so unbind can clear their listeners after the fragment's
   * fields are nulled.
   */
  public View todayButtonView;

  public View createEventButtonView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    target.calendarOptionsContainer = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.calendarOptionsContainer, "field 'calendarOptionsContainer'"), R.id.calendarOptionsContainer, "field 'calendarOptionsContainer'", ViewGroup.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.todayButton, "field 'todayButton' and method 'onClick'");
    target.todayButton =
        ViewBindingUtils.castView(view, R.id.todayButton, "field 'todayButton'", Button.class);
    todayButtonView = view;
    view.setOnClickListener(new TodayClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.createEventButton, "field 'createEventButton' and method 'onClick'");
    target.createEventButton =
        ViewBindingUtils.castView(view, R.id.createEventButton, "field 'createEventButton'", Button.class);
    createEventButtonView = view;
    view.setOnClickListener(new CreateEventClickListener(target));
    target.txtSelectedDate = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.txtSelectedDate, "field 'txtSelectedDate'"), R.id.txtSelectedDate, "field 'txtSelectedDate'", TextView.class);
    target.eventsRecyclerView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.calendarEventsRecyclerView, "field 'eventsRecyclerView'"), R.id.calendarEventsRecyclerView, "field 'eventsRecyclerView'", RecyclerView.class);
    target.noNetworkConnectionWarning = ViewBindingUtils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
  }

  @Override
  public final void unbind() {
    CalendarFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above catches repeat calls.
    this.target = null;

    target.calendarOptionsContainer = null;
    target.todayButton = null;
    target.createEventButton = null;
    target.txtSelectedDate = null;
    target.eventsRecyclerView = null;
    target.noNetworkConnectionWarning = null;

    // Removing the listeners drops the buttons' references to the listeners, which hold the
    // fragment.
    todayButtonView.setOnClickListener(null);
    todayButtonView = null;
    createEventButtonView.setOnClickListener(null);
    createEventButtonView = null;
  }
}
