/*
 * Keeps an EditZalvoTorFragment as TeamListAdapter callbacks and defines no callback bodies of its
 * own.
 */
package quaterel;

import app.zalvotor.ui.TeamListAdapter;

import com.application.hunting.ui.map.menu_forms.EditZalvoTorFragment;

public final class EditZalvoTorListener implements TeamListAdapter.TeamListCallbacks {
  public final EditZalvoTorFragment fragment;

  public EditZalvoTorListener(final EditZalvoTorFragment n2) {
    fragment = n2;
  }
}
