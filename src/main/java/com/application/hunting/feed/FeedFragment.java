/*
 * Shows a social feed in one of five modes picked from the argument bundle: own profile, another
 * user's profile (stored as JSON), a single post (stored as an id), a team feed flag, or the
 * general news feed. onCreate builds the presenter for that mode and, for profile modes, adds a
 * child images fragment. onViewCreated then binds views, wires the adapter to the presenter,
 * restores the stream and edit state and selects the stream. The presenter reports back through
 * the view callbacks, and many of them queue UI work on handler2, which runs in posting order and
 * is cleared when the view is destroyed. The argument bundle also holds state: the profile JSON
 * and single post id are written back so the mode survives recreation.
 */
package com.application.hunting.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.callbacks.UserOrFeedFragmentBuilder;
import app.dao.keys.IdHolder;
import easytalkevents.SyledorListEvent;
import com.application.hunting.feed.FeedPresenterBase;
import app.feed.DeleteAccountDialogListener;
import app.feed.EntryRemovedTask;
import app.feed.FeedAdapterTask;
import app.feed.FeedData;
import app.feed.FeedDataTask;
import app.feed.FeedLayoutAction;
import app.feed.FeedLoadMoreListener;
import app.feed.FeedRefreshListener;
import app.feed.FeedRefreshTask;
import app.feed.FeedScrollToTopListener;
import app.feed.FeedUserTask;
import app.feed.FeedVisibilityListener;
import app.feed.LanguageDialogContent;
import app.feed.callback.FeedFooterDelegate;
import app.helpers.JsonParser;
import app.helpers.KeyboardVisibilityDetector;
import app.helpers.LanguageUtils;
import media.LocationProvider;
import app.lifecycle.LifecycleListener;
import app.lifecycle.PresenterLifecycleListener;
import app.map.BaseFragment;
import app.model.UserProfile;
import app.mvp.LifecyclePresenter;
import app.post.FeedPresenterWrapper;
import app.prefs.Prefs;
import app.ui.FragmentTransactions;
import app.ui.common.ScrollToTopController;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dialogs.PasswordDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.feed.profile.UserFeedPresenter;
import com.application.hunting.feed.single_post.SinglePostFeedPresenter;
import com.application.hunting.fragments.feed.UpdateFeedCommentFragment;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.translation.Language;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import feed.profile.ui.FeedUserData;
import feed.profile.ui.UserFeedView;
import feed.profile.ui.UserFeedErrorView;
import feed.profile.ui.UserFeedImagesFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends BaseFragment implements UserFeedErrorView {

    /**
     * Dialog tags for the support and language dialogs; the show methods look these up in the
     * child fragment manager so at most one of each is shown.
     */
    public static final String supportDialogTag = SimpleFragmentDialog.TAG + ":Support";
    public static final String languageDialogTag = SimpleFragmentDialog.TAG + ":Language";

    // #####################################################
    // State
    // #####################################################

    public FeedPresenterBase presenter;
    /**
     * Set by ButterKnife in onViewCreated and released in onDestroyView, which therefore relies on
     * onViewCreated having run.
     */
    public Unbinder unbinder;

    /**
     * Child images fragment, non-null only in the two profile modes and only when a user id could
     * be found; showStreamContent shows or hides it.
     */
    public UserFeedImagesFragment feedStreamFragment;

    /**
     * The tracker and its listener are both created only when the host is a FeedActivity;
     * otherwise they stay null and updateVisibility does nothing.
     */
    public KeyboardVisibilityDetector visibilityTracker;
    public FeedVisibilityListener visibilityListener;

    /**
     * Created on the thread that builds the fragment and uses that thread's looper; tasks posted
     * here run in the order posted, and onDestroyView drops any that are still pending.
     */
    public final Handler handler2 = new Handler();

    /**
     * Created only for the own profile; the gallery, camera and activity-result paths use it.
     */
    public LocationProvider imagePicker;

    // #####################################################
    // Data bindings
    // #####################################################

    @BindView(R.id.feedScrollView)
    public NestedScrollView feedScrollView;
    @BindView(R.id.feedFragmentRecyclerView)
    public UltimateRecyclerView recyclerView;
    @BindView(R.id.feedScrollToTopFAB)
    public FloatingActionButton scrollToTopFAB;
    @BindView(R.id.loadingMoreView)
    public RelativeLayout loadingMoreView;

    /**
     * Built in onViewCreated; the feed callbacks below use it without a null check, so they must
     * not arrive before the view exists.
     */
    public FeedAdapter adapter;
    public ScrollToTopController scrollToTopController;

    /**
     * The stream kept across recreation: written in onSaveInstanceState, read back in
     * onViewCreated (falling back to POSTS), and updated by onStreamSelected.
     */
    public FeedStream activeStream = FeedStream.POSTS;

    /**
     * Its gson instance turns an EHFeedUser into the profileJsonArg string, and fromJson turns it
     * back in getProfileUser.
     */
    public JsonParser userSerializer = new JsonParser();

    /**
     * Lifecycle listeners of the presenters; each one is registered with this fragment's lifecycle
     * as it is added, so it follows the fragment from then on.
     */
    public final List<LifecycleListener> listeners = new ArrayList<LifecycleListener>() {
        @Override
        public boolean add(LifecycleListener listener) {
            // Registration happens only through this add override; adding through addAll or
            // add(index, element) would store the listener without observing the lifecycle.
            getLifecycle().addObserver(listener);
            return super.add(listener);
        }
    };

    /**
     * The empty bundle carries no mode keys, so a fragment left as created falls through to the
     * news FeedPresenter unless the caller puts mode keys in the arguments first.
     */
    public static FeedFragment newInstance() {
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // #####################################################
    // Implementation: Lifecycle
    // #####################################################

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created from the arguments, attached to this fragment and its
        // lifecycle, and its wrapper is added to listeners so it observes the same lifecycle.
        presenter = createPresenter();
        presenter.attach(this, getLifecycle());
        LifecycleListener wrapper = createPresenterWrapper(presenter);
        // createPresenterWrapper is public and can be overridden; the null check lets an override
        // skip the wrapper.
        if (wrapper != null) {
            listeners.add(wrapper);
        }

        UserFeedImagesFragment f;

        // Own profile takes the user id from the logged-in user in Prefs; with no logged-in user
        // no images fragment is made. Since isOtherUserProfile is false whenever the own-profile
        // flag is set, the own-profile branch takes priority.
        if (isCurrentUserProfile()) {
            UserProfile user = Prefs.getLoggedUser();
            if (user != null) {
                long userId = user.getId();
                f = new UserFeedImagesFragment();
                f.getArgumentsOrCreate().putLong("FEED_USER_ID_ARG", userId);
            } else {
                f = null;
            }
        } else if (isOtherUserProfile()) {
            // Other profile takes the id from the user parsed out of profileJsonArg.
            long userId = getProfileUser().getId();
            f = new UserFeedImagesFragment();
            f.getArgumentsOrCreate().putLong("FEED_USER_ID_ARG", userId);
        } else {
            f = null;
        }

        feedStreamFragment = f;

        // Images fragment is available only for current user profile and other user profile
        if (f != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.feedStreamContainer, feedStreamFragment, null);
            // The transaction runs at once rather than being queued, so the child is already added
            // when its presenter is read on the next step.
            transaction.commitNowAllowingStateLoss();

            // The child's presenter gets its own lifecycle wrapper, so it follows this fragment's
            // lifecycle as well.
            LifecycleListener feedStreamPresenterWrapper = createPresenterWrapper(feedStreamFragment.presenter);
            if (feedStreamPresenterWrapper != null) {
                listeners.add(feedStreamPresenterWrapper);
            }
        }

        if (isCurrentUserProfile()) {
            // Photo width and height come from integer resources and size the images the picker
            // produces.
            int width = getResources().getInteger(R.integer.user_photo_width);
            int height = getResources().getInteger(R.integer.user_photo_height);

            imagePicker = new LocationProvider(width, height);
        }

        if (getActivity() instanceof FeedActivity) {
            FeedActivity activity = ((FeedActivity) getActivity());
            visibilityTracker = new KeyboardVisibilityDetector(activity);
            visibilityListener = new FeedVisibilityListener(activity);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment adds no options
        // menu.
        setHasOptionsMenu(false);
        return inflator.inflate(R.layout.fragment_feed, container, false);
    }

    /**
     * Modes are tested in a fixed order: own profile, other profile, single post, team flag, then
     * news. For example, arguments holding both profileJsonArg and singlePostIdArg give a
     * UserFeedPresenter for that user, since the profile check comes first. The own profile passes
     * a null user.
     */
    public FeedPresenterBase createPresenter() {
        if (isCurrentUserProfile()) {
            return new UserFeedPresenter(null);
        }

        if (isOtherUserProfile()) {
            return new UserFeedPresenter(getProfileUser());
        }

        if (isSinglePost()) {
            // isSinglePost already tested this key, so here the id is always read from the bundle
            // and is never null.
            Long postId = getArgumentsOrCreate().containsKey("singlePostIdArg") ?
                    Long.valueOf(getArgumentsOrCreate().getLong("singlePostIdArg")) : null;
            return new SinglePostFeedPresenter(postId);
        }

        if (getArgumentsOrCreate().getBoolean("teamFeedArg", false)) {
            return new com.application.hunting.team.feed.TeamFeedPresenter();
        }

        return new FeedPresenter();
    }

    public LifecycleListener createPresenterWrapper(LifecyclePresenter presenter) {
        return new PresenterLifecycleListener(presenter);
    }

    /**
     * Builds a per-post key from the class name; for id 42 it is the class name followed by
     * ":post:42", and a null id yields ":post:null".
     */
    public static String getPostKey(Long feedPostId) {
        return String.format("%s:post:%s", FeedFragment.class.getName(), feedPostId);
    }

    /**
     * Only the other-profile and single-post modes get a subtitle; other-profile shows the full
     * name only when the presenter is a UserFeedView that has a user, otherwise the empty string.
     */
    public String getSubtitle() {
        String subtitle = "";
        if (isOtherUserProfile()) {
            EHFeedUser user;
            if (presenter instanceof UserFeedView) {
                user = ((UserFeedView) presenter).getFeedUser();
            } else {
                user = null;
            }
            return user != null ? user.fullName() : subtitle;
        }

        if (isSinglePost()) {
            return getString(R.string.text_feed_info);
        }

        return "";
    }

    /**
     * Decides whether the bottom bar is shown when the fragment becomes visible or the feed is
     * reloaded.
     */
    public boolean isProfileOrSinglePost() {
        return isOtherUserProfile() || isSinglePost();
    }

    private void updateEmptyView() {
        View v = recyclerView;

        if (v != null) {
            int titleResource;
            int subtitleResource;

            // Without a connection the network-error texts show. Otherwise the no-posts subtitle
            // depends on the mode: own profile, other profile, or news.
            boolean networkError = !isOnline();

            // Example: online and viewing another user's profile gives the no-posts title with the
            // other-profile subtitle; offline in any mode gives the network-error title and the
            // could-not-be-updated text.
            String title;
            String subtitle;
            if (networkError) {
                titleResource = R.string.error_network_title;
                subtitleResource = R.string.text_content_could_not_be_updated;
            } else {
                titleResource = R.string.feed_no_posts_title;

                if (isCurrentUserProfile()) {
                    subtitleResource = R.string.feed_no_posts_own_profile_subtitle;
                } else if (isOtherUserProfile()) {
                    subtitleResource = R.string.feed_no_posts_other_profile_subtitle;
                } else {
                    subtitleResource = R.string.feed_no_posts_news_subtitle;
                }
            }

            title = resourceProvider.getString(titleResource);
            subtitle = resourceProvider.getString(subtitleResource);

            // The texts are looked up among the recycler view's descendants, which include the
            // empty view layout set in onViewCreated; if a view is missing or is not a TextView,
            // that text is skipped.
            View titleView = v.findViewById(R.id.titleTextView);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }

            View subtitleView = v.findViewById(R.id.subTitleTextView);
            if (subtitleView instanceof TextView) {
                ((TextView) subtitleView).setText(subtitle);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All @BindView fields stay null until this bind, so every view access below must follow
        // it.
        unbinder = ButterKnife.bind(this, view);

        if (feedScrollView != null) {
            // Scroll changes of the outer scroll view are reported to FeedScrollListener with this
            // fragment.
            feedScrollView.setOnScrollChangeListener(new FeedScrollListener(this));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the presenter directly, so rows are built from presenter state.
        adapter = new FeedAdapter(recyclerView, presenter);
        adapter.setHasStableIds(false);

        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);

        // The swipe-refresh enabled state is set from the current connection before the refresh
        // listener is installed.
        updateSwipeRefresh();

        // The empty view has to be set before updateEmptyView, which finds its texts inside the
        // recycler view.
        recyclerView.setEmptyView((isCurrentUserProfile() ?
                        R.layout.feed_profile_my_empty_view :
                        isOtherUserProfile() ? R.layout.feed_profile_other_empty_view :
                                R.layout.feed_news_empty_view)
                );

        updateEmptyView();

        // The presenter is started only after the adapter and empty view exist, because callbacks
        // such as onMoreFeedData touch the adapter without checking for null.
        presenter.onCreate();

        // Load-more is switched on, then the load-more, refresh and scroll-to-top handlers are
        // installed, each holding this fragment.
        recyclerView.reenableLoadmore();

        recyclerView.setOnLoadMoreListener(new FeedLoadMoreListener(this));

        recyclerView.setDefaultOnRefreshListener(new FeedRefreshListener(this));

        // The controller receives the list's scroll callbacks and drives the scroll-to-top button.
        scrollToTopController = new ScrollToTopController(scrollToTopFAB);
        recyclerView.setScrollViewCallbacks(scrollToTopController);
        scrollToTopFAB.setOnClickListener(new FeedScrollToTopListener(this));

        // A saved state restores the stream and, when the presenter is a UserFeedView, its
        // description edit mode and edited text; a missing stream falls back to POSTS.
        if (savedInstanceState != null) {
            activeStream = (FeedStream) savedInstanceState.getSerializable("activeStream");
            if (activeStream == null) {
                activeStream = FeedStream.POSTS;
            }

            UserFeedView editPresenter = getEditPresenter();
            if (editPresenter != null) {
                boolean isEditingDescription = savedInstanceState.getBoolean("editProfileDescriptionMode", false);
                editPresenter.setEditingDescription(isEditingDescription);

                String description = savedInstanceState.getString("editedProfileDescription", "");
                editPresenter.setProfileDescription(description);
            }
        }

        // The stream is handed to the presenter only after the adapter and the child images
        // fragment exist, since showStreamContent uses both.
        presenter.selectStream(activeStream);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("activeStream", activeStream);

        // Edit state is saved only for a UserFeedView presenter, matching the restore in
        // onViewCreated.
        UserFeedView editPresenter = getEditPresenter();
        if (editPresenter != null) {
            outState.putBoolean("editProfileDescriptionMode", editPresenter.isEditingDescription());
            outState.putString("editedProfileDescription", editPresenter.getProfileDescription());
        }

        // Keep the single post id in the arguments
        FeedPresenterWrapper feedPresenterWrapper = presenter instanceof FeedPresenterWrapper ?
                (FeedPresenterWrapper) presenter : null;
        // A FeedPresenterWrapper with a null post id removes singlePostIdArg, so after recreation
        // isSinglePost is false and createPresenter picks another mode.
        if (feedPresenterWrapper != null) {
            saveSinglePostArg(feedPresenterWrapper.getFeedPostId());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateVisibility(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        updateVisibility(false);
    }

    /**
     * On show, the listener is first removed from the tracker and from its list and only then
     * added, so it is never registered twice. For example, two resumes in a row still leave one
     * entry.
     */
    public final void updateVisibility(boolean visible) {
        if (visibilityTracker != null && visibilityListener != null) {
            if (visible) {
                visibilityTracker.removeListener(visibilityListener);
                visibilityTracker.listeners.remove(visibilityListener);
                visibilityTracker.listeners.add(visibilityListener);
            } else {
                visibilityTracker.removeListener(visibilityListener);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreate, when presenter is still null; hence the check before
        // presenter.onResume, which runs on every hint change, visible or not.
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            setBottomBarVisible(isProfileOrSinglePost());
            setActionBarTitle(getSubtitle());
        }

        updateVisibility(isVisibleToUser);

        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pending handler2 tasks are dropped before unbinding, so no queued UI work runs against
        // views that are about to become null.
        handler2.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    // #####################################################
    // Implementation: Feed
    // #####################################################

    public static void applyFeedData(FeedFragment fragment, FeedData data) {
        // Static form of the data apply: a null entry list becomes an empty list. The adapter is
        // marked loaded with its empty view allowed, and the remembered load-more state is cleared
        // so a later showStreamContent does not restore a state from before this data. applyFilter
        // then rebuilds the rows.
        fragment.updateSwipeRefresh();
        fragment.updateEmptyView();
        FeedAdapter adapter = fragment.adapter;
        List<FeedEntry> entries = data.entries;
        if (entries == null) {
            adapter.allEntries = new ArrayList<>();
        } else {
            adapter.allEntries = entries;
        }
        adapter.dataLoaded = true;
        adapter.showEmptyView = true;
        adapter.savedLoadMoreEnabled = null;
        adapter.applyFilter();
    }

    public final void storeFeedUser(FeedData data) {
        // Only FeedUserData carries a user. Any other data stores null, which removes
        // profileJsonArg, so isOtherUserProfile becomes false after that.
        EHFeedUser feedUser = data instanceof FeedUserData ? ((FeedUserData) data).user : null;
        saveProfileArg(feedUser);

        handler2.post(new FeedUserTask(this, feedUser));
    }

    /**
     * The three tasks run in order: FeedUserTask (posted by storeFeedUser), then FeedDataTask,
     * then applyFeedData, all after the current call returns.
     */
    public final void handleFeedData(FeedData data) {
        storeFeedUser(data);
        handler2.post(new FeedDataTask(this, data));
        handler2.post(() -> applyFeedData(this, data));
    }

    public final void updateSwipeRefresh() {
        if (recyclerView != null) {
            // Swipe-to-refresh is enabled only while online.
            boolean enabled = isOnline();
            // The refresh layout is reached through the list's own field and may be null, in which
            // case nothing changes.
            SwipeRefreshLayout swipeRefreshLayout = recyclerView.mSwipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(enabled);
            }
        }
    }

    public final void saveProfileArg(EHFeedUser user) {
        if (user != null) {
            // The user is kept as JSON in the arguments so it survives recreation; a null user
            // removes the key instead.
            getArgumentsOrCreate().putString("profileJsonArg", userSerializer.gson.toJson(user));
        } else {
            getArgumentsOrCreate().remove("profileJsonArg");
        }
    }

    /**
     * Writing or removing this key is what switches single-post mode on or off for isSinglePost
     * and createPresenter.
     */
    public final void saveSinglePostArg(Long feedId) {
        if (feedId != null) {
            getArgumentsOrCreate().putLong("singlePostIdArg", feedId);
        } else {
            getArgumentsOrCreate().remove("singlePostIdArg");
        }
    }

    public final EHFeedUser getProfileUser() {
        if (getArgumentsOrCreate().containsKey("profileJsonArg")) {
            try {
                // Any parse failure returns null, as does a missing key. Because
                // isOtherUserProfile checks only that the string is non-empty, it can be true
                // while this method returns null.
                String json = getArgumentsOrCreate().getString("profileJsonArg");
                return userSerializer.fromJson(json, EHFeedUser.class);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    // #####################################################
    // Implementation: Stream
    // #####################################################

    public final void showStreamContent(boolean images, boolean posts, boolean syleDor) {
        // Each flag sets the visibility of one stream: images toggles the child fragment, posts
        // toggles the adapter's full list, and syleDor posts a bus event.
        FragmentTransactions.showHideFragment(getChildFragmentManager(), feedStreamFragment, images);
        FeedAdapter adapter = this.adapter;
        // Example: POSTS to IMAGES with load-more on stores true and disables load-more; back to
        // POSTS it re-enables and clears the stored value. Going from IMAGES to EASY_TALK keeps
        // the stored value, because showAllEntries is already false.
        if (!posts && adapter.showAllEntries) {
            adapter.savedLoadMoreEnabled = adapter.isLoadMoreEnabled();
        }
        adapter.showAllEntries = posts;
        if (!posts) {
            adapter.recyclerView.disableLoadmore();
        } else {
            Boolean savedLoadMoreEnabled = adapter.savedLoadMoreEnabled;
            if (savedLoadMoreEnabled != null) {
                if (savedLoadMoreEnabled) {
                    adapter.recyclerView.reenableLoadmore();
                } else {
                    adapter.recyclerView.disableLoadmore();
                }
                adapter.savedLoadMoreEnabled = null;
            }
        }
        adapter.applyFilter();
        // After the rows are rebuilt, a FeedAdapterTask with 0 is queued on the list's own message
        // queue.
        adapter.recyclerView.post(new FeedAdapterTask(adapter, 0));
        if (syleDor) {
            EasyhuntApp.eventBus.post(new SyledorListEvent());
        }
    }

    // #####################################################
    // Implementation: BaseFragment
    // #####################################################

    public final boolean isCurrentUserProfile() {
        // Own-profile mode is a plain boolean flag; a missing key means false.
        return getArgumentsOrCreate().getBoolean("currentUserProfilePref", false);
    }

    /**
     * Single-post mode depends only on the key being present, not on its value.
     */
    public final boolean isSinglePost() {
        return getArgumentsOrCreate().containsKey("singlePostIdArg");
    }

    public final boolean isOtherUserProfile() {
        return !TextUtils.isEmpty(getArgumentsOrCreate().getString("profileJsonArg")) && !isCurrentUserProfile();
    }

    /**
     * Returns null for any presenter that is not a UserFeedView; the profile-only paths use this
     * as their guard.
     */
    public final UserFeedView getEditPresenter() {
        return presenter instanceof UserFeedView ? ((UserFeedView) presenter) : null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skip if cancelled...
        if (resultCode != Activity.RESULT_OK) return;

        UserFeedView profilePresenter = getEditPresenter();

        // For the two photo codes, the result is applied only when the presenter is a UserFeedView
        // for the current user, and imagePicker produces the resulting image uri.
        if (requestCode == 8101) {
            if (profilePresenter != null && profilePresenter.isCurrentUser()) {
                imagePicker.onImagePicked(data.getData());
                profilePresenter.onPhotoTaken(imagePicker.imageUri);
            }
        } else if (requestCode == 8102) {
            if (profilePresenter != null && profilePresenter.isCurrentUser()) {
                imagePicker.onPhotoCaptured();
                profilePresenter.onPhotoSelected(imagePicker.imageUri);
            }
        } else if (requestCode == 7002) {
            // 7002 is the request code set in confirmDeleteFeedEntry; the entry id must come back
            // as a Long, otherwise nothing is deleted.
            Serializable deleteFeedObj = data.getSerializableExtra(SimpleDialog.EXTRA_ARG_1_KEY);
            if (deleteFeedObj instanceof Long) {
                long deleteFeedId = ((Long) deleteFeedObj);
                presenter.deleteFeed(deleteFeedId);
            }
        } else if (requestCode == 7011) {
            // 7011 is the code set in onEditComment; missing id extras read as 0.
            long feedEntryId = data.getLongExtra(UpdateFeedCommentFragment.FEED_ENTRY_ID_EXTRA, 0);
            long commentId = data.getLongExtra(UpdateFeedCommentFragment.COMMENT_ID_EXTRA, 0);
            String text = data.getStringExtra(UpdateFeedCommentFragment.COMMENT_TEXT_EXTRA);

            presenter.updateComment(feedEntryId, commentId, text);
        } else if (requestCode == 7012) {
            // 7012 is the code set in confirmDeleteComment; both ids must come back as Long,
            // otherwise no comment is deleted.
            Serializable feedEntryIdObj = data.getSerializableExtra(SimpleDialog.EXTRA_ARG_1_KEY);
            Serializable commentIdObj = data.getSerializableExtra(SimpleDialog.EXTRA_ARG_2_KEY);
            if (feedEntryIdObj instanceof Long && commentIdObj instanceof Long) {
                long feedEntryId = ((Long) feedEntryIdObj);
                long commentId = ((Long) commentIdObj);
                presenter.deleteComment(feedEntryId, commentId);
            }
        }
    }

    // #####################################################
    // Implementation: FeedDataListener
    // #####################################################

    @Override
    public final void onFeedData(FeedData data) {
        // Update UI
        handler2.post(new FeedLayoutAction(this, data, 0));
    }

    @Override
    public final void removeCommentDraft(long feedEntryId) {
        // Before onViewCreated the adapter is null and the draft is left alone; otherwise the
        // footer binder is cast to FeedFooterDelegate and the entry's draft is dropped, keyed by
        // the boxed id.
        if (adapter != null) {
            ((FeedFooterDelegate) adapter.binderFor(FeedAdapter.ViewType.FOOTER)).commentDrafts.remove(Long.valueOf(feedEntryId));
        }
    }

    @Override
    public final void onFeedDataUpdated(FeedData data) {
        // Update UI
        updateSwipeRefresh();
        // The empty view texts are refreshed only for a logged-in user; swipe refresh is updated
        // in every case.
        if (isLoggedIn()) {
            updateEmptyView();
        }
        // FeedDataTask is only queued, so notifyDataSetChanged on the next line runs before it.
        handler2.post(new FeedDataTask(this, data));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFeedDataReloaded(FeedData data) {
        // The bottom bar and title are updated only while the fragment is the visible page, so a
        // hidden page does not change them.
        if (getUserVisibleHint()) {
            setBottomBarVisible(isProfileOrSinglePost());
            setActionBarTitle(getSubtitle());
        }
        handleFeedData(data);
    }

    @Override
    public final void onEntryRemoved(long feedEntryId) {
        handler2.post(new EntryRemovedTask(this, feedEntryId));
    }

    @Override
    public final void onFeedRefresh() {
        handler2.post(new FeedRefreshTask(this));
    }

    @Override
    public final void onMoreFeedData(FeedData data) {
        // The adapter shares the presenter's list, which may already have lost an entry: its rows are rebuilt now.
        adapter.applyFilter();
        handleFeedData(data);
    }

    @Override
    public final void onStreamSelected(FeedStream stream) {
        // IMAGES, POSTS and EASY_TALK each show exactly one stream; any other value is stored but
        // changes nothing on screen.
        activeStream = stream;
        switch (activeStream) {
            case IMAGES:
                showStreamContent(true, false, false);
                break;
            case POSTS:
                showStreamContent(false, true, false);
                break;
            case EASY_TALK:
                showStreamContent(false, false, true);
                break;
            default:
        }
    }

    @Override
    public final void setLoadingMore(boolean loading) {
        // The footer spinner is shown only when the view is bound, since loadingMoreView is null
        // before binding and after unbinding.
        if (loading) {
            if (loadingMoreView != null) {
                loadingMoreView.setVisibility(View.VISIBLE);
            }
        } else {
            showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        // The footer spinner is hidden at once, while stopping the pull-to-refresh spinner is
        // queued on handler2.
        if (loadingMoreView != null) {
            loadingMoreView.setVisibility(View.GONE);
        }
        handler2.post(this::stopRefreshing);
    }

    /**
     * Stops the refresh spinner of the list; nothing happens once the view is gone.
     */
    public final void stopRefreshing() {
        // The list is null before the view is bound, so a queued stop that runs then does nothing.
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public final void showUserProfile() {
        // Only a profile of another user has a user to show.
        if (getProfileUser() != null) {
            onViewProfile();
        }
    }

    @Override
    public final void showFeedError() {
        // The loading indicators are hidden before the toast, so a failed load does not leave a
        // spinner running.
        hideLoading();
        showToast(R.string.text_content_could_not_be_updated);
    }

    /**
     * Takes the presenter's user again and rebuilds the rows, so the profile header follows it.
     */
    @Override
    public final void refreshProfile() {
        UserFeedView profilePresenter = getEditPresenter();
        // Nothing happens without an adapter or a UserFeedView presenter.
        if (adapter != null && profilePresenter != null) {
            // The user is copied into the adapter, and applyFilter rebuilds the rows using it.
            adapter.feedUser = profilePresenter.getFeedUser();
            adapter.applyFilter();
        }
    }

    @Override
    public final void refreshUserInfo() {
        refreshProfileHeader();
    }

    @Override
    public final void refreshDescription() {
        refreshProfileHeader();
    }

    /**
     * Binds the profile header row again; it is the first row while a feed user is set.
     */
    public final void refreshProfileHeader() {
        RecyclerView list = recyclerView != null ? recyclerView.mRecyclerView : null;
        // Position 0 is rebound only when a feed user is set and rows exist; a missing inner list
        // means the view is gone.
        if (list != null && adapter != null && adapter.feedUser != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public final void confirmDeleteFeedEntry(long feedEntryId) {
        FragmentManager fm = getFragmentManager();
        String simpleDialogTag = SimpleDialog.TAG + ":DeleteFeedEntry";

        // An existing dialog under this tag in the parent fragment manager is reused and keeps the
        // entry id and target it was created with; only a new dialog gets the id and request code
        // 7002.
        SimpleDialog simpleDialog = (SimpleDialog) fm.findFragmentByTag(simpleDialogTag);
        if (simpleDialog == null) {
            simpleDialog = SimpleDialog.newInstance(
                    getString(R.string.feed_delete_feed_alert_title),
                    getString(R.string.feed_delete_feed_alert_message),
                    -1,
                    null);
            simpleDialog.setArg1(feedEntryId);
            simpleDialog.setPositiveButtonDisabledOffline();
            simpleDialog.setTargetFragment(this, 7002);
        }

        simpleDialog.show(fm, simpleDialogTag);
    }

    @Override
    public final void onViewProfile() {
        // Posts the profile user's id on the app event bus; showUserProfile checks that the user
        // exists before calling this.
        EasyhuntApp.eventBus.post(new IdHolder(getProfileUser().getId()));
    }

    @Override
    public final void onChooseFromGallery() {
        // Both picker calls pass this fragment, and their results come back to onActivityResult.
        imagePicker.chooseFromGallery(this);
    }

    @Override
    public final void onTakePhoto() {
        imagePicker.takePhoto(this);
    }

    @Override
    public final void onEditComment(long feedEntryId, long commentId, String commentText) {
        String tag = UpdateFeedCommentFragment.TAG;

        // An existing comment editor is reused with its original text, but its target is set again
        // every time so the result still comes back here with code 7011.
        Fragment f = getFragmentManager().findFragmentByTag(tag);
        if (f == null) {
            f = UpdateFeedCommentFragment.newInstance(feedEntryId, commentId, commentText);
        }
        f.setTargetFragment(this, 7011);
        showChildFragment(f, tag);
    }

    @Override
    public final void onCommentEditClosed() {
        // Closes the editor by popping the back stack to its tag.
        popBackStackTo(UpdateFeedCommentFragment.TAG);
    }

    @Override
    public final void confirmDeleteComment(long feedEntryId, long commentId) {
        FragmentManager fm = getFragmentManager();
        String simpleDialogTag = SimpleDialog.TAG + ":DeleteFeedComment";

        // Like the entry dialog, an existing dialog is reused as is; a new one carries the entry
        // id as arg 1, the comment id under ARG_2, and request code 7012.
        SimpleDialog simpleDialog = (SimpleDialog) fm.findFragmentByTag(simpleDialogTag);
        if (simpleDialog == null) {
            simpleDialog = SimpleDialog.newInstance(
                    getString(R.string.feed_delete_comment_alert_title),
                    getString(R.string.feed_delete_comment_alert_message),
                    -1,
                    null);
            simpleDialog.setArg1(feedEntryId);
            simpleDialog.getSafeArguments().putSerializable("ARG_2", commentId);
            simpleDialog.setPositiveButtonDisabledOffline();
            simpleDialog.setTargetFragment(this, 7012);
        }

        simpleDialog.show(fm, simpleDialogTag);
    }

    @Override
    public final void showDeleteDialog() {
        // Confirm deletion
        String deletePhotoDialogTag = SimpleDialog.TAG + ":DeleteUserPhoto";
        // There is no lookup by tag here, so each call shows a new dialog; the confirm handler
        // fetches the edit presenter again when answered and deletes only if it still exists.
        SimpleDialog simpleDialog = SimpleDialog.newInstanceWithXlPadding(
                getString(R.string.dialog_delete_photo_title),
                getString(R.string.dialog_delete_photo_message),
                dialog -> {
                    if (getEditPresenter() != null) {
                        getEditPresenter().deleteUserImage();
                    }
                });
        simpleDialog.setPositiveButtonDisabledOffline();
        simpleDialog.show(getChildFragmentManager(), deletePhotoDialogTag);
    }

    @Override
    public final void onRemoveUser() {
        final String DIALOG_TAG = SimpleDialog.TAG + ":DeleteUser";

        // Deleting the account takes two steps: this confirmation, then a password dialog whose
        // result goes to DeleteAccountDialogListener.
        SimpleDialog simpleDialog = SimpleDialog.newInstanceWithXlPadding(
                getString(R.string.delete_account_title),
                getString(R.string.delete_account_message),
                new SimpleDialog.ConfirmListener() {
                    @Override
                    public final void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
                        FragmentManager fm = getChildFragmentManager();

                        String fullTag = PasswordDialog.TAG + "DeleteAccount";
                        // The password dialog is shown only if none is already under its tag.
                        if (fm.findFragmentByTag(fullTag) == null) {
                            String title = getString(R.string.menu_remove_user);
                            String message = getString(R.string.enter_your_username_and_password_text);
                            // The note joins the irreversibility warning and the team-data
                            // warning, separated by a blank line.
                            String note = String.format("%s\n\n%s",
                                    resourceProvider.getString(R.string.action_is_not_revertible_text),
                                    resourceProvider.getString(R.string.all_contributed_hunting_team_data_text));

                            PasswordDialog passwordDialog = PasswordDialog.newInstance(title, message,
                                    new DeleteAccountDialogListener(FeedFragment.this));
                            passwordDialog.getSafeArguments().putString("NOTE", note);
                            passwordDialog.setPositiveButtonDisabledOffline();
                            passwordDialog.show(getChildFragmentManager(), fullTag);
                        }
                    }
                });

        simpleDialog.show(getChildFragmentManager(), DIALOG_TAG);
    }

    @Override
    public final void onChangeLanguage() {
        // Shown only when no language dialog exists under its tag.
        if (getChildFragmentManager().findFragmentByTag(languageDialogTag) == null) {
            SimpleFragmentDialog
                    .newInstance(LanguageDialogContent.INSTANCE, getString(R.string.menu_language))
                    .show(getChildFragmentManager(), languageDialogTag);
        }
    }

    @Override
    public final void onLanguageChanged() {
        // The preferred language is applied to the resource provider first, and the activity is
        // then recreated so the UI picks it up; a detached fragment skips the recreate.
        resourceProvider.setLanguage(LanguageUtils.getPreferredLanguage());
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    @Override
    public final void dismissLanguageDialog() {
        // The dialog is looked up by tag and dismissed only if it is still present.
        SimpleFragmentDialog simpleFragmentDialog = (SimpleFragmentDialog)
                getChildFragmentManager().findFragmentByTag(languageDialogTag);

        if (simpleFragmentDialog != null) {
            simpleFragmentDialog.dismiss();
        }
    }

    @Override
    public final void onSupport() {
        // Shown only when no support dialog exists under its tag.
        if (getChildFragmentManager().findFragmentByTag(supportDialogTag) == null) {
            SimpleFragmentDialog.newInstance(
                    UserOrFeedFragmentBuilder.FEED, getString(R.string.menu_support))
                    .show(getChildFragmentManager(), supportDialogTag);
        }
    }

    @Override
    public final void dismissSupportDialog() {
        SimpleFragmentDialog simpleFragmentDialog = (SimpleFragmentDialog)
                getChildFragmentManager().findFragmentByTag(supportDialogTag);

        if (simpleFragmentDialog != null) {
            simpleFragmentDialog.dismiss();
        }
    }

    @Override
    public final void onPrivacyPolicy() {
        // The privacy policy address is the base url resource followed by "/pp", opened in an
        // external viewer.
        String baseUrl = getString(R.string.easyhunt_base_url);
        String urlString = String.format("%s/pp",
                baseUrl);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(browserIntent);
    }

    @Override
    public final void onTermsOfUse() {
        // A preferred language that is not enabled falls back to the default; for example a
        // disabled language tag becomes DEFAULT_LANGUAGE, giving the base url, then that tag, then
        // "/eula".
        String languageTag = LanguageUtils.getPreferredLanguage();
        languageTag = !Language.isLanguageEnabled(languageTag) ?
                LanguageUtils.DEFAULT_LANGUAGE : languageTag;

        String baseUrl = getString(R.string.easyhunt_base_url);
        String urlString = String.format("%s/%s/eula",
                baseUrl, languageTag);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(browserIntent);
    }

}
