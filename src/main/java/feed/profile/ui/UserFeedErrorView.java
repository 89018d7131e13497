package feed.profile.ui;

import app.feed.FeedView;

/**
 * Actions offered on the user feed screen, plus hooks for dialogs, errors and the loading state.
 */
public interface UserFeedErrorView extends FeedView
{
	void onViewProfile();
	
	void onTermsOfUse();
	
	void onPrivacyPolicy();
	
	void onSupport();
	
	void onChangeLanguage();
	
	void onRemoveUser();
	
	void showUserProfile();
	
	void onTakePhoto();
	
	void onChooseFromGallery();
	
	void showDeleteDialog();
	
	void showFeedError();
	
	void hideLoading();
	
	/**
	 * Shows the profile header again after the profile changed.
	 */
	void refreshProfile();
	
	void refreshUserInfo();
	
	void refreshDescription();
	
	/**
	 * Shows a dialog with the given title and message; BaseFragment provides it.
	 */
	void showDialog(String title, String message);
}
