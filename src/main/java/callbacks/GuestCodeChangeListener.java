package callbacks;

import com.application.hunting.ui.GuestCodeFragment;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;

/**
 * Re-checks the send button of ConnectWithGuestCodeFragment on every change of the guest code.
 */
public final class GuestCodeChangeListener implements GuestCodeFragment.CodeChangeListener {
    public final ConnectWithGuestCodeFragment fragment;

    public GuestCodeChangeListener(final ConnectWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCodeChanged() {
        this.fragment.updateSendButtonState();
    }
}
