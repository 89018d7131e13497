package quaterel;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.ui.MenuFormHeaderFragment;

import dogevents.AddOwnDogEvent;

import java.util.Objects;

/**
 * Header button on the own dogs screen. It only posts AddOwnDogEvent and leaves the handling to
 * bus subscribers.
 */
public final class HeaderButtonClickListener implements MenuFormHeaderFragment.ActionListener {
  public final OwnDogsFragment fragment;

  @Override
  public final void onClick(final View view) {
    final var fragment = this.fragment;
    final var DEFAULT_INDEX = OwnDogsFragment.DEFAULT_INDEX;
    Objects.requireNonNull(fragment);
    EasyhuntApp.eventBus.post(new AddOwnDogEvent());
  }

  public HeaderButtonClickListener(final OwnDogsFragment n2) {
    fragment = n2;
  }
}
