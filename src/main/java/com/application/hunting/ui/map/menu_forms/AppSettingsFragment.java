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

import messages.HostActivityHolder;
import messages.SettingsChangedEvent;

public class AppSettingsFragment extends BaseFragment {


    /**
     * Set when a HostActivityHolder arrives and cleared once a SettingsChangedEvent is sent, so
     * one batch of changes yields one event.
     */
    public boolean pendingRefresh = false;

    @BindView
    public TextView turnOffAfterTextView;

    @BindView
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
        unbinder = ButterKnife.bind(this, view);

        BatteryUptimeTracker batteryUptimeTracker = Prefs.getBatteryStateDetails();
        // Shows empty text when no battery state was stored.
        batteryDetailsTextView.setText(batteryUptimeTracker != null ? batteryUptimeTracker.getStatusText() : "");
        refreshTurnOffText();
        Z.a = null;
    }

    @Override
    public final void A2() {
        G = true;
        // Unbinding clears the bound views, so refreshTurnOffText after this would throw a
        // NullPointerException.
        unbinder.unbind();
    }

    @Override
    public final void G2() {
        G = true;
        // The event is sent only while the host activity exists and is not finishing.
        if (Z1() != null && !Z1().isFinishing() && this.pendingRefresh) {
            EasyhuntApp.eventBus.e(new SettingsChangedEvent());
            this.pendingRefresh = false;
        }
        EasyhuntApp.eventBus.l(this);
    }

    @Override
    public final void I2() {
        G = true;
        EasyhuntApp.eventBus.i(this);
        // Same handling as onEventMainThread(HostActivityHolder), applied to a holder found at
        // this point.
        if (((HostActivityHolder) EasyhuntApp.eventBus.b(HostActivityHolder.class)) != null) {
            this.pendingRefresh = true;
            refreshTurnOffText();
            EasyhuntApp.eventBus.j(HostActivityHolder.class);
        }
    }

    @OnClick
    public void onClick(View view) {
        // The root layout is bound to this method too, but it has no branch here, so its clicks do
        // nothing.
        if (view.getId() == R.id.turnOffAfterItem) {
            TurnOffAppAfterFragment turnOffAfterFragment = new TurnOffAppAfterFragment();
            EasyhuntApp.eventBus.e(new EventPoster.FragmentEvent(turnOffAfterFragment, false));
        }
    }

    /**
     * Needs turnOffAfterTextView bound, which holds only between onViewCreated and unbind.
     */
    public final void refreshTurnOffText() {
        this.turnOffAfterTextView.setText(LocationFormatUtils.formatTurnOffTime(Prefs.getShutOffTracking(), a0.g(R.string.text_hours_abbreviation)));
    }

    public void onEventMainThread(EventPoster.FormClosedEvent event) {
        if (this.pendingRefresh) {
            EasyhuntApp.eventBus.e(new SettingsChangedEvent());
            this.pendingRefresh = false;
        }
    }

    public void onEventMainThread(HostActivityHolder event) {
        this.pendingRefresh = true;
        refreshTurnOffText();
        EasyhuntApp.eventBus.j(HostActivityHolder.class);
    }


}
