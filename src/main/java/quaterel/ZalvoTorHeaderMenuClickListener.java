/*
 * Opens the tracker list's options popup, anchored to the tapped header view, and sends item
 * clicks and dismissal back to the list fragment.
 */
package quaterel;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

import popup.PopupDismissHandler;

public final class ZalvoTorHeaderMenuClickListener implements MenuFormHeaderFragment.ActionListener {
  public final ZalvoTorListFragment fragment;

  @Override public final void onClick(final View view) {
    final var fragment = this.fragment;
    final var NO_INDEX = ZalvoTorListFragment.NO_INDEX;

    // No popup is built while the fragment has no context.
    if (fragment.getContext() != null) {
      final var popupMenu = new PopupMenu(fragment.getContext(), view);
      popupMenu.inflate(R.menu.menu_tracker_list_options);
      popupMenu.setOnMenuItemClickListener(new ZalvoTorMenuItemClickListener(fragment));
      popupMenu.setOnDismissListener(new PopupDismissHandler(fragment, 2));
      final var menu = popupMenu.getMenu();
      // The menu is stored on the fragment and passed to updateMenu before translation and show,
      // so item state is set before the popup appears. The cast requires PopupMenu's menu to be a
      // MenuBuilder.
      fragment.optionsMenu = (MenuBuilder) menu;
      final var optionsMenu = fragment.optionsMenu;
      fragment.updateMenu(optionsMenu);
      fragment.resourceProvider.translateMenu(popupMenu.getMenu());
      popupMenu.show();
    }
  }

  public ZalvoTorHeaderMenuClickListener(final ZalvoTorListFragment n2) {
    fragment = n2;
  }
}
