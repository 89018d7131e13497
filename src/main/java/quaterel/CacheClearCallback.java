/*
 * Reports the result of an offline map cache clear run through the Mapbox OfflineManager on the
 * map settings screen. Both outcomes post a reload event first. An error shows its message in a
 * snackbar, and a success shows a confirmation dialog.
 */
package quaterel;

import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.ui.map.menu_forms.MapSettingsFragment;
import com.mapbox.mapboxsdk.offline.OfflineManager;

import app.events2.EventPoster;

public final class CacheClearCallback implements OfflineManager.FileSourceCallback {
  public final MapSettingsFragment fragment;

  @Override public final void onError(final String s) {
    EventPoster.postReloadEvent();
    this.fragment.showSnackbar(s, true);
  }

  @Override public final void onSuccess() {
    EventPoster.postReloadEvent();
    final var fragment = this.fragment;
    final var fragmentManager = fragment.getFragmentManager();

    // With no fragment manager, no dialog is shown, but the reload event has already been posted.
    if (fragmentManager != null) {
      // The same tag is used for the lookup and for show, so a dialog already present under this
      // tag is shown again instead of a second one being created.
      final var append = SqlBuilderUtils.appendToBuilder(new StringBuilder(),
          SimpleDialog.TAG, "_CacheClearedMessage");

      final SimpleDialog simpleDialog =
          ((SimpleDialog) fragmentManager.findFragmentByTag(append));

      final SimpleDialog simpleDialog2 =
          simpleDialog == null ? SimpleDialog.newInstanceWithButtons("",
              fragment.getString(R.string.text_cache_cleared),
              fragment.getString(R.string.ok_button), "",
              fragment.getResources().getDimensionPixelSize(R.dimen.xl_padding), null)
              : simpleDialog;

      simpleDialog2.show(fragmentManager, append);
    }
  }

  public CacheClearCallback(final MapSettingsFragment n2) {
    fragment = n2;
  }
}
