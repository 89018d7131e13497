/*
 * Runs the main screen: a three-page pager (news feed, team, own posts) with a bottom tab bar, a
 * search toolbar and a slide-up menu for choosing a post type. Most other screens open here in
 * reply to event-bus events, and the activity receives those events only between onResume, which
 * registers it, and onPause, which unregisters it. A typical show handler looks up a fragment by
 * tag, builds a new one only when none is found, and passes it to showFragment. The matching close
 * events pop that same tag. Badge numbers come from MessageCounters and Prefs. The shared ping
 * timer in TimerManager starts in onCreate, stops in onStop and restarts in onStart through
 * pingStoppedOnStop.
 */
package com.application.hunting.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.common.ui.dialogs.helpers.LogoutDialogHelper;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationItemReader;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.SyledorCreateFragment;
import com.application.hunting.syledor.SyledorInfoFragment;
import com.application.hunting.syledor.SyledorListFragment;
import com.application.hunting.syledor.SyledorUserListFragment;
import com.application.hunting.syledor.SyledorUserListPresenter;
import com.application.hunting.events.reports.HuntingReportEvents;
import com.application.hunting.feed.FeedFragment;
import com.application.hunting.feed.FeedLikersFragment;
import com.application.hunting.feed.FeedStream;
import com.application.hunting.feed.report.ReportFragment;
import com.application.hunting.feed.search.SearchFragment;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.fragments.feed.FollowersFragment;
import com.application.hunting.fragments.feed.FollowingFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.fragments.feed.UserImageFragment;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.calendar.CalendarEventFragment;
import com.application.hunting.team.guest_codes.GuestCodeDetailsFragment;
import com.application.hunting.team.members.DogDetailsFragment;
import com.application.hunting.team.members.UserDetailsPresenter;
import com.application.hunting.team.members.UserListFragment;
import com.application.hunting.team.reports.HuntingReportAwardInfoFragment;
import com.application.hunting.team.reports.HuntingReportInfoFragment;
import com.application.hunting.team.reports.HuntingReportInfoFragment2;
import com.application.hunting.team.reports.HuntingReportItemCreateFragment;
import com.application.hunting.timers.PeriodicSender;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.timers.TimerManager;
import com.application.hunting.ui.EditCurrentUserFragment;
import com.application.hunting.ui.NonSwipeableViewPager;
import com.application.hunting.ui.map.menu_forms.InviteMemberFragment;
import com.application.hunting.utils.ui.DialogUtils;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.geometry.LatLng;

import api.callback.EasyhuntRepository;
import api.callback.FeedUsersCallback;

import calendarevents.ShowCalendarEventEvent;

import app.callbacks.ActionClickListener;
import app.callbacks.CancelDialogListener;
import app.callbacks.DenyFollowerConfirmListener;
import app.callbacks.DismissDialogListener;
import app.callbacks.EventPostRunnable;
import app.callbacks.FeedDetailCallback;
import app.callbacks.FeedFirstActionListener;
import app.callbacks.FeedReportCallback;
import app.callbacks.FeedSecondActionListener;
import app.callbacks.FeedThirdActionListener;
import app.callbacks.FeedToggleClickListener;
import app.callbacks.HomeFragmentBuilder;
import callbacks.LikePostCallback;
import app.callbacks.LikersFragmentBuilder;
import app.callbacks.NavigationClickListener;
import app.callbacks.ParticipantsFragmentBuilder2;
import app.callbacks.ReadersFragmentBuilder2;
import app.callbacks.SearchClickListener;
import app.callbacks.TeamTabClickListener;
import app.callbacks.UnfollowConfirmListener;
import app.callbacks.UserOrFeedFragmentBuilder;

import app.events2.AddressEvent;
import contactevents.OpenSupportEvent;
import app.events2.PhoneEvent;
import app.events2.PhoneNumberEvent;
import contactevents.SupportRequestCreatedEvent;

import app.ui.binding.ActivityFeedBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.OfflineModeIndicatorBinding;
import app.ui.binding.SearchToolbarBinding;

import di.AppComponent;
import di.ServiceLocator;


import events.ParticipantsEvent;
import app.messages.ShowReadersEvent;
import easytalkevents.SyledorCreateEvent;
import app.messages.ConversationCreatedEvent;
import easytalkevents.SyledorInfoClosedEvent;
import easytalkevents.SyledorInfoEvent;
import easytalkevents.SyledorListEvent;
import easytalkevents.NewSyledorUsersEvent;

import errorevents.ErrorDialogEvent;

import app.feed.holder.FollowerIdHolder;
import app.feed.holder.ApiErrorHolder;
import feedevents.CloseLikersEvent;
import app.feed.holder.CurrentFeedProfileHolder;
import app.feed.holder.FollowerHolder;
import feedevents.EditCurrentUserClosedEvent;
import feedevents.EditCurrentUserEvent;
import feedevents.EditFeedEntryEvent;
import app.feed.holder.FeedProfileHolder;
import feedevents.FetchCurrentFeedProfileEvent;
import feedevents.FetchFeedProfileEvent;
import feedevents.FollowRequestPendingEvent;
import app.feed.holder.ProfileBox;
import feedevents.LikePostEvent;
import app.feed.holder.UserIdHolder;
import feedevents.RemoveFeedPostEvent;
import feedevents.ReportPostEvent;
import feedevents.ReportSentEvent;
import app.feed.holder.UserIdWrapper;
import app.feed.holder.FeedPostIdHolder;
import feedevents.ShowFollowersEvent;
import feedevents.ShowFollowingEvent;
import feedevents.ShowLikersEvent;
import feedevents.ShowMyPostsEvent;
import app.feed.holder.UserHolder;
import app.feed.holder.ProfileRef;

import app.helpers.DrawableUtils;
import app.helpers.FollowActionCallback;
import app.helpers.FollowStateCallback;
import app.helpers.NoOpResponseCallback;
import app.helpers.LanguageUtils;
import app.helpers.SnackbarHelper;
import app.helpers.TeamUtils;
import app.helpers.ViewHelper;

import intents.IntentFactory;

import inviteevents.InviteMemberSentEvent;
import inviteevents.ShowInviteMemberEvent;

import listeners.MissingProfileImageListener;

import resources.ResourceProvider;

import app.logout.ErrorTypeHolder;
import logoutevents.LogoutRequestEvent;

import app.model.UserProfile;

import app.permission.LocationPermission;
import app.permission.NotificationPermission;

import app.prefs.Prefs;

import app.hunting.query.HuntingQueries;

import hotchemi.android.rate.AppRate;

import reportevents.CancelReportItemEvent;
import reportevents.CloseReportDetailsEvent;
import reportevents.CloseReportInfoEvent;
import reportevents.CloseReportItemEvent;
import reportevents.CreateReportAction;
import reportevents.DeleteReportItemEvent;
import reportevents.ReportItemChangedEvent;
import reportevents.ReportItemEvent;
import reportevents.SaveReportInfoEvent;
import reportevents.SaveReportItemEvent;
import reportevents.ViewAwardAction;
import reportevents.ViewReportAction;

import teamevents.CloseUserListEvent;
import teamevents.DogDetailsClosedEvent;
import teamevents.GuestCodeClosedEvent;
import app.dao.keys.DogWrapper;
import teamevents.ShowGuestCodeEvent;
import teamevents.ShowGuestCodeInfoEvent;
import app.dao.keys.IdHolder;
import teamevents.ShowUserListEvent;

import app.team.ui.UserDetailsFragment;

import app.ui.ApiErrorHandler;
import ui.DialogHelper;

import androidx.viewbinding.ViewBindings;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Supplies EHCommonActivity with its container id, toolbar, offline indicator view and loading
 * hooks, and adds the event handlers for the feed screens.
 */
public class FeedActivity extends EHCommonActivity
{

    public static final String searchFragmentTag = SearchFragment.TAG;
    /**
     * Each tag is SimpleFragmentDialog.TAG plus its own suffix, so several dialogs of that one
     * class can sit in a fragment manager and still be found apart; the readers and participants
     * dialogs live in the child manager of SyledorInfoFragment, not in the activity's.
     */
    public static final String supportTag;
    public static final String readersTag;
    public static final String participantsTag;

    static {
        StringBuilder builder = new StringBuilder();
        String dialogTag = SimpleFragmentDialog.TAG;
        supportTag = dialogTag + ":SupportEmbedded";
        readersTag = dialogTag + ":Readers";
        participantsTag = dialogTag + ":Participants";
    }

    /**
     * Built by hand in onCreate from views looked up one by one; it is null before that, so every
     * method reading it must run after onCreate.
     */
    public ActivityFeedBinding binding;

    /**
     * Permission results with request code 8004 are handed back to this helper in
     * onRequestPermissionsResult.
     */
    public NotificationPermission locationHelper;

    /**
     * Besides feeding the pager, getCurrentFragment reads its fragments cache to find the visible
     * page when the back stack is empty.
     */
    public FeedPagerAdapter pagerAdapter;

    /**
     * Created in onCreate with the dialog tag saved by onSaveInstanceState, so a dialog open
     * before recreation can be known again.
     */
    public DialogHelper dialogHelper;

    /** Set when onStop stopped a running ping, so onStart restarts only that one. */
    public boolean pingStoppedOnStop;

    /**
     * Created while the activity object is built, so it posts to the main thread; onDestroy clears
     * everything still queued on it.
     */
    public final Handler handler = new Handler();

    /**
     * Only the first badge update may delay clearing a zero feed badge; updateBadgeCounts sets
     * this to false once the delay has been used.
     */
    public boolean firstResume = true;

    /**
     * The action type goes in the "action" extra of the intent, and the caller serves as both
     * context and starter of PostFeedActivity.
     */
    public static void startPostFeedActivity(FeedActivity caller, int actionType) {
        Intent intent = new Intent(caller, PostFeedActivity.class);
        intent.putExtra("action", actionType);
        caller.startActivity(intent);
    }

    /**
     * Counts the back stack once, then asks for that many pops, one per entry, and moves the pager
     * to the own-posts page without scrolling; with three entries it queues three pops. The count
     * is read before the loop because the pops are queued and the live count would change as they
     * run.
     */
    public final void resetToMyPosts() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 1; i <= backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
        binding.feedActivityViewPager.setCurrentItem(FeedNavigationTabs.MY_POSTS.ordinal(), false);
    }

    public final void updateToolbarVisibility() {

        // Returns early when the search toolbar binding is absent, so nothing below reads its
        // buttons.
        if (binding.searchToolbar == null) {
            return;
        }

        // The search toolbar is shown while searching or on the top level of the news feed
        boolean showToolbar = getSupportFragmentManager().findFragmentByTag(searchFragmentTag) != null || (FeedNavigationTabs.forPosition(binding.feedActivityViewPager.getCurrentItem()) == FeedNavigationTabs.NEWSFEED && getSupportFragmentManager()
                .getBackStackEntryCount() == 0);
        // For example, the news feed page with an empty back stack shows the toolbar, while the
        // team page with no search fragment hides it.
        binding.searchToolbar.rootView.setVisibility(showToolbar ? View.VISIBLE : View.GONE);

        // While a search fragment is present only the close button shows; otherwise only the open
        // button shows, and it can be tapped only by a logged-in user.
        if (showToolbar && binding.searchToolbar.openSearchImageButton != null && binding.searchToolbar.closeSearchImageButton != null) {
            boolean search = getSupportFragmentManager().findFragmentByTag(searchFragmentTag) != null;
            binding.searchToolbar.openSearchImageButton.setEnabled(isLoggedIn());
            binding.searchToolbar.openSearchImageButton.setVisibility(search ? View.GONE : View.VISIBLE);
            binding.searchToolbar.closeSearchImageButton.setVisibility(search ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The menu is made visible before it slides to translation 0, so the slide can be seen.
     * Clearing the listener drops the end listener that hidePostTypeMenu leaves on the shared
     * animator, which would otherwise set the menu to GONE once this show animation ends.
     */
    public final void showPostTypeMenu() {
        binding.selectPostTypeMenuLinearLayout.setVisibility(View.VISIBLE);
        binding.selectPostTypeMenuLinearLayout.animate()
                             .setListener(null)
                             .translationY(0.0F)
                             .setDuration(100L)
                             .start();
    }

    /**
     * Slides the menu down by its own height over 100 ms, and only then sets it to GONE in the end
     * listener, so the slide can be seen before the view drops out of layout.
     */
    public final void hidePostTypeMenu() {
        binding.selectPostTypeMenuLinearLayout.animate()
                             .setListener(null)
                             .translationY(binding.selectPostTypeMenuLinearLayout.getHeight())
                             .setDuration(100L)
                             .setListener(new AnimatorListenerAdapter() {
                                 @Override public final void onAnimationEnd(Animator animation) {
                                     FeedActivity.this.binding.selectPostTypeMenuLinearLayout.setVisibility(View.GONE);
                                 }
                             })
                             .start();
    }

    /**
     * Selects exactly one of the three page buttons. The post and map buttons are never marked
     * selected here, since they do not match pager pages.
     */
    public final void updateTabSelection(FeedNavigationTabs feedNavigationTab) {
        binding.newsFeedTabButton.setSelected(feedNavigationTab == FeedNavigationTabs.NEWSFEED);
        binding.teamTabButton.setSelected(feedNavigationTab == FeedNavigationTabs.TEAM);
        binding.profileTabButton.setSelected(feedNavigationTab == FeedNavigationTabs.MY_POSTS);
    }

    /**
     * When logged out, all four badges are set to 0. When logged in, the feed badge takes the
     * total count, team the message count, map the Syledor count, and profile the unread
     * conversations plus new followers; for example, 2 unread and 3 new followers give 5.
     */
    public final void updateBadgeCounts() {
        long milliSecsToRemoveBadgeValue = 0;
        MessageCounters counters = MessageCounters.getInstance();
        int feedCount = counters.getTotalCount();
        // On the first update an empty feed badge is only cleared after a delay
        if (feedCount == 0 && firstResume) {
            milliSecsToRemoveBadgeValue = 3000;
            firstResume = false;
        }
        final TextView tvFeedTitleCounter = binding.feedTabBadge;
        // The value is fixed before any delayed post, so a badge cleared 3000 ms later uses the
        // count from this call, not a newer one.
        final int val = isLoggedIn() ? feedCount : 0;
        if (tvFeedTitleCounter != null) {
            if (milliSecsToRemoveBadgeValue > 0) {
                tvFeedTitleCounter.postDelayed(() -> ViewHelper.setBadgeCount(tvFeedTitleCounter, val), milliSecsToRemoveBadgeValue);
            }
            else {
                ViewHelper.setBadgeCount(tvFeedTitleCounter, val);
            }
        }

        int messages = isLoggedIn() ? counters.getMessageCount() : 0;
        ViewHelper.setBadgeCount(binding.teamTabBadge, messages);

        int syledor = isLoggedIn() ? counters.getSyledorCount() : 0;
        ViewHelper.setBadgeCount(binding.mapTabBadge, syledor);

        int profileCounter = 0;
        if (isLoggedIn()) {
            profileCounter = counters.getUnreadConversationCount() + Prefs.getNewFollowersCount();
        }
        ViewHelper.setBadgeCount(binding.profileTabBadge, profileCounter);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The super call comes first, so the pressed states checked below already include this
        // touch; any touch that presses none of the post tab and the three menu buttons closes an
        // open post-type menu.
        boolean handled = super.dispatchTouchEvent(ev);
        View postTypeMenu = binding.selectPostTypeMenuLinearLayout;
        if (postTypeMenu != null && postTypeMenu.getVisibility() == View.VISIBLE) {
            if (!binding.postTabButton.isPressed() && !binding.selectPostTypeCameraButton.isPressed() && !binding.selectPostTypeGalleryButton.isPressed() && !binding.selectPostTypeOnlyTextButton.isPressed()) {
                hidePostTypeMenu();
            }
        }
        return handled;
    }

    @Override
    public final Fragment getCurrentFragment() {
        // The top back-stack fragment comes first. If there is none, the adapter's cache gives the
        // page fragment, which is null when that page has not been built yet.
        Fragment fragment = getTopFragment();
        if (fragment == null && pagerAdapter != null && binding.feedActivityViewPager != null) {
            int position = binding.feedActivityViewPager.getCurrentItem();
            fragment = pagerAdapter.fragments.get(position);
        }
        return fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 9001, success shows a confirmation snackbar and refreshes the run state
        // of SendPositionToServerService, while any other result code shows the failure snackbar.
        if (requestCode == 9001) {
            if (resultCode == RESULT_OK) {
                SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate(
                        getString(R.string.update_google_play_services_success)), null, 0, null);
                SendPositionToServerService.refreshRunState();
            }
            else {
                SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate(
                        getString(R.string.update_google_play_services_failure)), null, 0, -48060);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While the post-type menu is open, back only closes the menu and leaves the fragment
        // stack alone.
        if (binding.selectPostTypeMenuLinearLayout.getVisibility() == View.VISIBLE) {
            hidePostTypeMenu();
        }
        else {
            super.onBackPressed();
        }
    }

    // Looks up a required child view and fails with the resource name of the missing id
    private static View requireChildView(View parent, int id) {
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent. Every required child is fetched through requireChildView, so a
        // layout missing any listed id fails right away with that id's resource name, not later
        // with a bare null.
        View root = getLayoutInflater().inflate(R.layout.activity_feed, null, false);
        LinearLayout tabBadges = (LinearLayout) requireChildView(root, R.id.feedActivityTabBadges);
        LinearLayout tabs = (LinearLayout) requireChildView(root, R.id.feedActivityTabs);
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) requireChildView(root, R.id.feedActivityViewPager);
        // Looked up only so its absence fails here; the view is not kept in the binding, and the
        // same holds for the post tab badge below.
        requireChildView(root, R.id.feedContentLayout);
        RelativeLayout rootLayout = (RelativeLayout) root;
        TextView feedTabBadge = (TextView) requireChildView(root, R.id.feedTabBadge);
        Toolbar feedToolbar = (Toolbar) requireChildView(root, R.id.feedToolbar);
        TextView feedToolbarTitle = (TextView) requireChildView(root, R.id.feedToolbarTitle);
        View offlineModeIndicator = requireChildView(root, R.id.layout_offline_mode_indicator);
        // Nested layouts get their own small bindings, wrapped around the included root views.
        OfflineModeIndicatorBinding offlineModeIndicatorBinding = new OfflineModeIndicatorBinding((TextView) offlineModeIndicator);
        View loadingLayout = requireChildView(root, R.id.loading_layout);
        ContainerBinding loadingLayoutBinding = new ContainerBinding((RelativeLayout) loadingLayout);
        TextView mapTabBadge = (TextView) requireChildView(root, R.id.mapTabBadge);
        Button mapTabButton = (Button) requireChildView(root, R.id.mapTabButton);
        Button newsFeedTabButton = (Button) requireChildView(root, R.id.newsFeedTabButton);
        requireChildView(root, R.id.postTabBadge);
        Button postTabButton = (Button) requireChildView(root, R.id.postTabButton);
        TextView profileTabBadge = (TextView) requireChildView(root, R.id.profileTabBadge);
        Button profileTabButton = (Button) requireChildView(root, R.id.profileTabButton);
        View searchToolbar = requireChildView(root, R.id.search_toolbar);
        // These two buttons are looked up inside the search toolbar view, not the activity root.
        ImageButton closeSearchImageButton = (ImageButton) requireChildView(searchToolbar, R.id.close_search_image_button);
        ImageButton openSearchImageButton = (ImageButton) requireChildView(searchToolbar, R.id.open_search_image_button);
        SearchToolbarBinding searchToolbarBinding = new SearchToolbarBinding((Toolbar) searchToolbar, closeSearchImageButton, openSearchImageButton);
        Button cameraButton = (Button) requireChildView(root, R.id.selectPostTypeCameraButton);
        Button galleryButton = (Button) requireChildView(root, R.id.selectPostTypeGalleryButton);
        LinearLayout postTypeMenu = (LinearLayout) requireChildView(root, R.id.selectPostTypeMenuLinearLayout);
        Button onlyTextButton = (Button) requireChildView(root, R.id.selectPostTypeOnlyTextButton);
        TextView teamTabBadge = (TextView) requireChildView(root, R.id.teamTabBadge);
        Button teamTabButton = (Button) requireChildView(root, R.id.teamTabButton);

        binding = new ActivityFeedBinding(rootLayout, tabBadges, tabs, viewPager, feedTabBadge, feedToolbar, feedToolbarTitle,
                offlineModeIndicatorBinding, loadingLayoutBinding, mapTabBadge, mapTabButton, newsFeedTabButton, postTabButton,
                profileTabBadge, profileTabButton, searchToolbarBinding, cameraButton, galleryButton, postTypeMenu, onlyTextButton,
                teamTabBadge, teamTabButton);
        setContentView(rootLayout);

        // Changing default language to the one from preferences
        String userSetLanguage = LanguageUtils.getPreferredLanguage();
        // This changes the application context's resources, not only this activity's, so later
        // string lookups through EasyhuntApp.appContext also use the chosen language; the code is
        // lowercased first, so "SV" becomes "sv".
        Resources resources = EasyhuntApp.appContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        Locale locale = new Locale(userSetLanguage.toLowerCase());
        Locale.setDefault(locale);
        conf.setLocale(locale);
        resources.updateConfiguration(conf, dm);

        getDelegate().setSupportActionBar(binding.feedToolbar);

        // Reads the key that onSaveInstanceState writes; on a fresh start there is no bundle and
        // the helper gets null.
        String currentDialogTag = null;
        if (savedInstanceState != null) {
            currentDialogTag = savedInstanceState.getString("SHOWN_DIALOG_TAG", null);
        }
        dialogHelper = new DialogHelper(this, currentDialogTag);

        if (binding.searchToolbar.openSearchImageButton != null) {
            binding.searchToolbar.openSearchImageButton.setOnClickListener(new SearchClickListener(this));
        }
        if (binding.searchToolbar.closeSearchImageButton != null) {
            binding.searchToolbar.closeSearchImageButton.setOnClickListener(new ActionClickListener(this, 0));
        }
        setBackArrow();

        // The adapter also listens for page changes, so toolbar and tab selection follow every
        // page switch. An offscreen limit of 3 keeps all three pages alive, which keeps the
        // adapter's fragments cache filled.
        pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager());
        binding.feedActivityViewPager.setAdapter(pagerAdapter);
        binding.feedActivityViewPager.addOnPageChangeListener(pagerAdapter);
        binding.feedActivityViewPager.setOffscreenPageLimit(3);

        // All five tab buttons start activated; the team button is then left activated only when
        // at least one premium team is stored.
        Button[] leftMenuButtons = {binding.newsFeedTabButton, binding.teamTabButton, binding.postTabButton, binding.mapTabButton, binding.profileTabButton};
        for (Button b : leftMenuButtons) {
            if (b != null) {
                b.setActivated(true);
            }
        }
        binding.teamTabButton.setActivated(TeamUtils.loadPremiumTeams().size() > 0);

        // The feed, post and map buttons get each compound drawable wrapped in an inset of
        // xxs_padding. The next loop then resizes these wrapped drawables along with those of the
        // other two buttons.
        TextView[] textViews = new TextView[3];
        textViews[0] = binding.newsFeedTabButton;
        textViews[1] = binding.postTabButton;
        textViews[2] = binding.mapTabButton;
        int padding = getResources().getDimensionPixelSize(R.dimen.xxs_padding);
        for (TextView textView : textViews) {
            if (textView != null) {
                Drawable[] drawables = textView.getCompoundDrawables();
                for (int i = 0; i < drawables.length; ++i) {
                    Drawable drawable = drawables[i];
                    if (drawable != null) {
                        drawables[i] = new InsetDrawable(drawables[i], padding);
                    }
                }
                // getCompoundDrawables returns left, top, right and bottom in that order, so
                // writing the four slots back in that order keeps each drawable on its side.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }

        // Each non-null drawable on all five buttons goes through DrawableUtils.resizeDrawable
        // with -1 and the m_icon_size dimension; the null slots stay null.
        int drawableSize = getResources().getDimensionPixelSize(R.dimen.m_icon_size);
        for (TextView textView : leftMenuButtons) {
            if (textView != null) {
                Drawable[] drawables = textView.getCompoundDrawables();
                for (int i = 0; i < drawables.length; ++i) {
                    Drawable drawable = drawables[i];
                    if (drawable != null) {
                        drawables[i] = DrawableUtils.resizeDrawable(drawables[i], -1, drawableSize);
                    }
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }

        binding.newsFeedTabButton.setOnClickListener(new NewsfeedTabClickListener(this));
        binding.teamTabButton.setOnClickListener(new TeamTabClickListener(this, 0));
        binding.postTabButton.setOnClickListener(new FeedToggleClickListener(this));
        binding.mapTabButton.setOnClickListener(new NavigationClickListener(this, 0));
        binding.profileTabButton.setOnClickListener(new MyPostsTabClickListener(this));

        binding.selectPostTypeGalleryButton.setOnClickListener(new FeedFirstActionListener(this));
        binding.selectPostTypeCameraButton.setOnClickListener(new FeedSecondActionListener(this));
        binding.selectPostTypeOnlyTextButton.setOnClickListener(new FeedThirdActionListener(this));
        // Tab selection is set from the pager's current item, since no page-change callback fires
        // for the starting page.
        FeedNavigationTabs currentTab = FeedNavigationTabs.forPosition(binding.feedActivityViewPager.getCurrentItem());
        updateTabSelection(currentTab);

        // A ping loop starts only when no handler exists yet, so a second activity creation does
        // not start a second loop on the shared TimerManager fields.
        if (TimerManager.pingHandler == null) {
            TimerManager.pingHandler = new Handler();
            TimerManager.pingTask = new PeriodicSender();
            TimerManager.pingHandler.post(TimerManager.pingTask);
        }

        updateToolbarVisibility();

        // Rate dialog texts, shown once the usage conditions stored in the rating preferences are met
        ResourceProvider rs = ResourceProvider.getInstance();
        // The rate dialog's title, message and three button texts are read through
        // ResourceProvider.
        AppRate rateDialogManager = AppRate.with(this);
        rateDialogManager.setTitle(rs.getString(R.string.dialog_rate_title));
        rateDialogManager.setMessage(rs.getString(R.string.dialog_rate_message));
        rateDialogManager.setTextRateNow(rs.getString(R.string.dialog_rate_rate_now));
        rateDialogManager.setTextNever(rs.getString(R.string.dialog_rate_never));
        rateDialogManager.setTextLater(rs.getString(R.string.text_remind_me_later));

        // The rate dialog shows only if the launch count, install date and remind interval stored
        // in the rating preferences are past their thresholds and the user did not refuse it.
        AppRate.showRateDialogIfMeetsConditions(this);

        // The permission flow starts on every creation; its result returns through
        // onRequestPermissionsResult with code 8004.
        locationHelper = new NotificationPermission(this);
        locationHelper.requestPermissionFlow();
    }

    @Override
    public final void onDestroy() {
        // Drops anything still queued on this activity's handler, such as the feed-refresh
        // runnable posted in onResume, so nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches the logged-in user's feed profile. When that profile auto-approves followers, the
     * ping timer is stopped. onStart does not restart a ping stopped this way, because
     * pingStoppedOnStop is set only in onStop. Errors go to ApiErrorHandler.
     */
    public void onEvent(FetchCurrentFeedProfileEvent e) {
        EasyhuntApp.repository.fetchCurrentUserFeedProfile(new EasyhuntRepository.ResultCallback() {
            @Override
            public final void onError(EHAPIError error) {
                ApiErrorHandler.showError(error, FeedActivity.this, false);
            }

            @Override
            public final void onSuccess(Object feedProfile) {
                if (((EHFeedUser) feedProfile).getAutoApproveFollowers()) {
                    TimerManager.stopPing();
                }
            }

            // Never reports cancellation, and the disposable is ignored, so the result is
            // delivered even after the activity goes away.
            @Override
            public final boolean isCanceled() {
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        });
    }

    public void onEventMainThread(PhoneNumberEvent e) {
        String phoneNumber = e.phoneNumber;
        // ACTION_DIAL with a tel URI opens a dialer with the number filled in; no call is placed
        // without the user.
        Intent phoneCall = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));

        startActivity(Intent.createChooser(phoneCall, ResourceProvider.getInstance().getString(R.string.text_call)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so no bus event reaches
        // this activity while it is paused.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 8004 goes to the permission helper; every other code goes to the
        // superclass.
        if (requestCode != 8004) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else {
            locationHelper.handlePermissionState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EasyhuntApp.eventBus.register(this);
        SharedPreferences preferences = Prefs.preferences;
        boolean remindAboutProfileImage = false;
        // The flag is one-shot: when set, a refresh runnable is posted (it runs after this resume
        // finishes), the flag is removed, and the pager jumps to the news feed page.
        if (preferences.getBoolean("forceRefreshFeedPref", false)) {
            handler.post(EventPostRunnable.INSTANCE);
            Prefs.removePref("forceRefreshFeedPref");
            binding.feedActivityViewPager.setCurrentItem(FeedNavigationTabs.NEWSFEED.ordinal(), false);
        }
        updateBadgeCounts();
        // The dialog helper is shown on each resume while any location permission is still
        // missing.
        if (!LocationPermission.isAllGranted()) {
            dialogHelper.show();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            // This fails fast with an explicit message when getSupportFragmentManager() returns null.
            throw new IllegalArgumentException("Argument 'fragmentManager' cannot be null");
        }
        // The dialog strings below are read through the context from the service locator, not from
        // this activity.
        Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();
        UserProfile currentUser = Prefs.getLoggedUser();
        if (currentUser != null) {
            // For example, a user with no image stores the current time on the first resume and
            // gets no dialog. A later resume at least profileImageReminderInterval after that
            // stored time writes the new time and reminds. A user with an image gets 0 stored, so
            // the cycle starts fresh if the image goes away.
            if (TextUtils.isEmpty(currentUser.getImageFilename())) {
                // Remind about a missing profile image at most once per reminder interval
                long now = DateTime.now().getMillis();
                long lastReminderTime = Prefs.preferences.getLong("missingProfileImageTimePref", 0L);
                if (lastReminderTime > 0L) {
                    if (now - lastReminderTime >= EasyhuntApp.profileImageReminderInterval) {
                        Prefs.setMissingProfileImageTime(now);
                        remindAboutProfileImage = true;
                    }
                }
                else {
                    Prefs.setMissingProfileImageTime(now);
                }
                // Showing a dialog commits a fragment transaction, which would throw once state is
                // saved, so the reminder is skipped then.
                if (remindAboutProfileImage && !fragmentManager.isStateSaved()) {
                    String tag = SimpleDialog.TAG + ":MissingProfileImageDialog";
                    // Three cases: there is no dialog yet, so one is created; a dialog exists but
                    // is not added, so it is shown again; or it is added but hidden, so a
                    // transaction unhides it. An added dialog that is visible is left alone.
                    SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
                    if (dialog == null) {
                        SimpleDialog.newInstanceWithButtons(context.getString(R.string.alert_missing_profile_picture_title),
                                context.getString(R.string.alert_missing_profile_picture_message),
                                context.getString(R.string.ok_button), context.getString(R.string.cancel_button), -1,
                                new MissingProfileImageListener()).show(fragmentManager, tag);
                    }
                    else if (!dialog.isAdded()) {
                        dialog.show(fragmentManager, tag);
                    }
                    else if (dialog.isHidden()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.show(dialog);
                        transaction.commit();
                    }
                }
            }
            else {
                Prefs.setMissingProfileImageTime(0L);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tag that dialogHelper holds at this moment, and onCreate reads it back after
        // recreation.
        outState.putString("SHOWN_DIALOG_TAG", dialogHelper.shownDialogTag);
    }

    @Override
    public final void onStop() {
        // The ping timer is stopped whenever the activity stops; onStart starts it again.
        pingStoppedOnStop = TimerManager.pingHandler != null;
        TimerManager.stopPing();
        super.onStop();
    }

    @Override
    public final void updateOnlineIndicator(boolean isOnline) {
        // Both refreshes follow the superclass update, because the open-search button and every
        // badge depend on isLoggedIn.
        super.updateOnlineIndicator(isOnline);
        updateToolbarVisibility();
        updateBadgeCounts();
    }

    @Override
    public final void onBackStackChanged() {
        // After any push or pop, the fragment now on top is marked visible, and the toolbar is
        // recomputed since its rule depends on the back-stack count.
        super.updateBackArrow();
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
        updateToolbarVisibility();
    }

    /**
     * Fetches another user's feed profile by the event's user id; a non-null result is posted
     * again as a FeedProfileHolder, and errors show the translated message in a snackbar.
     */
    public void onEvent(FetchFeedProfileEvent e) {
        EasyhuntApp.repository.fetchUserFeedProfile(e.userId, new EasyhuntRepository.ResultCallback() {
            @Override
            public final void onError(EHAPIError error) {
                Activity activity = FeedActivity.this;
                SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate(
                        error.getErrorMessage()), null, 0, -48060);
            }

            @Override
            public final void onSuccess(Object feedUser) {
                EHFeedUser result = (EHFeedUser) feedUser;
                // The loading layout shown by refreshData is hidden on success before the result
                // is checked for null.
                FeedActivity.this.dismissLoading();
                if (result != null) {
                    EasyhuntApp.eventBus.post(new FeedProfileHolder(result));
                }
            }

            @Override
            public final boolean isCanceled() {
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        });
    }

    public void onEventMainThread(AddressEvent e) {
        // The address becomes an email intent from IntentFactory, opened through a chooser titled
        // with the feedback text.
        Intent feedback = IntentFactory.createEmailIntent(e.address);
        startActivity(Intent.createChooser(feedback, ResourceProvider.getInstance().getString(R.string.feedback_action)));
    }

    public void onEventMainThread(PhoneEvent e) {
        String phoneNumber = e.phoneNumber;

        // An sms URI with ACTION_VIEW opens a messaging app with the number filled in, through a
        // chooser.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.fromParts("sms", phoneNumber, null));
        startActivity(Intent.createChooser(smsIntent, ResourceProvider.getInstance().getString(R.string.text_sms)));
    }

    public void onEventMainThread(ErrorDialogEvent e) { DialogUtils.showErrorDialog((Context) this, e.title, e.message); }

    /**
     * A null guest-code id is ignored. A fragment found by tag is reused as it is, keeping the id
     * it was first created with; only a new one gets GUEST_CODE_ID_ARG.
     */
    public void onEventMainThread(ShowGuestCodeEvent e) {
        Long id = e.guestCodeId;
        if (id != null) {
            Fragment guestCodesFragment = (GuestCodeDetailsFragment) getSupportFragmentManager().findFragmentByTag(GuestCodeDetailsFragment.TAG);
            if (guestCodesFragment == null) {
                guestCodesFragment = new GuestCodeDetailsFragment();
                Bundle args = new Bundle();
                args.putLong("GUEST_CODE_ID_ARG", id);
                guestCodesFragment.setArguments(args);
            }
            showFragment(guestCodesFragment, GuestCodeDetailsFragment.TAG, true);
        }
    }

    public void onEventMainThread(UserIdWrapper e) {
        Long userId = e.userId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ReportFragment reportFragment = (ReportFragment) fragmentManager.findFragmentByTag(ReportFragment.TAG);

        // User and post reports share ReportFragment.TAG, so an open report screen of either kind
        // is reused in place of building the one asked for.
        showFragment(reportFragment == null ? ReportFragment.newInstance(ReportFragment.ReportType.USER, userId) : reportFragment, ReportFragment.TAG, true);
    }

    public void onEventMainThread(LikePostEvent e) {
        long feedId = e.feedId;
        EasyhuntRepository eh = EasyhuntApp.repository;
        LikePostCallback callback = new LikePostCallback(this, feedId);
        // The like request carries an empty JSON body; LikePostCallback gets this activity and the
        // post id to handle the answer.
        eh.api.updateLikePostWithId(feedId, new JsonObject(), eh.createCallback(callback));
    }

    public void onEventMainThread(FollowerHolder e) {
        EHFeedUser follower = e.follower;
        FragmentManager fm = getSupportFragmentManager();
        String simpleDialogTag = SimpleDialog.TAG + ":DenyFollower";
        SimpleDialog denyFollowerDialog = (SimpleDialog) fm.findFragmentByTag(simpleDialogTag);

        if (denyFollowerDialog == null) {

            String title = getString(R.string.feed_profile_deny);

            // The message joins two string parts around the follower's full name with single
            // spaces, and the confirm button is disabled while offline.
            String message = ResourceProvider.getInstance().getString(R.string.feed_deny_follower_alert_message_pt1) + " " + follower.fullName() + " "
                    + ResourceProvider.getInstance().getString(R.string.feed_deny_follower_alert_message_pt2);

            denyFollowerDialog = SimpleDialog.newInstance(title, message, -1, new DenyFollowerConfirmListener(this, follower));
            denyFollowerDialog.setPositiveButtonDisabledOffline();
        }

        // Shown even when found by tag, so an existing deny dialog is shown again rather than
        // built twice.
        denyFollowerDialog.show(fm, simpleDialogTag);
    }

    public void onEventMainThread(FollowerIdHolder e) {
        long followerId = e.followerId;
        EasyhuntRepository eh = EasyhuntApp.repository;
        FollowActionCallback callback = new FollowActionCallback(followerId);
        retrofit.Callback responseCallback = eh.createCallback(callback);
        // The allow request is sent and refreshData shows the loading layout at once, without
        // waiting for the reply.
        eh.api.allowFollower(followerId, new JsonObject(), responseCallback);
        refreshData();
    }

    public void onEventMainThread(ShowFollowersEvent e) {
        // Only the logged-in user's own followers open here; events for any other profile are
        // ignored. The tag ends with the profile id.
        if (e.profile.getId().longValue() == Prefs.getFeedProfileId()) {
            String tag = FollowersFragment.class.getName() + Prefs.getFeedProfileId();
            Fragment followersFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (followersFragment == null) {
                String myFollowersTitle = EasyhuntApp.appContext.getString(R.string.my_followers);
                followersFragment = new FollowersFragment();
                Bundle args = new Bundle();
                args.putString("barTitle", myFollowersTitle);
                followersFragment.setArguments(args);
                // Written after setArguments on the same bundle, so the fragment gets both the
                // title and the current-user flag.
                followersFragment.getArguments().putBoolean("currentUserProfilePref", true);
            }
            showFragment(followersFragment, tag, true);
        }
    }

    public void onEventMainThread(ShowFollowingEvent e) {
        // Like the followers handler, this acts only on the logged-in user's own profile and marks
        // the fragment as the current user's.
        if (e.profile.getId().longValue() == Prefs.getFeedProfileId()) {
            EHFeedUser user = e.profile;
            String tag = FollowingFragment.class.getName() + (user != null ? user.getId() : "");
            Fragment followingFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (followingFragment == null) {
                String peopleIFollowTitle = EasyhuntApp.appContext.getString(R.string.people_i_follow);
                followingFragment = new FollowingFragment();
                Bundle args = new Bundle();
                args.putString("barTitle", peopleIFollowTitle);
                followingFragment.setArguments(args);
                followingFragment.getArguments().putBoolean("currentUserProfilePref", true);
            }
            showFragment(followingFragment, tag, true);
        }
    }

    public void onEventMainThread(ProfileBox e) {
        long profileId = e.profile.getId();
        EasyhuntRepository eh = EasyhuntApp.repository;
        FollowStateCallback callback = new FollowStateCallback(profileId);
        retrofit.Callback responseCallback = eh.createCallback(callback);
        // Sends the follow request and, like the allow handler, shows the loading layout right
        // away.
        eh.api.followUser(profileId, new JsonObject(), responseCallback);
        refreshData();
    }

    public void onEventMainThread(ProfileRef e) {

        EHFeedUser profileToUnfollow = e.profile;

        FragmentManager fm = getSupportFragmentManager();
        String simpleDialogTag = SimpleDialog.TAG + ":UnFollowUser";
        SimpleDialog unfollowDialog = (SimpleDialog) fm.findFragmentByTag(simpleDialogTag);

        if (unfollowDialog == null) {

            String title = getString(R.string.feed_unfollow_alert_title);
            String message = getString(R.string.feed_unfollow_alert_message);

            // The confirm listener holds the profile from this event; a dialog found by tag keeps
            // the listener it was built with.
            unfollowDialog = SimpleDialog.newInstance(title, message, -1, new UnfollowConfirmListener(this, profileToUnfollow));
            unfollowDialog.setPositiveButtonDisabledOffline();
        }

        unfollowDialog.show(fm, simpleDialogTag);
    }

    public void onEventMainThread(IdHolder e) {
        Long userId = e.id;

        // The readers and participants dialogs live in the conversation fragment's child manager;
        // they are dismissed first, so the user details do not open underneath them.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SyledorInfoFragment.TAG);
        if (fragment != null) {
            SimpleFragmentDialog readersDialog = (SimpleFragmentDialog) fragment.getChildFragmentManager().findFragmentByTag(readersTag);
            if (readersDialog != null) {
                readersDialog.dismiss();
            }
            SimpleFragmentDialog participantsFragment = (SimpleFragmentDialog) fragment.getChildFragmentManager().findFragmentByTag(participantsTag);
            if (participantsFragment != null) {
                participantsFragment.dismiss();
            }
        }

        if (userId != null) {
            FragmentManager fm = getSupportFragmentManager();
            UserDetailsFragment userDetailsFragment = (UserDetailsFragment) fm.findFragmentByTag(UserDetailsFragment.TAG);

            if (userDetailsFragment == null) {
                userDetailsFragment = new UserDetailsFragment();

                final Bundle args = new Bundle();
                args.putSerializable("PRESENTER_CLASS_ARG", UserDetailsPresenter.class);
                args.putLong("ITEM_ID_ARG", userId);
                userDetailsFragment.setArguments(args);
            }
            // Set on found and new fragments alike, so the round-icon flag is false every time
            // this screen opens from here.
            userDetailsFragment.getArgumentsOrCreate().putBoolean("ROUND_ICON_ARG", false);
            showFragment(userDetailsFragment, UserDetailsFragment.TAG, true);
        }
    }

    public void onEventMainThread(app.calendar.requests.CalendarEventRequest e) {
        EHCalendarEvent calendarEvent = e.calendarEvent;
        Long feedEntryId = e.feedEntryId;
        if (calendarEvent != null) {
            // Each calendar event gets its own tag, such as the CalendarEventFragment tag followed
            // by ":calendarEvent:42", so details for different events can stack.
            String tag = String.format("%s:calendarEvent:%s", CalendarEventFragment.TAG, calendarEvent.getId());
            CalendarEventFragment fragment = (CalendarEventFragment) getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = new CalendarEventFragment();
                fragment.calendarEvent = calendarEvent;
            }
            // The feed entry id is put or removed on every call, so a reused fragment always
            // reflects the current request rather than an earlier one.
            if (feedEntryId != null) {
                fragment.getArgumentsOrCreate().putLong("FEED_ENTRY_ID_ARG", feedEntryId);
            }
            else {
                fragment.getArgumentsOrCreate().remove("FEED_ENTRY_ID_ARG");
            }
            showFragment(fragment, tag, true);
        }
    }

    public void onEventMainThread(ReportPostEvent e) {
        Long feedId = e.feedId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ReportFragment postReportFragment = (ReportFragment) fragmentManager.findFragmentByTag(ReportFragment.TAG);

        // A new post report gets the POST type and the post id; a report screen found by tag is
        // reused as it is.
        showFragment(postReportFragment == null ? ReportFragment.newInstance(ReportFragment.ReportType.POST, feedId) : postReportFragment, ReportFragment.TAG, true);
    }

    public void onEventMainThread(UserHolder e) {
        EHFeedUser user = e.user;
        if (user != null) {
            // Tagged by user id, so image screens of different users can be open at once.
            String tag = String.format("%s:user:%s", UserImageFragment.class.getName(), user.getId());
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = new UserImageFragment();
                Bundle args = new Bundle();
                args.putString("ARG_USER_FULL_NAME", user.fullName());
                args.putString("ARG_USER_IMAGE_URL", user.getProfileImageUrl());
                fragment.setArguments(args);
            }
            showFragment(fragment, tag, true);
        }
    }

    public void onEventMainThread(SyledorCreateEvent syledorCreateEvent) {
        Long event = syledorCreateEvent.userId;

        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment syledorCreateFragment = fragmentManager.findFragmentByTag(SyledorCreateFragment.TAG);

        if (syledorCreateFragment == null) {
            syledorCreateFragment = new SyledorCreateFragment();
            // A null user id is stored as 0, because the argument is a primitive long.
            long userId = 0;
            if (event != null) {
                userId = event;
            }
            ((SyledorCreateFragment) syledorCreateFragment).getArgumentsOrCreate().putLong("USER_ID_ARG", userId);
        }

        showFragment(syledorCreateFragment, SyledorCreateFragment.TAG, true);
    }

    public void onEventMainThread(DogWrapper e) {
        EHDog dog = e.dog;
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(DogDetailsFragment.TAG);
        // The dog is passed only when the fragment is new; an open details screen keeps its own
        // dog.
        showFragment(fragment == null ? DogDetailsFragment.newInstance(dog) : fragment, DogDetailsFragment.TAG, true);
    }

    public void onEventMainThread(ApiErrorHolder event) {
        // Shows the translated API error message in a snackbar over the content view.
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate(
                event.error.getErrorMessage()), null, 0, -48060);
    }

    public void onEventMainThread(FeedPostIdHolder event) {
        Long feedPostId = event.feedPostId;
        if (feedPostId != null) {
            // The tag comes from FeedFragment.getPostKey, the same key the RemoveFeedPostEvent
            // handler uses to remove this screen.
            String tag = FeedFragment.getPostKey(feedPostId);
            Fragment singleFeedRefFragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (singleFeedRefFragment == null) {
                singleFeedRefFragment = FeedFragment.newInstance();
                ((FeedFragment) singleFeedRefFragment).saveSinglePostArg(feedPostId);
            }

            showFragment(singleFeedRefFragment, tag, true);
        }
    }

    public void onEventMainThread(ShowReadersEvent event)
    {
        List<EHSyledorConversationItemReader> readers = event.readers;

        // The readers dialog opens only while a conversation info fragment exists, and inside its
        // child manager, so it goes when that fragment goes.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SyledorInfoFragment.TAG);
        if (fragment != null) {
            final FragmentManager fm = fragment.getChildFragmentManager();

            if (fm.findFragmentByTag(readersTag) == null) {
                SimpleFragmentDialog.newInstance(new ReadersFragmentBuilder2(readers), getString(R.string.map_text_search_by_users))
                                    .show(fragment.getChildFragmentManager(), readersTag);
            }
        }
    }

    public void onEventMainThread(ViewReportAction event)
    {
        Long reportId = event.reportId;

        // Opens when online, or when offline if the report is stored locally and animals and hunt
        // types were fetched. For example, offline with the report stored but types not fetched
        // does nothing.
        if (reportId != null
                && (!EHLoginManager.getInstance().isOfflineMode() || HuntingQueries.findHuntingReportById(reportId) != null && EHHuntingReport.areAnimalsAndHuntTypesFetched())) {
            FragmentManager fm = getSupportFragmentManager();
            HuntingReportInfoFragment2 reportInfoFragment = (HuntingReportInfoFragment2) fm.findFragmentByTag(HuntingReportInfoFragment2.TAG);

            if (reportInfoFragment == null) {
                reportInfoFragment = new HuntingReportInfoFragment2();
                Bundle args = new Bundle();
                args.putLong("HUNTING_REPORT_ID_ARG", reportId);
                reportInfoFragment.setArguments(args);
            }

            // With both local lists filled the screen shows at once; otherwise animals are fetched
            // and FeedDetailCallback gets the prepared fragment.
            if (HuntingQueries.findAllAnimals().size() != 0 && HuntingQueries.findAllHuntTypes().size() != 0) {
                showFragment(reportInfoFragment, HuntingReportInfoFragment2.TAG, true);
            }
            else {
                EasyhuntApp.repository.fetchAnimals(new FeedDetailCallback(this, reportInfoFragment));
            }
        }
    }

    public void onEventMainThread(RemoveFeedPostEvent event) {
        // The same post key as the single-post handler identifies the fragment to remove.
        removeFragment(FeedFragment.getPostKey(event.feedPostId));
    }

    public void onEventMainThread(ParticipantsEvent event)
    {
        List<EHSyledorConversationParticipant> participants = event.participants;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SyledorInfoFragment.TAG);
        if (fragment != null) {
            final FragmentManager fm = fragment.getChildFragmentManager();
            // Like the readers dialog, this one opens only inside an existing conversation info
            // fragment and only if not open already.
            if (fm.findFragmentByTag(participantsTag) == null) {
                SimpleFragmentDialog.newInstance(new ParticipantsFragmentBuilder2(participants), getString(R.string.map_text_search_by_users))
                                    .show(fragment.getChildFragmentManager(), participantsTag);
            }
        }
    }

    public void onEventMainThread(CreateReportAction event)
    {
        Long reportId = event.reportId;

        FragmentManager fragmentManager = getSupportFragmentManager();
        HuntingReportInfoFragment reportInfoFragment = (HuntingReportInfoFragment) fragmentManager.findFragmentByTag(HuntingReportInfoFragment.CLASS_NAME);
        if (reportInfoFragment == null) {
            reportInfoFragment = new HuntingReportInfoFragment();
            // Only a newly created fragment gets the report id, or loses it when the id is null; a
            // fragment found by tag keeps its arguments.
            Bundle arg = reportInfoFragment.getArgumentsOrCreate();
            if (reportId != null) {
                arg.putLong("HUNTING_REPORT_ID_ARG", reportId);
            }
            else {
                arg.remove("HUNTING_REPORT_ID_ARG");
            }
        }

        // The same two-list check as the report viewer decides whether to show now or first fetch
        // animals through FeedReportCallback.
        if (HuntingQueries.findAllAnimals().size() != 0 && HuntingQueries.findAllHuntTypes().size() != 0) {
            showFragment(reportInfoFragment, HuntingReportInfoFragment.CLASS_NAME, true);
        }
        else {
            EasyhuntApp.repository.fetchAnimals(new FeedReportCallback(this, reportInfoFragment));
        }
    }

    public void onEventMainThread(ShowLikersEvent e) {
        FeedEntry feedEntry = e.feedEntry;
        String tag = FeedLikersFragment.TAG;
        FragmentManager fm = getSupportFragmentManager();
        // Opens the likers dialog only when none is open, using the shared title string, and shows
        // it directly rather than through showFragment.
        if (fm.findFragmentByTag(tag) == null) {
            SimpleFragmentDialog likersDialog = SimpleFragmentDialog.newInstance(new LikersFragmentBuilder(feedEntry), getString(R.string.map_text_search_by_users));
            likersDialog.show(getSupportFragmentManager(), tag);
        }
    }

    public void onEventMainThread(conversation.OpenConversationEvent syledorInfoEvent) {
        EHSyledorConversation conversation = syledorInfoEvent.conversation;

        if (conversation != null) {
            FragmentManager fm = getSupportFragmentManager();
            SyledorInfoFragment syledorInfoFragment = (SyledorInfoFragment) fm.findFragmentByTag(SyledorInfoFragment.TAG);

            if (syledorInfoFragment == null) {
                // The conversation is set only on a new fragment; an info fragment already open
                // keeps its own conversation.
                syledorInfoFragment = new SyledorInfoFragment();
                syledorInfoFragment.conversation = conversation;
            }

            showFragment(syledorInfoFragment, SyledorInfoFragment.TAG, true);
        }
    }

    public void onEventMainThread(ViewAwardAction event)
    {
        Long reportItemId = event.reportItemId;
        if (reportItemId != null) {
            FragmentManager fm = getSupportFragmentManager();
            // The fragment class name is its tag; a new fragment gets the report item id under
            // REPORT_ITEM_ID_ARG.
            Fragment reportAwardInfoFragment = (HuntingReportAwardInfoFragment) fm.findFragmentByTag(HuntingReportAwardInfoFragment.className);
            if (reportAwardInfoFragment == null) {
                reportAwardInfoFragment = new HuntingReportAwardInfoFragment();
                Bundle args = new Bundle();
                args.putLong("REPORT_ITEM_ID_ARG", reportItemId);
                reportAwardInfoFragment.setArguments(args);
            }
            showFragment(reportAwardInfoFragment, HuntingReportAwardInfoFragment.className, true);
        }
    }

    public void onEventMainThread(NewSyledorUsersEvent newSyledorUsers) {
        String subject = newSyledorUsers.subject;
        String text = newSyledorUsers.text;
        List<Uri> attachments = newSyledorUsers.attachments;
        // Nothing opens unless both subject and text are present; attachments are passed as they
        // are. The presenter is set only on a newly made fragment.
        if (subject != null && text != null) {
            FragmentManager fm = getSupportFragmentManager();
            SyledorUserListFragment syledorUserListFragment = (SyledorUserListFragment) fm.findFragmentByTag(SyledorUserListFragment.TAG);

            if (syledorUserListFragment == null) {
                syledorUserListFragment = new SyledorUserListFragment();
                syledorUserListFragment.presenter = new SyledorUserListPresenter(subject, text, attachments);
            }

            showFragment(syledorUserListFragment, SyledorUserListFragment.TAG, true);
        }
    }

    public void onEventMainThread(ReportItemEvent reportItem)
    {
        Long reportId = reportItem.reportId;
        Long itemId = reportItem.itemId;

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment reportItemCreateFragment = (HuntingReportItemCreateFragment) fragmentManager.findFragmentByTag(HuntingReportItemCreateFragment.CLASS_NAME);
        if (reportItemCreateFragment == null) {
            reportItemCreateFragment = HuntingReportItemCreateFragment.newInstance(itemId, reportId, null);
        }

        // The target is whatever getCurrentFragment returns now, with request code 3002 when a
        // report id is given and 3001 when not; it is set even on a reused editor.
        reportItemCreateFragment.setTargetFragment(getCurrentFragment(), reportId != null ? 3002 : 3001);
        showFragment(reportItemCreateFragment, HuntingReportItemCreateFragment.CLASS_NAME, true);
    }

    public void onEventMainThread(UserIdHolder event) {
        // Both events come back to the onEvent handlers above, which fetch the given profile and
        // the current user's profile.
        EasyhuntApp.eventBus.post(new FetchFeedProfileEvent(event.userId));
        EasyhuntApp.eventBus.post(new FetchCurrentFeedProfileEvent());
    }

    public void onEventMainThread(LogoutRequestEvent logoutEvent) {
        LogoutDialogHelper.showLogoutDialog(this);
    }

    public void onEventMainThread(ErrorTypeHolder logoutFinished) {
        dismissLoading();
        Context context = this;
        Intent loginActivity = new Intent(context, LoginActivity.class);
        // On every outcome except APP_KILLED_ERROR, the login screen starts, with the error type
        // attached when there is one; a null type starts it with no extra. The activity finishes
        // in all cases.
        if (!EHAPIErrorType.APP_KILLED_ERROR.equals(logoutFinished.errorType)) {
            EHAPIErrorType errorType = logoutFinished.errorType;
            if (errorType != null) {
                loginActivity.putExtra("ErrorTypeExtra", errorType);
            }
            startActivity(loginActivity);
        }
        finish();
    }

    public void onEventMainThread(CurrentFeedProfileHolder currentFeedProfileHolder) {
        // Does nothing when logged out. When logged in, it sets the profile badge, requests the
        // followers and following lists with callbacks that ignore the answer, and hides the
        // loading layout.
        if (isLoggedIn()) {
            int unreadConversations = MessageCounters.getInstance().getUnreadConversationCount();
            int newFollowers = Prefs.getNewFollowersCount();
            ViewHelper.setBadgeCount(binding.profileTabBadge, unreadConversations + newFollowers);
            EasyhuntRepository eh = EasyhuntApp.repository;
            long profileId = Prefs.getFeedProfileId();
            NoOpResponseCallback followersCallback = new NoOpResponseCallback();
            FeedUsersCallback fetchFollowersCallback = new FeedUsersCallback(eh, followersCallback);
            eh.api.fetchFollowers(profileId, fetchFollowersCallback);
            EasyhuntRepository eh1 = EasyhuntApp.repository;
            long profileId1 = Prefs.getFeedProfileId();
            NoOpResponseCallback followingCallback = new NoOpResponseCallback();
            FeedUsersCallback fetchFollowingCallback = new FeedUsersCallback(eh1, followingCallback);
            eh1.api.fetchFollowing(profileId1, fetchFollowingCallback);
            dismissLoading();
        }
    }

    public void onEventMainThread(EditFeedEntryEvent event) {
        FeedEntry feedEntry = event.feedEntry;

        // The tag holds the entry id, so editing different posts gives separate screens; the
        // entry's fields fill the arguments only for a new fragment.
        String tag = PostFeedFragment.class.getName() + ".UPDATE." + feedEntry.id;
        Fragment postFeedFragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (postFeedFragment == null) {
            Bundle args = new Bundle();
            args.putInt("modeArg", PostFeedFragment.Mode.UPDATE.id);
            args.putString("remoteImageUrlArg", feedEntry.getThumbImagePath());
            args.putString("descriptionArg", feedEntry.description);
            args.putLong("feedIdArg", feedEntry.id);
            args.putInt("entryTypeArg", feedEntry.getEntryType().id);
            args.putBoolean("availableForFollowersArg", feedEntry.availableForFollowers);
            args.putInt("teamIdArg", feedEntry.teamId);
            postFeedFragment = new PostFeedFragment();
            postFeedFragment.setArguments(args);
        }

        // This is the only show call in the file that passes false as the last argument; the
        // options menu is rebuilt afterwards.
        showFragment(postFeedFragment, tag, false);
        invalidateOptionsMenu();
    }

    public void onEventMainThread(PopFragmentEvent popFragmentEvent) {
        throw null;
    }

    public void onEventMainThread(FeedProfileEvent event) {
        // The user's own profile goes back to the own-posts page; any other profile opens a
        // FeedFragment for that profile on its posts stream, tagged by profile id.
        if (event.profile.getId().longValue() == Prefs.getFeedProfileId()) {
            resetToMyPosts();
        }
        else {
            EHFeedUser profile = event.profile;

            String tag = FeedFragment.class.getName() + (profile != null ? profile.getId() : "");
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            if (fragment == null) {
                FeedFragment feedFragment = FeedFragment.newInstance();
                fragment = feedFragment;
                feedFragment.saveProfileArg(profile);
                feedFragment.activeStream = FeedStream.POSTS;
            }

            showFragment(fragment, tag, true);
        }
    }

    public void onEventMainThread(InviteMemberSentEvent event) {
        // Closes the invite form, then confirms the sent invitation with a snackbar.
        popFragment(InviteMemberFragment.TAG);
        showSnackbar(getString(R.string.crouton_invite_new_member_ok), false);
    }

    public void onEventMainThread(GuestCodeClosedEvent event) {
        popFragment(GuestCodeDetailsFragment.TAG);
    }

    public void onEventMainThread(DogDetailsClosedEvent event) {
        popFragment(DogDetailsFragment.TAG);
    }

    public void onEventMainThread(SupportRequestCreatedEvent event) {
        // The support dialog was shown through showFragment under supportTag, so it is popped by
        // that tag.
        popFragment(supportTag);
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        SnackbarHelper.makeSnackbar(view, ResourceProvider.getInstance().translate(
                view.getResources().getString(R.string.request_for_support_created)), null, 0, null);
    }

    public void onEventMainThread(ShowMyPostsEvent event) {
        resetToMyPosts();
    }

    public void onEventMainThread(app.messages.ConversationLeftEvent e) {
        popFragment(SyledorInfoFragment.TAG);
    }

    public void onEventMainThread(ConversationCreatedEvent e) {
        // Creating a conversation closes both the user picker and the create screen.
        popFragment(SyledorUserListFragment.TAG);
        popFragment(SyledorCreateFragment.TAG);
    }

    public void onEventMainThread(CloseReportDetailsEvent closeReportDetailsEvent)
    {
        popFragment(HuntingReportInfoFragment2.TAG);
    }

    public void onEventMainThread(HuntingReportEvents.ReportItemPositionWasChanged event)
    {
        LatLng newLocation = event.getNewLocation();

        HuntingReportItemCreateFragment reportItemCreateFragment = (HuntingReportItemCreateFragment) getSupportFragmentManager().findFragmentByTag(
                HuntingReportItemCreateFragment.CLASS_NAME);

        // The new location goes to the report item editor only when one is open; otherwise the
        // event is dropped.
        if (reportItemCreateFragment != null) {
            reportItemCreateFragment.setNewLocation(newLocation);
        }
    }

    public void onEventMainThread(CloseUserListEvent closeUsersEvent) {
        // The user list is a dialog, so it is dismissed rather than popped.
        SimpleFragmentDialog usersDialog = (SimpleFragmentDialog) getSupportFragmentManager().findFragmentByTag(UserListFragment.TAG);
        if (usersDialog != null) {
            usersDialog.dismiss();
        }
    }

    /**
     * Closing, saving, changing, deleting and cancelling a report item all end by popping the item
     * editor under its class-name tag.
     */
    public void onEventMainThread(CloseReportItemEvent closeReportItemEvent)
    {
        popFragment(HuntingReportItemCreateFragment.CLASS_NAME);
    }

    public void onEventMainThread(SaveReportItemEvent saveReportItemEvent)
    {
        popFragment(HuntingReportItemCreateFragment.CLASS_NAME);
    }

    public void onEventMainThread(ReportItemChangedEvent reportItemChangedEvent)
    {
        // An item created on the server for a saved report is stored with it: the open editor
        // reads the report's items again.
        HuntingReportInfoFragment editor = (HuntingReportInfoFragment) getSupportFragmentManager()
                .findFragmentByTag(HuntingReportInfoFragment.CLASS_NAME);
        // The report editor is refreshed only when it is open, has an editing adapter, and the
        // event carries an item id; the item editor is popped in every case.
        if (editor != null && editor.editingAdapter != null && reportItemChangedEvent.reportItemId != null) {
            editor.editingAdapter.report.resetShootingObservations();
            editor.showTab(editor.editingAdapter.activeTab);
        }
        popFragment(HuntingReportItemCreateFragment.CLASS_NAME);
    }

    public void onEventMainThread(DeleteReportItemEvent deleteReportItemEvent)
    {
        popFragment(HuntingReportItemCreateFragment.CLASS_NAME);
    }

    public void onEventMainThread(CancelReportItemEvent cancelReportItemEvent)
    {
        popFragment(HuntingReportItemCreateFragment.CLASS_NAME);
    }

    public void onEventMainThread(SaveReportInfoEvent saveReportInfoEvent)
    {
        // Saving and closing report info both pop the report editor under its class-name tag.
        popFragment(HuntingReportInfoFragment.CLASS_NAME);
    }

    public void onEventMainThread(CloseReportInfoEvent closeReportInfoEvent)
    {
        popFragment(HuntingReportInfoFragment.CLASS_NAME);
    }

    public void onEventMainThread(ReportSentEvent e) {
        popFragment(ReportFragment.TAG);
        // Closes the report screen and then confirms with a translated snackbar.
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate(
                getString(R.string.report_success)), null, 0, null);
    }

    public void onEventMainThread(MessageCounters.CountersChangedEvent event) {
        // Any change in the message counters recomputes all four badges.
        updateBadgeCounts();
    }

    public void onEventMainThread(CloseLikersEvent event) {
        // Likers are shown as a dialog, so closing them dismisses it rather than popping.
        SimpleFragmentDialog feedLikersDialog = (SimpleFragmentDialog) getSupportFragmentManager().findFragmentByTag(FeedLikersFragment.TAG);
        if (feedLikersDialog != null) {
            feedLikersDialog.dismiss();
        }
    }

    public void onEventMainThread(EditCurrentUserClosedEvent event) {
        popFragment(EditCurrentUserFragment.TAG);
    }

    public void onEventMainThread(ShowInviteMemberEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment inviteNewMemberFragment = fragmentManager.findFragmentByTag(InviteMemberFragment.TAG);

        if (inviteNewMemberFragment == null) {
            inviteNewMemberFragment = new InviteMemberFragment();
            Bundle b = new Bundle();
            // Opened from here, the invite form gets SHOW_HEADER_ARG false, but only when newly
            // created.
            b.putBoolean("SHOW_HEADER_ARG", false);
            inviteNewMemberFragment.setArguments(b);
        }
        showFragment(inviteNewMemberFragment, InviteMemberFragment.TAG, true);
    }

    public void onEventMainThread(OpenSupportEvent event) {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        Fragment supportDialog = fragmentMgr.findFragmentByTag(supportTag);

        if (supportDialog == null) {
            // Unlike the likers dialog, the support dialog goes through showFragment, which is why
            // it is closed by popping supportTag.
            supportDialog = SimpleFragmentDialog.newInstance(HomeFragmentBuilder.FIRST, getString(R.string.menu_support));
        }
        showFragment(supportDialog, supportTag, true);
    }

    public void onEventMainThread(SyledorListEvent syledorListEvent) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment syledorListFragment = fm.findFragmentByTag(SyledorListFragment.TAG);

        if (syledorListFragment == null) {
            syledorListFragment = new SyledorListFragment();
        }

        showFragment(syledorListFragment, SyledorListFragment.TAG, true);
    }

    public void onEventMainThread(EditCurrentUserEvent e) {
        FragmentManager fm = getSupportFragmentManager();
        String editUserFragmentTag = EditCurrentUserFragment.TAG;
        Fragment fragment = fm.findFragmentByTag(editUserFragmentTag);

        if (fragment == null) {
            fragment = new EditCurrentUserFragment();
            // A new edit screen gets an empty bundle as its arguments.
            fragment.setArguments(new Bundle());
        }
        showFragment(fragment, editUserFragmentTag, true);
    }

    public void onEventMainThread(events.OwnerFieldClickedKey usersListEvent) {
        String tag = UserListFragment.TAG;
        FragmentManager fm = getSupportFragmentManager();
        // Opens the user list dialog under UserListFragment.TAG only when none is open;
        // CloseUserListEvent dismisses it by the same tag.
        if (fm.findFragmentByTag(tag) == null) {
            SimpleFragmentDialog.newInstance(UserOrFeedFragmentBuilder.USER_LIST, getString(R.string.map_text_search_by_users))
                                .show(getSupportFragmentManager(), tag);
        }
    }

    public void onEventMainThread(ShowGuestCodeInfoEvent guestCodeInfo) {

        String guestCodeTitle1 = ResourceProvider.getInstance().getString(R.string.infobox_guest_code_title1);
        String guestCodeTitle2 = ResourceProvider.getInstance().getString(R.string.infobox_guest_code_title2);

        String guestCodeMessage1 = ResourceProvider.getInstance().getString(R.string.infobox_guest_code_message1);
        String guestCodeMessage2 = ResourceProvider.getInstance().getString(R.string.infobox_guest_code_message2);
        // The format puts one newline after each title and two between the sections, and the span
        // offsets below depend on that layout.
        SpannableStringBuilder guestCodeMessageBuilder = new SpannableStringBuilder(String.format("%s\n%s\n\n%s\n%s",
                guestCodeTitle1,
                guestCodeMessage1,
                guestCodeTitle2,
                guestCodeMessage2));
        // Both titles are shown in bold
        int boldIndex = 0;
        // For example, with a first title of 5 characters and a first message of 10, bold covers 0
        // to 5. The second title then starts at 5 + 10 + 3 = 18: one newline after the title and
        // two after the message.
        guestCodeMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldIndex = guestCodeTitle1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldIndex += guestCodeMessage1.length() + 3;
        guestCodeMessageBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldIndex += guestCodeTitle2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setMessage(guestCodeMessageBuilder);
        builder.setPositiveButton(getString(R.string.ok_button), new DismissDialogListener());
        Dialog dlg = builder.create();
        dlg.show();
        // The dialog is translated after show, once its views exist.
        ResourceProvider.getInstance().translateDialog(dlg);
    }

    public void onEventMainThread(FollowRequestPendingEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so the dialog closes only through its OK button.
        builder.setTitle(R.string.feed_pending_alert_title)
               .setMessage(ResourceProvider.getInstance().getString(R.string.feed_pending_alert_message))
               .setCancelable(false)
               .setPositiveButton(R.string.ok_button, new CancelDialogListener());

        Dialog alert = builder.create();
        alert.show();
        ResourceProvider.getInstance().translateDialog(alert);
    }

    /**
     * Opens the post-type menu from an empty feed view, just as the post tab does.
     */
    public void emptyViewCreateNewPostOnClick(View view) {showPostTypeMenu();}

    @Override
    public final int getContainerId() {
        // The feedContentLayout id, which onCreate checks for, is the id returned here.
        return R.id.feedContentLayout;
    }

    @Override
    public final View getOfflineIndicatorView() {
        return binding.layoutOfflineModeIndicator.rootView;
    }

    @Override
    public final Toolbar getToolbar() {
        return binding.feedToolbar;
    }

    @Override
    public final void dismissLoading() {
        // The other half of refreshData: hides the loading layout.
        binding.loadingLayout.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void defaultBackPressed() {
        // With nothing left to go back to, back asks whether to log out rather than closing the
        // screen.
        LogoutDialogHelper.showLogoutDialog(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A ping stopped by onStop starts again; one stopped for auto-approving followers stays off.
        if (pingStoppedOnStop && TimerManager.pingHandler == null) {
            TimerManager.pingHandler = new Handler();
            // The existing pingTask is reused on a new handler, and the flag is cleared so a later
            // onStart does not restart it twice.
            TimerManager.pingHandler.post(TimerManager.pingTask);
        }
        pingStoppedOnStop = false;
    }

    @Override
    public final void onTagChanged(String title) {
        // The title text goes straight into the toolbar's own title view.
        binding.feedToolbarTitle.setText(title);
    }

    @Override
    public final boolean updateBackArrow() {
        return super.updateBackArrow();
    }

    @Override
    public final void refreshData() {
        // Only shows the loading layout; the calling handlers send their requests themselves, and
        // dismissLoading hides it again.
        binding.loadingLayout.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The declaration order is the pager order: ordinal 0 is the news feed, 1 the team, and 2 own
     * posts, so reordering the constants moves pages and tab buttons.
     */
    public enum FeedNavigationTabs
    {
        NEWSFEED(R.string.tab_bar_feed_title),
        TEAM(R.string.tab_bar_team_title),
        MY_POSTS(R.string.text_profile);

        public int titleResId;

        FeedNavigationTabs(int titleResId) {
            this.titleResId = titleResId;
        }

        /**
         * Positions match ordinals; any position outside 0 to 2, such as 5 or -1, gives NEWSFEED.
         */
        public static FeedNavigationTabs forPosition(int position) {
            FeedNavigationTabs[] values = FeedNavigationTabs.values();
            for (FeedNavigationTabs tab : values) {
                if (tab.ordinal() == position) {
                    return tab;
                }
            }
            return NEWSFEED;
        }
    }

    /**
     * Keeps every built page fragment in a sparse array by position; instantiateItem returns the
     * fragment the manager already has when there is one, so the cache stays right after
     * recreation.
     */
    public final class FeedPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements ViewPager.OnPageChangeListener
    {
        public Fragment currentFragment;

        public SparseArray<Fragment> fragments = new SparseArray<>();

        public FeedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The cache entry is dropped before the fragment is detached, so getCurrentFragment
            // never returns a destroyed page.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public final void onPageSelected(int position) {
            FeedActivity.this.updateToolbarVisibility();
            FeedActivity.this.updateTabSelection(FeedNavigationTabs.forPosition(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The fragment compared here is the activity's top fragment, not the page passed in;
            // when it changes, the old one loses its menu and visible hint and the new one gains
            // them.
            Fragment fragment = FeedActivity.this.getTopFragment();
            if (fragment != currentFragment) {
                if (currentFragment != null) {
                    currentFragment.setMenuVisibility(false);
                    currentFragment.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
                currentFragment = fragment;
            }
        }

        @Override
        public final Fragment getItem(int position) {
            FeedNavigationTabs tab = FeedNavigationTabs.forPosition(position);
            switch (tab) {
                case NEWSFEED:
                    return FeedFragment.newInstance();
                case TEAM:
                    return new TeamFragment();
                // The own-posts page is a FeedFragment flagged as the current user's profile and
                // set to the posts stream; the news feed page is a plain FeedFragment.
                case MY_POSTS:
                    FeedFragment newFragment = FeedFragment.newInstance();
                    newFragment.getArgumentsOrCreate()
                               .putBoolean("currentUserProfilePref", true);
                    newFragment.activeStream = FeedStream.POSTS;
                    return newFragment;
                default:
                    return null;
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final int getCount() {
            // Page count equals the number of tab constants, three.
            return FeedNavigationTabs.values().length;
        }
    }

    public static final class PopFragmentEvent { }

    /**
     * Carries the profile to open; the handler compares its id with the stored feed profile id to
     * choose own posts or another user's feed.
     */
    public static final class FeedProfileEvent
    {
        public EHFeedUser profile;

        public FeedProfileEvent(EHFeedUser profile) {
            this.profile = profile;
        }
    }
}
