/*
 * Implements MapObjectAdapter.MapObjectCallbacks with no methods of its own and keeps the
 * SearchOnMapDialog it was created for.
 */
package app.dialogs;

import com.application.hunting.dialogs.SearchOnMapDialog;

import app.zalvotor.ui.MapObjectAdapter;

public final class SearchOnMapCallback implements MapObjectAdapter.MapObjectCallbacks {

    public final SearchOnMapDialog dialog;

    public SearchOnMapCallback(final SearchOnMapDialog dialog) {
        this.dialog = dialog;
    }
}
