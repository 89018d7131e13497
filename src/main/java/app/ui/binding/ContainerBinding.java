package app.ui.binding;

import android.widget.RelativeLayout;

/**
 * Binding that holds only its root layout.
 */
public final class ContainerBinding {
    /**
     * Only the root is kept; child views are looked up from it.
     */
    public final RelativeLayout rootView;

    public ContainerBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }
}
