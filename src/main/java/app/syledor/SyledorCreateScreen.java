/*
 * Create-conversation screen built on SyledorCreateFragment. It inflates its own layout, wires the
 * form header's action to CreateHeaderClickListener, and keeps that action enabled only while
 * online. It listens on the app event bus only while resumed, and when a conversation is created
 * with a preset user id it posts CloseDialogEvent.
 */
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
import conversation.CloseDialogEvent;

public class SyledorCreateScreen extends SyledorCreateFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is turned off, and the form header carries the actions.
        setHasOptionsMenu(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            // The label reads next when the user id is 0, because recipients are chosen on the
            // following page, and reads send otherwise.
            int actionText = getUserId() == 0 ? R.string.next : R.string.send_button;
            headerFragment.setActionText(resourceProvider.getString(actionText));
            headerFragment.setActionEnabled(isOnline());
            headerFragment.actionListener = new CreateHeaderClickListener(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This pairs with the register in onResume, so onEventMainThread only fires while the
        // screen is resumed.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EasyhuntApp.eventBus.register(this);
    }

    @Override
    public final void showEmptyState() {
        // The empty state only refreshes the header's enabled flag, by the same isOnline()
        // rule as in onViewCreated.
        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager()
                .findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            headerFragment.setActionEnabled(isOnline());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_syledor_create, container, false);
    }

    public void onEventMainThread(ConversationCreatedEvent event) {
        // Only the direct-send path closes the dialog here, and a user id of 0 posts nothing.
        if (getUserId() != 0)
            EasyhuntApp.eventBus.post(new CloseDialogEvent());
    }
}
