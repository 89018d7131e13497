/*
 * Request callback for a UserFeedPresenter: success reloads the user with the arguments false and
 * true, and any error is shown through showApiError with true.
 */
package feed.profile.ui;

import com.application.hunting.feed.profile.UserFeedPresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

public final class UserFeedSimpleCallback extends EasyhuntRepository.CancelableCallback
{
	public final UserFeedPresenter presenter;
	
	public UserFeedSimpleCallback(final UserFeedPresenter presenter)
	{
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(final Object value)
	{
		presenter.reloadUser(false, true);
	}
	
	@Override
	public void onError(final EHAPIError error)
	{
		presenter.showApiError(error, true);
	}
}
