/*
 * View contract for user search. A presenter reads the current SearchCriteria, writes search text
 * and fields back, loads users through fetchUser, and drives the result list, error messages,
 * progress and refresh indicators.
 */
package app.feed.search;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.search.enums.SearchFields;

import java.util.List;

import functions.EntityModifier;
import app.mvp.MvpView;

public interface SearchView2 extends MvpView {
    void showErrorMessage(int message);

    void fetchUser(Long userId, EntityModifier<EHFeedUser, Void> action);

    SearchCriteria getSearchCriteria();

    void setSearchText(String text);

    void setSearchFields(SearchFields searchFields);

    void showUsers(List<EHFeedUser> users, boolean appendMode, boolean replaceData);

    void clearResults();

    void hideProgress();

    void setRefreshing(boolean b);
}
