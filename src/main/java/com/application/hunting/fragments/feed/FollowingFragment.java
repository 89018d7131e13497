/*
 * Shows the users the current user follows and the users they stopped following in a RecyclerView
 * with two headed sections, or a single empty-state row when both lists are empty. On a
 * FeedUsersLoadedEvent, onEventMainThread reads every stored EHFeedUser whose following state is
 * FOLLOW or UNFOLLOW, sorted by first and then last name. It splits them into the adapter's two
 * lists and rebuilds the adapter's items list of ListPosition(section, row) entries. The adapter
 * maps each entry back through SectionType to a view type: row 0 of a section is its header, and
 * row n is the user at index n-1 of that section's list. Swipe-to-refresh posts a
 * FetchCurrentFeedProfileEvent on the app event bus.
 */
package com.application.hunting.fragments.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import followevents.FeedUsersLoadedEvent;
import feedevents.FetchCurrentFeedProfileEvent;
import app.hunting.query.HuntingQueries;
import app.zalvotor.ui.ViewInflater;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHFeedUserDao;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FollowingFragment extends FollowBaseFragment {

    /**
     * The int literal -0 equals 0. It is the row given to each section's header entry, which
     * getItemViewType reads as row 0.
     */
    public final static int DEFAULT_POSITION = -0;
    public FollowingAdapter adapter;

    /**
     * Maps the section numbers stored in ListPosition: 3 is following, 4 is stopped following and
     * -10 is the empty view. Any other number falls back to FOLLOWING.
     */
    public enum SectionType {
        FOLLOWING,
        STOPPED_FOLLOWING,
        EMPTY_VIEW;
        public static SectionType forIndexPathSection(int section) {
            switch (section) {
                case 3:
                    return SectionType.FOLLOWING;
                case 4:
                    return SectionType.STOPPED_FOLLOWING;
                case -10:
                    return SectionType.EMPTY_VIEW;
            }
            return SectionType.FOLLOWING;
        }
    }

    @Override
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onEventMainThread fills this adapter without a null check, so this setup must run before
        // a FeedUsersLoadedEvent is handled.
        adapter = new FollowingAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner at once instead of waiting for a result. The list only
                // changes when onEventMainThread later rebuilds it.
                EasyhuntApp.eventBus.post(new FetchCurrentFeedProfileEvent());
                swipeRefresh.setRefreshing(false);
            }
        });
        // Pull-to-refresh is enabled only while isOnline() returns true. refreshContent
        // applies the same rule again.
        swipeRefresh.setEnabled(isOnline());
    }

    @Override
    public final void loadFollowers() {
        if (adapter != null) {
            // Redraws with the lists the adapter already holds and runs no query. Before
            // setupRecyclerView has run, it does nothing.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void refreshContent() {
        swipeRefresh.setEnabled(isOnline());
    }

    public final class FollowingAdapter extends FollowListAdapter {

        /**
         * Filled by onEventMainThread in name order. Row n of section 3 shows followingUsers.get(n
         * - 1), and row n of section 4 shows stoppedUsers.get(n - 1).
         */
        public ArrayList<EHFeedUser> followingUsers;
        public ArrayList<EHFeedUser> stoppedUsers;

        public FollowingAdapter() {
            super();
            followingUsers = new ArrayList<>();
            stoppedUsers = new ArrayList<>();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
            View view;
            switch (viewType) {
                // -2 is the value of TYPE_FOLLOWING, so ordinary following rows use the same
                // follower layout as stopped rows.
                case -2:
                    view = ViewInflater.inflate(parent, R.layout.fragments_followers_follower, parent,false);
                    break;
                case TYPE_STOPPED_FOLLOWING_HEADER:
                    view = ViewInflater.inflate(parent, R.layout.fragment_follow_base_header, parent,false);
                    // Only header layouts are passed through translateView; row text is set later
                    // in onBindViewHolder.
                    stringResolver.translateView(view);
                    break;
                case TYPE_STOPPED_FOLLOWING:
                    view = ViewInflater.inflate(parent, R.layout.fragments_followers_follower, parent,false);
                    break;
                case TYPE_EMPTY:
                    view = ViewInflater.inflate(parent, R.layout.feed_followers_following_empty_view, parent,false);
                    break;
                case TYPE_HEADER:
                    view = ViewInflater.inflate(parent, R.layout.fragment_follow_base_header, parent,false);
                    stringResolver.translateView(view);
                    break;
                // Any view type that is not one of the five constants gets the empty layout and,
                // below, an EmptyViewHolder.
                default:
                    view = ViewInflater.inflate(parent, R.layout.feed_followers_following_empty_view, parent,false);
                    break;
            }

            // Picks the holder class that matches the layout chosen above. Both user types share
            // FollowerViewHolder, and both headers share HeaderViewHolder.
            switch (viewType) {
                case -2:
                case TYPE_STOPPED_FOLLOWING:
                    return new FollowerViewHolder(view);

                case TYPE_STOPPED_FOLLOWING_HEADER:
                case TYPE_HEADER:
                    return new HeaderViewHolder(view);

                case TYPE_EMPTY:
                    return new EmptyViewHolder(view);
            }
            return new EmptyViewHolder(view);
        }

        /**
         * All view types are negative. When items is null, getItemViewType returns the position
         * itself, which is zero or more and so always reaches the default branches of
         * onCreateViewHolder.
         */
        private static final int TYPE_STOPPED_FOLLOWING = -4;
        private static final int TYPE_STOPPED_FOLLOWING_HEADER = -3;
        private static final int TYPE_FOLLOWING = -2;
        private static final int TYPE_HEADER = -1;
        private static final int TYPE_EMPTY = -10;

        @Override
        public final int getItemViewType(int partition) {
            if (items != null) {
                ListPosition pos = items.get(partition);
                switch (SectionType.forIndexPathSection(pos.section)) {
                    case FOLLOWING:
                        return pos.row == 0 ? TYPE_HEADER : TYPE_FOLLOWING;
                    case STOPPED_FOLLOWING:
                        return pos.row == 0 ? TYPE_STOPPED_FOLLOWING_HEADER : TYPE_STOPPED_FOLLOWING;
                    case EMPTY_VIEW:
                        return TYPE_EMPTY;
                }
            }
            return partition;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onBindViewHolder relies on getItemViewType returning the same type used when the
            // holder was created, so each cast below matches the holder's class.
            switch (getItemViewType(
                    position)) {
                case TYPE_EMPTY:
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    emptyViewHolder.titleView.setText(
                            stringResolver.getString(
                                    R.string.feed_no_following_title));
                    emptyViewHolder.subTitleView.setText(
                            stringResolver.getString(
                                    R.string.feed_no_following_subtitle));
                    break;
                case TYPE_HEADER:
                    HeaderViewHolder vhheader = (HeaderViewHolder) holder;
                    vhheader.headerView.setText(
                            stringResolver.getString(
                                    R.string.people_i_follow));
                    break;
                case TYPE_STOPPED_FOLLOWING_HEADER:
                    HeaderViewHolder vhTypeHeader = (HeaderViewHolder) holder;
                    vhTypeHeader.headerView.setText(
                            stringResolver.getString(
                                    R.string.people_i_stopped_following));
                    // The clear button of the stopped-following header is shown only while
                    // isOnline() returns true at bind time.
                    vhTypeHeader.clearButton.setVisibility(isOnline() ? View.VISIBLE :
                        View.GONE);
                    // Sets action to 4, the same number used as the stopped-following section.
                    vhTypeHeader.action = 4;
                    break;
                case TYPE_STOPPED_FOLLOWING:
                case TYPE_FOLLOWING:
                    FollowerViewHolder vhUser = (FollowerViewHolder) holder;
                    int idx = 0;
                    ListPosition fullPos = items.get(position);
                    switch (getItemViewType(position)) {
                        case TYPE_FOLLOWING:
                            // Subtracts 1 because row 0 of each section is its header. Row 1 is
                            // index 0.
                            idx = fullPos.row - 1;
                            vhUser.user = followingUsers.get(idx);
                            break;
                        case TYPE_STOPPED_FOLLOWING:
                            idx = fullPos.row - 1;
                            vhUser.user = stoppedUsers.get(idx);
                            // Stopped-following rows get grey name and location text.
                            vhUser.fullNameView.setTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.medium_light_gray));
                            vhUser.cityCountryView.setTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.medium_light_gray));
                            break;
                    }
                    // Picasso loads the profile image with center crop and no fade. Without an
                    // image, cancelRequest stops any earlier load into this recycled view so it
                    // can't overwrite the default avatar.
                    if (vhUser.user.hasProfileImage()) {
                        RequestCreator request = Picasso.get()
                                .load(vhUser.user.getProfileImageUrl());
                        request.noFade();
                        request.centerCrop();
                        request.into(vhUser.avatarView, null);
                    } else {
                        Picasso.get().cancelRequest(vhUser.avatarView);
                        vhUser.avatarView.setImageResource(R.drawable.avatar_icon);
                    }
                    vhUser.fullNameView.setText(vhUser.user.fullName());
                    vhUser.cityCountryView.setText(vhUser.user.getCityCountry());
                    vhUser.source = "followingFragment";
                    // Shows the follow state stored on the user.
                    vhUser.bindStatus(vhUser.user.getEnumFollowingState());
                    
                    break;
            }
        }
    }

    /**
     * Rebuilds both lists and the position list from the local database on the main thread, then
     * redraws. Each call replaces the previous content.
     */
    public void onEventMainThread(final FeedUsersLoadedEvent event) {
        List<EHFeedUser> relations;

        QueryBuilder<EHFeedUser> queryBuilder =
                new DaoMaster(HuntingQueries.getDevOpenHelper().getReadableDatabase()).newSession().getEHFeedUserDao().queryBuilder();
        // Selects only FOLLOW and UNFOLLOW rows. Sorting by FirstName and then LastName gives both
        // lists alphabetical order.
        queryBuilder.where(queryBuilder.or(EHFeedUserDao.Properties.FollowingState.eq(EHFeedUser.FeedFollowerState.FOLLOW), EHFeedUserDao.Properties.FollowingState.eq(EHFeedUser.FeedFollowerState.UNFOLLOW))).orderAsc(new Property[]{EHFeedUserDao.Properties.FirstName}).orderAsc(new Property[]{EHFeedUserDao.Properties.LastName});
        relations = queryBuilder.list();

        // The lists are cleared before refilling, so each event replaces their content instead of
        // adding to it.
        adapter.followingUsers.clear();
        adapter.stoppedUsers.clear();

        for (EHFeedUser relation : relations) {
            switch (relation.getEnumFollowingState()) {
                case FOLLOW:
                    // The contains() check skips a user that equals one already in the list, so a
                    // repeated row is shown once.
                    if (!adapter.followingUsers.contains(relation)) {
                        adapter.followingUsers.add(relation);
                    }
                    break;
                case UNFOLLOW:
                    if (!adapter.stoppedUsers.contains(relation)) {
                        adapter.stoppedUsers.add(relation);
                    }
                    break;
                default:
                    break;
            }
        }

        // The items list is created on the first event and cleared on later ones.
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        } else {
            adapter.items.clear();
        }
        boolean hasFollowingContacts = adapter.followingUsers != null && !adapter.followingUsers.isEmpty();
        boolean hasStoppedContacts = adapter.stoppedUsers != null && !adapter.stoppedUsers.isEmpty();
        boolean hasContacts = hasFollowingContacts || hasStoppedContacts;
        if (!hasContacts) {
            // No users in either state gives one (-10,-10) entry, which SectionType maps to
            // EMPTY_VIEW.
            adapter.items.add(new ListPosition(-10, -10));
        } else {
            if (hasFollowingContacts) {
                adapter.items.add(new ListPosition(3, DEFAULT_POSITION));
                // Counts from 1 to size inclusive, after the header at row 0. For example, three
                // users give rows 1, 2 and 3.
                for (int i = 1; i <= adapter.followingUsers.size(); i++) {
                    adapter.items.add(new ListPosition(3, i));
                }
            }
            if (hasStoppedContacts) {
                adapter.items.add(new ListPosition(4, DEFAULT_POSITION));
                for (int i = 1; i <= adapter.stoppedUsers.size(); i++) {
                    adapter.items.add(new ListPosition(4, i));
                }
            }

        }
        // Hides the loading layout once the first result is in, then redraws every row.
        loadingLayout.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();

    }
}
