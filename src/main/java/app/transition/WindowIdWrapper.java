/*
 * Keys a view by its window: equality and hash delegate to the WindowId read at construction, so
 * wrappers made from views in the same window compare equal.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

public final class WindowIdWrapper implements ViewWindowKey {
    public final WindowId windowId;

    public WindowIdWrapper(View from) {
        windowId = from.getWindowId();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof WindowIdWrapper)
                && ((WindowIdWrapper) o).windowId.equals(windowId);
    }

    @Override
    public final int hashCode() {
        return windowId.hashCode();
    }
}
