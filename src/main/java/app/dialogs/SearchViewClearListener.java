/*
 * On click, removes focus from the search view of the given SearchOnMapDialog; it does not clear
 * the query text.
 */
package app.dialogs;

import android.view.View;

import com.application.hunting.dialogs.SearchOnMapDialog;

public final class SearchViewClearListener implements View.OnClickListener {
    public final SearchOnMapDialog dialog;

    public SearchViewClearListener(SearchOnMapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.mapObjectsSearchView.clearFocus();
    }
}
