/*
 * One shared dialog click listener that ignores every click, whichever button or item is chosen.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class SearchSpinnerClickListener implements DialogInterface.OnClickListener {
    public static final SearchSpinnerClickListener instance = new SearchSpinnerClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clicking does nothing.
    }
}
