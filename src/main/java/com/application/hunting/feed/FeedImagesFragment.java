/*
 * Base fragment that shows a stream of photo items in a grid recycler view, driven by a presenter
 * that subclasses supply. onCreate builds and attaches the presenter; onViewCreated binds views
 * and sets up the adapter, grid, refresh listener and empty view; onDestroyView unbinds them.
 * Stream callbacks from the presenter are not applied directly but posted as update tasks to a
 * Handler. Load more follows each result's hasMore flag, and pull-to-refresh is enabled only while
 * online.
 */
package com.application.hunting.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import app.map.BaseFragment;
import stream.StreamView;
import stream.LoadResult;
import androidx.core.util.Pair;
import app.feed.FeedImagesAdapter;
import app.feed.FeedImagesView;
import app.feed.FeedImagesUpdateTask;
import app.feed.PostUpdateTask;
import app.feed.AdapterUpdateTask;
import app.feed.NoOpLoadMoreListener;
import app.feed.FeedImagesRefreshListener;
import feed.PhotoItem;
import adapters.DataBinderAdapter;

public abstract class FeedImagesFragment extends BaseFragment implements StreamView<PhotoItem> {
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Feed images presenter.
   */
  public FeedImagesView presenter;

  public FeedImagesAdapter adapter;
  /**
   * Created together with the fragment, so the posted update tasks run on the looper of the thread
   * that constructed it, in posting order.
   */
  public final Handler handler = new Handler();
  public Unbinder unbinder;

  /**
   * Recycler view with all feed images.
   */
  @BindView(R.id.images_recycler_view)
  public UltimateRecyclerView imagesRecyclerView;

  /**
   * View shown while loading more images.
   */
  @BindView(R.id.loading_more_view)
  public View loadingMoreView;

  public abstract FeedImagesView createPresenter();

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created here because onCreate runs before onViewCreated, which hands it to
    // the adapter; the adapter therefore never receives a null presenter.
    presenter = createPresenter();
    presenter.attach(this, getLifecycle());
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_feed_images, container, false);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    final int numColumns = getResources().getInteger(R.integer.feed_images_number_of_columns);

    final LinearLayoutManager layoutManager;

    adapter = new FeedImagesAdapter(imagesRecyclerView, presenter);
    adapter.setCustomLoadMoreView(inflateDetached(com.marshalchen.ultimaterecyclerview.R.layout.bottom_progressbar));

    layoutManager = new GridLayoutManager(getContext(), numColumns);

    imagesRecyclerView.setLayoutManager(layoutManager);
    imagesRecyclerView.setHasFixedSize(false);
    // Load more starts enabled; onLoadResult switches it off once a result reports that no more
    // items exist.
    imagesRecyclerView.reenableLoadmore();

    imagesRecyclerView.setOnLoadMoreListener(new NoOpLoadMoreListener());

    imagesRecyclerView.setDefaultOnRefreshListener(new FeedImagesRefreshListener(this));
    imagesRecyclerView.setAdapter(adapter);

    // Refresh availability is read from isOnline only at this point; it changes later only when
    // updateRefreshEnabled is called again.
    updateRefreshEnabled();

    // The empty view has to be set before updateEmptyView, which finds its texts inside the
    // recycler view.
    imagesRecyclerView.setEmptyView(getEmptyViewId());
    updateEmptyView();
  }

  public abstract int getEmptyViewId();

  /**
   * Inflates a layout without a parent, for views the adapter places itself.
   */
  public final View inflateDetached(int layoutId) {
    return LayoutInflater.from(getContext()).inflate(layoutId, null);
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // unbinder is assigned in onViewCreated, so this relies on that call having run for the same
    // view.
    unbinder.unbind();
  }

  /**
   * Only a load-more request uses the inline loadingMoreView; a first load, or a layout without
   * that optional view, falls back to the base class's showLoading.
   */
  @Override public final void showLoading(boolean loadMore) {
    if (loadMore) {
      if (loadingMoreView != null) {
        loadingMoreView.setVisibility(View.VISIBLE);
      } else {
        showLoading();
      }
    } else {
      showLoading();
    }
  }

  @Override public final void hideLoading() {
    super.hideLoading();
    if (loadingMoreView != null) {
      loadingMoreView.setVisibility(View.GONE);
    } else {
      super.hideLoading();
    }
    // Also stops the swipe-refresh spinner, so a pull-to-refresh ends together with the load.
    if (imagesRecyclerView != null) {
      imagesRecyclerView.setRefreshing(false);
    }
  }

  /**
   * A result without more only acts while loading more is on. The toast appears only when
   * the item list is non-empty.
   */
  public final void onLoadResult(LoadResult<PhotoItem> data) {
    // For example, a final page of 3 items with hasMore false disables load more and shows the
    // toast; an empty final page disables it silently; a later such result does nothing because
    // load more is already off.
    if (data.hasMore) {
      imagesRecyclerView.reenableLoadmore();
    } else if (DataBinderAdapter.isLoadMoreEnabled(adapter)) {
      imagesRecyclerView.disableLoadmore();
      if (data.items.size() > 0) {
        Toast.makeText(getActivity(), resourceProvider.getString(R.string.feed_no_more_posts), Toast.LENGTH_SHORT)
             .show();
      }
    }
  }

  /**
   * Each stream callback posts a task instead of touching views now, so the update runs later on
   * the handler's thread.
   */
  @Override public final void onConnectionChanged(LoadResult<PhotoItem> data) {
    handler.post(new FeedImagesUpdateTask(this, data));
  }

  @Override public final void onEntriesInitialized(LoadResult<PhotoItem> data) {
    handler.post(new PostUpdateTask(this, data));
  }

  @Override public final void onEntriesLoaded(LoadResult<PhotoItem> data) {
    handler.post(new AdapterUpdateTask(this, data));
  }

  /**
   * Refresh is enabled only when isOnline() returns true. Nothing happens when the view is
   * unbound or the recycler has no refresh layout.
   */
  public final void updateRefreshEnabled() {
    if (imagesRecyclerView != null) {
      boolean enabled = isOnline();
      SwipeRefreshLayout layout = imagesRecyclerView.mSwipeRefreshLayout;
      if (layout != null) {
        layout.setEnabled(enabled);
      }
    }
  }

  public final void updateEmptyView() {
    final View emptyView = imagesRecyclerView;
    if (emptyView != null) {
      final Pair<String, String> emptyStateTexts = getEmptyStateText();
      View view = emptyView.findViewById(R.id.titleTextView);

      // The instanceof checks skip a missing id or a non-text view, so a subclass's empty layout
      // may omit either text.
      if (view instanceof TextView) {
        ((TextView) view).setText(emptyStateTexts.first);
      }

      view = emptyView.findViewById(R.id.subTitleTextView);

      if (view instanceof TextView) {
        ((TextView) view).setText(emptyStateTexts.second);
      }
    }
  }

  public abstract Pair<String, String> getEmptyStateText();
}
