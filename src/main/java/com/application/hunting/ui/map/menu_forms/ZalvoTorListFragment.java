/*
 * Lists the user's non-Garmin trackers and saved Garmin handheld devices in two sections of one
 * scroll view, and serves as the view for GarminDevicesSavedPresenter. Trackers are fetched
 * through EasyhuntRepository, filtered and sorted, then kept in the trackers field and pushed to
 * the adapter through handler posts. Event-bus TrackerEvents patch that same list in place. A
 * creation template is preloaded into loadedTracker so that the add action can be enabled and the
 * edit screen opened. Requests use cancelable callbacks, which onDestroy cancels along with queued
 * handler work before unbinding views; progress is signalled through paired update and reload
 * events.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.callback.EasyhuntRepository;

import app.map.BaseFragment;
import app.events2.EventPoster;
import app.feed.FeedLayoutAction;
import app.garmin.GarminDeviceDetailsFragment;
import app.garmin.GarminDeviceListView;
import app.garmin2.GarminDeviceItemsAdapter;
import app.helpers.ColorUtils;
import app.zalvotor.ui.ZalvoTorListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.map.etrackers.GarminDevicesSavedPresenter;
import com.application.hunting.map.etrackers.GarminTrackerDetailsFragment;
import com.application.hunting.map.etrackers.adapters.GarminDeviceSavedItem;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.SimpleMessageView;
import com.application.hunting.utils.ui.DialogUtils;

import quaterel.ZalvoTorActionListener;
import quaterel.ZalvoTorHeaderMenuClickListener;
import quaterel.GarminDevicesUpdateRunnable;
import quaterel.ScrollToPositionRunnable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.tracker.events.TrackerEvent;
import app.tracker.events.TrackerDeletedEvent;
import app.tracker.events.TrackerSavedEvent;
import app.tracker.events.TrackerUpdatedEvent;

import app.helpers.CollectionUtils;

public class ZalvoTorListFragment extends BaseFragment implements GarminDeviceListView {
  public static final int NO_INDEX = 0;

  public Unbinder unbinder;

  @BindView(R.id.etrackers_header)
  public TextView eTrackersHeader;

  @BindView(R.id.etrackers_recycler_view)
  public RecyclerView eTrackersRecyclerView;

  @BindView(R.id.etrackers_group)
  public Group eTrackersGroup;

  @BindView(R.id.garmin_handhelds_header)
  public TextView garminDevicesHeader;

  @BindView(R.id.garmin_handhelds_recycler_view)
  public RecyclerView garminDevicesRecyclerView;

  @BindView(R.id.garmin_handhelds_group)
  public Group garminDevicesGroup;

  @BindView(R.id.no_network_connection_warning)
  public View noNetworkConnectionWarning;

  @BindView(R.id.tracker_list_scroll_view)
  public NestedScrollView scrollView;

  /**
   * Created in onViewCreated with the current trackers. updateETrackersUi later swaps its items
   * from a handler post.
   */
  public ZalvoTorListAdapter<ZalvoTor> eTrackersAdapter;

  /**
   * Uses the looper of the thread that constructs the fragment. All queued adapter updates and
   * scrolls are removed in onDestroy.
   */
  public final Handler handler = new Handler();
  /**
   * Created once and kept across view recreation, since onViewCreated builds it only when it is
   * null.
   */
  public GarminDevicesSavedPresenter garminPresenter;

  /**
   * When non-null, onNetworkChanged re-evaluates its add item through updateMenu.
   */
  public MenuBuilder optionsMenu;
  /**
   * Set after a fetch succeeds while online. It makes onViewCreated reuse the trackers and stops
   * onNetworkChanged from fetching again.
   */
  public boolean eTrackersLoaded = false;
  /**
   * Null until the first successful fetch. It holds only non-Garmin trackers, sorted by name, and
   * after updateETrackersUi the adapter holds this same list object.
   */
  public List<ZalvoTor> trackers;
  /**
   * Kept so that a newer fetch or onDestroy can cancel the pending request.
   */
  public EasyhuntRepository.CancelableCallback eTrackersCallback;

  /**
   * The creation template. It is non-null once loadTracker succeeds, which enables the add menu
   * item.
   */
  public ZalvoTor loadedTracker = null;
  public EasyhuntRepository.CancelableCallback trackerCallback;

  //region Lifecycle callbacks
  @Override
  public void onDestroy() {
    // Unregistered first so that no TrackerEvent is delivered while the fragment is being torn
    // down.
    EasyhuntApp.eventBus.unregister(this);

    if (eTrackersCallback != null) {
      eTrackersCallback.cancel();
    }
    if (trackerCallback != null) {
      trackerCallback.cancel();
    }
    // Ends any progress that a load canceled just above had started.
    EventPoster.postReloadEvent();
    // A null token removes every pending runnable, so no queued adapter update or scroll runs
    // after the views are unbound.
    handler.removeCallbacksAndMessages(null);
    // Guarded because onDestroy can run without onViewCreated ever having bound views.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    showProgress();
  }

  @Override
  public void onNetworkChanged(boolean isAvailable) {
    if (optionsMenu != null) {
      // Re-evaluated because being online alone enables the add item.
      updateMenu(optionsMenu);
    }
    // Recomputes whether the no-network warning replaces the scroll view.
    clearErrors();
    // eTrackersLoaded is only set while online, so the list retries on each connectivity change
    // until one load succeeds.
    if (isOnline() && !eTrackersLoaded) {
      loadETrackers();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate rather than with the view, so tracker events are received for the
    // whole life of the fragment.
    EasyhuntApp.eventBus.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    hideProgress();
  }
  //endregion

  //region View initialization
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_zalvotor_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    if (garminPresenter == null) {
      garminPresenter = new GarminDevicesSavedPresenter();
      garminPresenter.attach(this, getLifecycle());
    }

    // The header child fragment comes from the layout. Its menu clicks are routed back here
    // through ZalvoTorHeaderMenuClickListener.
    MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
    if (headerFragment != null) {
      headerFragment.actionListener = new ZalvoTorHeaderMenuClickListener(this);
    }

    stringResolver.translateView(eTrackersHeader);
    if (eTrackersGroup != null) {
      // Hides the tracker section while trackers is null or empty, for example before the first
      // fetch finishes.
      eTrackersGroup.setVisibility(trackers != null && trackers.size() > 0 ? View.VISIBLE : View.GONE);
    }
    // Built with the current trackers, possibly null, so a recreated view shows previously loaded
    // trackers at once.
    eTrackersAdapter = new ZalvoTorListAdapter<>(trackers, new ZalvoTorActionListener(this));
    eTrackersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    eTrackersRecyclerView.setAdapter(eTrackersAdapter);

    stringResolver.translateView(garminDevicesHeader);
    // Starts the Garmin section empty and hidden, with an adapter already in place for
    // showLoadedDevices to update.
    showDevices(Collections.emptyList());

    SimpleMessageView messageView = noNetworkConnectionWarning.findViewById(R.id.simple_message_view);
    if (messageView != null) {
      // Title and subtitle share the off-black colour; the view's texts are then translated.
      int textColor = ColorUtils.getColor(R.color.off_black);
      messageView.setTitleTextColor(textColor);
      messageView.setSubTitleTextColor(textColor);
      stringResolver.translateView(messageView);
    }

    // Trackers already loaded, which happens only while online, are reused instead of fetched
    // again.
    if (!eTrackersLoaded) {
      loadETrackers();
    } else {
      garminPresenter.onDestroy();
    }

    // Loads the creation template silently once; updateMenu enables adding only after this
    // succeeds, except while online.
    if (loadedTracker == null) {
      loadTracker(false);
    }
  }
  //endregion

  //region GarminDeviceView implementation
  @Override
  public void showTracker(ZalvoTor tracker) {
    // Opens the tracker detail screen by posting it as a fragment event.
    EventPoster.postFragmentEvent(GarminTrackerDetailsFragment.newInstance(tracker));
  }

  @Override
  public void showDevices(List<GarminDevice> devices) {
    if (garminDevicesGroup != null) {
      // devices must be non-null. An empty list hides the whole Garmin section.
      garminDevicesGroup.setVisibility(devices.size() > 0 ? View.VISIBLE : View.GONE);
    }
    GarminDeviceItemsAdapter adapter = new GarminDeviceItemsAdapter(GarminDeviceSavedItem.getListFrom(devices), garminPresenter);
    garminDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    garminDevicesRecyclerView.setAdapter(adapter);
  }

  @Override
  public void showSavedDevice(GarminDevice garminDevice) {
    if (garminDevice != null) {
      EventPoster.postFragmentEvent(GarminDeviceDetailsFragment.newInstance(garminDevice));
    }
  }

  @Override
  public void showLoadedDevices(List<GarminDevice> savedDevices) {
    if (garminDevicesGroup != null) {
      // Visibility changes immediately, while the row update itself is queued on the handler.
      garminDevicesGroup.setVisibility(savedDevices.size() > 0 ? View.VISIBLE : View.GONE);
    }
    if (garminDevicesRecyclerView != null) {
      GarminDeviceItemsAdapter adapter = (GarminDeviceItemsAdapter) garminDevicesRecyclerView.getAdapter();
      if (adapter != null) {
        // Runs the update through the handler, so onDestroy can cancel it before the views are unbound.
        handler.post(new GarminDevicesUpdateRunnable(adapter, savedDevices));
      }
    }
  }

  @Override
  public void showError(EHAPIError error) {
    if (getContext() != null) {
      DialogUtils.showErrorDialog(getContext(), error.getErrorTitle(), error.getErrorMessage());
    }
  }

  @Override
  public void showErrorRes(int errorRes) {
    // Negative values are ignored. Otherwise the value is used as a row position and posted
    // together with the handheld row height in pixels, so the scroll runs after pending layout
    // work.
    if (errorRes >= 0) {
      int itemSize = getResources().getDimensionPixelSize(R.dimen.garmin_handheld_list_item_height);
      int index = errorRes;
      handler.post(new ScrollToPositionRunnable(this, index, itemSize));
    }
  }

  @Override
  public void showLoading() {
    // Maps presenter loading onto the same update and reload event pair that the tracker loads
    // use.
    EventPoster.postUpdateEvent();
  }

  @Override
  public void hideLoading() {
    EventPoster.postReloadEvent();
  }

  @Override
  public void clearErrors() {
    // The warning shows only for a logged-in user who has neither trackers nor Garmin devices, for
    // example before any load has succeeded. Otherwise the scroll view is shown.
    boolean showNoNetworkError = isLoggedIn()
        && CollectionUtils.isEmpty(trackers)
        && CollectionUtils.isEmpty(garminPresenter.getDevices());

    noNetworkConnectionWarning.setVisibility(showNoNetworkError ? View.VISIBLE : View.GONE);
    scrollView.setVisibility(showNoNetworkError ? View.GONE : View.VISIBLE);
  }
  //endregion

  //region ZalvoTor view implementation
  public void openEditTracker(ZalvoTor zalvoTor) {
    // Null is ignored. The edit screen receives the tracker returned by resolveTracker, not the
    // argument itself.
    if (zalvoTor != null) {
      ZalvoTor newTracker = EditZalvoTorFragment.resolveTracker(zalvoTor);
      Fragment editTrackerFragment = new EditZalvoTorFragment();
      editTrackerFragment.setArguments(EditZalvoTorFragment.createArguments(newTracker));
      EventPoster.postFragmentEvent(editTrackerFragment);
    }
  }

  /**
   * With shouldPost false, the template loads silently, only to enable adding. With true, progress
   * is shown, and then either the edit screen opens on success or an error dialog appears on
   * failure.
   */
  public void loadTracker(boolean shouldPost) {
    // Cancels an earlier request so that only the latest callback can set loadedTracker.
    if (trackerCallback != null) {
      trackerCallback.cancel();
    }

    trackerCallback = new EasyhuntRepository.CancelableCallback<ZalvoTor>() {

      @Override
      public void onSuccess(ZalvoTor tracker) {
        tracker.toStringWithTeamsAndDogs();

        // Stored even in silent mode, so a later add action can reuse it.
        loadedTracker = tracker;
        if (shouldPost) {
          EventPoster.postReloadEvent();
          openEditTracker(loadedTracker);
        }
      }

      @Override
      public void onError(EHAPIError error) {
        // Silent loads ignore errors and leave loadedTracker as it was.
        if (shouldPost) {
          EventPoster.postReloadEvent();
          showError(error);
        }
      }
    };
    if (shouldPost) {
      EventPoster.postUpdateEvent();
    }
    EasyhuntRepository repository = EasyhuntApp.repository;
    repository.api.getZalvoTorTemplateForCreation(repository.createCallback(trackerCallback));
  }

  public void loadETrackers() {
    if (eTrackersCallback != null) {
      eTrackersCallback.cancel();
    }
    eTrackersCallback = new EasyhuntRepository.CancelableCallback<List<ZalvoTor>>() {

      @Override
      public void onSuccess(List<ZalvoTor> list) {
        list.size();
        // The reload event is posted before the isAdded check, so progress always ends.
        EventPoster.postReloadEvent();
        // Results arriving after the fragment is detached are dropped, which leaves
        // eTrackersLoaded false.
        if (isAdded()) {
          if (isOnline()) {
            eTrackersLoaded = true;
          }

          // Removes Garmin trackers in place through the iterator, which avoids a
          // ConcurrentModificationException. For example, [A, G1, B] becomes [A, B].
          Iterator<ZalvoTor> iterator = list.iterator();
          while (iterator.hasNext()) {
            if (iterator.next().isGarminTracker()) {
              iterator.remove();
            }
          }
          trackers = list;

          // Sorted before updateETrackersUi so that the adapter receives the final order.
          ZalvoTor.sortByName(trackers);
          updateETrackersUi();
          garminPresenter.onDestroy();
        }
      }

      @Override
      public void onError(EHAPIError error) {
        // Unlike loadTracker, fetch errors are always shown.
        EventPoster.postReloadEvent();
        showError(error);
      }
    };
    EventPoster.postUpdateEvent();
    EasyhuntApp.repository.fetchETrackers(eTrackersCallback);
  }

  public void updateETrackersUi() {
    // Captured in a local, so the posted runnable shows the list that was current when this method
    // was called.
    List<ZalvoTor> trackerList = trackers;
    if (eTrackersGroup != null) {
      eTrackersGroup.setVisibility(trackerList != null && trackerList.size() > 0 ? View.VISIBLE : View.GONE);
    }
    // Deferred to the handler so that onDestroy can drop it. The null check covers the case where
    // the adapter was never created.
    handler.post(() -> { if (eTrackersAdapter != null) { eTrackersAdapter.items = trackerList; eTrackersAdapter.notifyDataSetChanged(); } });
  }

  /**
   * Event-bus handler. Saves and updates replace the tracker with a matching id or append it, then
   * re-sort by name; deletes remove by id. Saves and updates of Garmin trackers, and any event
   * that arrives before the first fetch, leave the list untouched.
   */
  public void onEventMainThread(TrackerEvent event) {
    if (event != null) {
      ZalvoTor tracker = event.tracker;
      if (event instanceof TrackerSavedEvent || event instanceof TrackerUpdatedEvent) {
        if (!tracker.isGarminTracker()) {
          if (trackers != null) {
            Long id = tracker.getId();
            int index = -1;
            // Matches by id. An id that is not in the list, such as a newly saved tracker, leaves
            // index at -1, and the tracker is appended.
            for (int i = 0; i < trackers.size(); i++) {
              ZalvoTor currTracker = trackers.get(i);
              if (currTracker != null && currTracker.getId().equals(id)) {
                index = i;
                break;
              }
            }
            if (index >= 0) {
              trackers.set(index, tracker);
            } else {
              trackers.add(tracker);
            }

            ZalvoTor.sortByName(trackers);
            // The position is looked up after sorting, so the scroll targets where the tracker
            // ended up. For example, saving "Beta" into [Alpha, Gamma] gives index 1.
            int itemIndex = trackers.indexOf(tracker);
            updateETrackersUi();
            eTrackersRecyclerView.smoothScrollToPosition(itemIndex);
          }
        }
      } else if (event instanceof TrackerDeletedEvent && trackers != null) {
        Long id = tracker.getId();
        int index = -1;
        for (int i = 0; i < trackers.size(); i++) {
          ZalvoTor currTracker = trackers.get(i);
          if (currTracker != null && currTracker.getId().equals(id)) {
            index = i;
            break;
          }
        }
        if (index >= 0) {
          trackers.remove(index);
        }

        updateETrackersUi();
      }

      // Clears the sticky copy of this event type so it is not delivered again on the next
      // registration.
      EasyhuntApp.eventBus.removeStickyEvent(event.getClass());
    }
  }
  //endregion

  public void updateMenu(Menu menu) {
    MenuItem addZalvotorMenuItem = menu.findItem(R.id.action_add_etrack);
    // Adding is enabled once the creation template has loaded, and always while online.
    boolean mayCreateTracker = loadedTracker != null || isOnline();
    addZalvotorMenuItem.setEnabled(mayCreateTracker);
  }

  //region onClick handlers
  @SuppressWarnings("unused")
  @OnClick(R.id.fragment_zalvotor_list_root_layout)
  public void onButtonClick(android.view.View view) {
  }
  //endregion
}
