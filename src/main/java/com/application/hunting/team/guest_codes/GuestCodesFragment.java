package com.application.hunting.team.guest_codes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.team.guest_codes.adapters.GuestCodeItem;

import java.util.List;

import api.callback.EasyhuntRepository;
import app.holder.TextFieldsButtonsViewHolder;
import app.hunting.query.HuntingQueries;
import app.map.BaseFragment;
import teamevents.ShowGuestCodeEvent;

/**
 * Team tab listing the team's guest codes stored in the database: the code, its end date and how
 * many joined with it. A tap on a row opens the code's details through ShowGuestCodeEvent.
 */
public class GuestCodesFragment extends BaseFragment {
    public static final String TAG = GuestCodesFragment.class.getName();

    public ItemsAdapter<GuestCodeItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ItemsAdapter<GuestCodeItem>(null, R.layout.item_guest_code,
                (Class) GuestCodeViewHolder.class);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The list is read again each time the tab shows, so codes saved meanwhile appear, and the
     * team's codes are fetched from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.setItems(GuestCodeItem.getListFrom(HuntingQueries.findAllGuestCodes()));
        EasyhuntApp.repository.fetchGuestCodes(new EasyhuntRepository.SuccessOnlyCallback<List<EHGuestCode>>() {
            @Override
            public void onSuccess(List<EHGuestCode> guestCodes) {
                adapter.setItems(GuestCodeItem.getListFrom(guestCodes));
            }
        });
    }

    /**
     * Row of one guest code; a tap asks for the code's details.
     */
    public static class GuestCodeViewHolder extends TextFieldsButtonsViewHolder<GuestCodeItem> {
        public GuestCodeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                EasyhuntApp.eventBus.post(new ShowGuestCodeEvent(item.getItemId()));
            }
        }
    }
}
