/*
 * Shows the users who liked one feed entry as a list of checkable rows. feedEntry must be set
 * before the view is created, since onViewCreated reads its likes list, and that same list serves
 * both the adapter and its LikersListener. Rows are greyed while offline and rebuilt from
 * feedEntry.likes when the network state changes.
 */
package com.application.hunting.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.network.model.feed.FeedEntry;

import app.helpers.ColorUtils;

import app.zalvotor.ui.CheckableListAdapter;

import feed.FeedMember;

import app.map.BaseFragment;

import feed.LikersListener;

import java.util.List;

/**
 * Shows list of users that liked some feed entry.
 */
public class FeedLikersFragment extends BaseFragment {
  public static final String TAG = FeedLikersFragment.class.getName();
  public FeedEntry feedEntry;
  public Unbinder unbinder;

  @BindView(R.id.feed_likers_recycler_view)
  public RecyclerView readersRecyclerView;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_feed_likers, container, false);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    final List<FeedMember> likes = feedEntry.likes;
    // One list instance is shared by the adapter and the listener, so both see the same likers.
    final LikersAdapter adapter =
        new LikersAdapter(likes, new LikersListener(this, likes));
    readersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    readersRecyclerView.setAdapter(adapter);
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  /**
   * Network changes are followed while the fragment is resumed (showProgress) and no longer on pause.
   */
  @Override public final void onResume() {
    super.onResume();
    showProgress();
  }

  @Override public final void onPause() {
    super.onPause();
    hideProgress();
  }

  @Override public final void onNetworkChanged(boolean online) {
    // The instanceof check also skips the case where no adapter is set; setItems reloads the likes
    // so toRow recolours every row for the new online state.
    if (readersRecyclerView.getAdapter() instanceof LikersAdapter) {
      ((LikersAdapter) readersRecyclerView.getAdapter()).setItems(feedEntry.likes);
    }
  }

  /**
   * Empty handler: clicks on the fragment_feed_likers view reach it through ButtonClickListener
   * and then have no effect.
   */
  @OnClick public void onButtonClick(View view) {
  }

  public final class LikersAdapter extends CheckableListAdapter {
    public LikersAdapter(final List<FeedMember> likes,
        final CheckableListAdapter.CheckableListener checkableListener) {
      super(likes, -1, checkableListener);
    }

    /**
     * Each liker becomes a row with the full name. The colour is off_black while online and
     * gray otherwise.
     */
    @Override public final CheckableRow toRow(final Object item) {
      // The cast relies on the adapter holding only FeedMember items, which follows from the
      // constructor receiving the likes list.
      final FeedMember like = (FeedMember) item;
      return new CheckableRow(like.fullName,
          ColorUtils.getColor(isOnline() ? R.color.off_black : R.color.gray), null, true);
    }
  }
}
