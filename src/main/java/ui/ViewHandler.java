package ui;

import android.view.View;

/**
 * Does something with a view, and can be reset to its first state.
 */
public interface ViewHandler {

    void handleView(View view);

    void reset();
}
