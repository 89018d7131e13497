package forms;

import com.application.hunting.dao.EHDog;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.map.menu_forms.OwnDogListPresenter;

import api.callback.EasyhuntRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of fetching the user's own dogs: the dogs are kept in the presenter and shown; an error
 * is shown instead. The presenter is told the request has finished either way.
 */
public final class OwnDogsCallback extends EasyhuntRepository.CancelableCallback<List<EHDog>> {

    public final OwnDogListPresenter presenter;

    public OwnDogsCallback(OwnDogListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<EHDog> dogs) {
        // A mutable copy, because the bus events add and remove dogs in place.
        presenter.dogs = dogs != null ? new ArrayList<>(dogs) : new ArrayList<EHDog>();
        presenter.onRequestFinished();
        presenter.refreshDogs();
    }

    @Override
    public void onError(EHAPIError error) {
        if (presenter.dogs == null) {
            presenter.dogs = new ArrayList<>();
        }
        presenter.onRequestFinished();
        presenter.showApiError(error, false);
    }
}
