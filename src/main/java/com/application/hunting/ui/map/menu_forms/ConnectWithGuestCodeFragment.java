/*
 * A form for entering a guest code and sending it to the server. onViewCreated binds the views,
 * attaches a keyboard-aware scroller, applies header visibility from SHOW_HEADER_ARG and hooks a
 * change listener onto the child GuestCodeFragment. The send button is enabled only under the
 * conditions in updateSendButtonState, which is rechecked on network changes. Sending reads the
 * code, posts an update event and calls useGuestCode with a GuestCodeCallback. Loading is shown
 * through bus events when the header is shown, and otherwise through the local loading view.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.map.BaseFragment;

import app.events2.EventPoster;

import app.ui.FragmentTransactions;
import app.ui.KeyboardAwareScroller;

import api.callback.EasyhuntRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.ui.GuestCodeFragment;

import callbacks.GuestCodeCallback;
import callbacks.GuestCodeChangeListener;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public class ConnectWithGuestCodeFragment extends BaseFragment {

    public static final String TAG = ConnectWithGuestCodeFragment.class.getName();

    public Unbinder unbinder;
    public KeyboardAwareScroller scrollHelper;
    public GuestCodeFragment guestCodeFragment;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.send_button)
    public Button sendButton;

    @BindView(R.id.loadingView)
    public View loadingView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_with_guest_code, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // This assumes onViewCreated has run, since that is where both unbinder and scrollHelper
        // are set.
        scrollHelper.detach();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The keyboard listener is active only while the fragment is resumed and visible;
        // setUserVisibleHint toggles it as well.
        scrollHelper.unregisterListener();

        hideProgress();
    }

    @Override
    public final void onResume() {
        super.onResume();

        scrollHelper.registerListener();

        showProgress();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // This needs scrollView, so it must come after ButterKnife.bind.
        scrollHelper = new KeyboardAwareScroller(getActivity(), scrollView);

        Bundle arguments = getArguments();
        Fragment headerFragment = getChildFragmentManager().findFragmentById(R.id.form_header_fragment);

        // Header visibility is applied only when arguments exist. Without arguments the header
        // keeps its layout default, while isHeaderShown still reports true.
        if (arguments != null && headerFragment != null) {
            FragmentTransactions.showHideFragment(getChildFragmentManager(), headerFragment, isHeaderShown());
        }

        guestCodeFragment = (GuestCodeFragment) getChildFragmentManager().findFragmentById(R.id.guest_code_fragment);
        if (guestCodeFragment != null) {
            // If the child fragment is missing, no listener is set and the send button stays
            // disabled.
            guestCodeFragment.changeListener = new GuestCodeChangeListener(this);
        }

        // Sets the initial enabled state before any code is typed.
        updateSendButtonState();

        ViewCompat.setBackground(loadingView, null);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint may be called before onViewCreated, when scrollHelper is still null.
        if (scrollHelper != null) {
            if (isVisibleToUser) {
                scrollHelper.registerListener();
            }
            else {
                scrollHelper.unregisterListener();
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.send_button) {
            // guestCode is null when the child fragment is missing, and useGuestCode still
            // receives that value.
            String guestCode = guestCodeFragment == null
                    ? null
                    : guestCodeFragment.getCode();

            // This is the same event that showLoading posts when the header is shown.
            EventPoster.postUpdateEvent();

            EasyhuntRepository easyhuntRepository = EasyhuntApp.repository;
            GuestCodeCallback callback = new GuestCodeCallback(this);
            easyhuntRepository.api.useGuestCode(guestCode, easyhuntRepository.createCallback(callback));
        }
    }

    /**
     * The button is enabled only when the code is complete and the host is LoginActivity or the
     * server can be reached.
     */
    public final void updateSendButtonState() {
        if (this.sendButton != null) {
            // isInactive is true for a LoginActivity host regardless of network. For example,
            // offline in LoginActivity with a complete code enables the button, while offline in
            // any other host disables it.
            boolean isInactive = getActivity() instanceof LoginActivity || isOnline();
            boolean isCodeComplete = guestCodeFragment != null && guestCodeFragment.isCodeComplete();
            sendButton.setEnabled(isCodeComplete && isInactive);
        }
    }

    @Override
    public final void hideLoading() {
        if (isHeaderShown()) {
            EventPoster.postReloadEvent();
        }
        else if (this.loadingView != null) {
            // 8 is View.GONE; 0 below is View.VISIBLE.
            this.loadingView.setVisibility(8);
        }
    }

    @Override
    public final void showLoading() {
        if (isHeaderShown()) {
            EventPoster.postUpdateEvent();
        }
        else if (this.loadingView != null) {
            this.loadingView.setVisibility(0);
        }
    }

    public final boolean isHeaderShown() {
        // Defaults to true when the argument is absent or there are no arguments.
        return getArgumentsOrCreate().getBoolean("SHOW_HEADER_ARG", true);
    }

    @Override
    public final void onNetworkChanged(boolean isOnline) {
        // Re-evaluates the button, since isOnline is one of its conditions.
        updateSendButtonState();
    }
}
