/*
 * Passes focus changes on the information field to the fragment's onFocusChanged, with p1 true
 * when the field gains focus.
 */
package com.application.hunting.team.calendar;

import android.view.View;

public final class InformationFocusListener implements View.OnFocusChangeListener {
  public final EditCalendarEventFragment target;

  public InformationFocusListener(EditCalendarEventFragment target) {
    this.target = target;
  }

  @Override
  public final void onFocusChange(View p0, boolean p1) {
    target.onFocusChanged(p0, p1);
  }
}
