/*
 * Posts the picked index on the app event bus wrapped in a PositionHolder. Reselecting an item
 * posts nothing.
 */
package quaterel;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;

import app.dialogs.PositionHolder;

public final class PickedItemEventListener implements CheckableListAdapter.CheckableListener {
  @Override public final void onItemPicked(final int n) {
    EasyhuntApp.eventBus.post(new PositionHolder(n));
  }

  @Override public final void onItemReselected(final int n) {
  }
}
