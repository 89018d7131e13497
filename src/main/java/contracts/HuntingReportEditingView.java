package contracts;

import app.mvp.MvpView;

import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.team.reports.ReportInfoTabMenuHelper;
import com.application.hunting.team.reports.enums.EditHuntingReportInputError;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;

import java.util.List;

/**
 * The screen that creates or edits one hunting report: its form, the tabs of items, members and
 * dogs, and weather, and the game intended.
 */
public interface HuntingReportEditingView extends MvpView {

    /**
     * Fills the form and the tabs; dogs are the team's dogs offered besides the report's own.
     */
    void bindReport(EHHuntingReport report, List<EHDog> dogs);

    /**
     * Replaces the report behind the tabs, e.g. with the one stored after a sync.
     */
    void setReport(EHHuntingReport report);

    /**
     * The report with the form's values written into it.
     */
    EHHuntingReport getReport();

    List<EHAnimal> getSelectedAnimals();

    void showTab(ReportInfoTabMenuHelper.ReportInfoTabBarEnum activeTab);

    void showInputError(EditHuntingReportInputError inputError);

    void hideErrors();

    void showCreateReportError(String errorMessage);

    /**
     * Shows or hides the team union switch after the team union connection was loaded.
     */
    void setupTeamUnionSwitch();

    /**
     * Refreshes the save action and the award rows, which follow the online state.
     */
    void onReportUpdated();

    void showWeatherSelectionDialog(HuntingReportHelper.WeatherRowEnum weatherRowEnum);

    /**
     * Asks for the name of a hunter (true) or a dog (false) that is not in the team.
     */
    void showEnterNameDialog(Boolean isUser);

    /**
     * Opens an item of the report; a null item id opens a new one.
     */
    void onReportItemClick(Long huntingReportId, Long reportItemId);

    void showReportItemDialog(EHHuntingReportItem itemEdit);
}
