/*
 * User search screen with a search box, a radio group choosing which fields to search, and a paged
 * list of users in an UltimateRecyclerView. onViewCreated binds the views, creates a
 * SearchPresenter and attaches it. It then calls the presenter's onDestroy, which restores the
 * saved text and fields, resets the list and reruns the saved search. Typing calls saveAndSearch,
 * and the presenter sends results back through showUsers, loading state through setRefreshing and
 * hideLoading, and follow changes through fetchUser. The users adapter is created once and shared
 * with a sticky-header decoration.
 */
package com.application.hunting.feed.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;
import app.map.LayerToggleListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.search.enums.SearchFields;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import app.helpers.ViewHelper;

import app.prefs.Prefs;

import app.feed.search.SearchCriteria;
import app.feed.search.SearchFieldsChangeListener;
import app.feed.search.SearchView2;

import app.followers.FollowersAdapter;

import functions.EntityModifier;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchView2 {

    public static final String TAG = SearchFragment.class.getName();

    @BindView(R.id.users_search_view) public SearchView searchView;
    @BindView(R.id.search_fields_radio_group) public RadioGroup searchFieldsRadioGroup;
    @BindView(R.id.name_radio_button) public RadioButton nameRadioButton;
    @BindView(R.id.found_objects_recycler_view) public UltimateRecyclerView recyclerView;

    public SearchPresenter presenter;

    /**
     * Created in the constructor with this fragment, and final so that setSearchFields reattaches
     * the same instance each time.
     */
    public final SearchFieldsChangeListener radioCheckListener;
    /**
     * Every text change saves the criteria and searches again. Returning false leaves the usual
     * handling to SearchView, and submit adds nothing beyond that.
     */
    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String newText) {
            // This listener is attached only in setSearchText, which the presenter calls after the
            // presenter field is assigned in onViewCreated.
            presenter.saveAndSearch();
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };
    public FollowersAdapter usersAdapter;
    public StickyRecyclerHeadersDecoration wrappedAdapter;
    public Unbinder unbinder;

    public SearchFragment() {
        super();
        radioCheckListener = new SearchFieldsChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // Binding comes first because the presenter calls below use the view fields at once.
        unbinder = ButterKnife.bind(this, itemView);

        presenter = new SearchPresenter();
        presenter.attach(this, getLifecycle());
        // The presenter's onDestroy restores the saved search text and fields, clears the results
        // and applies the saved request.
        presenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public SearchCriteria getSearchCriteria() {
        // The checked radio button id is mapped to SearchFields, and the query text becomes the
        // search text.
        final String text = searchView.getQuery().toString();
        SearchFields searchFields = SearchFields.fromRadioButtonId(searchFieldsRadioGroup.getCheckedRadioButtonId());
        return new SearchCriteria(text, searchFields);
    }

    @Override
    public void showErrorText(final String errorText) {
        showSnackbar(errorText, true);
    }

    @Override
    public void hideProgress() {
        // Runs on network changes: the search view's children get a toggle listener built from the
        // online state, the radio buttons follow it, and the visible rows are rebound.
        ViewHelper.forEachView(
                searchView,
                new LayerToggleListener(isOnline()));

        updateRadioButtonsEnabled();

        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setSearchText(String searchText) {
        // The text listener is removed while the restored text is set, so that setQuery does not
        // trigger saveAndSearch and a second search. Passing false means the query is not
        // submitted.
        searchView.setOnQueryTextListener(null);
        searchView.setQuery(searchText, false);
        searchView.setOnQueryTextListener(queryTextListener);

        ViewHelper.forEachView(searchView, new LayerToggleListener(isOnline()));
    }

    @Override
    public void setSearchFields(SearchFields searchFields) {
        if (searchFields != null) {
            // The change listener is removed so that checking the restored button does not fire
            // it. With null fields the current selection stays, but the listener is still
            // reattached.
            searchFieldsRadioGroup.setOnCheckedChangeListener(null);
            searchFieldsRadioGroup.check(searchFields.getRadioButtonId());
        }

        searchFieldsRadioGroup.setOnCheckedChangeListener(radioCheckListener);
        updateRadioButtonsEnabled();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            // The bottom bar is hidden each time this page becomes visible.
            setBottomBarVisible(false);
        }
    }

    @Override
    public void clearResults() {
        // Each clear installs a new layout manager and replaces the load-more listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.reenableLoadmore();
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more uses the view's criteria while attached, or the saved request
                // otherwise. A query of three or more characters fetches the next page of search
                // results. A shorter one loads suggested users, which are also appended.
                SearchPresenter presenter = SearchFragment.this.presenter;
                final SearchCriteria request;
                if (presenter.isViewAttached()) {
                    request = presenter.view.getSearchCriteria();
                } else {
                    request = Prefs.getSearchRequest();
                }
                if (presenter.isQueryLongEnough(request)) {
                    presenter.searchUsers(request, true);
                } else {
                    presenter.loadSuggestedUsers(true);
                }
            }
        });

        // The adapter and its header decoration are added only while another adapter is set, so
        // repeated clears do not stack decorations.
        if (!(recyclerView.getAdapter() instanceof FollowersAdapter)) {
            recyclerView.setAdapter(this.getUsersAdapter());
            recyclerView.mRecyclerView.addItemDecoration(wrappedAdapter, -1);
        }
    }

    @Override
    public void showUsers(List<EHFeedUser> users, boolean appendItems, boolean hasMoreUsers) {
        if (recyclerView != null) {
            if (appendItems) {
                FollowersAdapter adapter = getUsersAdapter();
                // Example: with 10 rows shown and 5 new users, the users are appended and rows 10
                // to 14 are announced. A null or empty page changes nothing.
                if (users != null && users.size() > 0) {
                    int start = adapter.followers.size();
                    int count = users.size();
                    adapter.followers.addAll(users);
                    adapter.notifyItemRangeInserted(start, count);
                }
            } else {
                FollowersAdapter adapter = getUsersAdapter();
                // Replacing the list: a null list becomes an empty one, and otherwise the adapter
                // holds the given list itself.
                if (users == null) {
                    adapter.followers = new ArrayList<>();
                } else {
                    adapter.followers = users;
                }
                adapter.notifyDataSetChanged();
            }

            // The presenter passes hasMoreUsers as "the page was not empty", so the first empty
            // page turns load-more off.
            if (hasMoreUsers) {
                recyclerView.reenableLoadmore();
            } else {
                recyclerView.disableLoadmore();
            }
        }
    }

    @Override
    public void setRefreshing(boolean loadMore) {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void fetchUser(Long forUserId, EntityModifier<EHFeedUser, Void> modifier) {
        FollowersAdapter adapter = getUsersAdapter();
        if (forUserId != null) {
            int position = -1;
            // Linear scan by id: only the first match is changed in place and only its row is
            // redrawn. A null id or no match leaves the list unchanged.
            for (int i = 0; i < adapter.followers.size(); i++) {
                if (forUserId.equals(adapter.followers.get(i).getId())) {
                    EHFeedUser user = adapter.followers.get(i);
                    modifier.apply(user);
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showErrorMessage(int stringResId) {
        // The string resource id is stored as the adapter's header type. This has an effect only
        // after clearResults has set the FollowersAdapter.
        if (recyclerView.getAdapter() instanceof FollowersAdapter) {
            ((FollowersAdapter) recyclerView.getAdapter()).headerType = stringResId;
        }
    }

    public FollowersAdapter getUsersAdapter() {
        // Stable ids are turned on before any observer is registered, because RecyclerView rejects
        // that change once an adapter has observers.
        if (usersAdapter == null) {
            usersAdapter = new FollowersAdapter();
            usersAdapter.setHasStableIds(true);
            wrappedAdapter = new StickyRecyclerHeadersDecoration(usersAdapter);
            usersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // cached sticky headers are dropped whenever the data changes
                    wrappedAdapter.invalidateHeaders();
                }
            });
        }
        return usersAdapter;
    }

    /**
     * Every RadioButton child takes the online state as its enabled state; other children
     * are skipped.
     */
    public void updateRadioButtonsEnabled() {
        // Online state is read once, so every radio button gets the same value.
        boolean online = isOnline();
        ViewGroup viewGroup = searchFieldsRadioGroup;
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View viewAt = viewGroup.getChildAt(i);
            if (viewAt instanceof RadioButton) {
                ((RadioButton) viewAt).setEnabled(online);
            }
        }
    }
}
