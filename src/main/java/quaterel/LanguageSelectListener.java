/*
 * Handles a pick in the language list by asking the server to change the user's language and
 * applying it locally once the server agrees. A pick shows a loading state, wraps a result
 * callback with the repository, and then sends the update. Both outcomes clear the loading state.
 * On success, the animals are fetched again, the code is saved to preferences, the cached relative
 * time formatter is dropped, and a LanguageChangedEvent is posted.
 */
package quaterel;

import android.app.Activity;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.translation.Language;
import com.application.hunting.ui.map.menu_forms.LanguageFragment;
import com.google.gson.JsonObject;

import formatting.RelativeTimeFormatter;

import app.helpers.SnackbarHelper;

import languageevents.LanguageChangedEvent;

import app.prefs.Prefs;

import api.callback.EasyhuntRepository;

import resources.ResourceProvider;

import java.util.List;

import retrofit.Callback;

public final class LanguageSelectListener
    implements CheckableListAdapter.CheckableListener {
  public final LanguageFragment fragment;
  public final List languages;

  @Override public final void onItemPicked(final int n) {
    final var DEFAULT_INDEX = LanguageFragment.DEFAULT_INDEX;
    // Acts only when isLoggedIn() returns true; otherwise a pick does nothing here.
    if (this.fragment.isLoggedIn()) {
      // n indexes the list given at construction, so that list must be in the same order as the
      // rows shown.
      final var language = (Language) this.languages.get(n);
      this.fragment.showLoading();
      final var repository = EasyhuntApp.repository;
      final var code = language.getCode();
      final Callback retrofitCallback = repository.createCallback(new EasyhuntRepository.ResultCallback() {

        @Override public final void onError(EHAPIError error) {
          fragment.hideLoading();
          // If the fragment no longer has an activity, only the loading state is cleared and no
          // error snackbar is shown.
          Activity activity = fragment.getActivity();
          if (activity == null) {
            return;
          }
          Integer duration = 0;
          ResourceProvider translator = ResourceProvider.getInstance();
          SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
              translator.translate(fragment.getString(R.string.language_changing_error)),
              null, duration, -48060);
        }

        @Override public final void onSuccess(Object value) {
          EasyhuntApp.repository.fetchAnimals(null);
          Language l = language;
          String languageCode = l != null ? l.getCode() : null;
          Prefs.preferences.edit().putString("appLanguagePref", languageCode).apply();
          // Nulling the shared instance under the class lock makes the next user create a fresh
          // one after the language change.
          synchronized (RelativeTimeFormatter.class) {
            RelativeTimeFormatter.instance = null;
          }
          EasyhuntApp.eventBus.post(new LanguageChangedEvent());
          fragment.hideLoading();
        }

        @Override public final boolean isCanceled() {
          return false;
        }

        @Override public final void setDisposable(io.reactivex.disposables.Disposable disposable) {
        }
      });
      // The request is sent only after the callback is built. The code goes alongside an empty
      // JsonObject.
      repository.api.updateLanguage(code, new JsonObject(), retrofitCallback);
    }
  }

  /**
   * Picking the already selected language sends no request.
   */
  @Override public final void onItemReselected(final int n) {
  }

  public LanguageSelectListener(final LanguageFragment n2, final List list) {
    fragment = n2;
    languages = list;
  }
}
