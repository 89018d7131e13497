package com.application.hunting.team.calendar;

import android.view.View;

import viewbinding.ClickListenerBase;

/**
 * RSVP-date taps are routed to the fragment's shared onClick handler with the tapped view.
 */
public final class RsvpDateClickListener extends ClickListenerBase {
  public final EditCalendarEventFragment target;

  public RsvpDateClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
