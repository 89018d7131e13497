/*
 * Drives the user search. It keeps the paging state, the last applied criteria and the callback of
 * the one request in flight, and each new request cancels the previous callback. saveAndSearch
 * stores the criteria as JSON in preferences. applySearchRequest then either searches, loads
 * suggested users or does nothing, depending on the query length now and before. Paged search
 * results move the offset forward, and follow events mark needsRefresh so that releaseResources
 * posts FeedPlaceholderF. The constructor registers the presenter on the event bus for its
 * onEventMainThread handlers.
 */
package com.application.hunting.feed.search;

import android.content.SharedPreferences;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.search.enums.SearchFields;
import com.application.hunting.network.error.EHAPIError;

import app.events2.ErrorEvent;

import app.prefs.ArrayListLongTypeToken;
import app.prefs.Prefs;

import callbacks.FollowActionModifier;

import app.feed.holder.FeedPlaceholderF;
import app.feed.holder.FollowActionHolder;

import app.feed.search.SearchCriteria;
import app.feed.search.SearchView2;

import app.events2.EventPoster.RefreshEvent;
import sync.SyncEvent;

import api.callback.EasyhuntRepository;
import api.SuggestedUsersCallback;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends LcaPresenterBase<SearchView2> {

    public boolean needsRefresh;

    public enum SearchAction {
        SEARCH, SHOW_ALL, EMPTY_LIST, DO_NOTHING
    }

    public UsersCallback currentCallback;

    /**
     * Both stay 0 until applySearchRequest sets offset 0 and page size 10.
     */
    public int pageSize = 0;
    public int offset = 0;
    public SearchCriteria lastRequest = null;

    public SearchPresenter() {
        super();
        this.needsRefresh = false;
        registerToBus();
    }

    public void cancelPendingRequest() {
        if (currentCallback != null) {
            currentCallback.cancel();
        }
    }

    /**
     * The request must not be null. No chosen fields gives a null search type parameter. The
     * current offset is sent. Example: after a first page of 10 users, PagingUsersCallback has
     * moved offset to 10, so the next load-more asks from 10.
     */
    public void searchUsers(SearchCriteria request, boolean appendItems) {
        final String searchString = request.searchText;
        String searchTypeParam = null;
        SearchFields searchFields = request.searchFields;
        if (searchFields != null) {
            searchTypeParam = searchFields.getSearchTypeParam();
        }

        // The old callback is cancelled before it is replaced, so results of an earlier query
        // cannot reach the view.
        cancelPendingRequest();
        currentCallback = new PagingUsersCallback(appendItems);
        view.setRefreshing(appendItems);
        EasyhuntRepository repository = EasyhuntApp.repository;
        repository.api
                .findPeople(offset, pageSize, searchString, searchTypeParam, repository.createCallback(currentCallback));
    }

    /**
     * Suggested users use a plain UsersCallback, so the offset does not move. The stored id list
     * is read from preferences as JSON.
     */
    public void loadSuggestedUsers(boolean appendItems) {
        cancelPendingRequest();
        currentCallback = new UsersCallback(appendItems);
        view.setRefreshing(appendItems);
        EasyhuntRepository repository = EasyhuntApp.repository;
        UsersCallback callback = currentCallback;
        Type type = new ArrayListLongTypeToken().getType();
        SharedPreferences preferences = Prefs.preferences;
        ArrayList list = null;
        String json = preferences.getString("suggestUsersPref", null);
        try {
            // A missing preference gives null JSON, which Gson turns into null, and that null is
            // replaced by an empty list below.
            list = (ArrayList) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // an unreadable stored list is treated as empty
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        SuggestedUsersCallback suggestedUsersCallback = new SuggestedUsersCallback(repository, callback, list);
        repository.api.fetchSuggestedPeople(list, suggestedUsersCallback);
    }

    public void saveAndSearch() {
        final SearchCriteria request;
        if (isViewAttached()) {
            request = view.getSearchCriteria();
        } else {
            request = Prefs.getSearchRequest();
        }

        // A null request is stored as a null string.
        final String json = request != null ? new Gson().toJson(request) : null;
        Prefs.preferences.edit().putString("searchRequestPref", json).apply();
        applySearchRequest(request);
    }

    public void applySearchRequest(SearchCriteria request) {
        boolean proceed = isViewAttached();
        if (!proceed) {
            return;
        }

        // Every applied request restarts paging at offset 0 with pages of 10.
        offset = 0;
        pageSize = 10;
        SearchAction action = SearchAction.DO_NOTHING;
        if (isQueryLongEnough(request)) {
            action = SearchAction.SEARCH;
        } else {
            // Examples: "abc" followed by "ab" gives SHOW_ALL. "ab" followed by "a" gives
            // DO_NOTHING, so the list stays as it is. A short first query, with no last request,
            // gives SHOW_ALL.
            boolean shouldShowAll =
                    !isQueryLongEnough(request) ? lastRequest == null || isQueryLongEnough(lastRequest) : false;
            if (shouldShowAll) {
                action = SearchAction.SHOW_ALL;
            }
        }

        // The last request is updated before the switch, so the next call compares against this
        // one.
        lastRequest = request;
        switch (action) {
            case SEARCH:
                view.showErrorMessage(R.string.find_people_result);
                searchUsers(request, false);
                break;
            case SHOW_ALL:
                view.showErrorMessage(R.string.find_people_suggested);
                loadSuggestedUsers(false);
                break;
            case EMPTY_LIST:
                view.showErrorMessage(R.string.empty_string);
                view.showUsers(null, false, false);
                break;
            case DO_NOTHING:
            default:
                break;
        }
    }

    public boolean isQueryLongEnough(SearchCriteria request) {
        // Three characters is the threshold: "abc" passes, "ab" fails and null text fails. The
        // request itself must not be null.
        return request.searchText != null && request.searchText.length() >= 3;
    }

    @Override
    public void onNetworkChanged(boolean active) {
        if (isViewAttached()) {
            view.hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        if (isViewAttached()) {
            // A saved request must exist here. Text and fields are restored first, and their
            // setters suppress listeners, so no extra search starts. clearResults then sets the
            // adapter before the request is applied.
            final SearchCriteria request = Prefs.getSearchRequest();
            view.setSearchText(request.searchText);
            view.setSearchFields(request.searchFields);

            view.clearResults();
            applySearchRequest(request);
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        cancelPendingRequest();

        // A follow event during this screen sets needsRefresh, and the placeholder event is then
        // posted on release.
        if (this.needsRefresh) {
            EasyhuntApp.eventBus.post(new FeedPlaceholderF());
        }
    }

    @Override
    public void detachView() {
        // Loading is hidden while the view is still set, and only then is the view dropped.
        hideLoading();
        view = null;
    }

    /**
     * Sync and refresh events only end the loading state.
     */
    public void onEventMainThread(SyncEvent event) {
        hideLoading();
    }

    public void onEventMainThread(RefreshEvent event) {
        hideLoading();
    }

    public void onEventMainThread(FollowActionHolder event) {
        this.needsRefresh = true;
        if (isViewAttached()) {
            // The matching user in the list gets the follow action applied and only that row is
            // redrawn.
            view.fetchUser(event.userId, new FollowActionModifier(event.followAction));
        }
    }

    @Override
    public void onAttach() {
        startLifecycle();
    }

    @Override
    public void onDetach() {
        stopLifecycle();
    }

    /**
     * Callback for one page of users. Errors hide loading and post an ErrorEvent even without a
     * view. Success reaches only an attached view, and a non-empty page counts as "more may
     * follow".
     */
    public class UsersCallback extends EasyhuntRepository.CancelableCallback<List<EHFeedUser>> {

        public boolean appendItems;

        public UsersCallback(boolean appendItems) {
            super();
            this.appendItems = appendItems;
        }

        @Override
        public void onError(EHAPIError error) {
            SearchPresenter.this.hideLoading();
            SearchPresenter.this.eventBus.post(new ErrorEvent(error));
        }

        @Override
        public void onSuccess(List<EHFeedUser> users) {
            if (isViewAttached()) {
                hideLoading();
                view.showUsers(users, appendItems, users.size() > 0);
            }
        }
    }

    public final class PagingUsersCallback extends UsersCallback {

        public PagingUsersCallback(boolean appendItems) {
            super(appendItems);
        }

        @Override
        public void onSuccess(List<EHFeedUser> users) {
            // The offset advances before the view is updated, and it does so even when the view
            // has gone.
            SearchPresenter.this.offset += users.size();
            super.onSuccess(users);
        }
    }
}
