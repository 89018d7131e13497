/*
 * Binds a SwitchTeamFragment to its inflated layout. The constructor stores the teams RecyclerView
 * into the fragment's field and routes clicks on the root layout to onButtonClick through a
 * SwitchTeamButtonClickListener. unbind clears both and throws if it is called again.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class SwitchTeamFragment_ViewBinding implements Unbinder {
   public SwitchTeamFragment target;
   public View rootLayoutView;

   public SwitchTeamFragment_ViewBinding(final SwitchTeamFragment target, View source) {
      this.target = target;
      // findRequiredView throws if source has no view with this id. castView then checks that the
      // view is a RecyclerView.
      target.teamsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.teams_recycler_view, "field 'teamsRecyclerView'"), R.id.teams_recycler_view, "field 'teamsRecyclerView'", RecyclerView.class);
      View view = Utils.findRequiredView(source, R.id.fragment_switch_team_root_layout, "method 'onButtonClick'");
      this.rootLayoutView = view;
      view.setOnClickListener(new SwitchTeamButtonClickListener(target));
   }

   @Override
   public final void unbind() {
      SwitchTeamFragment target = this.target;
      // target doubles as the "still bound" flag: it is cleared first, so a repeated unbind takes
      // the throwing branch.
      if (target != null) {
         this.target = null;
         target.teamsRecyclerView = null;
         this.rootLayoutView.setOnClickListener(null);
         this.rootLayoutView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
