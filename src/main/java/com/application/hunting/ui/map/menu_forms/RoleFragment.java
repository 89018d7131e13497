/*
 * Shows hunter roles in a checkable list, checking the role stored in Prefs and drawing each row
 * by network state. Views are bound in onViewCreated and unbound in onDestroyView, progress is
 * shown on resume and hidden on pause, and a network change hands the same role list back to the
 * adapter.
 */
package com.application.hunting.ui.map.menu_forms;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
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

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.model.UserPosition;

import app.prefs.Prefs;

import app.helpers.ColorUtils;
import app.helpers.DrawableUtils;

import app.zalvotor.ui.CheckableListAdapter;

import quaterel.PickedItemEventListener;

import java.util.List;

public class RoleFragment
  extends BaseFragment
{
  public static final int DEFAULT_INDEX = 0;
  /**
   * Fetched once per fragment instance; the adapter and onNetworkChanged both use this same list.
   */
  public final List<UserPosition.HunterRole> hunterRoles = UserPosition.HunterRole.getHunterRoles();
  @BindView(R.id.roles_recycler_view)
  public RecyclerView rolesRecyclerView;
  public Unbinder unbinder;
  
  @OnClick
  public void onButtonClick(View view) {}
  
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    unbinder.unbind();
  }
  
  @Override
  public final void onNetworkChanged(boolean online)
  {
    // instanceof also fails on a null adapter, so the call is skipped while no adapter is set.
    if ((rolesRecyclerView.getAdapter() instanceof RoleAdapter)) {
      ((RoleAdapter)rolesRecyclerView.getAdapter()).setItems(hunterRoles);
    }
  }
  
  @Override
  public final void onPause()
  {
    super.onPause();
    hideProgress();
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    showProgress();
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_role, container, false);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first: rolesRecyclerView is null until it runs, and unbinder is what
    // onDestroyView calls.
    unbinder = ButterKnife.bind(this, view);
    UserPosition.HunterRole hunterRole = Prefs.getHunterRole();
    // The stored role's index is passed as the checked row position.
    CheckableListAdapter adapter = new RoleAdapter(hunterRoles, hunterRole.getIndex(), new PickedItemEventListener());
    adapter.showDelimiters = false;
    RecyclerView recyclerView = rolesRecyclerView;
    getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    rolesRecyclerView.setAdapter(adapter);
  }
  
  /**
   * Inner, not static, so each row build can ask the owning fragment whether it is online.
   */
  public final class RoleAdapter
    extends CheckableListAdapter
  {
    /**
     * One filter instance is shared by every offline icon.
     */
    public final LightingColorFilter grayFilter = new LightingColorFilter(-1, 3355443);
    
    public RoleAdapter(List<UserPosition.HunterRole> objects, int checkedItem, CheckableListAdapter.CheckableListener callbacks)
    {
      super(objects, checkedItem, callbacks);
    }
    
    @Override
    public final CheckableListAdapter.CheckableRow toRow(Object item)
    {
      // Online, rows get black text, an unfiltered icon and true as the row's last argument.
      // Offline, they get gray text and the gray filter.
      UserPosition.HunterRole hunterRole = (UserPosition.HunterRole)item;
      // Read on each call, so a row reflects the network state at the time toRow runs, not at
      // adapter creation.
      boolean online = RoleFragment.this.isOnline();
      String title = hunterRole.getLocalizedTitle();
      int color = ColorUtils.getColor(online ? R.color.black : R.color.gray);
      // Loaded with the application context rather than the activity.
      Drawable icon = DrawableUtils.getDrawableFromResource(EasyhuntApp.appContext, hunterRole.getIconResId());
      // Passing null explicitly clears any filter while online.
      icon.setColorFilter(online ? null : grayFilter);
      return new CheckableListAdapter.CheckableRow(title, Integer.valueOf(color), icon, online);
    }
  }
}
