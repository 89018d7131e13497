package app.feed;

import app.calendar.requests.CalendarEventFeedIds;
import app.calendar.requests.CalendarEventIdHolder;
import app.feed.holder.FeedEntryHeaderHolder;
import app.feed.holder.FeedEntryIdRef;

import com.application.hunting.feed.FeedStream;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.model.feed.FeedEntry;

import feedevents.FeedReloadEvent;

import progress.HideLoadingEvent;
import progress.LoadingDismissedEvent;

/**
 * What the feed screens and their list delegates ask of a feed presenter. The onEventMainThread
 * overloads receive the events posted on the app event bus.
 */
public interface FeedPresenter {

    void onCreate();

    /**
     * Called by the feed adapter for each entry while it lays out its rows; presenters that keep
     * per-entry state prepare it here.
     */
    default void prepareEntry() {
    }

    void onResume();

    void onPause();

    void refresh();

    void loadMoreEntries();

    void selectStream(FeedStream feedStream);

    FeedStream getStream();

    void openHuntingReport(Long huntingReportId);

    void openReport(Long huntingReportId);

    void openEntryDetail(long feedEntryId);

    void openRelatedEntry(Long feedEntryId);

    void openEntryComments(FeedEntry feedEntry);

    void openComment(long feedEntryId, long commentId);

    void openUserProfile(long feedEntryId);

    void postEntryAction(FeedEntry feedEntry);

    void flagEntry(FeedEntry feedEntry);

    void addComment(long feedEntryId, String commentText);

    void replyToComment(long feedEntryId, long commentId, String commentText);

    void updateComment(long feedEntryId, long commentId, String commentText);

    void deleteComment(long feedEntryId, long commentId);

    void deleteFeed(long feedEntryId);

    void attachCalendarEvent(Long calendarEventId, Long feedEntryId);

    void onEventMainThread(MessageCounters.CountersChangedEvent event);

    void onEventMainThread(FeedEntryHeaderHolder headerHolder);

    void onEventMainThread(FeedEntryIdRef feedEntryIdRef);

    void onEventMainThread(FeedReloadEvent event);

    void onEventMainThread(CalendarEventFeedIds calendarFeedEntryIds);

    void onEventMainThread(CalendarEventIdHolder eventIdHolder);

    void onEventMainThread(HideLoadingEvent event);

    void onEventMainThread(LoadingDismissedEvent event);
}
