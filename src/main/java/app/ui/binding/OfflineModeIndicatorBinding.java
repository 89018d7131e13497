/*
 * Wraps the offline mode indicator, whose root view is a single TextView.
 */
package app.ui.binding;

import android.widget.TextView;

/**
 * Offline Mode indicator
 */
public final class OfflineModeIndicatorBinding {
    /** Root view */
    public final TextView rootView;

    public OfflineModeIndicatorBinding(TextView rootView) {
        this.rootView = rootView;
    }
}
