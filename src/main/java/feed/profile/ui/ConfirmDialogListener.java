/*
 * Dialog callback whose positive answer posts a new FeedPlaceholderC on the application event bus;
 * other answers keep the inherited behaviour.
 */
package feed.profile.ui;

import app.feed.holder.FeedPlaceholderC;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dialogs.SimpleDialog;

public final class ConfirmDialogListener extends SimpleDialog.EmptyDialogAnswerCallbacks
{
	@Override
	public void onPositiveAnswer(final androidx.appcompat.app.AlertDialog dialog)
	{
		EasyhuntApp.eventBus.post(new FeedPlaceholderC());
	}
}
