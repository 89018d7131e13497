package app.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.syledor.SyledorCreateFragment;
import com.application.hunting.ui.MenuFormHeaderFragment;

import app.messages.ConversationCreatedEvent;
import app.navigation.NavigationEvents;

/**
 * Menu variant of the create screen. The header text and click behaviour depend on whether
 * getUserId() is 0.
 */
public class SyledorCreateScreen extends SyledorCreateFragment {

    @Override
    public final void x2(Bundle savedInstanceState) {
        super.x2(savedInstanceState);
        c3(false);
    }

    @Override
    public final void M2(View view, Bundle savedInstanceState) {
        super.M2(view, savedInstanceState);
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) b2()
                .E(R.id.form_header_fragment);
        if (headerFragment != null) {
            // Shows "next" when the click will open the user list (id 0) and "send" otherwise,
            // matching CreateHeaderClickListener.
            int actionText = getUserId() == 0 ? R.string.next : R.string.send_button;
            headerFragment.setActionText(a0.g(actionText));
            headerFragment.setActionEnabled(isGuestSession());
            headerFragment.actionListener = new CreateHeaderClickListener(this);
        }
    }

    @Override
    public final void G2() {
        super.G = true;
        // The screen has to be subscribed to EasyhuntApp.eventBus for onEventMainThread to get
        // ConversationCreatedEvent.
        EasyhuntApp.eventBus.l(this);
    }

    @Override
    public final void I2() {
        super.G = true;
        EasyhuntApp.eventBus.i(this);
    }

    @Override
    public final void showEmptyState() {
        // The empty state only refreshes the header's enabled flag, by the same isGuestSession()
        // rule as in M2.
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) b2()
                .E(R.id.form_header_fragment);
        if (headerFragment != null) {
            headerFragment.setActionEnabled(isGuestSession());
        }
    }

    @Override
    public final View z2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_syledor_create, container, false);
    }

    public void onEventMainThread(ConversationCreatedEvent event) {
        // The screen closes after creation only when a user id was set. With id 0 this handler
        // does nothing.
        if (getUserId() != 0)
            EasyhuntApp.eventBus.e(new NavigationEvents.CloseScreen());
    }
}
