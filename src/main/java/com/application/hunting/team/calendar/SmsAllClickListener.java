/*
 * Click handler for the SMS-all button; each click the debouncing base class lets through is
 * passed to the fragment's shared onClick.
 */
package com.application.hunting.team.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SmsAllClickListener extends DebouncingOnClickListener {
  public final EditCalendarEventFragment target;

  public SmsAllClickListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick(p0);
  }
}
