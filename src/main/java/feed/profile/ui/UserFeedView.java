/*
 * Presenter contract for the user feed screen, combining FeedPresenter with the profile header
 * binder callbacks. It exposes the feed user, whether that user is the current one, and the
 * profile description with its editing flag, and it accepts photo Uris plus user and image
 * deletion requests. The onEventMainThread overloads receive event-bus objects; those marked
 * @Override are declared in a parent type and redeclared here.
 */
package feed.profile.ui;

import android.net.Uri;

import app.calendar.requests.CalendarEventFeedIds;
import app.calendar.requests.CalendarEventIdHolder;
import app.events2.EventUtils;
import app.feed.FeedPresenter;
import app.feed.callback.FeedProfileHeaderDataBinder;
import progress.HideLoadingEvent;
import progress.LoadingDismissedEvent;
import app.feed.holder.CurrentFeedProfileHolder;
import app.feed.holder.FeedEntryHeaderHolder;
import app.feed.holder.FeedEntryIdRef;
import feedevents.FeedReloadEvent;
import app.feed.holder.FeedProfileHolder;
import app.profile.ProfileEvent;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.firebase.messaging.MessageCounters;

public interface UserFeedView extends FeedPresenter, FeedProfileHeaderDataBinder.ICallbacks
{
	EHFeedUser getFeedUser();
	
	boolean isCurrentUser();
	
	String getProfileDescription();
	
	/**
	 * Writes the text that getProfileDescription returns; setEditingDescription likewise sets the
	 * flag that isEditingDescription reports.
	 */
	void setProfileDescription(final String text);
	
	boolean isEditingDescription();
	
	void setEditingDescription(final boolean editingDescription);
	
	/**
	 * Whether the feed adapter keeps its empty view hidden although the feed has no entries.
	 */
	boolean hidesEmptyView();
	
	void onPhotoSelected(final Uri photoUri);
	
	void onPhotoTaken(final Uri photoUri);
	
	void deleteUser();
	
	void deleteUserImage();
	
	@Override
	void onEventMainThread(final MessageCounters.CountersChangedEvent event);
	
	@Override
	void onEventMainThread(final CalendarEventIdHolder holder);
	
	@Override
	void onEventMainThread(final CalendarEventFeedIds holder);
	
	void onEventMainThread(final EventUtils holder);
	
	@Override
	void onEventMainThread(final HideLoadingEvent event);
	
	@Override
	void onEventMainThread(final LoadingDismissedEvent event);
	
	void onEventMainThread(final CurrentFeedProfileHolder holder);
	
	@Override
	void onEventMainThread(final FeedEntryIdRef idRef);
	
	void onEventMainThread(final FeedProfileHolder idRef);
	
	@Override
	void onEventMainThread(final FeedReloadEvent idRef);
	
	@Override
	void onEventMainThread(final FeedEntryHeaderHolder event);
	
	void onEventMainThread(final ProfileEvent event);
}
