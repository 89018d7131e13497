/*
 * Request callback tied to a UserFeedPresenter. A successful response logs the user out through
 * the repository with the kicked-out error type and false as the first argument. A
 * missing-permission error shows the delete-account title with the error's cause text in a dialog
 * on the presenter's view. Any other error goes to the presenter's showApiError with false.
 */
package feed.profile.ui;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.feed.profile.UserFeedPresenter;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;

import api.callback.EasyhuntRepository;

import resources.ResourceProvider;

public final class UserFeedErrorCallback extends EasyhuntRepository.CancelableCallback
{
	public final UserFeedPresenter presenter;
	
	public UserFeedErrorCallback(final UserFeedPresenter presenter)
	{
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(final Object value)
	{
		EasyhuntApp.repository.logout(false, EHAPIErrorType.KICKED_OUT_ERROR);
	}
	
	@Override
	public void onError(final EHAPIError error)
	{
		if (error.getErrorType() == EHAPIErrorType.NOT_HAVE_PERMISSION_ERROR)
		{
			// The cast of presenter.view to UserFeedErrorView just below requires that view to
			// implement that interface; otherwise a ClassCastException is thrown.
			final String title = ResourceProvider.getInstance().getString(R.string.delete_account_title);
			final String message = error.getCauseString();
			
			((UserFeedErrorView) presenter.view).showDialog(title, message);
		}
		else
		{
			presenter.showApiError(error, false);
		}
	}
}
