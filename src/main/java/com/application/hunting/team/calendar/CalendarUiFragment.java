/*
 * Abstract base for calendar widgets. It fixes the inflated layout and declares what an owning
 * screen calls to create, page, query and repaint the calendar.
 */
package com.application.hunting.team.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.hunting.R;

import java.util.Date;

public abstract class CalendarUiFragment extends Fragment {
	public static final String TAG = CalendarUiFragment.class.getName();

	/**
	 * Empty marker type; implementors are passed to setCalendarUiHolder.
	 */
	public interface CalendarUiHolder {
	}

	public abstract void createCalendarView();

	public abstract int getYear();
	
	public abstract int getMonth();
	
	public abstract Date getSelectedDate();

	public abstract void refreshCalendarDates();

	public abstract boolean isSixWeeksInCalendar();

	public abstract void scrollToToday();
	
	@Override
	public final View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {
		// Final, so every subclass shares this layout; false leaves attaching the view to the
		// fragment framework.
		return inflater.inflate(R.layout.fragment_calendar_ui, container, false);
	}

	public abstract void setCalendarUiHolder(CalendarUiHolder holder);

	public abstract void setInitialData(CalendarData data);
}
