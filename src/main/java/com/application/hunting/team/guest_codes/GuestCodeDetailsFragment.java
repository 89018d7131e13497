/*
 * Builds the details screen in code, with no layout file: a vertical layout with the guest code's
 * text and formatted end date, then a scrolling list of the people who joined with it. When no
 * code is found for the id, the text views are skipped and only an empty list is shown.
 */
package com.application.hunting.team.guest_codes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.team.guest_codes.adapters.GuestCodeJoinedItem;
import com.application.hunting.utils.EHDateUtils;

import java.util.ArrayList;
import java.util.List;

import app.hunting.query.HuntingQueries;
import app.holder.TextFieldsButtonsViewHolder;

/**
 * One guest code: the code and its end date, then the people who joined the team with it. The
 * code is read from the database by the id in GUEST_CODE_ID_ARG.
 */
public class GuestCodeDetailsFragment extends Fragment {
    public static final String TAG = GuestCodeDetailsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        // requireArguments throws if the fragment was created without arguments, and a missing key
        // makes getLong return 0.
        EHGuestCode guestCode = HuntingQueries.findGuestCodeById(requireArguments().getLong("GUEST_CODE_ID_ARG"));
        // Starts empty so the adapter always gets a non-null list, even when the code or its
        // joined list is absent.
        List<GuestCodeJoinedItem> joined = new ArrayList<>();
        if (guestCode != null) {
            TextView codeView = new TextView(inflater.getContext());
            codeView.setText(guestCode.getCode());
            root.addView(codeView);
            TextView endDateView = new TextView(inflater.getContext());
            endDateView.setText(EHDateUtils.formatUnixTime(guestCode.getEndDate()));
            root.addView(endDateView);
            if (guestCode.getJoined() != null) {
                joined = GuestCodeJoinedItem.getListFrom(guestCode.getJoined());
            }
        }

        RecyclerView joinedList = new RecyclerView(inflater.getContext());
        joinedList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        joinedList.setAdapter(new ItemsAdapter<GuestCodeJoinedItem>(joined, R.layout.item_text,
                (Class) TextFieldsButtonsViewHolder.class));
        // MATCH_PARENT height lets the list fill the space left below the two text views.
        root.addView(joinedList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
