/*
 * Shows one hunting report: its header fields, a tabbed item list and the report's comment thread,
 * and lets the user edit or delete comments and edit or delete the report itself. onCreate looks
 * up the report by the id argument to decide whether the options menu appears, and onViewCreated
 * binds the views and creates the presenter, the tab helper and the list adapter. The presenter
 * then drives the screen through the view methods (refreshComments, refreshViews, onReportUpdated,
 * clearCommentInput), while menu taps go through dialogs or a child fragment before reaching the
 * presenter's API service. Comment edits return through onActivityResult with request code 8001.
 */
package com.application.hunting.team.reports;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.fragments.feed.UpdateFeedCommentFragment;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.team.reports.adapters.CommentFooterViewHolder;
import com.application.hunting.team.reports.adapters.HuntingReportEditingAdapter2;
import com.google.android.material.tabs.TabLayout;

import app.map.BaseFragment;

import callbacks.CommentDeleteCallback;
import callbacks.HuntingReportDeleteCallback;
import w5.HuntingReportInfoUpdateCallback;

import reportevents.CreateReportAction;

import feed.CommentEdit;
import feed.Feed;

import app.helpers.ToolbarMenuUtils;

import app.ui.adapters.ListItem;

import app.hunting.query.HuntingQueries;

import api.callback.EasyhuntRepository;
import api.callback.FeedCommentSaveCallback;
import api.callback.ReportDeleteCallback;

import resources.ResourceProvider;

import di.ServiceLocator;

import contracts.HuntingReportInfoView;

import java.util.ArrayList;

public class HuntingReportInfoFragment2 extends BaseFragment implements HuntingReportInfoView {
    public static final String TAG = HuntingReportInfoFragment2.class.getName();

    public TextView titleTextView;
    public TextView dateRangeTextView;
    public TextView huntTypeTextView;
    public TextView huntingGroundValueTextView;
    public TextView huntingGroundLabelTextView;
    public TextView huntIntendedTextView;
    public TextView descriptionTextView;
    public RecyclerView itemsRecyclerView;
    public TextView warningTextView;

    /**
     * Null until onViewCreated runs, which is why the view callbacks below check it before
     * touching the list.
     */
    public HuntingReportEditingAdapter2 adapter;
    public HuntingReportInfoPresenter presenter;
    /**
     * Kept from onCreateOptionsMenu so refreshViews can re-run onPrepareOptionsMenu; it stays null
     * when the options menu is never enabled.
     */
    public Menu menu;
    public ReportInfoTabMenuHelper tabMenuHelper;

    public HuntingReportInfoFragment2() {
        ServiceLocator.getComponent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report comes from local storage by the id argument; the edit and delete menu is
        // offered only when a report is found and its approver id is null.
        EHHuntingReport report = HuntingQueries.findHuntingReportById(getArgumentsOrCreate().getLong("HUNTING_REPORT_ID_ARG"));
        if (report != null && report.getHuntApproverId() == null) {
            setHasOptionsMenu(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hunting_report_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleTextView = getView().findViewById(R.id.hunting_report_title);
        dateRangeTextView = getView().findViewById(R.id.report_date_range);
        huntTypeTextView = getView().findViewById(R.id.report_hunt_type);
        huntIntendedTextView = getView().findViewById(R.id.report_hunt_intended);
        descriptionTextView = getView().findViewById(R.id.report_description);
        huntingGroundValueTextView = getView().findViewById(R.id.belong_to_hunting_ground_value);
        huntingGroundLabelTextView = getView().findViewById(R.id.belong_to_hunting_ground_label);
        itemsRecyclerView = getView().findViewById(R.id.report_items_recycler_view);
        warningTextView = getView().findViewById(R.id.warning_text_view);

        // The id is read again rather than kept from onCreate, so both lifecycle steps depend on
        // the same argument.
        long reportId = getArgumentsOrCreate().getLong("HUNTING_REPORT_ID_ARG");
        EHHuntingReport report = HuntingQueries.findHuntingReportById(reportId);

        // With a local report the header is bound at once and the presenter gets the report;
        // otherwise the presenter gets only the id and the header is filled later via
        // onReportUpdated.
        if (report != null) {
            bindReport(report);

            presenter = new HuntingReportInfoPresenter(report);
        } else {
            presenter = new HuntingReportInfoPresenter(reportId);
        }
        // Attaching with the fragment lifecycle must come before registerToBus, so events from the
        // bus find an attached view.
        presenter.attach(this, getLifecycle());
        presenter.registerToBus();

        TabLayout tabLayout = getView().findViewById(R.id.report_tab_layout);
        ReportInfoTabSelectionListener listener = new ReportInfoTabSelectionListener(this);
        tabMenuHelper = new ReportInfoTabMenuHelper(tabLayout, listener);
        tabMenuHelper.refreshTabIcons();

        ReportInfoTabMenuHelper.ReportInfoTabBarEnum.getDefault();

        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the same report, which may be null here, and the presenter, which
        // handles its row actions.
        adapter = new HuntingReportEditingAdapter2(report, presenter);
        adapter.setHasStableIds(true);
        itemsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshComments() {
        // The adapter is rebuilt from the presenter's current feed entry; type 1 rows hold
        // comments and the single type 4 row is the input footer, so two comments give three rows
        // with the footer at index 2.
        if (adapter != null) {
            FeedEntry feedEntry = presenter.feedEntry;
            adapter.feedEntry = feedEntry;
            // One row per comment, followed by the comment input row
            adapter.comments = new ArrayList<>();
            for (Feed comment : feedEntry.comments) {
                adapter.comments.add(new ListItem(comment, 1));
            }
            adapter.comments.add(new ListItem(null, 4));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearCommentInput() {
        // The footer is added after every comment row, so with n comments it is looked up at
        // position n; if that holder is absent or of another type, nothing is cleared.
        RecyclerView.ViewHolder holder = itemsRecyclerView.findViewHolderForAdapterPosition(presenter.feedEntry.comments.size());
        if (!(holder instanceof CommentFooterViewHolder)) {
            return;
        }
        CommentFooterViewHolder footerViewHolder = (CommentFooterViewHolder) holder;
        long feedId = presenter.feedEntry.id;
        // A boxed Long is passed so the feed id is matched as an object key, then the text and
        // focus are reset.
        footerViewHolder.commentNames.remove(Long.valueOf(feedId));
        footerViewHolder.commentEditText.setText("");
        footerViewHolder.commentEditText.clearFocus();
    }

    @Override
    public void showCommentMenu(View anchorView, final long feedId, final long commentId, final String comment) {
        PopupMenu commentPopupMenu = new PopupMenu(anchorView.getContext(), anchorView);
        commentPopupMenu.inflate(R.menu.menu_update_or_delete_feed_comment);
        // Update and delete stay visible but are disabled for a logged-out user; cancel simply
        // closes the menu.
        commentPopupMenu.getMenu().findItem(R.id.updateFeedCommentItem).setEnabled(presenter.isLoggedIn());
        commentPopupMenu.getMenu().findItem(R.id.deleteFeedCommentItem).setEnabled(presenter.isLoggedIn());
        commentPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.cancelItem) {
                    return true;
                } else if (itemId == R.id.updateFeedCommentItem) {
                    // Actions are routed through the presenter's view and only while it is
                    // attached, so a tap after detaching does nothing.
                    if (presenter.isViewAttached()) {
                        ((HuntingReportInfoView) presenter.view).showUpdateCommentFragment(feedId, commentId, comment);
                    }
                    return true;
                } else if (itemId == R.id.deleteFeedCommentItem) {
                    if (presenter.isViewAttached()) {
                        ((HuntingReportInfoView) presenter.view).showDeleteCommentDialog(feedId, commentId);
                    }
                    return true;
                }
                return false;
            }
        });

        // Item titles are translated after inflation and before show, so the popup appears in the
        // app's resource language.
        ResourceProvider.getInstance().translateMenu(commentPopupMenu.getMenu());
        commentPopupMenu.show();
    }

    @Override
    public void refreshViews() {
        // Re-applies the toolbar defaults, refreshes the tab states, then asks every row to rebind
        // with UPDATE_PAYLOAD, a partial change rather than a full rebind.
        if (menu != null) {
            onPrepareOptionsMenu(menu);
        }

        tabMenuHelper.refreshTabStates();

        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), HuntingReportEditingAdapter2.UPDATE_PAYLOAD);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, it shows the bottom bar and resets
        // the action bar title.
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(getString(R.string.hunting_report_info));
        }
    }

    @Override
    public void onReportUpdated(EHHuntingReport report) {
        if (adapter != null) {
            // The header and the adapter both take the new report, and setting the current tab
            // again rebuilds the rows from it.
            bindReport(report);
            adapter.report = report;
            adapter.setActiveTab(adapter.activeTab);
        }
    }

    @Override
    public void onTabSelected(ReportInfoTabMenuHelper.ReportInfoTabBarEnum selectedTab) {
        if (adapter != null) {
            // Existing row views are dropped before the adapter switches to the rows of the chosen
            // tab.
            itemsRecyclerView.removeAllViews();
            adapter.setActiveTab(selectedTab);
        }
    }

    @Override
    public void showUpdateCommentFragment(long feedId, long commentId, String commentText) {
        String tag = UpdateFeedCommentFragment.TAG;
        // An existing instance found by tag is reused instead of creating a second one; either way
        // the target request code 8001 links its result back to onActivityResult.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = UpdateFeedCommentFragment.newInstance(feedId, commentId, commentText);
        }
        fragment.setTargetFragment(this, 8001);
        showChildFragment(fragment, tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Cancelled or failed results are ignored; missing extras fall back to a comment id of 0
        // and null text.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 8001) {
            result.getLongExtra(UpdateFeedCommentFragment.FEED_ENTRY_ID_EXTRA, 0L);
            long commentId = result.getLongExtra(UpdateFeedCommentFragment.COMMENT_ID_EXTRA, 0L);
            String commentText = result.getStringExtra(UpdateFeedCommentFragment.COMMENT_TEXT_EXTRA);
            // Loading is shown before the request; the presenter learns the outcome through the
            // update callback wrapped in FeedCommentSaveCallback.
            presenter.onShowLoading();
            EasyhuntRepository repository = presenter.apiService;
            HuntingReportInfoUpdateCallback callback = new HuntingReportInfoUpdateCallback(presenter);
            CommentEdit commentEdit = new CommentEdit(commentId, commentText);
            repository.api.updateComment(commentEdit, new FeedCommentSaveCallback(repository, callback));
        }
    }

    public void bindReport(EHHuntingReport report) {
        titleTextView.setText(report.getTitle());
        descriptionTextView.setText(report.getText());
        dateRangeTextView.setText(report.getDatesRangeString());
        huntIntendedTextView.setText(report.huntItemsString());

        // A hunt type value is resolved to its stored name; if no match is found, the raw value is
        // shown as is.
        if (report.getHuntType() != null) {
            EHHuntType huntType = HuntingQueries.findHuntTypeById(report.getHuntType());
            if (huntType != null) {
                huntTypeTextView.setText(huntType.getName());
            } else {
                huntTypeTextView.setText(report.getHuntType());
            }
        }

        // The booking warning is dark red when an approver id is set and non-zero, and off-black
        // otherwise, so a zero id is styled like no approver.
        if (!android.text.TextUtils.isEmpty(report.getBookingInfo())) {
            if (report.getHuntApproverId() != null && report.getHuntApproverId() != 0) {
                warningTextView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.dark_red));
            } else {
                warningTextView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.off_black));
            }
            warningTextView.setText(report.getBookingInfo());
            // This method only ever makes the warning and hunting ground views visible; it does
            // not hide them again for a later report without that info.
            warningTextView.setVisibility(View.VISIBLE);
        }

        if (!android.text.TextUtils.isEmpty(report.getBookingObjectInfo())) {
            huntingGroundValueTextView.setText(report.getBookingObjectInfo());
            huntingGroundLabelTextView.setText(ResourceProvider.getInstance()
                    .getString(R.string.text_hunting_bounds) + ": ");
            huntingGroundValueTextView.setVisibility(View.VISIBLE);
            huntingGroundLabelTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteCommentDialog(final long feedId, final long commentId) {
        FragmentManager fm = getFragmentManager();
        // The tag is SimpleDialog.TAG followed by a per-action suffix, so the comment and report
        // delete dialogs can be found apart in the fragment manager.
        String deleteCommentDialogTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":DeleteReportCommentEvent");
        if (fm != null) {
            SimpleDialog simpleDialog = (SimpleDialog) fm.findFragmentByTag(deleteCommentDialogTag);
            // A dialog already in the fragment manager, for example after a configuration change,
            // is shown again; the callback is set only when a new instance is built.
            if (simpleDialog == null) {
                simpleDialog = SimpleDialog.newInstanceWithoutMargin(
                        getString(R.string.feed_delete_comment_alert_title),
                        getString(R.string.feed_delete_comment_alert_message),
                        getString(R.string.ok_button),
                        getString(R.string.cancel_button),
                        new SimpleDialog.EmptyDialogAnswerCallbacks() {
                            @Override
                            public void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
                                // Confirming shows loading, sends the delete by comment id through
                                // the repository callback into the presenter, then closes the
                                // dialog.
                                presenter.onShowLoading();
                                EasyhuntRepository repository = presenter.apiService;
                                CommentDeleteCallback callback = new CommentDeleteCallback(presenter);
                                repository.api.deleteCommentWithId(commentId, repository.createCallback(callback));
                                dialog.dismiss();
                            }
                        });
            }

            simpleDialog.show(fm, deleteCommentDialogTag);
        }
    }

    @Override
    public void showDeleteReportDialog() {
        FragmentManager fm = getFragmentManager();
        String deleteCommentDialogTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":DeleteReportEvent");
        if (fm != null) {
            SimpleDialog simpleDialog = (SimpleDialog) fm.findFragmentByTag(deleteCommentDialogTag);
            if (simpleDialog == null) {
                simpleDialog = SimpleDialog.newInstanceWithoutMargin(
                        getString(R.string.dialog_delete_hunting_report_title),
                        getString(R.string.dialog_delete_Hunting_report_message),
                        getString(R.string.ok_button),
                        getString(R.string.cancel_button),
                        new SimpleDialog.EmptyDialogAnswerCallbacks() {
                            @Override
                            public void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
                                // Cancel a delete request that is still pending
                                if (presenter.deleteReportCallback != null) {
                                    presenter.deleteReportCallback.cancel();
                                }
                                Long reportId = presenter.report.getId();
                                presenter.deleteReportCallback = new HuntingReportDeleteCallback(presenter, reportId);
                                presenter.onShowLoading();
                                EasyhuntRepository repository = presenter.apiService;
                                HuntingReportDeleteCallback callback = presenter.deleteReportCallback;
                                // The report id is passed both to the request and to the wrapping
                                // callback, so the response handler knows which report was
                                // deleted.
                                repository.api.deleteReportById(reportId, new ReportDeleteCallback(repository, callback, reportId));
                                dialog.dismiss();
                            }
                        });
            }

            simpleDialog.show(fm, deleteCommentDialogTag);
        }
    }

    @Override
    public void dismissUpdateCommentFragment() {
        popBackStackTo(UpdateFeedCommentFragment.TAG);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
        resourceProvider.translateMenu(menu);
        // The menu is kept for refreshViews; this runs only when onCreate enabled the options
        // menu.
        this.menu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Edit and delete get the same defaults, both depending on whether the server can be
        // reached.
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_edit, true, isOnline());
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_delete, true, isOnline());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            editReport();
            return true;
        } else if (itemId == R.id.action_delete) {
            if (presenter.isViewAttached()) {
                ((HuntingReportInfoView) presenter.view).showDeleteReportDialog();
            }
            return true;
        }

        // Items other than edit and delete are left unconsumed.
        return false;
    }

    private void editReport() {
        long reportId = getArgumentsOrCreate().getLong("HUNTING_REPORT_ID_ARG");
        // Editing is not done here; an event with the report id is posted on the app bus for a
        // subscriber to open the editor.
        EasyhuntApp.eventBus.post(new CreateReportAction(reportId));
    }
}
