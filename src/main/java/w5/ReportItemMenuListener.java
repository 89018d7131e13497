/*
 * Handles the photo popup menu on the report item screen. It sends the gallery and camera choices
 * to the fragment's image picker, passing the fragment itself.
 */
package w5;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.team.reports.HuntingReportItemCreateFragment;

public final class ReportItemMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final HuntingReportItemCreateFragment fragment;

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			// Cancel is consumed with no further action.
			case R.id.action_cancel: {
				return true;
			}
			case R.id.action_choose_from_gallery: {
				this.fragment.imagePicker.chooseFromGallery(this.fragment);
				return true;
			}
			case R.id.action_take_photo: {
				this.fragment.imagePicker.takePhoto(this.fragment);
				return true;
			}
			default: {
				// Any other id returns false, leaving the click unhandled.
				return false;
			}
		}
	}

	public ReportItemMenuListener(final HuntingReportItemCreateFragment fragment) {
		this.fragment = fragment;
	}
}
