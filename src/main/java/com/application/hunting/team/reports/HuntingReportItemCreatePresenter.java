/*
 * Prepares the report item that the create/edit screen shows, either by requesting an existing
 * item from the API or by building a new one filled with defaults. A new item gets the user's full
 * name, type SHOOTING, count 1, the current time and, when a location is known, its coordinates
 * and the nearest team stand within range. Both constructors first request map details when no
 * stands are stored for the current team. The view is fed through setViewIsReady and network
 * changes, and the attach and detach hooks start and stop the base class lifecycle.
 */
package com.application.hunting.team.reports;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHStand;
import com.application.hunting.utils.EHDateUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import api.callback.HuntingReportItemCallback;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;

import java.util.List;

import org.joda.time.DateTime;

import w5.ReportItemCreateCallback;
import w5.ReportItemFetchCallback;
import w5.ReportItemListCallback;
import w5.ReportItemRemoveCallback;
import w5.ReportItemSaveCallback;

import contracts.HuntingReportItemCreateView;

public class HuntingReportItemCreatePresenter extends LcaPresenterBase<HuntingReportItemCreateView> {
  /**
   * The item the screen edits; null while an existing item is still being requested.
   */
  public EHHuntingReportItem reportItem;
  public ReportItemFetchCallback pendingCallback;
  public List<EHDog> dogs;
  public ReportItemCreateCallback createCallback;

  public ReportItemSaveCallback saveCallback;
  public ReportItemListCallback dogsCallback;
  public ReportItemRemoveCallback deleteCallback;

  public HuntingReportItemCreatePresenter(Long reportId, Long reportItemId, LatLng currentLocation) {
    List<EHStand> stands = HuntingQueries.findStandsForCurrentTeam();
    // With no stands stored locally, a map-details fetch is started so stand data exists for the
    // team.
    if (stands.size() == 0) {
      EasyhuntApp.repository.fetchMapDetails();
    }

    // Both ids are needed to load an existing item; with reportId set and reportItemId null, a new
    // item is built for that report instead.
    if (reportItemId != null && reportId != null) {
      //Fetch if loading existing report
      //cancel pending data query if exists

      if (pendingCallback != null)
        pendingCallback.cancel();

      // The callback gets this presenter so the requested item can be handed back to it.
      pendingCallback = new ReportItemFetchCallback(this);
      onShowLoading();

      apiService.api.fetchReportItemById(reportId, reportItemId,
          new HuntingReportItemCallback(apiService, pendingCallback, reportId, reportItemId));

    } else {
      //Set default values if creating new report

      reportItem = new EHHuntingReportItem();
      reportItem.setDirection("");
      reportItem.setReportId(reportId);
      // The logged-in user must exist in the local store, since getFullName is called directly on
      // the lookup result.
      reportItem.setPerson(HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername()).getFullName());

      reportItem.setType("SHOOTING");
      reportItem.setNum(new Long(1l));

      if (currentLocation != null) {

        // Coordinates are stored as text of the values MapUtils.longitudeToX and latitudeToY
        // return, not as raw degrees.
        String lon = String.valueOf(MapUtils.longitudeToX(currentLocation.getLongitude()));

        String lat = String.valueOf(MapUtils.latitudeToY(currentLocation.getLatitude()));

        reportItem.setLon(lon);
        reportItem.setLat(lat);

        List<EHStand> standsNearby = HuntingQueries.findStandsForCurrentTeam();

        EHStand selectedStand = null;
        // Starting above the 100 limit lets the first stand that passes the distance check win;
        // the check itself is the real cutoff, in meters as returned by distanceTo.
        double smallestRange = 101;

        if (standsNearby.size() != 0) {
          // Pick the closest stand within 100 of the current location
          for (EHStand s : standsNearby) {
            // Stand positions are converted with mercatorToLatLng first, so both points are
            // geographic before distanceTo is applied.
            LatLng stand = MapUtils.mercatorToLatLng(
                s.getPosition().getLatitude(),
                s.getPosition().getLongitude());

            double distance = currentLocation.distanceTo(stand);
            // Example: stands at 80, 40 and 120 meters in that order pick 80, then 40; the 120 one
            // fails the limit. With equal distances the strict comparison keeps the earlier stand.
            if (distance <= 100 && distance < smallestRange) {
              smallestRange = distance;
              selectedStand = s;
            }
          }

          // When no stand is within 100 meters the item's stand is left unset.
          if (selectedStand != null) {
            reportItem.setStand(selectedStand.getStandTitle());
          }
        }

      } else {
        // Without a location, both coordinates are the text "0.0" rather than null.
        reportItem.setLon("0.0");
        reportItem.setLat("0.0");
      }

      // The current time is taken and formatted in the same default zone, so the shown time
      // matches the device's app time zone.
      DateTime now = DateTime.now(EHDateUtils.getDefaultTimeZone());
      reportItem.setTime(EHDateUtils.formatDateTime(now,
          EHDateUtils.timeFormatter.withZone(EHDateUtils.getDefaultTimeZone())));
    }
  }

  /**
   * Wraps an item built by the caller; nothing is fetched and no defaults are applied.
   */
  public HuntingReportItemCreatePresenter(EHHuntingReportItem reportItem) {
    List<EHStand> stands = HuntingQueries.findStandsForCurrentTeam();
    if (stands.size() == 0) {
      EasyhuntApp.repository.fetchMapDetails();
    }
    this.reportItem = reportItem;
  }

  /**
   * Called once the view's controls are bound: shows the item built in the constructor. An item
   * still being fetched is shown by ReportItemFetchCallback when it arrives.
   */
  public final void setViewIsReady() {
    if (isViewAttached()) {
      if (reportItem != null)
        view.showReportItem(reportItem);
      // Controls are refreshed even when no item exists yet, as happens while a fetch is still
      // running.
      view.updateControls();
    }
  }

  @Override
  public final void onStart() {

  }

  @Override
  public final void onNetworkChanged(boolean isConnected) {
    if (isViewAttached())
      view.updateControls();
  }

  @Override
  public final void onDestroy() {
    if (isViewAttached()) {
      if (reportItem != null)
        view.showReportItem(reportItem);
    }
  }

  @Override
  public final void releaseResources() {
    super.releaseResources();
  }

  @Override
  public final void detachView() {
    // Loading is hidden while view is still set, before the reference is dropped.
    hideLoading();
    view = null;
  }

  @Override
  public final void onAttach() {
    startLifecycle();
  }

  @Override
  public final void onDetach() {
    stopLifecycle();
  }
}
