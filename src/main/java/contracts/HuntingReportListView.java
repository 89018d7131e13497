package contracts;

import app.mvp.MvpView;

import com.application.hunting.dao.EHHuntingYear;

import java.util.List;

/**
 * The screen that lists the hunting years of the team's hunting reports.
 */
public interface HuntingReportListView extends MvpView {

    /**
     * Shows the loaded hunting years.
     */
    void showHuntingYears(List<EHHuntingYear> years);

    /**
     * Shows again the years already loaded, after the online state changed.
     */
    void onHuntingYearsRefreshed(List<EHHuntingYear> years);
}
