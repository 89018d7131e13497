/*
 * Shows the report screen for a user or a post, with a question and a list of reasons to pick
 * from. Both come from the data source that ReportPresenter picks by report type. newInstance
 * stores the type and the object id as arguments. onViewCreated reads them back to build the
 * presenter, attaches it to the fragment lifecycle, binds the views and fills the list. The
 * presenter calls back into updateReasons when the network changes and into showError when sending
 * fails.
 */
package com.application.hunting.feed.report;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;

import app.zalvotor.ui.CheckableListAdapter;
import app.helpers.ColorUtils;
import app.helpers.SnackbarHelper;

import reports.ReasonListener;
import reports.ReportView;

import resources.ResourceProvider;

import java.util.List;

public class ReportFragment extends BaseFragment implements ReportView {

    public static final String TAG = ReportFragment.class.getName();

    /**
     * Argument keys, written only by newInstance and read only in onViewCreated.
     */
    private static final String OBJECT_ID_ARG = "OBJECT_ID_ARG";
    private static final String REPORT_TYPE_ARG = "REPORT_TYPE_ARG";

    @BindView(R.id.reasons_recycler_view) public RecyclerView reasonsRecyclerView;
    @BindView(R.id.question_text_view) public TextView questionTextView;

    public ReportPresenter presenter;
    public Unbinder unbinder;

    public enum ReportType {
        USER, POST
    }


    /**
     * objectId must not be null, because it is unboxed when stored as a long. Build this fragment
     * through here, since onViewCreated reads both arguments back.
     */
    public static ReportFragment newInstance(ReportType reportType, Long objectId) {
        ReportFragment fragment = new ReportFragment();
        fragment.getArgumentsOrCreate().putLong(OBJECT_ID_ARG, objectId);
        fragment.getArgumentsOrCreate().putSerializable(REPORT_TYPE_ARG, reportType);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type argument must be present: with a null type the presenter gets no data source,
        // and the mDataSource calls below would throw.
        presenter =
                new ReportPresenter((ReportType) getArgumentsOrCreate().getSerializable(REPORT_TYPE_ARG), getArgumentsOrCreate().getLong(OBJECT_ID_ARG));
        presenter.attach(this, getLifecycle());
        presenter.onDestroy();

        // Binding must come before the list and question view fields are used below, because they
        // are null until ButterKnife sets them.
        unbinder = ButterKnife.bind(this, view);

        List<String> strings = presenter.mDataSource.getReasons();
        // The adapter and the ReasonListener get the same list object.
        ReasonAdapter reasonAdapter = new ReasonAdapter(strings, new ReasonListener(this, strings));
        reasonAdapter.showDelimiters = true;
        reasonsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reasonsRecyclerView.setAdapter(reasonAdapter);

        questionTextView.setText(presenter.mDataSource.getQuestion());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind nulls the view fields and throws IllegalStateException if it is
        // called a second time.
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        // The fragment must be attached here, since the snackbar is anchored to the activity's
        // content view.
        Activity activity = getActivity();
        // The message goes through ResourceProvider.translate before display, and the colour is
        // opaque ARGB red.
        SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                ResourceProvider.getInstance().translate(message),
                null,
                0,
                0xFFFF4444);
    }

    @Override
    public void updateReasons() {
        // A null adapter also fails the instanceof check, so nothing happens before onViewCreated
        // has set one.
        RecyclerView.Adapter adapter = reasonsRecyclerView.getAdapter();
        if (adapter instanceof ReasonAdapter) {
            ((ReasonAdapter) adapter).setItems(presenter.mDataSource.getReasons());
        }
    }

    public final class ReasonAdapter extends CheckableListAdapter {

        public ReasonAdapter(List<String> items, CheckableListener checkListener) {
            super(items, -1, checkListener);
        }

        /**
         * Each item is one reason string, and its colour resource is chosen by isOnline and then
         * resolved through ColorUtils.
         */
        @Override
        public CheckableRow toRow(Object item) {
            String string = (String) item;
            // Row text color depends on whether the server can be reached.
            final int color =
                    isOnline() ? R.color.off_black : R.color.gray;
            return new CheckableRow(string, ColorUtils.getColor(color), null, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reads the presenter, so it relies on onViewCreated having run whenever the hint
        // becomes true. When visible inside a FeedActivity, it shows the action bar and passes the
        // data source's title to onTagChanged.
        if (getUserVisibleHint()) {
            if (getActivity() instanceof FeedActivity) {
                ((FeedActivity) getActivity()).toggleActionBar(true);
            }

            if (getActivity() instanceof FeedActivity) {
                final String title = presenter.mDataSource.getTitle();
                ((FeedActivity) getActivity()).onTagChanged(title);
            }
        }
    }
}
