/*
 * Shared, stateless dialog-button listener that does nothing itself, so a tap leaves only the
 * dialog's default behaviour.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class SearchOnMapDismissListener implements DialogInterface.OnClickListener {
    public static final SearchOnMapDismissListener INSTANCE = new SearchOnMapDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}
