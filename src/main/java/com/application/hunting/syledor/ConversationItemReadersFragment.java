/*
 * Shows conversation item readers as checkable rows in a RecyclerView and styles every row by
 * whether the device is online. onViewCreated binds the views through ButterKnife, then builds a
 * ReaderPickListener and a ReaderAdapter over the same readers list. onNetworkChanged asks the
 * current adapter to refresh its rows. A progress indicator is shown on resume and hidden on
 * pause. readers is read only in onViewCreated, so a list assigned later never reaches the
 * adapter.
 */
package com.application.hunting.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversationItemReader;

import app.syledor.ReaderPickListener;

import app.helpers.ColorUtils;

import app.zalvotor.ui.CheckableListAdapter;

import java.util.List;

public class ConversationItemReadersFragment extends BaseFragment
{
    /**
     * Set by the generated binding during ButterKnife.bind in onViewCreated and set back to null
     * by unbind, so it holds a view only between those two calls.
     */
    @BindView(R.id.conversation_readers_recycler_view)
    public RecyclerView readersRecyclerView;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy releases it, and calling unbind on
     * it a second time throws.
     */
    public Unbinder unbinder;
    public List<EHSyledorConversationItemReader> readers;

    /**
     * Reached through ReadersClickListener, which the generated binding installs on the
     * fragment_conversation_item_readers view.
     */
    @OnClick({ R.id.fragment_conversation_item_readers })
    public void onButtonClick(View view)
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_conversation_item_readers, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the bound view field and removes the click listener, so the fragment stops
        // holding views once it is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        showProgress();
    }

    @Override
    public void onNetworkChanged(boolean connected)
    {
        // The instanceof test also fails when no adapter has been set yet (null), so a network
        // change before onViewCreated does nothing.
        if (readersRecyclerView.getAdapter() instanceof ReaderAdapter)
        {
            ((ReaderAdapter) readersRecyclerView.getAdapter()).refreshRows();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        // The listener and the adapter get the same list object, so both work on the same readers.
        CheckableListAdapter.CheckableListener listener = new ReaderPickListener(readers);
        ReaderAdapter adapter = new ReaderAdapter(readers, listener);
        readersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        readersRecyclerView.setAdapter(adapter);
    }

    public static final int DEFAULT_VALUE = 0;

    public final class ReaderAdapter extends CheckableListAdapter
    {
        public ReaderAdapter(List<EHSyledorConversationItemReader> data, CheckableListener checkableListener)
        {
            super(data, -1, checkableListener);
        }

        @Override
        public CheckableRow toRow(Object item)
        {
            // Items are cast without a check, so an element of any other type in the list throws
            // ClassCastException here.
            EHSyledorConversationItemReader model = (EHSyledorConversationItemReader) item;
            // Every row gets the same state. Online, rows are enabled and black;
            // otherwise they are disabled and gray.
            boolean isEnabled = isOnline();
            int colorId;
            if (isEnabled)
            {
                colorId = R.color.black;
            }
            else
            {
                colorId = R.color.gray;
            }
            // The row label is the reader's full name; the colour comes from the online check
            // above.
            String readerValue = model.getFullName();
            int color = ColorUtils.getColor(colorId);
            CheckableRow row = new CheckableRow(readerValue, color, null, isEnabled);
            return row;
        }
    }
}
