package quaterel;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.ui.MenuFormHeaderFragment;

import teamevents.AddDogEvent;

import java.util.Objects;

/**
 * Header button on the own dogs screen. It only posts AddDogEvent and leaves the handling to
 * bus subscribers.
 */
public final class HeaderButtonClickListener implements MenuFormHeaderFragment.ActionListener {
  public final OwnDogsFragment fragment;

  @Override
  public final void onClick(final View view) {
    final var fragment = this.fragment;
    final var DEFAULT_INDEX = OwnDogsFragment.DEFAULT_INDEX;
    Objects.requireNonNull(fragment);
    EasyhuntApp.eventBus.post(new AddDogEvent());
  }

  public HeaderButtonClickListener(final OwnDogsFragment n2) {
    fragment = n2;
  }
}
