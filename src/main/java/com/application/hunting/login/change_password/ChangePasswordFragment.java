/*
 * The fragment owns the form views, a ChangePasswordPresenter and a KeyboardAwareScroller.
 * ChangePasswordFragment_ViewBinding routes text edits to onTextChanged and taps to onClick. Each
 * edit reruns isFormValid to enable or disable Send. Send cancels any pending request, stores a
 * new ChangePasswordCallback on the presenter, shows loading and calls updatePassword. The success
 * dialog targets this fragment with request code 7001, so onActivityResult can act on its OK
 * result.
 */
package com.application.hunting.login.change_password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.helpers.KeyboardUtils;
import app.map.BaseFragment;
import app.ui.KeyboardAwareScroller;

import api.callback.EasyhuntRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.ui.FragmentUtils;
import com.application.hunting.utils.ui.DialogUtils;

import utils.StringUtils;

import password.LogoutFailedEvent;
import changepassword.ChangePasswordCallback;
import changepassword.ChangePasswordView;
import changepassword.ConfirmActionListener;
import password.LogoutEvent;

import forms.PasswordForm;

/**
 * Password change screen. It reads the header, reason and requirements from its arguments and
 * enables Send only while the form is valid. On success it shows a dialog whose OK result posts
 * LogoutEvent.
 */
public class ChangePasswordFragment extends BaseFragment implements ChangePasswordView, FragmentUtils.BackRequestListener {

    /**
     * The fully qualified class name.
     */
    public static final String TAG = ChangePasswordFragment.class.getName();

    /**
     * Created in onViewCreated; isFormValid and submitPasswordChange read it, so they need the
     * view to exist first.
     */
    public ChangePasswordPresenter presenter;
    public Unbinder unbinder;

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.scroll_view) public ScrollView scrollView;
    @BindView(R.id.header_text_view) public TextView headerTextView;
    @BindView(R.id.reason_text_view) public TextView reasonTextView;
    @BindView(R.id.old_password_edit_text) public EditText oldPasswordEditText;
    @BindView(R.id.new_password_edit_text) public EditText newPasswordEditText;
    @BindView(R.id.confirm_password_edit_text) public EditText confirmPasswordEditText;
    @BindView(R.id.send_button) public Button sendButton;
    @BindView(R.id.requirements_text_view) public TextView requirementsTextView;

    /**
     * Null until onViewCreated; setUserVisibleHint checks for null because it can run before the
     * view exists.
     */
    public KeyboardAwareScroller scrollHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (scrollHelper != null) {
            if (isVisibleToUser) scrollHelper.registerListener();
            else scrollHelper.unregisterListener();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and wires the watchers and click listeners; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        // A missing argument becomes an empty string, which hides the header.
        String titleText = getArgumentsOrCreate().getString("HEADER_ARG", "");
        headerTextView.setText(titleText);
        headerTextView.setVisibility(StringUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // Strip the markup that the reason text may contain before showing it
        String reasonText = getArgumentsOrCreate().getString("REASON_ARG", "")
                .replace("<strong>", "")
                .replace("</strong>", "")
                .replace("&amp;", "&");
        reasonTextView.setText(reasonText);
        reasonTextView.setVisibility(StringUtils.isEmpty(reasonText) ? View.GONE : View.VISIBLE);

        oldPasswordEditText.setHint(getHintText(R.string.text_old_password));
        newPasswordEditText.setHint(getHintText(R.string.text_new_password));
        confirmPasswordEditText.setHint(getHintText(R.string.text_repeat_new_password));
        // The confirm field's keyboard action is handled by ConfirmActionListener.
        confirmPasswordEditText.setOnEditorActionListener(new ConfirmActionListener(this));
        requirementsTextView.setText(getArgumentsOrCreate().getString("REQUIREMENTS_ARG", ""));

        scrollHelper = new KeyboardAwareScroller(getActivity(), scrollView);

        // The presenter is attached only after the views are bound, because onAttach calls
        // updateButtonState, which reads the edit texts; with an empty form Send starts disabled.
        presenter = new ChangePasswordPresenter();
        presenter.attach(this, getLifecycle());
        presenter.onAttach();
    }

    /**
     * Invoked by each of the three password watchers after every edit.
     */
    @OnTextChanged
    public void onTextChanged() {
        updateButtonState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the keyboard listener while paused; onResume registers it again.
        scrollHelper.unregisterListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        scrollHelper.registerListener();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so no view method may run past this point.
        unbinder.unbind();
        scrollHelper.detach();
    }

    @Override
    public final void showLoading() {
        // Loading is shown only when hosted by LoginActivity; under any other activity both
        // loading calls do nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).binding.loadingLayout.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideLoadingLayout();
        }
    }

    public final String getHintText(int resourceId) {
        // Hints drop every colon, so a label like "Old password:" becomes "Old password".
        return resourceProvider.getString(resourceId).replace(":", "");
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        // An empty server message falls back to the generic error text. "&amp;" is unescaped
        // before display.
        showDialog(
                getString(R.string.error_change_password_failed_title),
                StringUtils.isEmpty(errorMessage) ? getString(R.string.error_generic_message) : errorMessage.replace("&amp;", "&" )
        );
    }

    @Override
    public final void updateButtonState() {
        sendButton.setEnabled(isFormValid());
    }

    /**
     * Valid means: old password at least 1 character, new and confirm at least 8 each, and new
     * equal to confirm. For example, old "a" with new and confirm both "abcdefgh" is valid; a
     * confirm of "abcdefg" fails the length check.
     */
    public final boolean isFormValid() {
        ChangePasswordPresenter presenter = this.presenter;
        PasswordForm form = getPasswordForm();
        if (presenter.hasMinLength(form.getOldPassword(), 1)
                && presenter.hasMinLength(form.getNewPassword(), 8)
                && presenter.hasMinLength(form.getConfirmPassword(), 8)) {
            String newPassword = form.getNewPassword();
            String confirmPassword = form.getConfirmPassword();
            // The comparison is case-sensitive.
            return newPassword != null && newPassword.equals(confirmPassword);
        }
        return false;
    }

    @Override
    public final void showPasswordChangedDialog() {
        KeyboardUtils.hideKeyboardDelayed(getActivity());
        FragmentManager fragmentManager = getParentFragmentManager();
        // Showing a dialog after the state is saved would commit a fragment transaction illegally,
        // so the dialog is skipped.
        if (fragmentManager.isStateSaved()) return;
        final String fragmentTag = SimpleDialog.TAG + ":PasswordChanged";
        // An existing dialog is found by tag and reused, so repeated calls never stack a second
        // one.
        SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(fragmentTag);
        if (!DialogUtils.isDialogShowing(dialog)) {
            if (dialog == null) {
                dialog = SimpleDialog.newInstanceWithoutMargin(
                        " ",
                        getString(R.string.text_password_changed_successfully),
                        getString(R.string.ok_button),
                        "",
                        null
                );
                // Request code 7001 is the one onActivityResult checks.
                dialog.setTargetFragment(this, 7001);
            }

            dialog.show(fragmentManager, fragmentTag);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Both the back and send listeners land here; the view id picks the action.
        switch (view.getId()) {
            case R.id.back_image_button:
                onBackRequested();
                break;
            case R.id.send_button:
                submitPasswordChange();
                break;
            default:
                break;
        }
    }

    public final PasswordForm getPasswordForm() {
        return new PasswordForm(oldPasswordEditText.getText().toString(),
                newPasswordEditText.getText().toString(),
                confirmPasswordEditText.getText().toString());
    }

    public final void submitPasswordChange() {
        ChangePasswordPresenter presenter = this.presenter;
        PasswordForm form = getPasswordForm();
        // Any earlier request is cancelled first, so only the newest callback stays pending on the
        // presenter.
        EasyhuntRepository.CancelableCallback pendingRequest = presenter.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        presenter.pendingRequest = new ChangePasswordCallback(presenter);
        presenter.onShowLoading();
        EasyhuntRepository repository = presenter.apiService;
        ChangePasswordCallback callback = presenter.pendingRequest;
        // The repository wraps the callback, which then reports the result to the presenter.
        repository.api.updatePassword(form, repository.createCallback(callback));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the success dialog posts LogoutEvent. Every other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 7001) {
            // Posted on the presenter's event bus, while back goes through EasyhuntApp.eventBus.
            presenter.eventBus.post(new LogoutEvent());
        }
    }

    @Override
    public final void onBackRequested() {
        // Back does not pop this screen itself; it only posts LogoutFailedEvent.
        EasyhuntApp.eventBus.post(new LogoutFailedEvent());
    }
}
