package contracts;

import android.view.View;

import app.mvp.MvpView;

import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.team.reports.ReportInfoTabMenuHelper;

/**
 * The screen that shows one hunting report with its tabs (awards, members and dogs, weather,
 * comments) and the comments of its feed entry.
 */
public interface HuntingReportInfoView extends MvpView {

    /**
     * Shows the report again after it was loaded or changed.
     */
    void onReportUpdated(EHHuntingReport report);

    /**
     * Rebuilds the comment rows from the presenter's feed entry.
     */
    void refreshComments();

    /**
     * Empties the comment input after a comment was posted.
     */
    void clearCommentInput();

    /**
     * Refreshes the controls that follow the online state.
     */
    void refreshViews();

    void onTabSelected(ReportInfoTabMenuHelper.ReportInfoTabBarEnum selectedTab);

    void showCommentMenu(View anchorView, long feedId, long commentId, String comment);

    void showUpdateCommentFragment(long feedId, long commentId, String commentText);

    void dismissUpdateCommentFragment();

    void showDeleteCommentDialog(long feedId, long commentId);

    void showDeleteReportDialog();
}
