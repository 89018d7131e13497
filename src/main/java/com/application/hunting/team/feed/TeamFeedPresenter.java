/*
 * Loads the current team's activity feed through the API service it inherits, requesting 12
 * entries per call. Each response is handed to a FeedEntriesCallback, which wraps the caller's
 * result callback. The first page is only requested when a team id is stored. Later pages continue
 * from the id of the last entry already shown.
 */
package com.application.hunting.team.feed;

import com.application.hunting.feed.FeedPresenterBase;
import com.application.hunting.network.model.feed.FeedEntry;

import app.prefs.Prefs;

import api.callback.FeedEntriesCallback;
import api.callback.EasyhuntRepository;

import app.feed.FeedPresenter;

import java.util.List;

public class TeamFeedPresenter extends FeedPresenterBase implements FeedPresenter {

    public TeamFeedPresenter() {
        super();
        // Registration happens once per instance at construction time. Nothing in this class
        // unregisters it.
        this.registerToBus();
    }

    @Override
    public void fetchFeed(final EasyhuntRepository.ResultCallback<List<FeedEntry>> cb)
    {
        // A team id of 0 skips the request entirely, and the callback is never invoked, so the
        // caller gets no result and no error.
        if(Prefs.getTeamId() != 0)
        {
            // Passes -1L where fetchMoreFeed passes the last shown entry's id.
            apiService.api.fetchLatestFeedsForCurrentTeam(-1L, 12, new FeedEntriesCallback(apiService, cb));
        }
    }

    @Override
    public void fetchMoreFeed(long lastFeedEntryId,
                              final EasyhuntRepository.ResultCallback<List<FeedEntry>> cb)
    {
        // Unlike fetchFeed, there is no team id check here, so paging requests are sent even
        // without a stored team.
        apiService.api.fetchLatestFeedsForCurrentTeam(lastFeedEntryId, 12, new FeedEntriesCallback(apiService, cb));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}
