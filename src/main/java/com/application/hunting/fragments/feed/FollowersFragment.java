/*
 * Shows the current feed profile's followers as one sectioned list: follower requests, users whose
 * follower state is FOLLOW, and users whose follower state is BLOCKED. When a FeedUsersLoadedEvent
 * arrives, it reads the FOLLOW and BLOCKED users from the local greenDAO store and splits them
 * into the adapter's lists. It then rebuilds the flat list of section/row positions, redraws, and
 * asks the API for new followers through a FollowersCallback. A FollowProposalEvent only records a
 * user id; the next load shows a follow-back dialog if that user is found. Row holders report
 * profile taps and allow/block taps on the event bus.
 */
package com.application.hunting.fragments.feed;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHFeedUser.FeedFollowerState;
import com.application.hunting.dao.EHFeedUserDao;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.login.EHLoginManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.dao.query.QueryBuilder;

import api.callback.EasyhuntRepository;
import api.callback.FeedUsersCallback;
import app.hunting.query.HuntingQueries;
import feedevents.FetchCurrentFeedProfileEvent;
import events.FollowProposalEvent;
import app.feed.holder.FollowerHolder;
import app.feed.holder.FollowerIdHolder;
import followevents.FeedUsersLoadedEvent;
import app.feed.callback.ConfirmUserDialogListener;
import app.prefs.Prefs;
import app.zalvotor.ui.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * swipeRefresh, recyclerView, stringResolver, loadingLayout and isOnline() are used but not
 * declared in this class, so they come from FollowBaseFragment or its ancestors. The setup*
 * methods there must run before any event arrives, because the handlers dereference adapter
 * without a null check.
 */
public class FollowersFragment extends FollowBaseFragment {

    /**
     * Alias of View.VISIBLE; the bind code uses it and View.VISIBLE interchangeably.
     */
    public static final int VISIBLE = View.VISIBLE;

    /**
     * Created in setupRecyclerView. It also carries the lists and the pending follow proposal, so
     * a new adapter drops all of that state.
     */
    public FollowersAdapter adapter;

    /**
     * Only redraws with the current items; it neither queries the store nor calls rebuildSections.
     * The null check covers a call made before setupRecyclerView.
     */
    @Override
    public final void loadFollowers() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads no data; it only re-evaluates whether pull-to-refresh is allowed, using the same
     * online rule as setupSwipeRefresh.
     */
    @Override
    public final void refreshContent() {

        swipeRefresh.setEnabled(isOnline());
    }

    // init

    @Override
    public final void setupSwipeRefresh() {

        // The spinner is stopped right after the event is posted, so it does not wait for any data
        // to arrive.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // get followers
                EasyhuntApp.eventBus.post(new FetchCurrentFeedProfileEvent());
                swipeRefresh.setRefreshing(false);
            }
        });

        // Pull-to-refresh is enabled only when isOnline() returns true. refreshContent
        // reapplies the same rule.
        swipeRefresh.setEnabled(isOnline());
    }

    @Override
    public final void setupRecyclerView() {

        // A LinearLayoutManager gives a single vertical column. Headers and rows are told apart
        // only by view type.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Each call replaces the adapter with empty lists and clears hasProposal and
        // proposalUserId.
        adapter = new FollowersAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds nothing to the base behaviour; list and refresh setup happen through the overridden
     * setup methods.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // EVENTS

    public void onEventMainThread(FollowProposalEvent event) {
        // Only stores the proposal. The dialog is shown on the next FeedUsersLoadedEvent, once the
        // user is found in the queried list.
        adapter.hasProposal = true;
        // A second proposal before the next load overwrites the first id, so only the latest one
        // can produce a dialog.
        adapter.proposalUserId = event.userId;
    }

    /**
     * Ignores any payload of the event and rebuilds from the local database. It then triggers a
     * new-followers fetch every time it runs.
     */
    public void onEventMainThread(FeedUsersLoadedEvent event) {
        // query followers

        EHFeedUserDao usersDao = new DaoMaster(HuntingQueries.getDevOpenHelper().getReadableDatabase()).newSession().getEHFeedUserDao();

        // The OR keeps only users with follower state FOLLOW or BLOCKED. Sorting by first name,
        // then last name, fixes the on-screen order, because both lists keep insertion order.
        // Example: "Anna Berg" and "Anna Adams" tie on first name, so Adams comes first.
        QueryBuilder<EHFeedUser> qb = usersDao.queryBuilder();
        qb.where(qb.or(
                EHFeedUserDao.Properties.FollowerState.eq(FeedFollowerState.FOLLOW),
                EHFeedUserDao.Properties.FollowerState.eq(FeedFollowerState.BLOCKED)))
            .orderAsc(EHFeedUserDao.Properties.FirstName)
            .orderAsc(EHFeedUserDao.Properties.LastName);
        // An empty result leaves both lists empty. If newFollowers is also empty, rebuildSections
        // shows the empty view.
        List<EHFeedUser> users = qb.list();

        // The lists are emptied before refilling, so repeated FeedUsersLoadedEvents do not
        // accumulate users. newFollowers is not touched here.
        adapter.followers.clear();
        adapter.deniedFollowers.clear();

        FeedFollowerState followerState;

        // Each user goes into at most one list, then is checked against the pending proposal.
        for (EHFeedUser user : users) {

            followerState = user.getEnumFollowerState();

            switch (followerState) {
                case FOLLOW: {
                    // contains() relies on EHFeedUser equality and keeps the same user from being
                    // added twice from one result.
                    if (!adapter.followers.contains(user)) {
                        adapter.followers.add(user);
                    }
                    break;
                }
                case BLOCKED: {
                    if (!adapter.deniedFollowers.contains(user)) {
                        adapter.deniedFollowers.add(user);
                    }
                    break;
                }
                // The query never returns UNFOLLOW, but the enum case is listed so every value is
                // handled.
                case UNFOLLOW:
                default: break;
            }

            // Only users in this query are matched, so the proposed user must have follower state
            // FOLLOW or BLOCKED. If the id never appears, the proposal stays pending for later
            // loads.
            if (adapter.hasProposal) {
                if (user.getId() == adapter.proposalUserId) {
                    // The dialog asks to follow back only when this profile's following state
                    // toward that user is unset or UNFOLLOW.
                    if (user.getEnumFollowingState() == null || user.getEnumFollowingState() == FeedFollowerState.UNFOLLOW) {
                        // present alert
                        FragmentManager fm = getParentFragmentManager();
                        // A fixed tag lets the fragment manager return a dialog that is already
                        // attached, so a repeated load does not stack a second alert.
                        String fragmentTag = SimpleDialog.TAG + ":ProposalToFollow";
                        SimpleDialog dialog = (SimpleDialog)fm.findFragmentByTag(fragmentTag);
                        if (dialog == null) {
                            dialog = SimpleDialog.newInstance(
                                    getString(R.string.feed_follow_proposal_alert_title),
                                    stringResolver.getString(R.string.feed_follow_proposal_alert_message) + " " + user.fullName() +"?",
                                    -1,
                                    new ConfirmUserDialogListener(user));
                            // The offline rule is set only on a newly created dialog; a dialog
                            // found by tag is shown as it is.
                            dialog.setPositiveButtonDisabledOffline();
                        }
                        if (!dialog.isAdded()) {
                            dialog.show(fm, fragmentTag);
                        }
                    }
                    // Cleared once the id matches, whether or not a dialog was shown. A later load
                    // therefore cannot prompt again for the same proposal.
                    adapter.hasProposal = false;
                }
            }
        }

        // Sections must be rebuilt from the refilled lists before notifyDataSetChanged. Otherwise
        // positions would index into lists whose sizes have changed.
        adapter.rebuildSections();
        adapter.notifyDataSetChanged();

        // fetch new followers
        EasyhuntRepository easyhuntRepository = EasyhuntApp.repository;
        // The profile id comes from Prefs, not from the loaded users.
        long feedProfileId = Prefs.getFeedProfileId();
        // The callback is given this fragment.
        FollowersCallback followersCallback = new FollowersCallback(this);

        easyhuntRepository.api.fetchNewFollowers(feedProfileId, easyhuntRepository.createCallback(followersCallback));

    }

    // ADAPTER

    public enum SectionType {
        /**
         * Each ListPosition's section number maps to one of these values.
         */
        NEW_FOLLOWERS, FOLLOWERS, DENIED_FOLLOWERS, EMPTY_VIEW;

        /**
         * -10 marks the empty view and 0, 1 and 2 are the three sections. Any other number falls
         * back to FOLLOWERS; for example, 7 gives FOLLOWERS.
         */
        public static SectionType forIndexPathSection(int section) {

            switch (section) {
                case -10: return EMPTY_VIEW;
                case 0: return NEW_FOLLOWERS;
                case 1: return FOLLOWERS;
                case 2: return DENIED_FOLLOWERS;
                default: return FOLLOWERS;
            }
        }
    }

    /**
     * items holds ListPosition entries in display order. Row 0 of a section is its header, and row
     * n is element n-1 of that section's list.
     */
    public final class FollowersAdapter extends FollowListAdapter {

        /**
         * These are raw lists; onBindViewHolder casts their elements to EHFeedUser. The events
         * code clears and refills followers and deniedFollowers.
         */
        public ArrayList followers;
        public ArrayList newFollowers;
        public ArrayList deniedFollowers;

        /**
         * A pending follow proposal, set by FollowProposalEvent and cleared when the matching user
         * appears in a load.
         */
        public boolean hasProposal;
        public long proposalUserId;

        public FollowersAdapter() {
            super();
            this.followers = new ArrayList();
            this.newFollowers = new ArrayList();
            this.deniedFollowers = new ArrayList();
        }

        // ADAPTER

        // View types: section headers are -1, -3 and -5, their rows -2, -4 and -6, the empty view is -10
        @Override
        public final int getItemViewType(int position) {

            // When items is null, the position itself is returned as the type. A type that matches
            // no case inflates the empty layout; for example, position 3 gives type 3.
            if (items != null) {
                ListPosition indexPath = (ListPosition)items.get(position);

                int section = indexPath.section;

                SectionType sectionType = SectionType.forIndexPathSection(section);

                switch (sectionType) {
                    case NEW_FOLLOWERS: {
                        // Row 0 is the section header.
                        if (indexPath.row == 0) {
                            return -1;
                        } else {
                            return -2;
                        }
                    }
                    case FOLLOWERS: {
                        if (indexPath.row == 0) {
                            return -3;
                        } else {
                            return -4;
                        }
                    }
                    case DENIED_FOLLOWERS: {
                        if (indexPath.row == 0) {
                            return -5;
                        } else {
                            return -6;
                        }
                    }
                    case EMPTY_VIEW: {
                        return -10;
                    }
                }
            }
            return position;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each type inflates its layout.
            View view = null;

            switch (viewType) {
                case -1:
                case -3:
                case -5: {
                    // Headers for all three sections share one layout; their text is set later in
                    // bind.
                    view = ViewInflater.inflate(parent, R.layout.fragment_follow_base_header, parent, false);
                    stringResolver.translateView(view);
                    break;
                }
                // Accepted and denied rows share one layout; the denied look is applied in bind.
                case -4:
                case -6: {
                    view = ViewInflater.inflate(parent, R.layout.fragments_followers_follower, parent, false);
                    break;
                }
                case -2: {
                    view = ViewInflater.inflate(parent, R.layout.fragments_followers_new_follower, parent, false);
                    break;
                }
                case -10: {
                    view = ViewInflater.inflate(parent, R.layout.feed_followers_following_empty_view, parent, false);
                    break;
                }
                default: {
                    view = ViewInflater.inflate(parent, R.layout.feed_followers_following_empty_view, parent, false);
                    break;
                }
            }

            // The holder class is chosen with the same type codes used for inflation, so layout
            // and holder always agree.
            switch (viewType) {
                case -1:
                case -3:
                case -5: {
                    RecyclerView.ViewHolder holder = new HeaderViewHolder(view);
                    return holder;
                }
                case -4: {
                    RecyclerView.ViewHolder holder = new FollowerViewHolder(view);
                    return holder;
                }
                case -6: {
                    FollowerViewHolder holder = new FollowerViewHolder(view);
                    return holder;
                }
                case -2: {
                    NewFollowerViewHolder holder = new NewFollowerViewHolder(view);
                    return holder;
                }
                case -10: {
                    EmptyViewHolder holder = new EmptyViewHolder(view);
                    return holder;

                }
                default: return new EmptyViewHolder(view);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The type is recomputed from position, so items must not change between creation and
            // bind without a notify.
            int cellType = getItemViewType(position);

            switch (cellType) {
                case -1: {

                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerView.setText(stringResolver.getString(R.string.follower_requests));
                    break;
                }
                case -3: {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                    headerViewHolder.headerView.setText(stringResolver.getString(R.string.text_my_followers));
                    break;
                }
                case -5: {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                    headerViewHolder.headerView.setText(stringResolver.getString(R.string.feed_denied_users));
                    // The header action is shown only when isOnline() is true.
                    headerViewHolder.clearButton.setVisibility(isOnline() ? VISIBLE : View.GONE);
                    headerViewHolder.action = 2;
                    break;
                }
                case -4: {

                    FollowerViewHolder followerViewHolder = (FollowerViewHolder)holder;

                    // Converts the section row to a list index. Example: ListPosition(1, 3) binds
                    // followers.get(2).
                    ListPosition indexPath = (ListPosition)items.get(position);
                    int row = indexPath.row - 1;

                    followerViewHolder.user = (EHFeedUser)followers.get(row);

                    // Users with a profile image get it through Picasso, center-cropped with no
                    // fade. Others get the static avatar icon.
                    if (followerViewHolder.user.hasProfileImage()) {
                        final RequestCreator reqCreator =
                                Picasso.get()
                                        .load(followerViewHolder.user.getProfileImageUrl());
                        reqCreator.noFade();
                        reqCreator.centerCrop();
                        reqCreator.into(followerViewHolder.avatarView, null);
                    } else {
                        followerViewHolder.avatarView.setImageResource(R.drawable.avatar_icon);
                    }

                    followerViewHolder.fullNameView.setText(followerViewHolder.user.fullName());
                    followerViewHolder.cityCountryView.setText(followerViewHolder.user.getCityCountry());

                    followerViewHolder.source = "followersFragment";

                    // The status reflects this profile's following state toward the follower, not
                    // the follower state used for grouping.
                    followerViewHolder.bindStatus(followerViewHolder.user.getEnumFollowingState());
                    break;
                }
                case -6: {

                    FollowerViewHolder followerViewHolder = (FollowerViewHolder)holder;

                    ListPosition indexPath = (ListPosition)items.get(position);
                    int row = indexPath.row - 1;

                    // Denied rows index deniedFollowers with the same row-1 rule.
                    followerViewHolder.user = (EHFeedUser)deniedFollowers.get(row);

                    if (followerViewHolder.user.hasProfileImage()) {
                        final RequestCreator reqCreator =
                                Picasso.get()
                                        .load(followerViewHolder.user.getProfileImageUrl());
                        reqCreator.noFade();
                        reqCreator.centerCrop();
                        reqCreator.into(followerViewHolder.avatarView, null);
                    } else {
                        followerViewHolder.avatarView.setImageResource(R.drawable.avatar_icon);
                    }

                    followerViewHolder.fullNameView.setText(followerViewHolder.user.fullName());
                    // Denied rows are greyed, and the status button is labelled with the allow
                    // text.
                    followerViewHolder.fullNameView.setTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.medium_light_gray));
                    followerViewHolder.cityCountryView.setText(followerViewHolder.user.getCityCountry());
                    followerViewHolder.cityCountryView.setTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.medium_light_gray));

                    followerViewHolder.source = "followersFragment";

                    // This row takes its online flag from EHLoginManager rather than isOnline().
                    // The flag sets both the border drawable and whether the status is enabled.
                    boolean isOnline = EHLoginManager.getInstance().isOnline();

                    followerViewHolder.statusLayout.setBackgroundResource(isOnline ? R.drawable.button_transparent_border_green : R.drawable.button_transparent_border_gray);
                    followerViewHolder.statusIconView.setImageResource(R.drawable.following_icon);
                    followerViewHolder.statusTextView.setTextColor(ContextCompat.getColor(followerViewHolder.context, R.color.green_disabled_light_gray));
                    followerViewHolder.statusTextView.setText(followerViewHolder.stringsResolver.getString(R.string.feed_allow));
                    followerViewHolder.setStatusEnabled(isOnline);
                    break;
                }
                case -2: {

                    NewFollowerViewHolder newFollowerViewHolder = (NewFollowerViewHolder)holder;

                    ListPosition indexPath = (ListPosition)items.get(position);
                    int row = indexPath.row - 1;

                    // Rows in section 0 index newFollowers, which rebuildSections has already
                    // sorted in place.
                    newFollowerViewHolder.user = (EHFeedUser)newFollowers.get(row);

                    if (newFollowerViewHolder.user.hasProfileImage()) {
                        final RequestCreator reqCreator =
                                Picasso.get()
                                        .load(newFollowerViewHolder.user.getProfileImageUrl());
                        reqCreator.noFade();
                        reqCreator.centerCrop();
                        reqCreator.into(newFollowerViewHolder.profileImage, null);
                    } else {
                        newFollowerViewHolder.profileImage.setImageResource(R.drawable.avatar_icon);
                    }

                    newFollowerViewHolder.fullNameText.setText(newFollowerViewHolder.user.fullName());
                    newFollowerViewHolder.cityCountryText.setText(newFollowerViewHolder.user.getCityCountry());

                    // Block and allow actions for a new follower are shown only when
                    // isOnline() is true.
                    newFollowerViewHolder.blockIcon.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
                    newFollowerViewHolder.allowIcon.setVisibility(isOnline() ? VISIBLE : View.GONE);
                    break;
                }
                case -10: {
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder)holder;
                    // Only the title is set; the rest of the empty layout is left as inflated.
                    emptyViewHolder.titleView.setText(stringResolver.getString(R.string.feed_no_followers_title));
                    break;
                }
            }
        }

        // HELPERS

        public final void rebuildSections() {

            // The same items list is reused when it exists, so the base adapter keeps its
            // reference.
            if (items == null) {
                items = new ArrayList();
            } else {
                items.clear();
            }

            // A null list counts as empty, so sections can be built before any list is filled.
            boolean noNewFollowers = newFollowers == null || newFollowers.isEmpty();
            boolean noFollowers = followers == null || followers.isEmpty();
            boolean noDeniedFollowers = deniedFollowers == null || deniedFollowers.isEmpty();
            boolean noResults = noNewFollowers && noFollowers && noDeniedFollowers;

            if (noResults) {

                // A single entry with section -10 maps to view type -10, so the list shows exactly
                // one empty view.
                items.add(new ListPosition(-10, -10));

            } else {

                if (!(newFollowers == null || newFollowers.isEmpty())) {

                    // Sorting happens in place and is then reversed, so newFollowers shows the
                    // comparator's order backwards. Binding indexes this same mutated list.
                    Collections.sort(newFollowers, new UpdatedDateComparator());
                    Collections.reverse(newFollowers);

                    // Sections are emitted in the order requests, followers, denied, and each
                    // header is skipped with its empty list. Example: with 2 requests, 3 followers
                    // and 0 denied, there are 7 entries, and position 4 is (1,1), type -4,
                    // followers.get(0).
                    items.add(new ListPosition(0, 0));
                    for (int row = 1; row <= newFollowers.size(); row++) {
                        items.add(new ListPosition(0, row));
                    }
                }

                if (!(followers == null || followers.isEmpty())) {
                    items.add(new ListPosition(1, 0));
                    for (int row= 1; row <= followers.size(); row++) {
                        items.add(new ListPosition(1, row));
                    }
                }

                if (!(deniedFollowers == null || deniedFollowers.isEmpty())) {
                    items.add(new ListPosition(2, 0));
                    for (int row= 1; row <= deniedFollowers.size(); row++) {
                        items.add(new ListPosition(2, row));
                    }
                }
            }

            // The loading view is hidden after every rebuild, including one that shows the empty
            // view.
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        // VIEW HOLDER

        public final class NewFollowerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Assigned during bind. The click listeners read it when clicked, so they always act
             * on the currently bound user.
             */
            public EHFeedUser user;

            public ImageView profileImage;
            public TextView fullNameText;
            public TextView cityCountryText;
            public RelativeLayout blockIcon;
            public RelativeLayout allowIcon;

            public NewFollowerViewHolder(View itemView) {
                super(itemView);

                profileImage = (ImageView)itemView.findViewById(R.id.newFollowerImage);
                // Tapping the image or the name area posts the same profile event for the bound
                // user.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(user));
                    }
                });

                fullNameText = (TextView)itemView.findViewById(R.id.newFollowerFullName);
                RelativeLayout goToProfileLayout = (RelativeLayout)itemView.findViewById(R.id.onClickGoToUserProfile);
                goToProfileLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(user));
                    }
                });
                cityCountryText = (TextView)itemView.findViewById(R.id.newFollowerCityCountry);

                blockIcon = (RelativeLayout)itemView.findViewById(R.id.blockFollowerIcon);
                // Both action icons share this holder's onClick, which tells them apart by view
                // id.
                blockIcon.setOnClickListener(this);

                allowIcon = (RelativeLayout)itemView.findViewById(R.id.allowFollowerIcon);
                allowIcon.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {

                int id = view.getId();

                // Allow posts only the user id as a FollowerIdHolder, while block posts the whole
                // user as a FollowerHolder. Handling happens wherever those events are subscribed.
                if (id == R.id.allowFollowerIcon) {
                    // allow the follower
                    EasyhuntApp.eventBus.post(new FollowerIdHolder(user.getId()));

                } else if (id == R.id.blockFollowerIcon) {
                    // block the follower

                    EasyhuntApp.eventBus.post(new FollowerHolder(user));
                }
            }
        }
    }

}
