/*
 * Loads hunting years for the report list and passes them to the view: from the repository when
 * logged in, otherwise from the local database. Every load cancels the previous callback before
 * making a new one. Loads start from page 0 on start, on three bus events (year saved, report
 * saved, item deleted) and on network changes while logged in. The last list received is kept in
 * huntingYears so a network change can redraw it before reloading.
 */
package com.application.hunting.team.reports;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.network.error.EHAPIError;

import java.util.List;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import contracts.HuntingReportListEventHandler;
import contracts.HuntingReportListView;

import events.HuntingReportSaveEvent;
import events.HuntingYearSaveEvent;
import events.ReportItemDeleteEvent;

public class HuntingReportListPresenter extends LcaPresenterBase<HuntingReportListView>
    implements HuntingReportListEventHandler {

  public EasyhuntRepository.CancelableCallback yearsCallback;
  public List<EHHuntingYear> huntingYears;
  public static Integer PAGE_SIZE = 10;

  // -------------------------------------------------------------------------------------------
  // Presenter lifecycle methods
  // -------------------------------------------------------------------------------------------

  @Override public final void onStart() {
    loadHuntingYears(0);
  }

  @Override public final void onStop() {

  }

  @Override public final void onDestroy() {
    registerToBus();
  }

  @Override
  public final void releaseResources() {
    super.releaseResources();

    // Releasing the presenter also cancels any request still in flight.
    cancelYearsRequest();
  }

  @Override
  public final void detachView() {
    hideLoading();
    // Bus events stop once the view is detached, so no reload runs without a view.
    unregisterFromBus();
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

  @Override public final void onNetworkChanged(boolean isConnected) {
    if (isViewAttached()) {
      // huntingYears may still be null here if nothing has loaded; the view's warning check treats
      // null like an empty list.
      view.onHuntingYearsRefreshed(huntingYears);
      if (isLoggedIn())
        loadHuntingYears(0);
    }
  }

  /**
   * Loads the hunting years from the server, or from the local database when
   * {@code isLoggedIn()} is false, and passes them to the view.
   */
  public final void loadHuntingYears(Integer pageStart) {

    // Only one years request is tracked at a time, so the previous callback is canceled before it
    // is replaced.
    cancelYearsRequest();

    yearsCallback = new EasyhuntRepository.CancelableCallback<List<EHHuntingYear>>() {

      @Override public void onError(EHAPIError apiError) {
        cancelYearsRequest();
        showApiError(apiError, false);
      }

      @Override public void onSuccess(List<EHHuntingYear> reports) {
        // The list is stored even when no view is attached, so a later network change can show it.
        HuntingReportListPresenter.this.huntingYears = reports;

        if (isViewAttached()) {
          hideLoading();
          view.showHuntingYears(huntingYears);
        }
      }
    };

    // Loading is shown before either branch; in the offline branch onSuccess runs at once and
    // hides it.
    onShowLoading();

    if (isLoggedIn())
      EasyhuntApp.repository.fetchHuntingReportsByYears(pageStart, yearsCallback);
    else {
      // Offline, the local sorted years are used and pageStart has no effect.
      List<EHHuntingYear> years = HuntingQueries.findHuntingYearsSorted();
      yearsCallback.onSuccess(years);
    }
  }

  public final void cancelYearsRequest() {
    if (yearsCallback != null) {
      yearsCallback.cancel();
    }
  }

  /**
   * Any saved year, saved report or deleted item reloads the list from page 0.
   */
  @Override public void onEventMainThread(HuntingYearSaveEvent saveYearEvent) {
    loadHuntingYears(0);
  }

  @Override public void onEventMainThread(ReportItemDeleteEvent deleteItemEvent) {
    loadHuntingYears(0);
  }

  @Override public void onEventMainThread(HuntingReportSaveEvent saveReportEvent) {
    loadHuntingYears(0);
  }
}
