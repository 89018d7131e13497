/*
 * Shows a form for inviting someone by email with a chosen role, checks it, and sends the invite
 * through InviteMemberPresenter and the app repository. onViewCreated binds the views and attaches
 * the presenter to this fragment and its lifecycle. It then calls initViews, which fills the role
 * spinner based on the signed-in user's stored role. Setup and every email change call
 * updateSendButton, which keeps sending off until an email is typed, a role is selected and the
 * presenter reports a login. The keyboard scroller is created in initViews, toggled by resume,
 * pause and visibility hints, and detached with the view.
 */
package com.application.hunting.ui.map.menu_forms;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.ui.FragmentTransactions;
import app.ui.KeyboardAwareScroller;

import app.helpers.AppUtils;

import app.prefs.Prefs;

import di.AppComponent;
import di.ServiceLocator;

import app.team.ui.InviteMemberCallback;
import app.team.ui.InviteMemberView;
import app.team.ui.InviteRequest;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.model.feed.NewMember;
import com.application.hunting.team.members.InviteMemberPresenter;

import api.callback.EasyhuntRepository;

import feed.Invite;

import java.util.ArrayList;
import java.util.Locale;

public class InviteMemberFragment extends BaseFragment implements InviteMemberView {

    public static final String TAG = InviteMemberFragment.class.getName();

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.email_edit_text)
    public EditText emailEditText;
    @BindView(R.id.role_spinner)
    public Spinner roleSpinner;
    @BindView(R.id.send_button)
    public Button sendButton;
    public Unbinder unbinder;
    public InviteMemberPresenter presenter;
    public KeyboardAwareScroller scrollHelper;
    /**
     * Roles that may be assigned to a newly invited member.
     */
    public ArrayList<NewMember.UserRole> assignableRoles;
    /**
     * Application context taken from the DI component.
     */
    public Context context;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_member, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        this.scrollHelper.detach();
    }

    /**
     * This runs before any view exists, so the DI component supplies the context that initViews
     * later gives to the spinner adapter.
     */
    public InviteMemberFragment() {
        AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
        context = appComponent.contextProvider.get();
    }

    @OnClick
    public void onClick(final View view) {
        // Root layout clicks also arrive here through InviteRootClickListener; only the send
        // button id leads to any action.
        if (view.getId() == R.id.send_button) {
            InviteMemberPresenter presenter = this.presenter;
            if (presenter.isViewAttached()) {
                // The form is read back through the presenter's attached view: the email exactly
                // as typed and the role at the spinner's position.
                InviteRequest request = presenter.view.getInviteForm();
                String email = request.email;
                NewMember.UserRole role = request.role;
                // The checks run in order: a blank email shows the empty-email dialog, then an
                // address failing the platform email pattern shows the invalid-email dialog, and
                // only an address passing both is sent.
                if (AppUtils.isBlank(email)) {
                    presenter.view.showErrorDialog(R.string.invite_member_error_empty_email_title,
                            R.string.invite_member_error_empty_email_message);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    presenter.view.showErrorDialog(R.string.invite_member_error_invalid_email_title,
                            R.string.invite_member_error_invalid_email_message);
                } else {
                    // Cancel a request that is still running before sending a new one
                    EasyhuntRepository.CancelableCallback previousCallback = presenter.inviteRequest;
                    if (previousCallback != null) {
                        previousCallback.cancel();
                    }
                    Invite invite = new Invite(email.toLowerCase(Locale.ROOT), role.toString());
                    // The callback is stored before the call so the next send can cancel it, and
                    // loading is shown before the request starts.
                    presenter.inviteRequest = new InviteMemberCallback(presenter);
                    presenter.onShowLoading();
                    EasyhuntRepository repository = EasyhuntApp.repository;
                    repository.api.inviteNewMember(invite, repository.createCallback(presenter.inviteRequest));
                }
            }
        }
    }

    @Override
    public void refresh() {
        updateSendButton();
    }

    @Override
    public InviteRequest getInviteForm() {
        final String email = emailEditText.getText().toString();
        // Spinner positions match assignableRoles because initViews adds each role to both in the
        // same loop.
        final NewMember.UserRole role = assignableRoles.get(roleSpinner.getSelectedItemPosition());
        return new InviteRequest(email, role);
    }

    @OnTextChanged(value = R.id.email_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEmailChanged(CharSequence s) {
        updateSendButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: views are bound and the presenter attached before initViews, whose
        // updateSendButton reads those views and asks the presenter for login state.
        this.unbinder = ButterKnife.bind(this, view);
        this.presenter = new InviteMemberPresenter();
        this.presenter.attach(this, getLifecycle());
        initViews();
    }

    @Override
    public void initViews() {
        this.scrollHelper = new KeyboardAwareScroller(getActivity(), this.scrollView);

        Fragment f = this.getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (f != null) {
            boolean show = getArguments() == null ? true : getArguments().getBoolean("SHOW_HEADER_ARG", true);
            FragmentTransactions.showHideFragment(this.getChildFragmentManager(), f, show);
        }

        // The signed-in user's role comes from preferences, falling back to ROLE_USER when none is
        // stored.
        NewMember.UserRole userRole = NewMember.UserRole.toUserRole(
                Prefs.preferences.getString("userRolePref", NewMember.UserRole.ROLE_USER.toString()));

        assignableRoles = new ArrayList<>(); // init empty array

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_custom_item);
        adapter.setDropDownViewResource(R.layout.spinner_custom_dropdown_item);
        roleSpinner.setAdapter(adapter);

        // A role is offered only if it is not higher than the user's own role and it is either
        // ROLE_GUEST or the user is ROLE_TEAMADMIN. A team admin therefore sees every role up to
        // their own, and anyone else sees at most the guest role.
        for (NewMember.UserRole role : NewMember.UserRole.values()) {
            if (role.isNotHigherThan(userRole) && (role == NewMember.UserRole.ROLE_GUEST || userRole == NewMember.UserRole.ROLE_TEAMADMIN)) {
                adapter.add(role.getLocalizedTitle());
                assignableRoles.add(role);
            }
        }

        // A single choice is shown but locked. With no choice the spinner is disabled, its
        // selected position is -1, and updateSendButton keeps sending off.
        boolean isEnabled = adapter.getCount() > 1;

        roleSpinner.setEnabled(isEnabled);
        roleSpinner.setClickable(isEnabled);

        updateSendButton();
        updateGuestTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scrollHelper.registerListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.scrollHelper.unregisterListener();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KeyboardAwareScroller scrollHelper = this.scrollHelper;
        // The hint can arrive before initViews creates the scroller, so a null scroller is
        // skipped; the guest title is still updated.
        if (null != scrollHelper) {
            if (isVisibleToUser) {
                scrollHelper.registerListener();
            } else {
                scrollHelper.unregisterListener();
            }
        }
        this.updateGuestTitle();
    }

    public final void updateSendButton() {
        // Spinner reports -1 when nothing is selected, for example when no role was offered.
        boolean isEnabled = !AppUtils.isBlank(emailEditText.getText().toString())
                && roleSpinner.getSelectedItemPosition() >= 0;
        // A filled form stays unsendable while the presenter reports no login.
        sendButton.setEnabled(isEnabled && this.presenter.isLoggedIn());
    }

    @Override
    public void showErrorDialog(int titleResId, int messageResId) {
        showDialog(getString(titleResId), getString(messageResId));
    }

    /**
     * Selects part of the typed email, e.g. to point at a wrong part.
     */
    @Override
    public void setSelection(int start, int stop) {
        // The field is null once unbind has cleared the bound views, so the selection is skipped
        // then.
        if (emailEditText != null) {
            emailEditText.setSelection(start, stop);
        }
    }

    /**
     * Leaves the form.
     */
    @Override
    public void close() {
        // Popping the back stack after state is saved throws, so the form stays open when it is
        // detached or after onSaveInstanceState.
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }

    public final void updateGuestTitle() {
        Bundle b = getArguments();
        // Only a form opened with the header hidden, and currently visible to the user, takes over
        // the bottom bar and the action bar title.
        if (b != null && !b.getBoolean("SHOW_HEADER_ARG", true) && getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(this.getString(R.string.menu_invite_guest));
        }
    }

}
