/*
 * Handles the action button on the create-conversation header. Once inputs validate, a screen with
 * no preset user id hands its subject, message and attachments to a new user-list page. A screen
 * with a user id sends at once.
 */
package app.syledor;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.syledor.SyledorUserListFragment;
import com.application.hunting.syledor.SyledorUserListPresenter;
import com.application.hunting.ui.MenuFormHeaderFragment;

import app.events2.EventPoster;

import java.util.ArrayList;

public final class CreateHeaderClickListener implements MenuFormHeaderFragment.ActionListener {

    public final SyledorCreateScreen screen;

    public CreateHeaderClickListener(SyledorCreateScreen syledorCreateScreen) {
        screen = syledorCreateScreen;
    }

    @Override
    public final void onClick(View v) {
        // Invalid input ends the click here, with no navigation and no send.
        if (screen.validateInputs()) {
            // With a user id of 0, the draft is carried to SyledorUserListPage instead of being
            // sent.
            if (screen.getUserId() == 0) {
                String subject = screen.subjectEditText.getText().toString();
                String message = screen.messageEditText.getText().toString();
                ArrayList attachments = screen.attachmentAdapter.attachments;
                SyledorUserListFragment fragment = new SyledorUserListPage();
                fragment.presenter = new SyledorUserListPresenter(subject, message, attachments);
                EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(fragment, false));
            } else {
                screen.sendConversation();
            }
        }
    }
}
