/*
 * Provides the shared screen logic for follower and following lists. onCreateView inflates the
 * layout and binds the recycler view, loading layout and swipe-refresh layout, and onViewCreated
 * then lets the subclass set up the list and refresh gesture and shows the loading layout.
 * Subclasses supply setupRecyclerView, setupSwipeRefresh, loadFollowers and refreshContent, and a
 * network change calls refreshContent and then loadFollowers. Header rows of FollowListAdapter
 * open confirmation dialogs that target this fragment with request code 7001 or 7002. An OK result
 * for either code makes onActivityResult call the matching clear method on the repository API,
 * while FollowerViewHolder draws a user's status and posts event-bus events when tapped.
 */
package com.application.hunting.fragments.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.map.BaseFragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;

import app.feed.holder.FollowerIdHolder;
import feedevents.FollowRequestPendingEvent;
import app.feed.holder.ProfileBox;
import app.feed.holder.ProfileRef;

import api.callback.ResponseBaseCallback;
import api.callback.EasyhuntRepository;

import app.ui.ApiErrorHandler;

import androidx.viewbinding.ViewBindings;

import viewholders.BaseViewHolder;

import androidx.core.content.ContextCompat;

import resources.ResourceProvider;
import app.analytics.ViewState;
import app.analytics.TrackedScreen;
import app.mvp.MvpView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class FollowBaseFragment extends BaseFragment implements MvpView, TrackedScreen {

    public static final int DEFAULT_INDEX = 0;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;
    /**
     * Translates the barTitle argument into the action bar title in setUserVisibleHint.
     */
    public ResourceProvider stringResolver = ResourceProvider.getInstance();
    /**
     * One ViewState per fragment instance, returned as-is by getViewState.
     */
    public ViewState viewState = new ViewState();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two subclass hooks and showLoading3 all use fields that onCreateView assigns, so
        // they must run after it, which the fragment lifecycle guarantees.
        setupRecyclerView();
        setupSwipeRefresh();
        showLoading3();
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments bundle. When the key is absent the flag is false and no profile fetch starts.
        if (getArguments().getBoolean("currentUserProfilePref", false)) {
            EasyhuntApp.repository.fetchCurrentUserFeedProfile(new EasyhuntRepository.ResultCallback() {

                @Override
                public final void onSuccess(Object value) {
                    EHFeedUser currentUser = (EHFeedUser) value;
                }

                @Override
                public final void onError(EHAPIError error) {
                    ApiErrorHandler.showError(error, FollowBaseFragment.this, false);
                }

                @Override
                public final boolean isCanceled() {
                    // Returning false means this callback never asks to be treated as canceled.
                    return false;
                }

                @Override
                public final void setDisposable(Disposable disposable) {
                }
            });
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches run only while the fragment is visible to the user, and outside a
        // FeedActivity nothing changes.
        if (getUserVisibleHint()) {
            if (getActivity() instanceof FeedActivity) {
                ((FeedActivity) getActivity()).toggleActionBar(getArguments().getBoolean("currentUserProfilePref", false));
            }
            if (getActivity() instanceof FeedActivity) {
                // The barTitle argument is a key that goes through stringResolver.translate before
                // it becomes the title.
                String barTitle = getArguments().getString("barTitle", "");
                String actionBarTitle = stringResolver.translate(barTitle);
                ((FeedActivity) getActivity()).onTagChanged(actionBarTitle);
            }
        }
    }

    // 7001 clears the denied followers list, 7002 the stopped-following list
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and so are request codes other than 7001 and
        // 7002.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7002) {
                // The loading layout is shown first. A fresh ResponseBaseCallback bound to the
                // shared repository then receives the API result.
                showLoading3();
                EasyhuntRepository repository = EasyhuntApp.repository;
                ResponseBaseCallback callback = new ResponseBaseCallback(repository);
                repository.api.clearUnFollowed(callback);
            } else if (requestCode == 7001) {
                showLoading3();
                EasyhuntRepository repository = EasyhuntApp.repository;
                ResponseBaseCallback callback = new ResponseBaseCallback(repository);
                repository.api.clearBlocked(callback);
            }
        }
    }

    public abstract void setupRecyclerView();

    public abstract void setupSwipeRefresh();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment framework attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_follow_base_body, container, false);
        // id always holds the view currently being looked up, so the exception names the first one
        // missing. For example, if loading_layout is absent, id is R.id.loading_layout when that
        // lookup fails.
        int id = R.id.followersRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.followersRecyclerView);
        if (recyclerView != null) {
            id = R.id.loading_layout;
            View loadingView = ViewBindings.findChildViewById(view, R.id.loading_layout);
            if (loadingView != null) {
                RelativeLayout loadingLayout = (RelativeLayout) loadingView;
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    // The root must be a RelativeLayout, and any other root type fails this cast
                    // with ClassCastException.
                    RelativeLayout rootView = (RelativeLayout) view;
                    // Fields are assigned only after all three views are found, so a failed lookup
                    // leaves none of them set by this call.
                    this.swipeRefresh = swipeRefreshLayout;
                    this.recyclerView = recyclerView;
                    this.loadingLayout = loadingLayout;
                    return rootView;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void loadFollowers();

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop form a pair, as do showProgress and
        // hideProgress. Keep them together when moving either.
        EasyhuntApp.eventBus.register(this);
        showProgress();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EasyhuntApp.eventBus.unregister(this);
        hideProgress();
    }

    public abstract void refreshContent();

    @Override
    public final void onNetworkChanged(boolean networkStatus) {
        // Content refresh runs before the followers reload.
        refreshContent();
        loadFollowers();
    }

    public final void showLoading3() {
        // Requires onCreateView to have bound loadingLayout. It is called before the initial load
        // and before each clear request.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final ViewState getViewState() {
        return viewState;
    }

    /**
     * Identifies one displayed row of the sectioned list by section index and row within that
     * section. The adapter holds one per row in items.
     */
    public static final class ListPosition {

        public int section;
        public int row;

        public ListPosition(int section, int row) {
            this.section = section;
            this.row = row;
        }
    }

    /**
     * Non-static, so its holders can use this fragment's getParentFragmentManager and getString
     * and can make it the target of dialog results. Subclasses fill items.
     */
    public abstract class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<ListPosition> items;

        @Override
        public final int getItemCount() {
            // With items null the adapter still reports one row, while a list reports its size.
            // For example, null gives 1, an empty list gives 0 and three positions give 3.
            if (items != null) {
                return items.size();
            }
            return 1;
        }

        public final class EmptyViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subTitleView;

            public EmptyViewHolder(View view) {
                super(view);
                // findViewById returns null when the row layout lacks these ids.
                titleView = (TextView) view.findViewById(R.id.titleEmptyTextView);
                subTitleView = (TextView) view.findViewById(R.id.subTitleEmptyTextView);
            }
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView headerView;
            public RelativeLayout clearButton;

            /**
             * Selects the clear action on click. Only 2 and 4 do anything, so the default 0 leaves
             * the clear button inert.
             */
            public int action;

            public HeaderViewHolder(View view) {
                super(view);
                headerView = (TextView) view.findViewById(R.id.headerView);
                clearButton = (RelativeLayout) view.findViewById(R.id.headerClearBtn);
                clearButton.setOnClickListener(this);
            }

            // action 2 is the denied followers header, 4 the stopped-following header
            @Override
            public final void onClick(View view) {
                if (action == 2) {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":ClearListDeniedFollowers");
                    // If a dialog with this tag is already in the fragment manager it is shown
                    // again instead of a second one being built.
                    SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
                    if (dialog == null) {
                        dialog = SimpleDialog.newInstance(getString(R.string.feed_clear_list_title),
                                getString(R.string.feed_clear_list_denied_users_message),
                                -1,
                                null);
                        // The confirm button is disabled while offline. Request code 7001 is what
                        // onActivityResult matches to run clearBlocked.
                        dialog.setPositiveButtonDisabledOffline();
                        dialog.setTargetFragment(FollowBaseFragment.this, 7001);
                    }

                    dialog.show(fragmentManager, tag);
                } else if (action == 4) {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    // Same flow as action 2, with its own tag and request code 7002, which
                    // onActivityResult maps to clearUnFollowed.
                    String tag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":ClearListStoppedFollowing");
                    SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
                    if (dialog == null) {
                        dialog = SimpleDialog.newInstance(getString(R.string.feed_clear_list_title),
                                getString(R.string.feed_clear_list_stopped_following_message),
                                -1,
                                null);
                        dialog.setPositiveButtonDisabledOffline();
                        dialog.setTargetFragment(FollowBaseFragment.this, 7002);
                    }

                    dialog.show(fragmentManager, tag);
                }
            }
        }
    }

    /**
     * Static, so it keeps no fragment reference. Colors come from the application context, and
     * taps leave as event-bus posts.
     */
    public static final class FollowerViewHolder extends BaseViewHolder implements View.OnClickListener {

        public Context context;
        public ResourceProvider stringsResolver;
        public TextView fullNameView;
        public TextView cityCountryView;
        public ImageView avatarView;
        public TextView statusTextView;
        public ImageView statusIconView;
        public RelativeLayout statusLayout;
        /**
         * Must be set before any tap or bindStatus-driven click, since the click handlers read it
         * without a null check.
         */
        public EHFeedUser user;

        /**
         * Only the value "followersFragment" changes tap handling, and only for blocked followers.
         */
        public String source;

        public FollowerViewHolder(final View view) {
            super(view);
            context = EasyhuntApp.appContext;
            stringsResolver = ResourceProvider.getInstance();

            avatarView = (ImageView) view.findViewById(R.id.followerImage);
            // The avatar and the name area both open the profile: each posts a FeedProfileEvent
            // for the current user and hides the soft keyboard using the row's window token.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(user));

                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });

            fullNameView = (TextView) view.findViewById(R.id.followerFullName);

            RelativeLayout onClickGoToUserProfile = (RelativeLayout) view.findViewById(R.id.onClickGoToUserProfile);
            onClickGoToUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(user));
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });

            cityCountryView = (TextView) view.findViewById(R.id.followerCityCountry);

            statusTextView = (TextView) view.findViewById(R.id.statusForFollowingText);
            statusIconView = (ImageView) view.findViewById(R.id.statusForFollowingIcon);
            statusLayout = (RelativeLayout) view.findViewById(R.id.statusForFollowingLayout);
            statusLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Rows missing either state ignore taps.
            if (user.getEnumFollowingState() == null || user.getEnumFollowerState() == null) {
                return;
            }
            // A blocked follower in the followers list posts only its id. Everywhere else the
            // following state decides: FOLLOW posts ProfileRef, UNFOLLOW posts ProfileBox, and NEW
            // or BLOCKED post FollowRequestPendingEvent.
            if (user.getEnumFollowerState() == EHFeedUser.FeedFollowerState.BLOCKED && source != null && source.equals("followersFragment")) {
                EasyhuntApp.eventBus.post(new FollowerIdHolder(user.getId()));
            } else {
                switch (user.getEnumFollowingState()) {
                    case UNFOLLOW:
                        EasyhuntApp.eventBus.post(new ProfileBox(user));
                        break;
                    case BLOCKED:
                    case NEW:
                        EasyhuntApp.eventBus.post(new FollowRequestPendingEvent());
                        break;
                    case FOLLOW:
                        EasyhuntApp.eventBus.post(new ProfileRef(user));
                        break;
                }
            }
        }

        public final void setStatusEnabled(boolean isOnline) {
            // Disabling all three lets the color state lists switch to their disabled colors and
            // blocks taps, so offline rows cannot start follow actions.
            statusTextView.setEnabled(isOnline);
            statusIconView.setEnabled(isOnline);
            statusLayout.setEnabled(isOnline);
            statusLayout.setClickable(isOnline);
        }

        public final void bindStatus(EHFeedUser.FeedFollowerState state) {
            // Online state is read once, so background and enablement agree for this binding, and
            // a later change needs another bindStatus call.
            boolean isOnline = EHLoginManager.getInstance().isOnline();
            // state must be non-null, because a switch on null throws NullPointerException. When
            // offline every case gets the gray transparent border; for example, FOLLOW offline
            // uses button_transparent_border_gray instead of the green one.
            switch (state) {
                case UNFOLLOW:
                    statusLayout.setBackgroundResource(isOnline ? R.drawable.button_transparent_border_green : R.drawable.button_transparent_border_gray);
                    statusIconView.setImageResource(R.drawable.follow_icon);
                    // Tints and text colors are color state lists, so the enabled flag set in
                    // setStatusEnabled picks the normal or disabled color.
                    statusIconView.setImageTintList(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                    statusTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                    statusTextView.setText(stringsResolver.getString(R.string.follow));
                    break;
                case FOLLOW:
                    statusLayout.setBackgroundResource(isOnline ? R.drawable.button_green_border_green : R.drawable.button_transparent_border_gray);
                    statusIconView.setImageResource(R.drawable.following_icon);
                    statusIconView.setImageTintList(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                    statusTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                    statusTextView.setText(stringsResolver.getString(R.string.following));
                    break;
                case NEW:
                case BLOCKED:
                    statusLayout.setBackgroundResource(isOnline ? R.drawable.button_gray_border_gray : R.drawable.button_transparent_border_gray);
                    statusIconView.setImageResource(R.drawable.clock_icon);
                    statusIconView.setImageTintList(ContextCompat.getColorStateList(context, R.color.gray_disabled_light_gray));
                    statusTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.gray_disabled_light_gray));
                    statusTextView.setText(stringsResolver.getString(R.string.pending_request));
                    break;
            }
            // Runs after the switch so enablement applies to whichever state was just drawn.
            setStatusEnabled(isOnline);
        }
    }
}
