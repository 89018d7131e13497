/*
 * Generated Unbinder for TurnOffAppAfterFragment, created by ButterKnife.bind. The constructor
 * looks up the required views, sends root-layout clicks to onButtonClick through a debouncing
 * listener, and loads the int array. unbind() clears the view references and the listener.
 */
package com.application.hunting.ui.map.menu_forms;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class TurnOffAppAfterFragment_ViewBinding implements Unbinder {
  public TurnOffAppAfterFragment target;

  public View rootLayout;

  public TurnOffAppAfterFragment_ViewBinding(final TurnOffAppAfterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout; the text names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.turn_off_after_recycler_view, "field 'turnOffAfterRecyclerView'");
    target.turnOffAfterRecyclerView = Utils.castView(view, R.id.turn_off_after_recycler_view, "field 'turnOffAfterRecyclerView'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.fragment_turn_off_app_after_root_layout, "method 'onButtonClick'");
    rootLayout = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onButtonClick(p0);
          }
        });

    // The array comes from the bound view's context resources.
    Resources resources = source.getContext().getResources();
    target.turnOffAfterArray = resources.getIntArray(R.array.battery_shut_off_int_array);
  }

  @Override
  public void unbind() {
    TurnOffAppAfterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before clearing, so a second unbind() hits the check above.
    this.target = null;

    target.turnOffAfterRecyclerView = null;

    rootLayout.setOnClickListener(null);
    rootLayout = null;
  }
}
