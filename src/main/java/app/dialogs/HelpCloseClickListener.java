package app.dialogs;

import android.view.View;

/**
 * Bound to the close button that HelpDialogFragment wires up in onCreateView.
 */
public final class HelpCloseClickListener implements View.OnClickListener {
    public final HelpDialogFragment helpFragment;

    public HelpCloseClickListener(HelpDialogFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        helpFragment.dismiss();
    }
}
