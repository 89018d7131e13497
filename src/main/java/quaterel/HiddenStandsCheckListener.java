/*
 * Saves which stand colours are hidden on the map whenever a stand toggle changes, and flags the
 * settings screen as changed.
 */
package quaterel;

import android.widget.CompoundButton;

import com.application.hunting.map.ColorEnum;
import com.application.hunting.ui.map.menu_forms.MapSettingsFragment;

import java.util.ArrayList;
import java.util.Map;

import app.prefs.Prefs;

public final class HiddenStandsCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final MapSettingsFragment fragment;

  @Override public final void onCheckedChanged(final CompoundButton compoundButton,
      final boolean b) {
    final var fragment = this.fragment;

    // Events that arrive while setupComplete is false are ignored and persist nothing.
    if (fragment.setupComplete) {
      final var arrayList = new ArrayList<ColorEnum>();

      // The list is rebuilt from every toggle, not just the one that fired. With two toggles, one
      // checked and one not, it holds only the unchecked key.
      for (final Object item : fragment.standToggles.entrySet()) {
        final var entry = (Map.Entry) item;

        if (!((CompoundButton) entry.getValue()).isChecked()) {
          arrayList.add((ColorEnum) entry.getKey());
        }
      }

      Prefs.putObject(arrayList, "hiddenStandsColorsPref");
      fragment.settingsChanged = true;
    }
  }

  public HiddenStandsCheckListener(final MapSettingsFragment n2) {
    fragment = n2;
  }
}
