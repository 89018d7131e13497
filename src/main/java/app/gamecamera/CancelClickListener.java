package app.gamecamera;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} for cancel button.
 */
public final class CancelClickListener
implements DialogInterface.OnClickListener
{
	/**
	 * Reacts to dialog clicking cancel button.
	 *
	 * @param dialog
	 *     the dialog that received the click
	 * @param which
	 *     the button that was clicked (i.e., {@link DialogInterface#BUTTON_NEGATIVE}) or the position of the item clicked
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		// Any click on this button only dismisses the dialog, whichever button or item index is
		// passed.
		dialog.dismiss();
	}
}
