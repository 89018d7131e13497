/*
 * Click handler for the clear-end-date button; each click the debouncing base class lets through
 * is forwarded to the fragment's shared onClick.
 */
package com.application.hunting.team.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearEndDateClickListener extends DebouncingOnClickListener {
  public final EditCalendarEventFragment target;

  public ClearEndDateClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
