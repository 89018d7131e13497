/*
 * Runs the team calendar screen, which hosts a child calendar-grid fragment, shows the selected
 * date and lists that date's events, with the work driven by a CalendarPresenter. The views are
 * bound and the presenter is created in onViewCreated. The presenter gets this fragment as its
 * view in loadData, and is started and stopped through onLoaded and onUnloaded. The CalendarView
 * methods update the screen, but only after setCalendarData has run, since calendarUiFragment and
 * eventsAdapter are assigned there. On destroy the grid's year, month and selected date are saved
 * to preferences as JSON.
 */
package com.application.hunting.team.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.DateTimeUtils;
import app.map.LazyLoadFragment;
import app.prefs.Prefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import calendar.event.CalendarPresenter;
import calendar.event.CalendarView;
import calendar.ui.CalendarEventAdapter;

import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.utils.EHDateUtils;

import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import json.JsonCodec;

import app.helpers.CollectionUtils;

import org.joda.time.DateTime;

/**
 * Also acts as the holder handed to the child calendar fragment, through its calendarUiHolder
 * field or setCalendarUiHolder.
 */
public class CalendarFragment extends LazyLoadFragment implements CalendarView, CalendarUiFragment.CalendarUiHolder {

    /**
     * Holds the full class name, which is also the prefix of the child calendar fragment's tag in
     * setCalendarData.
     */
    public static final String TAG = CalendarFragment.class.getName();

    public CalendarPresenter presenter;
    public Unbinder unbinder;
    /**
     * Assigned only in setCalendarData and null before that, so hideProgress, isReady,
     * getCalendarData and showEmptyState need that call to have run.
     */
    public CalendarUiFragment calendarUiFragment;

    @BindView(R.id.calendarOptionsContainer)
    public ViewGroup calendarOptionsContainer;

    @BindView(R.id.todayButton)
    public Button todayButton;

    @BindView(R.id.createEventButton)
    public Button createEventButton;

    @BindView(R.id.txtSelectedDate)
    public TextView txtSelectedDate;

    @BindView(R.id.calendarEventsRecyclerView)
    public RecyclerView eventsRecyclerView;

    /**
     * Rebuilt with an empty list on each setCalendarData call; showEventsForDate then swaps in the
     * chosen date's events.
     */
    public CalendarEventAdapter eventsAdapter;

    @BindView(R.id.no_network_connection_warning)
    public View noNetworkConnectionWarning;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are bound and the presenter is created before the super call, so both exist
        // once LazyLoadFragment handles the new view.
        unbinder = ButterKnife.bind(this, view);
        presenter = new CalendarPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Remember the shown calendar state so it can be restored next time
        if (presenter.isViewAttached()) {
            // getCalendarData reads only calendarUiFragment, so the snapshot does not depend on
            // the views unbound just above.
            CalendarData data = ((CalendarView) presenter.view).getCalendarData();
            // A null snapshot is stored as a null string under the same key.
            String json = data != null ? new JsonCodec().toJson(data) : null;
            Prefs.preferences.edit().putString("initialCalendarDataPref", json).apply();
        }
        presenter.view = null;
        presenter.releaseResources();
    }

    @Override
    public final void onLoaded() {
        // Presenter start and stop follow the lazy-load callbacks instead of the fragment
        // lifecycle.
        presenter.onStart();
    }

    @Override
    public final void onUnloaded() {
        presenter.onStop();
    }

    @Override
    public final void loadData() {
        // Attaching here means the isViewAttached checks in onClick and onDestroy pass only once loading
        // has begun.
        presenter.view = this;
        presenter.onDestroy();
    }

    @OnClick
    public void onClick(View view) {
        // Both buttons reach here through their debouncing listeners, and each branch acts only
        // once loadData has attached the view. The today button scrolls the grid to today through
        // showEmptyState. The create button opens the event editor through refreshCalendar.
        final int id = view.getId();
        if (id == R.id.todayButton) {
            if (presenter.isViewAttached()) {
                ((CalendarView) presenter.view).showEmptyState();
            }
        } else if (id == R.id.createEventButton) {
            if (presenter.isViewAttached()) {
                ((CalendarView) presenter.view).refreshCalendar();
            }
        }
    }

    @Override
    public final void showOnlineState() {
        updateOptionsVisibility();
        updateNoNetworkWarning();
    }

    @Override
    public final void setCalendarData(CalendarData calendarData) {
        // The bottom bar is hidden only when this fragment is the one visible to the user.
        if (getUserVisibleHint()) {
            setBottomBarVisible(false);
        }
        updateOptionsVisibility();

        // The child is looked up by a tag made of this class name, a dot and the child's TAG. If a
        // child with that tag already exists, it is reused and given this holder and the new data
        // instead of being replaced.
        String calendarUiFragmentTag = String.format("%s.%s", TAG, CalendarUiFragment.TAG);
        calendarUiFragment = (CalendarUiFragment) getChildFragmentManager().findFragmentByTag(calendarUiFragmentTag);
        if (calendarUiFragment == null) {
            CalendarDateFragment calendarDateFragment = new CalendarDateFragment();
            calendarDateFragment.calendarUiHolder = this;
            calendarDateFragment.initialData = calendarData;
            calendarUiFragment = calendarDateFragment;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.calendarUIFragmentContainer, calendarUiFragment, calendarUiFragmentTag);
            transaction.commit();
        } else {
            calendarUiFragment.setCalendarUiHolder(this);
            calendarUiFragment.setInitialData(calendarData);
        }
        // Runs for both a new and a reused child, after its initial data is set.
        calendarUiFragment.createCalendarView();

        setSelectedDateText(calendarUiFragment.getSelectedDate());

        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventsAdapter = new CalendarEventAdapter(new ArrayList<>());
        // Stable ids are set before the adapter is attached, because RecyclerView refuses to
        // change this setting while observers are registered.
        eventsAdapter.setHasStableIds(true);
        eventsRecyclerView.setAdapter(eventsAdapter);
    }

    public final void updateOptionsVisibility() {
        calendarOptionsContainer.setVisibility(View.VISIBLE);
        // The create button is shown only while the presenter reports offline, and enabled only
        // while it reports a logged-in user.
        createEventButton.setVisibility(presenter.isOffline() ? View.VISIBLE : View.GONE);
        createEventButton.setEnabled(presenter.isLoggedIn());
    }

    /**
     * Request code given to the editor in refreshCalendar and matched again in onActivityResult.
     */
    private static final int EDIT_CALENDAR_EVENT_REQUEST = 7001;

    public final void updateNoNetworkWarning() {
        // The warning shows only when the presenter holds no events and no user is logged in.
        final boolean visible =
                CollectionUtils.isEmpty(presenter.events) &&
                !presenter.isLoggedIn();
        noNetworkConnectionWarning.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void hideProgress() {
        // Redraws the grid's dates, then re-evaluates the warning against the presenter's current
        // events.
        calendarUiFragment.refreshCalendarDates();
        updateNoNetworkWarning();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated, while presenter is still null.
        if (presenter != null) {
            presenter.refreshIfNeeded();
        }
    }

    @Override
    public final void showOfflineWarning() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag is built from SimpleDialog.TAG and a fixed suffix, so the check below can skip
        // showing a second copy while one is already attached.
        String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, "NotPremiumTeamCalendar");
        if (fragmentManager.findFragmentByTag(tag) == null) {
            SimpleDialog.newInstanceWithButtons(
                    getString(R.string.warning_not_premium_team_cant_see_calendar_title),
                    getString(R.string.warning_not_premium_team_cant_see_calendar_message),
                    getString(R.string.ok_button),
                    "",
                    -1,
                    null
            ).show(fragmentManager, tag);
        }
    }

    /**
     * A refresh is worth it only while the calendar tab is the one shown.
     */
    @Override
    public final boolean isRefreshNeeded() {
        return getUserVisibleHint() && isResumed();
    }

    @Override
    public final boolean isReady() {
        // Ready only when the child reports a six-week grid.
        return calendarUiFragment.isSixWeeksInCalendar();
    }

    @Override
    public final CalendarData getCalendarData() {
        // This is the snapshot onDestroy serialises to preferences.
        return new CalendarData(
                calendarUiFragment.getYear(),
                calendarUiFragment.getMonth(),
                calendarUiFragment.getSelectedDate()
        );
    }

    @Override
    public final void showEventsForDate(Date selectedDate, List<EHCalendarEvent> eventsForDate) {
        setSelectedDateText(selectedDate);
        eventsAdapter.events = eventsForDate;
        eventsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmptyState() {
        calendarUiFragment.scrollToToday();
    }

    @Override
    public final void setTodayButtonVisible(boolean visible) {
        todayButton.setEnabled(visible);
    }

    @Override
    public final void refreshCalendar() {
        String tag = EditCalendarEventFragment.TAG;
        // An editor already in the parent manager under its TAG is reused. Otherwise a new one is
        // made with no event and the selected date converted to UTC by DateTimeUtils.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            CalendarData data = getCalendarData();
            DateTime utcDate = DateTimeUtils.toUtcDate(new DateTime(data.getSelectedDate()));
            fragment = EditCalendarEventFragment.newInstance(null, utcDate);
        }

        // Setting this fragment as target, with the request code, is what routes the editor's
        // result back to onActivityResult.
        fragment.setTargetFragment(this, EDIT_CALENDAR_EVENT_REQUEST);
        showChildFragment(fragment, tag);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful editor result is handled. The back stack is popped to the editor's
        // tag, and then, if an event id is in the extras, the presenter loads that event.
        if (requestCode == EDIT_CALENDAR_EVENT_REQUEST && resultCode == Activity.RESULT_OK) {
            final String backstackTag = EditCalendarEventFragment.TAG;
            popBackStackTo(backstackTag);
            if (data.hasExtra(EditCalendarEventFragment.RESULT_EXTRA_EVENT_ID)) {
                // The default of 0 is never used, because hasExtra was checked first.
                final long eventId = data.getLongExtra(EditCalendarEventFragment.RESULT_EXTRA_EVENT_ID, 0);
                presenter.loadEvent(eventId);
            }
        }
    }

    @Override
    public final void openEvent(Long eventId) {
        // Finds the list position of the event with the given id and redraws only that row. A null
        // list or an unknown id leaves the list untouched. For example, with events of ids 4, 9
        // and 12 and eventId 9, index becomes 1.
        int index = -1;
        List<EHCalendarEvent> events = eventsAdapter.events;
        if (events != null) {
            for (EHCalendarEvent event : events) {
                if (event.getId().equals(eventId)) {
                    index = eventsAdapter.events.indexOf(event);
                    break;
                }
            }
        }
        if (index >= 0) {
            eventsAdapter.notifyItemChanged(index);
        }
    }

    public final void setSelectedDateText(Date date) {
        // Formats the date in the app's default time zone with a localized pattern. A null date
        // clears the text.
        DateTimeFormatter fmt = EHDateUtils.localizedDateFormatter().withZone(
                EHDateUtils.getDefaultTimeZone()
        );
        String dateString = "";
        if (date != null) {
            DateTime dateTime = new DateTime(date.getTime());
            dateString = dateTime.toString(fmt);
        }
        txtSelectedDate.setText(dateString);
    }
}
