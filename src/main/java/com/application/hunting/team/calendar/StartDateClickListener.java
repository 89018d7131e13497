package com.application.hunting.team.calendar;

import android.view.View;

import viewbinding.ClickListenerBase;

/**
 * Start-date taps go to the shared onClick, separately from that field's focus listener.
 */
public final class StartDateClickListener extends ClickListenerBase {
  public final EditCalendarEventFragment target;

  public StartDateClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
