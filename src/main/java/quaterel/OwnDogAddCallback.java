/*
 * Passes the outcome of an add-dog request back to the own dog management presenter.
 */
package quaterel;

import com.application.hunting.dao.EHDog;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.map.menu_forms.OwnDogManagePresenter;

import api.callback.EasyhuntRepository;

public final class OwnDogAddCallback extends EasyhuntRepository.CancelableCallback {
  public final OwnDogManagePresenter presenter;

  @Override public final void onError(final EHAPIError e) {
    presenter.showApiError(e, false);
  }

  /**
   * The result must be an EHDog. Loading is hidden first, and onDogAdded reaches the view only
   * while a view is attached.
   */
  @Override public final void onSuccess(final Object e) {
    final EHDog result = (EHDog) e;
    this.presenter.hideLoading();

    if (this.presenter.isViewAttached()) {
      this.presenter.view.onDogAdded(result);
    }
  }

  public OwnDogAddCallback(final OwnDogManagePresenter presenter) {
    this.presenter = presenter;
  }
}
