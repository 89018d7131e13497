/*
 * Content observer with no handler that calls FlagRefresher.refresh() each time it is told of a
 * change, whatever the change flag says.
 */
package analytics.internal;

import android.database.ContentObserver;

public final class FlagChangeObserver extends ContentObserver {

    public FlagChangeObserver()
    {
        super(null);
    }

    @Override
    public final void onChange(boolean flag)
    {
        FlagRefresher.refresh();
    }
}
