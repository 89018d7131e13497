/*
 * Opens the support contact page in an external app when the support button is tapped, building
 * the URL from the current app language.
 */
package quaterel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.hunting.R;
import com.application.hunting.translation.Language;

import app.helpers.LanguageUtils;

import java.util.Objects;

public final class ContactSupportClickListener implements View.OnClickListener {
  public final SupportFragment fragment;

  @Override public final void onClick(final View view) {
    final var fragment = this.fragment;
    final var DEFAULT_INDEX = SupportFragment.DEFAULT_INDEX;
    Objects.requireNonNull(fragment);

    // If no app can handle the VIEW intent, the ActivityNotFoundException is swallowed and the tap
    // does nothing.
    try {
      final var language = Language.getLanguageByCode(LanguageUtils.getCurrentLanguage());
      // The contact_support_url string is a format template filled with the current language code
      // and then that language's country code, in that order.
      final var format = String.format(fragment.getString(R.string.contact_support_url),
          LanguageUtils.getCurrentLanguage(), language.getCountryCode());
      final var intent = new Intent("android.intent.action.VIEW", Uri.parse(format));
      fragment.startActivity(intent);
    } catch (ActivityNotFoundException ex) {}
  }

  public ContactSupportClickListener(final SupportFragment n2) {
    fragment = n2;
  }
}
