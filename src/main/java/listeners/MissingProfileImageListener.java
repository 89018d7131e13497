package listeners;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dialogs.SimpleDialog;

import feedevents.EditCurrentUserEvent;

/**
 * Answers the missing-profile-picture reminder: OK opens the edit-my-details screen, where the
 * picture is set; cancel only closes the reminder.
 */
public final class MissingProfileImageListener extends SimpleDialog.ConfirmListener {

    @Override
    public final void onPositiveAnswer(AlertDialog dialog) {
        EasyhuntApp.eventBus.post(new EditCurrentUserEvent());
    }
}
