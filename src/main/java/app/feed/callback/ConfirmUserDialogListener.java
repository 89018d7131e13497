/*
 * Posts a ProfileBox wrapping the stored user on the app-wide event bus when the dialog's positive
 * answer is chosen; other answers are left to the base class.
 */
package app.feed.callback;

import app.feed.holder.ProfileBox;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dialogs.SimpleDialog;

public final class ConfirmUserDialogListener extends SimpleDialog.EmptyDialogAnswerCallbacks {
	public final EHFeedUser user;

	public ConfirmUserDialogListener(EHFeedUser user) {
		this.user = user;
	}

	@Override
	public final void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
		EasyhuntApp.eventBus.post(new ProfileBox(user));
	}
}
