/*
 * Handles a tap on a value cell built by GridFieldRenderer by passing the tapped view and the
 * stored number to the details fragment.
 */
package app.ui.grid;

import android.view.View;

import com.application.hunting.ui.IconTitleDetailsFragment;

import location.tracking.ManagerTaskAdapter;

public final class FieldClickListener implements View.OnClickListener {
    public final GridFieldRenderer owner;
    public final int position;

    public FieldClickListener(GridFieldRenderer owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The renderer's listener is read at tap time, so a listener set or cleared after the grid
        // was built takes effect, and a null listener makes the tap do nothing.
        GridFieldRenderer.OnFieldValueClickListener listener = owner.listener;
        if (listener != null) {
            // The listener must be a ManagerTaskAdapter whose target is an
            // IconTitleDetailsFragment; any other type throws ClassCastException.
            IconTitleDetailsFragment fragment = (IconTitleDetailsFragment) ((ManagerTaskAdapter) listener).target;
            // The view is stored on the fragment before the handler runs, so the handler can read
            // which view was tapped; position carries the field id that GridFieldRenderer passes
            // in.
            fragment.clickedFieldView = v;
            fragment.fieldValueHandler.onFieldValueClick(position);
        }
    }
}
