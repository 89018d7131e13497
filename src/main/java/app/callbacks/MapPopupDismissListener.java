/*
 * Dismiss handler for a map popup that hides the crosshair and shadow views when the popup closes.
 */
package app.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.application.hunting.activities.MapActivity;

public final class MapPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MapActivity mapActivity;

    public MapPopupDismissListener(final MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override public final void onDismiss() {
        // Both views become GONE, not INVISIBLE, so they also give up their layout space.
        mapActivity.crosshair.setVisibility(View.GONE);
        mapActivity.shadowView.setVisibility(View.GONE);
    }
}
