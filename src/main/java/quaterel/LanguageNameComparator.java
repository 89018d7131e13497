/*
 * Orders Language values by their native names, resolved through the language fragment's string
 * resources and compared ignoring case.
 */
package quaterel;

import androidx.fragment.app.Fragment;

import com.application.hunting.translation.Language;
import com.application.hunting.ui.map.menu_forms.LanguageFragment;

import java.util.Comparator;
import java.util.Objects;

public final class LanguageNameComparator implements Comparator {
  public final LanguageFragment fragment;

  @Override public final int compare(final Object first, final Object second) {
    final Fragment fragment = this.fragment;
    final var language = (Language) first;
    final var language2 = (Language) second;
    final var DEFAULT_INDEX = LanguageFragment.DEFAULT_INDEX;
    Objects.requireNonNull(fragment);
    // Both names are resolved on each comparison, so the fragment must be attached while sorting.
    // Names that differ only in case compare as 0.
    return fragment.getString(language.getNativeNameResId()).compareToIgnoreCase(
      fragment.getString(language2.getNativeNameResId()));
  }

  public LanguageNameComparator(final LanguageFragment n2) {
    fragment = n2;
  }
}
