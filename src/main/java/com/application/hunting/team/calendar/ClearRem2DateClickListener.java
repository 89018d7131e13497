/*
 * Click handler for the clear-rem2-date button; each click the debouncing base class lets through
 * goes to the fragment's shared onClick.
 */
package com.application.hunting.team.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearRem2DateClickListener extends DebouncingOnClickListener {
  public final EditCalendarEventFragment target;

  public ClearRem2DateClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
