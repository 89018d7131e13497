/*
 * Receives the country list for EditCurrentUserPresenter: a success result is cast to a list of
 * Country2 and stored in the presenter's countries field, and an error is passed to showApiError
 * with false.
 */
package app.ui.common;

import api.callback.EasyhuntRepository;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.EditCurrentUserPresenter;
import feed.Country2;

import java.util.List;

public final class CountriesLoadCallback extends EasyhuntRepository.CancelableCallback {

    public final EditCurrentUserPresenter presenter;

    public CountriesLoadCallback(EditCurrentUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<Country2> countries = (List<Country2>) result;
        presenter.countries = countries;
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }

}
