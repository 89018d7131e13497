/*
 * Receives the follower list for a FollowersFragment and writes it into that fragment's adapter.
 * onSuccess replaces newFollowers with the received users, skipping any already added, then
 * rebuilds the sections and refreshes the list, while errors are ignored.
 */
package com.application.hunting.fragments.feed;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;

import java.util.List;

import api.callback.EasyhuntRepository;

import io.reactivex.disposables.Disposable;

public final class FollowersCallback implements EasyhuntRepository.ResultCallback {
    public final FollowersFragment fragment;

    public FollowersCallback(final FollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void setDisposable(Disposable value) {
    }

    @Override
    public final void onSuccess(Object value) {
        // value must be a List of EHFeedUser, or the casts fail. Duplicates are judged by
        // contains, that is by equals, so [A, B, A] yields [A, B] in first-seen order.
        List followers = (List) value;
        fragment.adapter.newFollowers.clear();
        for (EHFeedUser user : (List<EHFeedUser>) followers) {
            FollowersFragment.FollowersAdapter adapter = fragment.adapter;
            if (!adapter.newFollowers.contains(user)) {
                adapter.newFollowers.add(user);
            }
        }
        fragment.adapter.rebuildSections();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(EHAPIError error) {
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }
}
