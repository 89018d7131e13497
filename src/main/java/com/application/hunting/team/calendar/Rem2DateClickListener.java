/*
 * Click handler for the rem2 date field; each click the debouncing base class lets through is
 * passed to the fragment's shared onClick.
 */
package com.application.hunting.team.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Rem2DateClickListener extends DebouncingOnClickListener {
  public final EditCalendarEventFragment target;

  public Rem2DateClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
