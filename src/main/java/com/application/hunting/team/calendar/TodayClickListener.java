package com.application.hunting.team.calendar;

import android.view.View;

import viewbinding.ClickListenerBase;

/**
 * Forwards today button clicks to CalendarFragment.onClick, which dispatches by view id.
 */
public final class TodayClickListener extends ClickListenerBase {
  public final CalendarFragment target;

  public TodayClickListener(CalendarFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
