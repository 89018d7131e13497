/*
 * Shows conversation participants as checkable rows in a RecyclerView and styles every row by
 * whether the device is online. It reuses the readers layout and the same view ids. onViewCreated
 * binds the views through ButterKnife, then builds a ParticipantPickListener and a
 * ParticipantAdapter over one participants list. onNetworkChanged asks the current adapter to
 * refresh its rows. Progress is shown on resume and hidden on pause. participants is read only in
 * onViewCreated, so a list assigned afterwards is never shown.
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
import com.application.hunting.dao.EHSyledorConversationParticipant;

import app.syledor.ParticipantPickListener;

import app.helpers.ColorUtils;

import app.zalvotor.ui.CheckableListAdapter;

import java.util.List;

public class ConversationParticipantsFragment extends BaseFragment
{
    /**
     * Set by the generated binding during ButterKnife.bind and set back to null by unbind, so it
     * holds a view only between onViewCreated and onDestroy.
     */
    @BindView(R.id.conversation_readers_recycler_view)
    public RecyclerView participantsRecyclerView;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy releases it, and a second unbind
     * on the same binding throws.
     */
    public Unbinder unbinder;
    public List<EHSyledorConversationParticipant> participants;

    /**
     * Reached through ParticipantsClickListener, which the generated binding installs on the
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
        // Clears the bound field and removes the click listener, so the destroyed fragment no
        // longer holds its views.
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
        // instanceof is false for a null adapter, so a network change that arrives before
        // onViewCreated is ignored.
        if (participantsRecyclerView.getAdapter() instanceof ParticipantAdapter)
        {
            ((ParticipantAdapter) participantsRecyclerView.getAdapter()).refreshRows();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        // The listener and the adapter share one participants list object.
        CheckableListAdapter.CheckableListener listener = new ParticipantPickListener(participants);
        ParticipantAdapter adapter = new ParticipantAdapter(participants, listener);
        participantsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        participantsRecyclerView.setAdapter(adapter);
    }

    public static final int DEFAULT_VALUE = 0;

    public final class ParticipantAdapter extends CheckableListAdapter
    {
        public ParticipantAdapter(List<EHSyledorConversationParticipant> data, CheckableListener checkableListener)
        {
            super(data, -1, checkableListener);
        }

        @Override
        public CheckableRow toRow(Object item)
        {
            // Unchecked cast: any element that is not an EHSyledorConversationParticipant throws
            // ClassCastException.
            EHSyledorConversationParticipant model = (EHSyledorConversationParticipant) item;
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
            // The label is the participant's full name; enablement and colour come only from the
            // online check.
            String readerValue = model.getFullName();
            int color = ColorUtils.getColor(colorId);
            CheckableRow row = new CheckableRow(readerValue, color, null, isEnabled);
            return row;
        }
    }
}
