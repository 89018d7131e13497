/*
 * Fragment that lists every user returned by HuntingQueries.findAllUsers in a RecyclerView as
 * checkable rows. ButterKnife binds its views in onViewCreated and releases them in onDestroyView.
 */
package com.application.hunting.team.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHUser;

import app.zalvotor.ui.CheckableListAdapter;
import app.hunting.query.HuntingQueries;
import app.team.ui.ItemPickedListener;

import java.util.List;

public class UserListFragment extends Fragment {
    public static final String TAG = UserListFragment.class.getName();
    public Unbinder unbinder;
    @BindView(R.id.users_recycler_view)
    public RecyclerView usersRecyclerView;

    public final class UserAdapter extends CheckableListAdapter {
        @Override
        public final CheckableListAdapter.CheckableRow toRow(Object user) {
            // Rows must be EHUser instances, since any other object fails this cast. Each row
            // shows only the full name.
            EHUser member = (EHUser) user;
            return new CheckableListAdapter.CheckableRow(member.getFullName());
        }

        public UserAdapter(List<EHUser> list, CheckableListAdapter.CheckableListener checkableListener) {
            super(list, -1, checkableListener);
        }
    }

    /**
     * Receives clicks from the fragment_team_users view, wired up by UserListFragment_ViewBinding;
     * the body does nothing.
     */
    @OnClick
    public void onButtonClick(View view) {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbind may run only once per bind; a second call throws IllegalStateException.
        this.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Binding must come first because usersRecyclerView is null until ButterKnife assigns it.
        this.unbinder = ButterKnife.bind(this, view);
        List<EHUser> allUsers = HuntingQueries.findAllUsers();
        // The same list is handed to both the adapter and ItemPickedListener.
        UserAdapter userAdapter = new UserAdapter(allUsers, new ItemPickedListener(allUsers));
        this.usersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.usersRecyclerView.setAdapter(userAdapter);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_team_member_list, viewGroup, false);
    }
}
