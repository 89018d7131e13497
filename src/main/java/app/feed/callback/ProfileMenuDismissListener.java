/*
 * Sets the binder's stored menu back to null when the icon-showing profile popup closes, so later
 * binds stop restyling a menu no longer shown.
 */
package app.feed.callback;

import android.widget.PopupWindow;

public final class ProfileMenuDismissListener implements PopupWindow.OnDismissListener {
	public final FeedProfileHeaderDataBinder.ProfileViewHolder viewHolder;

	@Override
	public final void onDismiss() {
		viewHolder.getBinder().menu = null;
	}

	public ProfileMenuDismissListener(FeedProfileHeaderDataBinder.ProfileViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}
}
