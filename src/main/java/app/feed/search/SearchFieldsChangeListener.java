/*
 * Radio-group listener for the search screen. On each checked change it takes the presenter from
 * the held SearchFragment and calls saveAndSearch, so every field selection starts a new search.
 */
package app.feed.search;

import android.widget.RadioGroup;

import com.application.hunting.feed.search.SearchFragment;
import com.application.hunting.feed.search.SearchPresenter;
import com.application.hunting.feed.search.enums.SearchFields;

public final class SearchFieldsChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SearchFragment searchFragment;

    public SearchFieldsChangeListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The presenter is read from the fragment on each event, so a presenter later set on the
        // fragment is picked up.
        SearchPresenter presenter = searchFragment.presenter;
        SearchFields.fromRadioButtonId(checkedId);
        presenter.saveAndSearch();
    }
}
