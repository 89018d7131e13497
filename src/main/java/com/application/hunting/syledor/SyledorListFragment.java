/*
 * Shows the user's conversation list in a RecyclerView and keeps it in step with
 * SyledorListPresenter. When the view is created it binds the views, builds an adapter over an
 * empty list and adds a paging scroll listener. It then attaches the presenter, which is created
 * only once so it survives view recreation, and asks it for the first page. The presenter pushes
 * results back through showConversations, and network changes through showOnlineState, which also
 * re-evaluates the offline warning. Tapping the new button posts a create event on the app's event
 * bus instead of starting creation here.
 */
package com.application.hunting.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syledor.ui.ConversationListAdapter;
import app.map.BaseFragment;
import app.events.ConversationsView;
import app.syledor.ConversationListScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.login.EHLoginManager;

import easytalkevents.SyledorCreateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.helpers.CollectionUtils;

import di.ServiceLocator;

import resources.ResourceProvider;

public class SyledorListFragment extends BaseFragment implements ConversationsView {

    public static final String TAG = SyledorListFragment.class.getName();

    /**
     * Translates the title handed to FeedActivity when this fragment becomes visible.
     */
    public ResourceProvider textHelper = ResourceProvider.getInstance();
    @BindView(R.id.syledor_list_recycler_view)
    public RecyclerView syledorConversationRecyclerView;
    @BindView(R.id.new_button)
    public Button newButton;
    @BindView(R.id.no_network_connection_warning)
    public View noNetworkConnectionWarning;

    /**
     * Holds the bindings made in onViewCreated; onDestroyView releases them, which nulls the bound
     * view fields, so they must not be touched after that.
     */
    public Unbinder unbinder;

    /**
     * Survives view recreation: onViewCreated creates it only when it is null and attaches the new
     * view to it each time.
     */
    public SyledorListPresenter presenter;
    public ConversationListAdapter adapter;
    /**
     * Its loading and previousTotal fields are read and reset directly by showOnlineState.
     */
    public ConversationListScrollListener scrollListener;

    public SyledorListFragment() {
        // Fails fast with a NullPointerException if the dependency component is not set up before
        // the fragment is constructed.
        Objects.requireNonNull(ServiceLocator.getComponent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the new button's click listener, so no view reference
        // outlives the destroyed view.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syledor_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The adapter starts empty; showConversations later replaces its list with the
        // presenter's.
        List<EHSyledorConversation> conversations = new ArrayList<>();
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        syledorConversationRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ConversationListAdapter(conversations);
        // Declares item ids stable, so the RecyclerView can match rows to items across the
        // notifyDataSetChanged calls used below.
        adapter.setHasStableIds(true);
        syledorConversationRecyclerView.setAdapter(adapter);

        // The listener reads the same layout manager the list uses, so the item counts it tracks
        // match the rows on screen.
        scrollListener = new ConversationListScrollListener(
                SyledorListFragment.this, linearLayoutManager, 0);
        syledorConversationRecyclerView.addOnScrollListener(scrollListener);

        if (null == presenter) {
            presenter = new SyledorListPresenter();
        }
        // Attach must come before refresh, because the load callback only pushes results when a
        // view is attached; bus registration lets change events trigger reloads.
        presenter.attach(this, getLifecycle());
        presenter.registerToBus();
        presenter.refresh();
        updateNoNetworkWarning();
    }

    /** Shows the warning only when there is nothing to display and the app runs offline. */
    public void updateNoNetworkWarning() {
        boolean showWarning = false;
        // Example: an empty list while offline shows the warning, and any non-empty list hides it
        // in either mode.
        if (CollectionUtils.isEmpty(presenter.conversations)) {
            showWarning = EHLoginManager.getInstance().isOfflineMode();
        }
        noNetworkConnectionWarning.setVisibility(showWarning ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOnlineState() {
        if (isOnline()) {
            if (scrollListener != null) {
                int currentTotalItems = scrollListener.layoutManager.getItemCount();

                // Online, the loading flag is reset when the item count has not grown
                // past previousTotal. For example, with previousTotal 10, a count of 10 resets it,
                // while 12 or 0 leaves it as is.
                if(scrollListener.loading && (currentTotalItems > 0) && (currentTotalItems <= scrollListener.previousTotal)){
                    scrollListener.loading = false;
                }
            }
        }

        if (adapter != null) {
            // Rebinds every row after the state change.
            adapter.notifyDataSetChanged();
        }

        updateNoNetworkWarning();
    }

    @Override
    public void showConversations(List<EHSyledorConversation> syledorConversations) {
        if (adapter != null) {
            // Takes the presenter's list by reference rather than copying it, so in-place changes
            // such as read flags show on the next notify; nothing happens before the adapter
            // exists.
            adapter.conversations = syledorConversations;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only on becoming visible, showing the action bar and setting the translated title;
        // nothing happens when hidden or when the host is not a FeedActivity.
        if (getUserVisibleHint()) {
            if (getActivity() instanceof FeedActivity) {
                ((FeedActivity) getActivity()).toggleActionBar(true);
            }
            if (getActivity() instanceof FeedActivity) {
                ((FeedActivity) getActivity()).onTagChanged(textHelper.translate(
                        this.getString(R.string.text_syledor)));
            }
        }

    }

    @OnClick
    public void onButtonClick(View v) {
        if (v.getId() == R.id.new_button) {
            EasyhuntApp.eventBus.post(new SyledorCreateEvent(null));
        }
    }

}
