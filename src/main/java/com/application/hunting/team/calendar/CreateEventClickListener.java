/*
 * A debounced click listener for the create-event button, which forwards each accepted click to
 * CalendarFragment.onClick, where the buttons are told apart by view id.
 */
package com.application.hunting.team.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CreateEventClickListener extends DebouncingOnClickListener {
  public final CalendarFragment target;

  public CreateEventClickListener(CalendarFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
