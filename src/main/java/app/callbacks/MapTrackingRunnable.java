/*
 * Runnable that performs one of two map actions, chosen by kind, on a target held as a plain
 * Object.
 */
package app.callbacks;

import com.application.hunting.activities.MapActivity;

import app.map.HuntingMapFragment;

// kind == 0 -> MapActivity.setLabelsVisibility(false), then clear menuCloseRunnable
// any other kind -> HuntingMapFragment.loadStyle
public final class MapTrackingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MapTrackingRunnable(final Object target, final int actionKind) {
        this.kind = actionKind;
        this.target = target;
    }

    @Override public final void run() {
        // kind 0 needs a MapActivity target and any other value a HuntingMapFragment; a mismatched
        // pair throws ClassCastException at the cast when run.
        switch (kind) {
            case 0:
                MapActivity mapActivity = (MapActivity) target;
                mapActivity.setLabelsVisibility(false);
                // The activity's menuCloseRunnable field is cleared only after the labels are
                // hidden.
                mapActivity.menuCloseRunnable = null;
                break;
            default:
                HuntingMapFragment fragment = (HuntingMapFragment) target;
                fragment.loadStyle();
                break;
        }
    }
}
