/*
 * A settings form that shows the stored battery details and the tracking shut-off time, and opens
 * TurnOffAppAfterFragment when that row is tapped. It listens on the app event bus only between
 * onResume and onPause. A TrackingShutOffEvent, received live or found sticky on resume, refreshes
 * the shut-off text and sets pendingRefresh. A later MenuFormEvent, or onPause while the activity
 * is not finishing, turns that flag into a single SettingsChangedEvent.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.map.BaseFragment;

import app.events2.EventPoster;

import app.helpers.BatteryUptimeTracker;
import app.helpers.LocationFormatUtils;

import app.prefs.Prefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import trackingevents.TrackingShutOffEvent;
import app.events.map.SettingsChangedEvent;

public class AppSettingsFragment extends BaseFragment {


    /**
     * Set when a TrackingShutOffEvent arrives and cleared once a SettingsChangedEvent is sent, so
     * one batch of changes yields one event.
     */
    public boolean pendingRefresh = false;

    @BindView(R.id.turnOffAfterTextView)
    public TextView turnOffAfterTextView;

    @BindView(R.id.batteryDetailsTextView)
    public TextView batteryDetailsTextView;

    public static final int DEFAULT_VALUE = 0;

    public Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before refreshTurnOffText or any other use of the bound TextViews.
        unbinder = ButterKnife.bind(this, view);

        BatteryUptimeTracker batteryUptimeTracker = Prefs.getBatteryStateDetails();
        // Shows empty text when no battery details have been stored.
        batteryDetailsTextView.setText(batteryUptimeTracker != null ? batteryUptimeTracker.getStatusText() : "");
        refreshTurnOffText();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unbind clears the bound views; a second call would throw.
        unbinder.unbind();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // If the activity is finishing, no event is posted and the flag stays set.
        if (getActivity() != null && !getActivity().isFinishing() && this.pendingRefresh) {
            EasyhuntApp.eventBus.post(new SettingsChangedEvent());
            this.pendingRefresh = false;
        }
        // This pairs with register in onResume, so events reach this fragment only while it is
        // resumed.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EasyhuntApp.eventBus.register(this);
        // Same handling as onEventMainThread(TrackingShutOffEvent), applied to a holder found at
        // this point.
        if (((TrackingShutOffEvent) EasyhuntApp.eventBus.getStickyEvent(TrackingShutOffEvent.class)) != null) {
            this.pendingRefresh = true;
            refreshTurnOffText();
            // Removing the sticky event here makes each shut-off change count once.
            EasyhuntApp.eventBus.removeStickyEvent(TrackingShutOffEvent.class);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Clicks on the root layout also arrive here; only the turn-off row acts.
        if (view.getId() == R.id.turnOffAfterItem) {
            TurnOffAppAfterFragment turnOffAfterFragment = new TurnOffAppAfterFragment();
            // The new fragment is handed over through the event bus rather than added by this
            // fragment.
            EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(turnOffAfterFragment, false));
        }
    }

    public final void refreshTurnOffText() {
        // Formats the stored shut-off setting using the localized hours abbreviation.
        this.turnOffAfterTextView.setText(LocationFormatUtils.formatTurnOffTime(Prefs.getShutOffTracking(), resourceProvider.getString(R.string.text_hours_abbreviation)));
    }

    /**
     * A menu form event sends a pending change without waiting for onPause.
     */
    public void onEventMainThread(EventPoster.MenuFormEvent event) {
        if (this.pendingRefresh) {
            EasyhuntApp.eventBus.post(new SettingsChangedEvent());
            this.pendingRefresh = false;
        }
    }

    public void onEventMainThread(TrackingShutOffEvent event) {
        this.pendingRefresh = true;
        refreshTurnOffText();
        // Removing the sticky copy keeps onResume from handling the same shut-off a second time.
        EasyhuntApp.eventBus.removeStickyEvent(TrackingShutOffEvent.class);
    }


}
