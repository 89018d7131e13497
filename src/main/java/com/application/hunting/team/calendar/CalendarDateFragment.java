/*
 * Hosts a month-grid calendar widget inside a fragment and paints its day cells from the events
 * held by the owning screen's presenter. The owning screen injects a holder and optional initial
 * data; createCalendarView then builds the widget once and wires calendarListener to it. Taps and
 * scrollToToday both go through selectDate, which sets the day to 00:00, repaints through
 * refreshCalendarDates and pushes that day's events back to the presenter. Month paging reaches
 * the presenter through onChangeMonth, with pendingMonthSync holding back the months passed during
 * a programmatic jump. The selected day survives recreation through the saved-state bundle.
 */
package com.application.hunting.team.calendar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.roomorama.caldroid.CaldroidListener;

import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.utils.EHDateUtils;

import app.prefs.Prefs;

import app.helpers.DateTimeUtils;
import app.helpers.ColorUtils;
import app.helpers.CalendarEventFormatter;

import calendar.event.CalendarPresenter;
import calendar.event.CalendarView;

import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;

import cells.DayCellDrawableFactory;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.ViewState;
import app.analytics.TrackedScreen;

public class CalendarDateFragment extends CalendarUiFragment implements TrackedScreen {

	public static final int ZERO_INDEX = 0;
	/**
	 * Cast to CalendarFragment wherever it is used, to reach its presenter, so any holder set here
	 * must be that type; selectDate also needs it to be non-null.
	 */
	public CalendarUiHolder calendarUiHolder;

	// Calendar
	public CaldroidFragment calendarView;
	/**
	 * Built in onAttach with square cells; refreshCalendarDates uses it to create every day-cell
	 * background drawable.
	 */
	public DayCellDrawableFactory cellFactory;
	/**
	 * Supplied through setInitialData and read only by onCreate (fallback selected day) and
	 * createCalendarView (first month shown), so it must be set before those run to have any
	 * effect.
	 */
	public CalendarData initialData;
	/**
	 * Lets onStart skip the repaint on the fragment's first start and repaint on every later one.
	 */
	public boolean firstResume = true;
	/**
	 * True only between scrollToToday starting a page jump and onChangeMonth seeing today's month.
	 */
	public boolean pendingMonthSync = false;

	/**
	 * Holds the selected day, which selectDate sets to 00:00; written to the saved-state bundle
	 * under SELECTED_DATE.
	 */
	public EHDateUtils.FixedLocalDate selectedDate = new EHDateUtils.FixedLocalDate();
	/**
	 * Color resource ids, not color values: the nav, selected-text and disabled ids are resolved
	 * through ColorUtils.getColor, while the two background ids go into the widget's text color
	 * map unresolved.
	 */
	public int navButtonColor = R.color.eh_map_orange;
	public int selectedDateBackgroundColor = R.color.white;
	public int selectedTextColor = R.color.eh_map_orange;
	public int todayBackgroundColor = R.color.white;
	public int disabledTextColor = R.color.gray;

	public ViewState stateHolder = new ViewState();

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restored bundle may lack the key, and getSerializable then returns null, which the
		// next check replaces with an empty date.
		if (savedInstanceState != null) {
			// Restore last state of selected date
			this.selectedDate = (EHDateUtils.FixedLocalDate) savedInstanceState.getSerializable("SELECTED_DATE");
		}
		if (this.selectedDate == null) {
			this.selectedDate = new EHDateUtils.FixedLocalDate();
		}

		// A fresh fragment takes the initial data's selected day if there is one and otherwise the
		// current moment, set as given without the noon rounding that selectDate applies.
		if (this.selectedDate.isNull()) {
			if (this.initialData != null && this.initialData.getSelectedDate() != null)
				this.selectedDate.set(this.initialData.getSelectedDate());
			else this.selectedDate.set(DateTimeUtils.nowAsDate());
		}
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
	}

	@Override
	public final void onAttach(final Context activity) {
		super.onAttach(activity);

		cellFactory = new DayCellDrawableFactory(getLayoutInflater());
		cellFactory.squareCellView = true;
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		// Save current states of the Caldroid here
		outState.putSerializable("SELECTED_DATE", selectedDate);

		// The widget exists only after createCalendarView, so its state is saved only from then
		// on.
		if (calendarView != null) {
			final Bundle bundle = calendarView.getSavedStates();
			// The list keys are written only when the lists are non-empty, and minDate and maxDate
			// only when set, formatted YYYY-MM-DD. An absent key means empty or unset.
			// Stored as a nested bundle, separate from SELECTED_DATE.
			outState.putBundle("CALDROID_SAVED_STATE", bundle);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// The first start only clears the flag; each later start, such as coming back to this
		// screen, repaints the cells so the markers match the presenter's current events.
		if (firstResume){
			firstResume = false;
		} else {
			refreshCalendarDates();
		}
	}

	@Override
	public final boolean isSixWeeksInCalendar() {
		// This method, getMonth and getYear all delegate to the widget, so createCalendarView must
		// have run first.
		return calendarView.isSixWeeksInCalendar();
	}

	@Override
	public final void scrollToToday() {
		final org.joda.time.DateTime now = DateTimeUtils.todayUtc();
		final Date today = now.toDate();
		// Compared with the stored day at 00:00; selectDate reads this instant in the default time
		// zone and moves to the next day if it falls at or after noon there.
		if (!today.equals(getSelectedDate())) {
			selectDate(today);
		}
		// Pages only when the widget shows a different month or year; if it already shows today's
		// month, this path triggers no onChangeMonth and the presenter is not told.
		if (now.getYear() != calendarView.getYear()
				|| now.getMonthOfYear() != calendarView.getMonth()) {
			// Set before paging so that onChangeMonth does not report the month in between as a month change.
			pendingMonthSync = true;
			// Page the calendar to today's month; one swipe, however many months away it is
			final CaldroidFragment calendar = calendarView;
			final DateTime todayDateTime = CalendarHelper.convertDateToDateTime(today);
			calendar.moveToDateTime(todayDateTime);
		}
	}

	@Override
	public final int getMonth() {
		return calendarView.getMonth();
	}

	@Override
	public final int getYear() {
		return calendarView.getYear();
	}

	@Override
	public final void createCalendarView() {
		// Builds the widget only once; later calls keep the existing instance and its listener.
		if (calendarView == null) {
			calendarView = new CaldroidFragment();
			// Used only when no initial data is supplied; Joda months run 1 to 12, and that value
			// goes to the widget's month argument unchanged.
			final org.joda.time.DateTime now = org.joda.time.DateTime.now(EHDateUtils.getDefaultTimeZone());
			final Bundle args = new Bundle();
			final int month;
			if (initialData != null)
				month = initialData.getMonth();
			else
				month = now.getMonthOfYear();
			final int year;
			if (initialData != null)
				year = initialData.getYear();
			else
				year = now.getYear();
			args.putInt("month", month);
			args.putInt("year", year);
			args.putBoolean("squareTextViewCell", true);
			args.putInt("themeResource", R.style.CaldroidCustom);
			// The first day of the week follows the device's default locale.
			args.putInt("startDayOfWeek", Calendar.getInstance().getFirstDayOfWeek());
			calendarView.setArguments(args);
			calendarView.setCaldroidListener(calendarListener);

			// replace puts the widget into the container with id calendarUIContainer, dropping any
			// fragment already there; commit is asynchronous, so the widget is not yet created
			// when this method returns.
			final FragmentManager fragmentManager = getFragmentManager();
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.calendarUIContainer, calendarView, null);
			transaction.commit();
		}
	}

	/**
	 * Refresh calendar cell colors and event markers.
	 */
	@Override
	public final void refreshCalendarDates() {
		// Does nothing until a holder is set; the holder must be a CalendarFragment whose
		// presenter holds the event list.
		CalendarUiHolder holder = calendarUiHolder;
		if (holder != null){
			// Maps each day-start timestamp to the current user's answers for every event that
			// covers that day.
			final HashMap<Long, List<EHCalendarInvitation.InvitationAnswer>> eventsMap = new HashMap<>();
			final long uid = Prefs.getFeedProfileId();
			final List<EHCalendarEvent> list = ((CalendarFragment)holder).presenter.getEventList();
			if (list!=null) {
				for (EHCalendarEvent event : list) {
					final EHCalendarInvitation.InvitationAnswer answer = event.getAnswerByUserId(uid);
					final Long start = event.getStartAsLocal();
					Long end = event.getEndAsLocal();
					if (start != null) {
						// A missing end, or one earlier than the start, collapses the event to its
						// start day, so it gets exactly one entry.
						if (end == null || end < start) end = start;

						// one entry per day, 86400000 ms apart
						for (long dayStart = start; dayStart <= end; dayStart += 86400000L) {
							// Events on the same day share one list, which gets one answer per
							// event.
							List<EHCalendarInvitation.InvitationAnswer> answerList = eventsMap.get(dayStart);
							if (answerList == null) {
								answerList = new ArrayList<>();
								eventsMap.put(dayStart, answerList);
							}
							answerList.add(answer);
						}
					}
				}
			}


			CaldroidFragment calendar = calendarView;
            HashMap<Date, Integer> backgroundForDateTimeMap = new HashMap<>();
			// Today goes in first and the selected day second, so when both Date values are
			// identical the selected color overwrites today's.
			backgroundForDateTimeMap.put(DateTimeUtils.nowAsDate(), todayBackgroundColor);
			backgroundForDateTimeMap.put(selectedDate.get(), selectedDateBackgroundColor);

            if (backgroundForDateTimeMap.size() != 0) {
                // The widget's text color map is cleared and refilled, so colors from an earlier
                // selection do not linger.
                calendar.getTextColorForDateTimeMap().clear();
                for (Date dateTime : backgroundForDateTimeMap.keySet()) {
                    Integer backgroundResource = backgroundForDateTimeMap.get(dateTime);
                    calendar.getTextColorForDateTimeMap().put(CalendarHelper.convertDateToDateTime(dateTime), backgroundResource);
                }
            }

			final HashMap<Date, Drawable> drawableForDateMap = new HashMap<>();
			DayCellDrawableFactory factory = cellFactory;
			Date selectedDay = selectedDate.get();
			final long selectedLong = selectedDay.getTime();
            final int selectedTextBGColor = ColorUtils.getColor(selectedTextColor);
            final Date todayDate = DateTimeUtils.nowAsDate();
            final long todayLong = todayDate.getTime();
            final int disabledColor = ColorUtils.getColor(disabledTextColor);
            for (Map.Entry<Long, List<EHCalendarInvitation.InvitationAnswer>> entry : eventsMap.entrySet()) {
				final Long day = entry.getKey();
				final List<EHCalendarInvitation.InvitationAnswer> dayEvents = entry.getValue();

                // Matching is by exact millisecond: a day key gets the selected tint, otherwise
                // the today tint, otherwise no tint. Only days that have events reach this loop.
                Integer color = null;
                if (day.equals(selectedLong)) {
                    color = selectedTextBGColor;
                } else if (day.equals(todayLong)) {
                    color = disabledColor;
                }

                // One marker color per answer on that day, in the order the events appear in the
                // presenter's list.
                final int[] dayColors = new int[dayEvents.size()];
                for (int i=0; i<dayEvents.size(); i++) {
                    dayColors[i] = CalendarEventFormatter.getAnswerColor(dayEvents.get(i));
                }
				drawableForDateMap.put(new Date(day), factory.createDrawable(color, dayColors));
			}

            // The selected day and today get a plain tinted background even without events; the
            // selected day is filled first, so when the two coincide the today check finds it
            // already set.
            if (drawableForDateMap.get(selectedDay) == null) {
                Drawable bg = factory.createDrawable(selectedTextBGColor, null);
                drawableForDateMap.put(selectedDay, bg);
            }
            if (drawableForDateMap.get(todayDate) == null) {
                Drawable bg = factory.createDrawable(disabledColor, null);
                drawableForDateMap.put(todayDate, bg);
            }

            if (drawableForDateMap.size() != 0) {
				final CaldroidFragment colorsCalendarView = calendarView;
                // Cleared before refilling, so days whose events have gone lose their markers.
                colorsCalendarView.getBackgroundForDateTimeMap().clear();
                for (Date dateTime : drawableForDateMap.keySet()) {
                    Drawable backgroundDrawable = drawableForDateMap.get(dateTime);
                    colorsCalendarView.getBackgroundForDateTimeMap().put(CalendarHelper.convertDateToDateTime(dateTime), backgroundDrawable);
                }
            }

			// Redraws the grid after both maps have been replaced.
			calendar.refreshView();
		}
	}

	/**
	 * Selects the day of the given date; from 12 PM on the next day is selected.
	 * @param date user selected date
	 */
	public final void selectDate(final Date date) {
		// Reads the instant in the default time zone and rebuilds it at that day's 00:00. For
		// example, 14:30 on the 5th selects the 6th at 00:00, and 09:00 on the 5th selects the 5th
		// at 00:00.
		final org.joda.time.DateTime dt = new org.joda.time.DateTime(date.getTime(), EHDateUtils.getDefaultTimeZone());
		final org.joda.time.DateTime midnight = new org.joda.time.DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), 0, 0, EHDateUtils.getDefaultTimeZone());

		// After 12 PM should be tomorrow's events
		final org.joda.time.DateTime day = dt.getHourOfDay() >= 12 ? midnight.plusDays(1) : midnight;

		selectedDate.set(day.toDate());
		// Repaints before notifying the presenter, so the grid shows the new selection even when
		// the presenter's view is detached.
		refreshCalendarDates();

		final CalendarUiHolder holder = calendarUiHolder;
		final Date currentDate = getSelectedDate();
		final CalendarPresenter presenter = ((CalendarFragment)holder).presenter;
		// Only with an attached view are the day's events stored in eventsForDate, shown, and the
		// today button updated; otherwise the selection changes without them.
		if (presenter.isViewAttached()) {
			final List events = presenter.eventsForDate = presenter.getEventsForDate(currentDate);
			((CalendarView) presenter.view).showEventsForDate(currentDate, events);
			presenter.updateTodayButton();
		}
	}

	public CaldroidListener calendarListener = new CaldroidListener() {

		@Override
		public void onCaldroidViewCreated() {
			// Tints both arrow backgrounds; SRC_ATOP keeps each drawable's shape and alpha and
			// paints the color over it.
			final int color = ColorUtils.getColor(navButtonColor);
			// Prev Month IV
			final View v1 = calendarView.getLeftArrowButton();
			final Drawable prev = v1.getBackground();
			prev.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			v1.setBackground(prev);

			// Next Month IV
			final View v2 = calendarView.getRightArrowButton();
			final Drawable next = v2.getBackground();
			next.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			v2.setBackground(next);
		}

		@Override
		public void onChangeMonth(final int month, final int year) {
			final org.joda.time.DateTime now = DateTimeUtils.todayUtc();
			// With no jump pending, every page change is reported; during a jump, months other
			// than today's are ignored and the flag clears on arrival. For example, on a jump from
			// February to May, a call with month 3 is skipped and a call with month 5 is reported.
			if (!pendingMonthSync
					|| now.getYear() == year
					&& now.getMonthOfYear() == month) {
				// Reports the widget's own month and year rather than the callback arguments, and
				// only when a holder is set.
				if (calendarUiHolder != null) {
					((CalendarFragment) calendarUiHolder).presenter.onMonthChanged(calendarView.getMonth(), calendarView.getYear());
				}
				pendingMonthSync = false;
			}
		}

		@Override
		public void onSelectDate(final Date date, final View view) {
			// Taps go through the same noon rounding as scrollToToday.
			selectDate(date);
		}
	};

	@Override
	public final Date getSelectedDate() {
		// Returns the day at 00:00, so callers comparing instants see midnight of the selected
		// day.
		return selectedDate.get();
	}

	@Override
	public final void setCalendarUiHolder(final CalendarUiHolder holder) {
		calendarUiHolder = holder;
	}

	@Override
	public final void setInitialData(final CalendarData initialData) {
		this.initialData = initialData;
	}

	@Override
	public final ViewState getViewState() {
		return stateHolder;
	}
}
