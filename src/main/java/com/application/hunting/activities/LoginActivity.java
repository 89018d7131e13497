/*
 * Runs the login screen, from building its view binding through to opening FeedActivity once a
 * team is chosen. onCreate builds the binding, wires the listeners and prefills saved credentials.
 * Once translations are available, initLoginContent starts autoLogin. Results reach
 * handleLoginResponse through LoginCallbacks, or through LoadingLoginCallbacks for guest codes,
 * which leads to a password change screen, an unsubscribe prompt or onLoginSuccess. onLoginSuccess
 * saves preferences, starts session fetches and runs handleTeamSelection, whose switchTeam success
 * path starts position sync and opens FeedActivity. The event bus is registered only between
 * onResume and onPause, so the onEventMainThread handlers run only while the screen is resumed.
 */
package com.application.hunting.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.events.login.LoginWithGuestCodeEvent;
import com.application.hunting.fragments.login.LoginWithGuestCodeFragment;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.login.SimpleListDialog;
import com.application.hunting.login.adapters.SelectTeamAdapter;
import com.application.hunting.login.adapters.SelectTeamItem;
import com.application.hunting.login.change_password.ChangePasswordFragment;
import com.application.hunting.map.dialogs.StartHuntingDialogHelper;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.ui.FragmentUtils;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;
import com.application.hunting.utils.ui.DialogUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.ActionConsumer;
import app.callbacks.DismissClickListener;
import callbacks.FragmentBuilders;
import app.callbacks.GuestCodeInfoClickListener;
import app.callbacks.InfoDialogClickListener;
import app.callbacks.LoginCheckedChangeListener;
import app.callbacks.LoginConfirmClickListener;
import app.callbacks.LoginDetailsLinkListener;
import app.callbacks.LoginEditorActionListener;
import app.callbacks.LoginFocusListener;
import callbacks.LoginLongClickListener;
import callbacks.LoginPasswordWatcher;
import app.callbacks.LoginResponseDialogListener;
import app.callbacks.LoginSubmitListener;
import callbacks.LoginUsernameWatcher;
import app.callbacks.SignUpClickListener;
import app.callbacks.SupportDialogClickListener;

import app.ui.binding.ContainerBinding;
import app.ui.binding.LoginFragmentBinding;

import di.AppComponent;
import di.ServiceLocator;

import app.events2.ErrorEvent;

import app.state.CheckedState;
import events.CloseLoginWithGuestCodeEvent;
import events.ShowLoginWithGuestCodeEvent;

import guestcode.GuestCodeRequested;

import app.helpers.AppUtils;
import app.helpers.KeyboardUtils;
import app.helpers.SnackbarHelper;
import app.helpers.TeamUtils;

import io.reactivex.internal.observers.LambdaObserver;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import resources.ResourceProvider;
import app.analytics.ViewState;
import app.analytics.TrackedScreen;

import app.messaging.PushTokenListener;

import app.model.UserProfile;

import app.map.FragmentBackStackListener;

import app.ui.NotificationHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import hotchemi.android.rate.AppRate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import password.LogoutEvent;
import password.LogoutFailedEvent;

import app.permission.BackgroundLocationPermission;
import app.permission.PermissionHelper;

import location.tracking.PositionSyncManager;

import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

import app.hunting.query.HuntingQueries;

import api.callback.ConversationIdsCallback;
import api.callback.EasyhuntRepository;
import api.callback.GlobalMapSettingsCallback;

import signup.SignupConfirmationEvent;

import contactevents.SupportRequestCreatedEvent;

import teams.TeamSelectedEvent;

import app.tracking.ActivityTracker;

import translations.AlreadyFetched;
import translations.FetchFailure;
import translations.FetchSuccess;
import translations.TranslationsFetcher;

public class LoginActivity extends FragmentActivity implements TrackedScreen {
   /**
    * Fragment tag derived from SimpleFragmentDialog.TAG and ":Support"; the
    * SupportRequestCreatedEvent handler looks up the support dialog by this tag to dismiss it.
    */
   public static final String SUPPORT_DIALOG_TAG = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleFragmentDialog.TAG,
         ":Support");
   /**
    * Tag of the team picker dialog. handleTeamSelection checks for an existing picker and shows it
    * under this tag, and the TeamSelectedEvent handler dismisses it by the same tag.
    */
   public static final String SELECT_TEAM_DIALOG_TAG = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleListDialog.TAG,
         ":SelectTeam");
   /**
    * Static, so it is shared by every instance in the process; onCreate sets it to true and
    * nothing here resets it.
    */
   public static boolean created = false;
   /**
    * Shared EHLoginManager singleton assigned in onCreate; onDestroy reads it as well, so it stays
    * assigned for the activity's whole life.
    */
   public EHLoginManager loginManager;
   /**
    * Subscription to offlineModeSubject made in onResume and disposed in onPause, so each resume
    * creates a new one.
    */
   public LambdaObserver loginObserver;
   /**
    * Assigned only in onCreate, after every required view has been found. Almost every other
    * method reads it, so they all depend on onCreate having completed.
    */
   public LoginFragmentBinding binding;
   /**
    * Holds at most one dialog: showAuthenticationProgress creates one only while this is null, and
    * dismissProgressDialog sets it back to null.
    */
   public ProgressDialog progressDialog;
   /**
    * Trimmed, lower-cased username from the last credential login, set by performLogin.
    */
   public String username = null;
   /**
    * Created lazily on the first SignupConfirmationEvent and then reused; the title and message
    * are set again on every event.
    */
   public AlertDialog.Builder signupDialogBuilder = null;
   /**
    * Stays true until the end of the first onResume; while it is true, the AlreadyFetched and
    * FetchSuccess handlers skip ActivityTracker.track.
    */
   public boolean isFirstResume = true;
   /**
    * Returned by getViewState for the TrackedScreen contract.
    */
   public ViewState dialogs = new ViewState();
   /**
    * ResourceProvider singleton fetched in the constructor. It supplies translated strings and
    * translates dialogs after they are shown.
    */
   public ResourceProvider translator;

   public LoginActivity() {
      this.translator = ResourceProvider.getInstance();
   }

   /**
    * Enables the login button only when both the username and password fields pass
    * AppUtils.isBlank as non-blank.
    */
   public static void updateLoginButton(LoginActivity activity) {
      LoginFragmentBinding binding = activity.binding;
      Button loginButton = binding.loginButton;
      EditText[] texts = new EditText[]{binding.loginUsernameEditText, binding.loginPasswordEditText};
      int i = 0;

      boolean enabled;
      // Stops at the first blank field. With the username filled and the password blank, i reaches
      // 1 and the button is disabled; with both filled, i reaches 2 and it is enabled.
      while(true) {
         if (i < 2) {
            if (!AppUtils.isBlank(texts[i].getText().toString())) {
               ++i;
               continue;
            }

            enabled = false;
            break;
         }

         enabled = true;
         break;
      }

      loginButton.setEnabled(enabled);
   }

   /**
    * Checks a login response in a fixed order: a forced password change first, then the
    * unsubscribe-email prompt, otherwise onLoginSuccess. Only the last branch continues straight
    * to team selection; the other two wait for the user.
    */
   public static void handleLoginResponse(LoginActivity activity, UsernameAndPasswordLogin.Response response) {
      if (response.isNeedChangePassword()) {
         // The progress dialog is closed here because the login flow pauses on the change password
         // screen.
         activity.dismissProgressDialog();
         String reason = response.getNeedChangePasswordReason();
         String tag = ChangePasswordFragment.TAG;
         FragmentManager manager = activity.getSupportFragmentManager();
         Fragment fragment = manager.findFragmentByTag(tag);
         // A fragment already registered under the tag is reused, so repeated responses don't
         // stack copies; only a newly created fragment receives the header and reason arguments.
         if (fragment == null) {
            AppComponent component = (AppComponent) ServiceLocator.getComponent();
            String header = component.getContext().getString(R.string.text_need_change_password);
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            // A null header or reason is stored as an empty string, so both argument keys always
            // carry a value.
            changePasswordFragment.getArgumentsOrCreate().putString("HEADER_ARG", header != null ? header : "");
            changePasswordFragment.getArgumentsOrCreate().putString("REASON_ARG", reason != null ? reason : "");
            fragment = changePasswordFragment;
         }

         // If the fragment is already added, nothing happens. Otherwise it slides in over
         // fragmentContainer and goes on the back stack under its tag, so back removes it.
         if (!fragment.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_up_from_bottom, R.anim.slide_down_from_top, R.anim.slide_up_from_bottom, R.anim.slide_down_from_top);
            transaction.add(R.id.fragmentContainer, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
         }
      } else if (response.isShowUnsubscribeEmailPopup()) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         // The dialog is not cancelable, so it closes only through its yes or no button; each
         // button's listener receives both the activity and the response.
         builder.setCancelable(false);
         builder.setTitle("");
         builder.setMessage(response.getUnsubscribeEmailPopupText());
         builder.setPositiveButton(activity.getString(R.string.yes_button), new LoginResponseDialogListener(activity, response));
         builder.setNegativeButton(activity.getString(R.string.no_button), new LoginConfirmClickListener(activity, response));
         Dialog dialog = builder.create();
         dialog.show();
         // translateDialog is called after show(), once the dialog's views exist.
         activity.translator.translateDialog(dialog);
      } else {
         activity.onLoginSuccess(response);
      }

   }

   public static void performLogin(LoginActivity activity) {
      // Trims and lower-cases the username with Locale.ROOT, so " Anna " becomes "anna" whatever
      // the device locale. The password is sent unchanged, and results arrive in a new
      // LoginCallbacks.
      activity.username = String.valueOf(activity.binding.loginUsernameEditText.getText()).trim().toLowerCase(Locale.ROOT);
      String password = String.valueOf(activity.binding.loginPasswordEditText.getText());
      activity.loginManager.loginWithCredentials(activity.username, password, activity.new LoginCallbacks());
   }

   /**
    * Called from onLoginSuccess. When both users exist and their ids differ, all notifications are
    * cancelled so the old user's notifications disappear; if either user is null, they are kept.
    * It then requests the push token and starts the fetches for unread conversation ids, secrets
    * and global map settings.
    */
   public static void setupUserSession() {
      UserProfile user = Prefs.getLoggedUser();
      UserProfile prevUser = Prefs.getPrevLoggedUser();
      if (user != null && prevUser != null && !user.getId().equals(prevUser.getId())) {
         NotificationManager manager = NotificationHelper.getNotificationManager();
         if (manager != null) {
            manager.cancelAll();
         }
      }

      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener());
      EasyhuntRepository repository = ((AppComponent) ServiceLocator.getComponent()).getRepository();
      repository.api.fetchUnreadSyledorConversationIds(new ConversationIdsCallback(repository));
      repository.fetchSecrets(null, null);
      repository.api.fetchGlobalMapSettings(new GlobalMapSettingsCallback(repository, null));
   }

   /**
    * Delegates logout to the repository. It is used by the logout event handlers and by the team
    * picker's negative button.
    */
   public static void logout() {
      EasyhuntRepository repository = ((AppComponent) ServiceLocator.getComponent()).getRepository();
      repository.logout(true, null);
   }

   /**
    * Saves the teams for later offline logins, which read them back through TeamUtils.loadTeams. A
    * null language removes "appLanguagePref" instead of storing a value.
    */
   public static void saveLoginPreferences(UsernameAndPasswordLogin.Response response) {
      Prefs.saveTeams(response.getTeams());
      String language = response.getLanguage();
      // Writes straight to Prefs.preferences; apply() saves the change asynchronously.
      SharedPreferences.Editor editor = Prefs.preferences.edit();
      editor.putString("appLanguagePref", language).apply();
   }

   /**
    * Clears the progress dialog and the loading layout unconditionally. An error dialog appears
    * only if the title or the message is non-empty, so two empty strings just end the loading
    * state.
    */
   public final void showErrorDialog(String errorTitle, String errorMessage) {
      this.dismissProgressDialog();
      this.hideLoadingLayout();
      if (!TextUtils.isEmpty(errorTitle) || !TextUtils.isEmpty(errorMessage)) {
         DialogUtils.showErrorDialog(this, errorTitle, errorMessage);
      }

   }

   /**
    * Posted after signing up. Shows a non-cancelable confirmation that is closed by its OK button
    * through DismissClickListener.
    */
   public void onEventMainThread(SignupConfirmationEvent event) {
      String email = event.email;
      if (this.signupDialogBuilder == null) {
         this.signupDialogBuilder = new AlertDialog.Builder(this);
         this.signupDialogBuilder.setCancelable(false);
         this.signupDialogBuilder.setPositiveButton(this.getString(R.string.ok_button), new DismissClickListener());
      }

      this.signupDialogBuilder.setTitle(R.string.signup_confirmation_title);
      String messagePart1 = this.translator.getString(R.string.signup_confirmation_message_pt1);
      String messagePart2 = this.translator.getString(R.string.signup_confirmation_message_pt2);
      // Replaces the literal two-character sequence backslash-n in the translated text with the
      // system line separator, so the text can carry line breaks.
      String messagePart3 = this.translator.getString(R.string.signup_confirmation_message_pt3).replace("\\n", System.getProperty("line.separator"));
      // Builds "pt1 email. pt2 pt3"; for example, parts "A" and "B" and "C" with email "x@y" give
      // "A x@y. B C".
      this.signupDialogBuilder.setMessage(String.format("%s %s. %s %s", messagePart1, email, messagePart2, messagePart3));
      Dialog dialog = this.signupDialogBuilder.create();
      dialog.show();
      this.translator.translateDialog(dialog);
   }

   /**
    * Posted by SelectTeamDialogCallbacks.onItemPicked. It closes the picker and shows progress
    * again, because handleTeamSelection dismissed that dialog before opening the picker, and then
    * switches to the chosen team.
    */
   public void onEventMainThread(TeamSelectedEvent event) {
      UsernameAndPasswordLogin.Response.Team team = event.team;
      DialogUtils.dismissDialog(this.getSupportFragmentManager(), SELECT_TEAM_DIALOG_TAG);
      this.showAuthenticationProgress(R.string.authentication_progress_dialog_title, R.string.authentication_progress_dialog_message);
      this.switchTeam(team.getId());
   }

   /**
    * Posted by JoinWithGuestCodeWarningCallbacks on the positive answer. It uses the same
    * find-or-create pattern as the change password screen, so duplicate events add only one guest
    * code fragment.
    */
   public void onEventMainThread(ShowLoginWithGuestCodeEvent event) {
      String tag = LoginWithGuestCodeFragment.className;
      FragmentManager manager = this.getSupportFragmentManager();
      Fragment existing = manager.findFragmentByTag(tag);
      Fragment fragment = existing;
      if (existing == null) {
         fragment = new LoginWithGuestCodeFragment();
      }

      if (!fragment.isAdded()) {
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.setCustomAnimations(R.anim.slide_up_from_bottom, R.anim.slide_down_from_top, R.anim.slide_up_from_bottom, R.anim.slide_down_from_top);
         transaction.add(R.id.fragmentContainer, fragment, tag);
         transaction.addToBackStack(tag);
         transaction.commit();
      }

   }

   @Override
   public final void onBackPressed() {
      // Fragments get the first chance to handle back; the activity's default runs only when
      // FragmentUtils.dispatchBack returns false.
      if (!FragmentUtils.dispatchBack(this.getSupportFragmentManager())) {
         super.onBackPressed();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      created = true;
      // The theme is set before super.onCreate and before any view is inflated, so the LoginTheme
      // attributes apply to the layout.
      this.setTheme(R.style.LoginTheme);
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_login, null, false);
      // missingId always holds the id currently being looked up. If any lookup returns null, the
      // nesting falls through to the exception below, which names that id.
      int missingId = R.id.forgotCredentialsText;
      TextView forgotCredentialsText = (TextView) ViewBindings.findChildViewById(view, R.id.forgotCredentialsText);
      if (forgotCredentialsText != null) {
         missingId = R.id.fragmentContainer;
         // Checked for presence only; this view is not kept in the binding.
         if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentContainer) != null) {
            missingId = R.id.infoButton;
            ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.infoButton);
            if (infoButton != null) {
               missingId = R.id.info_guest_code_button;
               ImageButton infoGuestCodeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.info_guest_code_button);
               if (infoGuestCodeButton != null) {
                  missingId = R.id.loading_layout;
                  View loadingView = ViewBindings.findChildViewById(view, R.id.loading_layout);
                  if (loadingView != null) {
                     ContainerBinding loadingLayout = new ContainerBinding((RelativeLayout) loadingView);
                     missingId = R.id.loginActivitySignupButton;
                     Button signupButton = (Button) ViewBindings.findChildViewById(view, R.id.loginActivitySignupButton);
                     if (signupButton != null) {
                        missingId = R.id.loginAppVersion;
                        TextView appVersionText = (TextView) ViewBindings.findChildViewById(view, R.id.loginAppVersion);
                        if (appVersionText != null) {
                           missingId = R.id.loginButton;
                           Button loginButton = (Button) ViewBindings.findChildViewById(view, R.id.loginButton);
                           if (loginButton != null) {
                              missingId = R.id.loginLayout;
                              ScrollView loginLayout = (ScrollView) ViewBindings.findChildViewById(view, R.id.loginLayout);
                              if (loginLayout != null) {
                                 missingId = R.id.loginLogo;
                                 // Checked for presence only, like fragmentContainer; not stored
                                 // in the binding.
                                 if ((ImageView) ViewBindings.findChildViewById(view, R.id.loginLogo) != null) {
                                    missingId = R.id.loginPasswordEditText;
                                    EditText passwordEditText = (EditText) ViewBindings.findChildViewById(view, R.id.loginPasswordEditText);
                                    if (passwordEditText != null) {
                                       RelativeLayout rootLayout = (RelativeLayout) view;
                                       missingId = R.id.loginUsernameEditText;
                                       EditText usernameEditText = (EditText) ViewBindings.findChildViewById(view, R.id.loginUsernameEditText);
                                       if (usernameEditText != null) {
                                          missingId = R.id.login_via_code;
                                          // Presence check only; the guest code button inside it
                                          // is looked up separately.
                                          if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.login_via_code) != null) {
                                             missingId = R.id.loginWithGuestCodeButton;
                                             Button guestCodeButton = (Button) ViewBindings.findChildViewById(view, R.id.loginWithGuestCodeButton);
                                             if (guestCodeButton != null) {
                                                missingId = R.id.reportButton;
                                                ImageButton reportButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.reportButton);
                                                if (reportButton != null) {
                                                   missingId = R.id.translationFailedLayout;
                                                   LinearLayout translationFailedLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.translationFailedLayout);
                                                   if (translationFailedLayout != null) {
                                                      missingId = R.id.translationFailedTextView;
                                                      // Presence check only; the retry button in the same
                                                      // layout is stored.
                                                      if ((TextView) ViewBindings.findChildViewById(view, R.id.translationFailedTextView) != null) {
                                                         missingId = R.id.tryAgainButton;
                                                         Button tryAgainButton = (Button) ViewBindings.findChildViewById(view, R.id.tryAgainButton);
                                                         if (tryAgainButton != null) {
                                                            missingId = R.id.turnOnHuntingModeCheckBox;
                                                            CheckBox huntingModeCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.turnOnHuntingModeCheckBox);
                                                            if (huntingModeCheckBox != null) {
                                                               this.binding = new LoginFragmentBinding(rootLayout, forgotCredentialsText, infoButton, infoGuestCodeButton, loadingLayout, signupButton, appVersionText, loginButton, loginLayout, passwordEditText, usernameEditText, guestCodeButton, reportButton, translationFailedLayout, tryAgainButton, huntingModeCheckBox);
                                                               this.setContentView(rootLayout);
                                                               // The current user is copied to prevLoggedUserPref
                                                               // before any new login. onLoginSuccess and
                                                               // setupUserSession later compare the new user with
                                                               // it to decide whether to clear local data and
                                                               // notifications.
                                                               UserProfile loggedUser = Prefs.getLoggedUser();
                                                               if (loggedUser != null) {
                                                                  Prefs.putObject(loggedUser, "prevLoggedUserPref");
                                                               }

                                                               this.loginManager = EHLoginManager.getInstance();
                                                               // loginPending is true for as long as this screen
                                                               // exists and onDestroy sets it back to false; after
                                                               // each change the manager handles its current state
                                                               // again.
                                                               this.loginManager.loginPending = true;
                                                               this.loginManager.handleLoginState(this.loginManager.getLoginState());
                                                               PositionSyncManager syncManager = PositionSyncManager.getInstance();
                                                               // Reaching the login screen stops position work: the
                                                               // started flag is cleared, the subscription
                                                               // cancelled and background tracking stopped.
                                                               // switchTeam starts sync again after a team is
                                                               // chosen.
                                                               syncManager.started.set(false);
                                                               syncManager.cancelSubscription();
                                                               SendPositionToServerService.stopTracking();
                                                               this.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentBackStackListener());
                                                               this.binding.loginAppVersion.setText(EasyhuntApp.getAppVersion());
                                                               TextView forgotText = this.binding.forgotCredentialsText;
                                                               // 8 is the underline paint flag
                                                               forgotText.setPaintFlags(forgotText.getPaintFlags() | 8);
                                                               this.binding.loginUsernameEditText.addTextChangedListener(new LoginUsernameWatcher(this));
                                                               this.binding.loginPasswordEditText.addTextChangedListener(new LoginPasswordWatcher(this));
                                                               this.binding.loginPasswordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));
                                                               this.binding.loginPasswordEditText.setOnFocusChangeListener(new LoginFocusListener(this));
                                                               // The button starts disabled; updateLoginButton
                                                               // enables it once both fields are non-blank.
                                                               this.binding.loginButton.setEnabled(false);
                                                               this.binding.loginButton.setOnClickListener(new LoginSubmitListener(this));
                                                               this.binding.forgotCredentialsText.setOnClickListener(new LoginDetailsLinkListener(this));
                                                               this.binding.infoButton.setOnClickListener(new InfoDialogClickListener(this));
                                                               this.binding.reportButton.setOnClickListener(new SupportDialogClickListener(this));
                                                               this.binding.loginActivitySignupButton.setOnClickListener(new SignUpClickListener(this));
                                                               this.binding.loginWithGuestCodeButton.setOnClickListener(new WarningDialogClickListener(this, 0));
                                                               this.binding.translationFailedLayout.setOnLongClickListener(new LoginLongClickListener(this));
                                                               // Retry restarts TranslationsFetcher on the app
                                                               // event bus; this activity reacts to the fetch
                                                               // outcome through its FetchSuccess, AlreadyFetched
                                                               // and FetchFailure handlers.
                                                               this.binding.tryAgainButton.setOnClickListener(v -> TranslationsFetcher.start(this, EasyhuntApp.eventBus));
                                                               // Saved credentials are prefilled only for login
                                                               // method 0. Focus moves forward as fields are
                                                               // filled: a saved username puts the cursor at its
                                                               // end and focus on the password, and a saved
                                                               // password then moves focus to the login button.
                                                               if (Prefs.getLoginMethod() == 0) {
                                                                  String savedUsername = Prefs.getUsername();
                                                                  String savedPassword = Prefs.getPassword();
                                                                  if (savedUsername != null && !savedUsername.equals("")) {
                                                                     this.binding.loginUsernameEditText.setText(savedUsername);
                                                                     EditText usernameText = this.binding.loginUsernameEditText;
                                                                     usernameText.setSelection(usernameText.getText().length());
                                                                     this.binding.loginPasswordEditText.requestFocus();
                                                                  }

                                                                  if (savedPassword != null && !savedPassword.equals("")) {
                                                                     this.binding.loginPasswordEditText.setText(savedPassword);
                                                                     EditText passwordText = this.binding.loginPasswordEditText;
                                                                     passwordText.setSelection(passwordText.getText().length());
                                                                     this.binding.loginButton.requestFocus();
                                                                  }
                                                               }

                                                               this.binding.infoGuestCodeButton.setOnClickListener(new GuestCodeInfoClickListener(this));
                                                               if (EasyhuntApp.shouldShowInfo()) {
                                                                  // performClick runs InfoDialogClickListener as if
                                                                  // the user had tapped the button.
                                                                  this.binding.infoButton.performClick();
                                                               }

                                                               // Without translations, both the form and the retry
                                                               // layout are hidden and initLoginContent waits for
                                                               // FetchSuccess or AlreadyFetched; FetchFailure, or
                                                               // the sticky check in onResume, reveals the retry
                                                               // layout.
                                                               if (this.translator.isTranslationAvailable()) {
                                                                  this.initLoginContent();
                                                               } else {
                                                                  this.binding.loginLayout.setVisibility(8);
                                                                  this.binding.translationFailedLayout.setVisibility(8);
                                                               }

                                                               return;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, a layout without loginButton ends
      // here with missingId equal to R.id.loginButton, and the message names its resource.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Mirrors onCreate: clears loginPending and lets the manager handle its current state again.
      this.loginManager.loginPending = false;
      this.loginManager.handleLoginState(this.loginManager.getLoginState());
   }

   /**
    * Logs out, pops the top back stack entry, removes the stored PASSWORD and empties the field,
    * so the old password is not prefilled or reused.
    */
   public void onEventMainThread(LogoutEvent event) {
      logout();
      this.getSupportFragmentManager().popBackStack();
      SecureTokenStore.INSTANCE.removePref("PASSWORD");
      this.binding.loginPasswordEditText.setText("");
   }

   /**
    * Unlike LogoutEvent, the stored password and the password field are left as they are.
    */
   public void onEventMainThread(LogoutFailedEvent event) {
      logout();
      this.getSupportFragmentManager().popBackStack();
   }

   public void onEventMainThread(FetchFailure fetchFailure) {
      // Replaces the login form with the translation-failed layout that holds the retry button.
      this.binding.loginLayout.setVisibility(8);
      this.binding.translationFailedLayout.setVisibility(0);
   }

   /**
    * Always hides the loading layout, but shows nothing while translations are unavailable.
    * Internal server errors go to showHttpRequestError. Invalid credentials show the cause string,
    * and any other type shows the error message; both of those paths use showErrorDialog, which
    * also dismisses the progress dialog.
    */
   public void onEventMainThread(ErrorEvent errorEvent) {
      this.hideLoadingLayout();
      if (this.translator.isTranslationAvailable()) {
         EHAPIError error = errorEvent.error;
         EHAPIErrorType errorType = error.getErrorType();
         if (errorType == EHAPIErrorType.INTERNAL_SERVER_ERROR) {
            DialogUtils.showHttpRequestError(this.getSupportFragmentManager(), error);
         } else if (errorType == EHAPIErrorType.INVALID_CREDENTIALS_ERROR) {
            this.showErrorDialog(errorEvent.error.getErrorTitle(), errorEvent.error.getCauseString());
         } else {
            this.showErrorDialog(errorEvent.error.getErrorTitle(), errorEvent.error.getErrorMessage());
         }
      }

   }

   public void onEventMainThread(LoginWithGuestCodeEvent.LogIn event) {
      // LoadingLoginCallbacks shows the full-screen loading layout instead of the progress dialog
      // while the guest login runs.
      this.loginManager.loginWithGuestCode(event.getGuestCode(), event.getEmail(), event.getFirstName(), event.getLastName(), new LoadingLoginCallbacks(this));
   }

   public void onEventMainThread(CloseLoginWithGuestCodeEvent event) {
      EHLoginManager manager = this.loginManager;
      // Cancels any guest login still pending and clears the manager's reference to it. It then
      // hides the loading layout and pops the guest code fragment.
      EasyhuntRepository.CancelableCallback callback = manager.guestLoginCallback;
      if (callback != null) {
         callback.cancel();
         manager.guestLoginCallback = null;
      }

      this.hideLoadingLayout();
      this.getSupportFragmentManager().popBackStack();
   }

   public void onEventMainThread(SupportRequestCreatedEvent event) {
      // Dismisses the support dialog if it is still present, then shows a translated confirmation
      // snackbar, with duration 0, on the window's content view.
      DialogFragment supportDialog = (SimpleFragmentDialog) this.getSupportFragmentManager().findFragmentByTag(SUPPORT_DIALOG_TAG);
      if (supportDialog != null) {
         supportDialog.dismiss();
      }

      Integer duration = 0;
      ResourceProvider provider = ResourceProvider.getInstance();
      View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
      SnackbarHelper.makeSnackbar(contentView, provider.translate(contentView.getResources().getString(R.string.request_for_support_created)), null, duration, null);
   }

   public void onEventMainThread(GuestCodeRequested guestCodeRequested) {
      FragmentManager manager = this.getSupportFragmentManager();
      String tag = ConnectWithGuestCodeFragment.TAG;
      // Opens the join-team dialog only when none exists under ConnectWithGuestCodeFragment.TAG,
      // so repeated requests open just one.
      if (manager.findFragmentByTag(tag) == null) {
         SimpleFragmentDialog.newInstance(FragmentBuilders.CONNECT_WITH_GUEST_CODE, this.getString(R.string.menu_join_team)).show(this.getSupportFragmentManager(), tag);
      }

   }

   public void onEventMainThread(AlreadyFetched alreadyFetched) {
      // Tracks the screen unless the first resume hasn't finished yet, then fills the login
      // content, which also starts autoLogin; FetchSuccess is handled the same way.
      if (!this.isFirstResume) {
         ActivityTracker tracker = ActivityTracker.getInstance();
         tracker.track(this);
      }

      this.initLoginContent();
   }

   public void onEventMainThread(FetchSuccess fetchSuccess) {
      // Same handling as AlreadyFetched.
      if (!this.isFirstResume) {
         ActivityTracker tracker = ActivityTracker.getInstance();
         tracker.track(this);
      }

      this.initLoginContent();
   }

   public void onEventMainThread(CheckedState checkedEvent) {
      // Goes through setHuntModeChecked, so checking the box still requires background location
      // permission.
      this.setHuntModeChecked(checkedEvent.checked);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // While the activity is paused, no bus handler runs and the offline-mode subscription is
      // disposed.
      EasyhuntApp.eventBus.unregister(this);
      if (this.loginObserver != null && !this.loginObserver.isDisposed()) {
         this.loginObserver.dispose();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      EasyhuntApp.eventBus.register(this);
      // Offline-mode values are delivered on the main thread to ActionConsumer. Errors go to
      // RxJava's ON_ERROR_MISSING handler and are not handled here.
      this.loginObserver = (LambdaObserver) EHLoginManager.getInstance().offlineModeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionConsumer(this, 0), Functions.ON_ERROR_MISSING);
      this.isFirstResume = false;
      // A FetchFailure posted while this screen was unregistered is still kept as a sticky event.
      // If translations are still missing, the retry layout is shown from it.
      if (!this.translator.isTranslationAvailable() && EasyhuntApp.eventBus.getStickyEvent(FetchFailure.class) != null) {
         this.binding.loginLayout.setVisibility(8);
         this.binding.translationFailedLayout.setVisibility(0);
      }

   }

   @Override
   public final ViewState getViewState() {
      return this.dialogs;
   }

   /**
    * Does nothing if a dialog already exists, so a visible dialog keeps its old title and message.
    * The dialog is not cancelable, so only dismissProgressDialog closes it.
    */
   public final void showAuthenticationProgress(int titleResId, int messageResourceId) {
      if (this.progressDialog == null) {
         this.progressDialog = new ProgressDialog(this);
         this.progressDialog.setTitle(this.translator.getString(titleResId));
         this.progressDialog.setMessage(this.translator.getString(messageResourceId));
         this.progressDialog.setCancelable(false);
         this.progressDialog.show();
      }

   }

   public final void dismissProgressDialog() {
      // The field is cleared only when the dialog is showing; a dialog that exists but is not
      // showing stays assigned.
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
         this.progressDialog = null;
      }

   }

   public final void hideLoadingLayout() {
      // 8 is View.GONE; LoadingLoginCallbacks.onLoginStarted sets the same view back to 0,
      // View.VISIBLE.
      this.binding.loadingLayout.rootView.setVisibility(8);
   }

   /**
    * Filters the list to premium teams and sorts them, then picks where to go by how many remain.
    * Called after online login and also from the offline callbacks with saved teams.
    */
   public final void handleTeamSelection(int currentTeamId, ArrayList<UsernameAndPasswordLogin.Response.Team> teamList) {
      ArrayList teams = TeamUtils.filterPremiumTeams(teamList);
      TeamUtils.sortTeams(teams);
      int size = teams.size();
      Iterator iterator = teams.iterator();

      int index;
      // Linear search by id. For sorted ids 3, 7 and 12, currentTeamId 7 gives index 1, while an
      // id not in the list, such as 99, falls back to index 0.
      while(true) {
         if (!iterator.hasNext()) {
            index = 0;
            break;
         }

         UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team) iterator.next();
         if (team.getId() == currentTeamId) {
            index = teams.indexOf(team);
            break;
         }
      }

      if (size > 1) {
         // With several teams, login method 2 switches straight to the team at index; any other
         // method lets the user choose.
         if (Prefs.getLoginMethod() == 2) {
            this.switchTeam(((UsernameAndPasswordLogin.Response.Team) teams.get(index)).getId());
         } else {
            UsernameAndPasswordLogin.Response.Team[] teamArray = (UsernameAndPasswordLogin.Response.Team[]) teams.toArray(new UsernameAndPasswordLogin.Response.Team[teams.size()]);
            this.dismissProgressDialog();
            FragmentManager manager = this.getSupportFragmentManager();
            // Showing a dialog fragment after state is saved would throw, so in that state no
            // picker is shown.
            if (!manager.isStateSaved()) {
               DialogFragment dialogFragment = (SimpleListDialog) manager.findFragmentByTag(SELECT_TEAM_DIALOG_TAG);
               // An existing picker that is not showing is shown again as it is; a new one is
               // built only when none exists under the tag.
               if (!DialogUtils.isDialogShowing(dialogFragment)) {
                  if (dialogFragment == null) {
                     String title = this.getString(R.string.dialog_select_team_title);
                     String logoutText = this.getString(R.string.logout_button);
                     List<SelectTeamItem> items = SelectTeamItem.getListFrom(Arrays.asList(teamArray));
                     SelectTeamAdapter.Builder adapterBuilder = new SelectTeamAdapter.Builder();
                     Boolean huntModeChecked = this.binding.turnOnHuntingModeCheckBox.isChecked();
                     SimpleListDialog dialog = new SimpleListDialog<>();
                     Bundle arguments = SimpleDialog.createArguments(title, "", "", logoutText, -1);
                     // The item list is added to the arguments only if it is Serializable; the
                     // teams are also set directly with setItems.
                     if (items instanceof Serializable) {
                        arguments.putSerializable("ITEM_LIST", (Serializable) items);
                     }

                     arguments.putSerializable("ITEMS_ADAPTER_BUILDER", adapterBuilder);
                     // Passes the current hunting mode checkbox state into the picker's arguments.
                     arguments.putBoolean("HUNT_MODE_CHECKED", huntModeChecked);
                     dialog.setArguments(arguments);
                     dialog.setItems(teamArray);
                     // A single callbacks object serves as both the answer and the list callbacks;
                     // it holds no activity reference and reports back only through the event bus.
                     SelectTeamDialogCallbacks callbacks = new SelectTeamDialogCallbacks();
                     dialog.setCallbacks(callbacks);
                     dialog.listCallbacks = callbacks;
                     dialog.setCancelable(false);
                     Dialog innerDialog = dialog.getDialog();
                     if (innerDialog != null) {
                        innerDialog.setCancelable(false);
                     }

                     dialogFragment = dialog;
                  }

                  dialogFragment.show(manager, SELECT_TEAM_DIALOG_TAG);
               }
            }
         }
      } else if (size == 1) {
         // A single premium team is used directly, with no picker.
         this.switchTeam(((UsernameAndPasswordLogin.Response.Team) teams.get(0)).getId());
      } else {
         // With no premium teams, the stored team id and premium flag are cleared and the feed
         // opens without a team.
         Prefs.clearTeamId();
         Prefs.clearUserIsPremium();
         this.dismissProgressDialog();
         Intent intent = new Intent(this, FeedActivity.class);
         this.startActivity(intent);
         this.finish();
      }

   }

   public final void setHuntModeChecked(boolean isChecked) {
      // Turning hunting mode on requires background location: without it the box is forced
      // unchecked and the settings dialog with the disclosure text is shown. Turning it off, or on
      // with permission granted, just sets the box.
      if (isChecked && !BackgroundLocationPermission.isBackgroundGranted()) {
         this.binding.turnOnHuntingModeCheckBox.setChecked(false);
         FragmentManager manager = this.getSupportFragmentManager();
         String title = StartHuntingDialogHelper.getStartHuntingDialogTitle();
         String message = BackgroundLocationPermission.buildDisclosureMessage();
         PermissionHelper.showSettingsDialog(manager, BackgroundLocationPermission.requiredDialogTag, title, message, 8002);
      } else {
         this.binding.turnOnHuntingModeCheckBox.setChecked(isChecked);
      }

   }

   public final void initLoginContent() {
      String checkBoxText = this.translator.getString(R.string.text_turn_on_hunting_mode_after_login);
      String huntingModeText = this.translator.getString(R.string.menu_hunting_mode);
      try {
         // The translated text takes the quoted mode name as its format argument; "Turn on %s"
         // with "Hunting mode" gives Turn on "Hunting mode". If formatting throws, the raw text is
         // kept.
         checkBoxText = String.format(checkBoxText, "\"" + huntingModeText + "\"");
      } catch (Exception e) {
         // keep the unformatted text
      }

      this.binding.turnOnHuntingModeCheckBox.setText(checkBoxText);
      // The initial state follows the background location permission. On the first call no
      // listener is attached yet, so this value doesn't reach LoginCheckedChangeListener.
      if (BackgroundLocationPermission.isBackgroundGranted()) {
         this.binding.turnOnHuntingModeCheckBox.setChecked(true);
      } else {
         this.binding.turnOnHuntingModeCheckBox.setChecked(false);
      }

      this.binding.turnOnHuntingModeCheckBox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
      // Rating prompt setup and launch counting
      AppRate appRate = AppRate.with(this)
            .setInstallDays(7)
            .setLaunchTimes(15)
            .setRemindInterval(3)
            .setShowLaterButton(true)
            .setDebug(false)
            .setOnClickButtonListener(null);
      // The install date is written only the first time, while none is stored. Each call counts
      // one launch, e.g. stored 4 becomes 5. This method can run more than once per screen: from
      // onCreate, AlreadyFetched and FetchSuccess.
      appRate.monitor();
      // Shows the form and hides the retry layout, the reverse of the FetchFailure handler.
      this.binding.loginLayout.setVisibility(0);
      this.binding.translationFailedLayout.setVisibility(8);
      // Each run of this method starts autoLogin with a new LoginCallbacks.
      this.loginManager.autoLogin(new LoginCallbacks());
      // An error type passed in the launching intent under ErrorTypeExtra is shown as an error
      // dialog each time this method runs.
      if (this.getIntent().hasExtra("ErrorTypeExtra")) {
         EHAPIErrorType errorType = (EHAPIErrorType) this.getIntent().getSerializableExtra("ErrorTypeExtra");
         if (errorType != null) {
            errorType.title();
            errorType.message();
            this.showErrorDialog(errorType.title(), errorType.message());
         }
      }

   }

   public final void onLoginSuccess(UsernameAndPasswordLogin.Response response) {
      KeyboardUtils.hideKeyboard(this);
      UserProfile user = Prefs.getLoggedUser();
      UserProfile prevUser = Prefs.getPrevLoggedUser();
      // Local data is kept only when both users exist and their ids match. A first login, a
      // missing profile or a different user recreates the hunting database and clears every Room
      // table.
      if (user == null || prevUser == null || !user.getId().equals(prevUser.getId())) {
         HuntingQueries.recreateDatabase();
         EHRoomDB.getInstance().clearAllTables();
      }

      // Removes any crouton still on screen so that only the login confirmation is shown.
      Crouton.cancelAllCroutons();
      String message = this.translator.getString(R.string.crouton_login_ok);
      Crouton.makeText(this, message, Style.CONFIRM).show();
      saveLoginPreferences(response);
      setupUserSession();
      // The team id and the team list come straight from the response here; the saved copy is used
      // only by the offline paths.
      this.handleTeamSelection(response.getTeamId(), response.getTeams());
   }

   public final void switchTeam(int teamId) {
      // Only onSuccess is overridden here; the result is cast to the selected Team.
      TeamUtils.switchTeam(teamId, new EasyhuntRepository.CancelableCallback() {
         @Override
         public final void onSuccess(Object result) {
            UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team) result;
            LoginActivity activity = LoginActivity.this;
            Crouton.cancelAllCroutons();
            String message = activity.translator.getString(R.string.crouton_switch_team_ok);
            Crouton.makeText(activity, message, Style.CONFIRM).show();
            // Unknown data is deleted only when the new team's id differs from the stored
            // prevTeamId.
            if (team.getId() != Prefs.getLong2("prevTeamId")) {
               HuntingQueries.deleteUnknownData();
               EHRoomDB.getInstance();
            }

            PositionSyncManager.getInstance().start();
            // Hunting tracking starts only if background permission is granted and the checkbox is
            // still checked; position sync starts either way.
            if (BackgroundLocationPermission.isBackgroundGranted() && activity.binding.turnOnHuntingModeCheckBox.isChecked()) {
               Prefs.setHuntingStarted(true);
               SendPositionToServerService.startTracking();
            }

            // Progress is dismissed and FeedActivity opened last, after sync and tracking have
            // started; finish() removes the login screen.
            activity.dismissProgressDialog();
            Intent intent = new Intent(activity, FeedActivity.class);
            activity.startActivity(intent);
            activity.finish();
         }
      });
   }

   /**
    * Static and Serializable, holding no activity reference. A positive answer posts
    * ShowLoginWithGuestCodeEvent, and the activity then opens the guest code fragment.
    */
   public static class JoinWithGuestCodeWarningCallbacks extends SimpleDialog.EmptyDialogAnswerCallbacks implements Serializable {
      JoinWithGuestCodeWarningCallbacks() {
      }

      @Override
      public void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
         ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new ShowLoginWithGuestCodeEvent());
      }
   }

   /**
    * Non-static, so each instance calls back into its own LoginActivity. Starting a login shows
    * the progress dialog, and success goes through handleLoginResponse.
    */
   public class LoginCallbacks implements EHLoginManager.LoginCallback {
      @Override
      public final void onOfflineAccepted() {
         // Offline path: reuses the team id and the teams saved by an earlier online login.
         int teamId = Prefs.getTeamId();
         ArrayList<UsernameAndPasswordLogin.Response.Team> teams = TeamUtils.loadTeams();
         LoginActivity.this.handleTeamSelection(teamId, teams);
      }

      @Override
      public final void onLoginFailed(EHAPIError error, String errorTitle, String errorMessage) {
         // An online failure shows the error. When offline, the failure is treated like offline
         // acceptance and falls back to the saved teams.
         if (LoginActivity.this.loginManager.isOnline()) {
            LoginActivity.this.showErrorDialog(errorTitle, errorMessage);
         } else {
            int teamId = Prefs.getTeamId();
            ArrayList<UsernameAndPasswordLogin.Response.Team> teams = TeamUtils.loadTeams();
            LoginActivity.this.handleTeamSelection(teamId, teams);
         }
      }

      @Override
      public void onLoginStarted() {
         LoginActivity.this.showAuthenticationProgress(R.string.authentication_progress_dialog_title, R.string.authentication_progress_dialog_message);
      }

      @Override
      public void onLoginSucceeded(UsernameAndPasswordLogin.Response loginResponse) {
         LoginActivity.handleLoginResponse(LoginActivity.this, loginResponse);
      }
   }

   /**
    * Private constructor, so only LoginActivity creates this callback. It talks to the activity
    * only through bus events.
    */
   public static class SelectTeamDialogCallbacks extends SimpleListDialog.ListDialogCallbacksStub<SelectTeamItem> {
      private SelectTeamDialogCallbacks() {
      }

      @Override
      public void onItemPicked(SelectTeamItem item) {
         ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new TeamSelectedEvent(item.getTeam()));
      }

      @Override
      public void onNegativeAnswer(androidx.appcompat.app.AlertDialog dialog) {
         // The negative button carries the logout text: it closes the picker and logs out.
         dialog.dismiss();
         LoginActivity.logout();
      }
   }
}
