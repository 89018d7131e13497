/*
 * Binds a RoleFragment to its inflated layout. The constructor stores the roles RecyclerView into
 * the fragment's field and routes clicks on the root layout to onButtonClick through a
 * ButtonClickListener. unbind clears both and may succeed only once.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class RoleFragment_ViewBinding implements Unbinder {
   public RoleFragment target;
   public View rootLayoutView;

   public RoleFragment_ViewBinding(final RoleFragment target, View source) {
      this.target = target;
      target.rolesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.roles_recycler_view, "field 'rolesRecyclerView'"), R.id.roles_recycler_view, "field 'rolesRecyclerView'", RecyclerView.class);
      // findRequiredView throws if source has no view with this id; the quoted text names the
      // bound member in that error message.
      View view = Utils.findRequiredView(source, R.id.fragment_role_root_layout, "method 'onButtonClick'");
      this.rootLayoutView = view;
      view.setOnClickListener(new ButtonClickListener(target));
   }

   @Override
   public final void unbind() {
      RoleFragment target = this.target;
      // A second unbind finds target already null and throws, so every binding must be cleared
      // exactly once.
      if (target != null) {
         this.target = null;
         target.rolesRecyclerView = null;
         this.rootLayoutView.setOnClickListener(null);
         this.rootLayoutView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
