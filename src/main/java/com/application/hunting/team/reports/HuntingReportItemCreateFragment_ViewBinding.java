/*
 * Wires the report-item screen's views from an inflated layout into the fragment's fields and
 * routes clicks on nine views to the fragment's single onButtonClick handler. The constructor
 * looks up each view by id with findRequiredView, which throws when the id is absent from the
 * layout, then casts it to the field's type, which also throws on a mismatch. Each view that gets
 * a click listener is also kept in a field of this class, so unbind can detach the listener later.
 * unbind clears everything and may run only once.
 */
package com.application.hunting.team.reports;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.application.hunting.R;
import com.google.android.material.appbar.AppBarLayout;

public class HuntingReportItemCreateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first, and that null is what makes a second
   * unbind throw.
   */
  public HuntingReportItemCreateFragment target;

  /**
   * Each of these nine fields holds a view that got a click listener, so unbind can remove it even
   * when the fragment has no field for that view.
   */
  public View dogButtonView;

  public View gameButtonView;

  public View locationView;

  public View newImageButtonView;

  public View standButtonView;

  public View removeItemButtonView;

  public View removeImageButtonView;

  public View backImageButtonView;

  public View hunterButtonView;

  public HuntingReportItemCreateFragment_ViewBinding(final HuntingReportItemCreateFragment target,
      View source) {
    this.target = target;

    // Reused temporary holding the current clickable view, so it can be both cast into the
    // fragment field and stored here.
    View view;
    target.game = Utils.castView(Utils.findRequiredView(source, R.id.game_value, "field 'game'"),
        R.id.game_value, "field 'game'", TextView.class);
    // The description string is used only in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.game_button, "field 'gameButton' and method 'onButtonClick'");
    target.gameButton = Utils.castView(view, R.id.game_button, "field 'gameButton'", ImageButton.class);
    gameButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
    // the previous click has run on the main thread, so a fast double tap calls onButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onButtonClick has to tell the nine
        // sources apart from that view, for example by its id.
        target.onButtonClick(p0);
      }
    });
    target.gameType = Utils.castView(Utils.findRequiredView(source, R.id.game_type_value_spinner, "field 'gameType'"),
        R.id.game_type_value_spinner, "field 'gameType'", Spinner.class);
    target.direction = Utils.castView(Utils.findRequiredView(source, R.id.direction_value_spinner, "field 'direction'"),
        R.id.direction_value_spinner, "field 'direction'", Spinner.class);
    target.number = Utils.castView(Utils.findRequiredView(source, R.id.qty_value, "field 'number'"),
        R.id.qty_value, "field 'number'", EditText.class);
    target.hunter = Utils.castView(Utils.findRequiredView(source, R.id.hunter_value, "field 'hunter'"),
        R.id.hunter_value, "field 'hunter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hunter_button, "field 'hunterButton' and method 'onButtonClick'");
    target.hunterButton = Utils.castView(view, R.id.hunter_button, "field 'hunterButton'", ImageButton.class);
    hunterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.dog = Utils.castView(Utils.findRequiredView(source, R.id.dog_value, "field 'dog'"), R.id.dog_value, "field 'dog'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dog_button, "field 'dogButton' and method 'onButtonClick'");
    target.dogButton = Utils.castView(view, R.id.dog_button, "field 'dogButton'", ImageButton.class);
    dogButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.stand = Utils.castView(Utils.findRequiredView(source, R.id.stand_value, "field 'stand'"),
        R.id.stand_value, "field 'stand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stand_button, "field 'standButton' and method 'onButtonClick'");
    target.standButton = Utils.castView(view, R.id.stand_button, "field 'standButton'", ImageButton.class);
    standButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.numberOfTines = Utils.castView(Utils.findRequiredView(source, R.id.number_of_tines_value, "field 'numberOfTines'"),
        R.id.number_of_tines_value, "field 'numberOfTines'", EditText.class);
    target.numberOfTinesLayout = Utils.castView(Utils.findRequiredView(source, R.id.number_of_tines_layout, "field 'numberOfTinesLayout'"),
        R.id.number_of_tines_layout, "field 'numberOfTinesLayout'", LinearLayout.class);
    // The location control is a plain Button, unlike the image buttons above, but it is routed to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.location_value, "field 'location' and method 'onButtonClick'");
    target.location = Utils.castView(view, R.id.location_value, "field 'location'", Button.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.weightLayout = Utils.castView(Utils.findRequiredView(source, R.id.weight_layout, "field 'weightLayout'"),
        R.id.weight_layout, "field 'weightLayout'", LinearLayout.class);
    target.weight = Utils.castView(Utils.findRequiredView(source, R.id.weight_value, "field 'weight'"),
        R.id.weight_value, "field 'weight'", EditText.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.time_value, "field 'time'"), R.id.time_value, "field 'time'", EditText.class);
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment_value, "field 'comment'"),
        R.id.comment_value, "field 'comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_button_value, "field 'newImageButton' and method 'onButtonClick'");
    target.newImageButton = Utils.castView(view, R.id.image_button_value, "field 'newImageButton'", ImageButton.class);
    newImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_image, "field 'removeImageButton' and method 'onButtonClick'");
    target.removeImageButton = Utils.castView(view, R.id.remove_image, "field 'removeImageButton'", Button.class);
    removeImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_report_item_button, "field 'removeItemButton' and method 'onButtonClick'");
    target.removeItemButton = Utils.castView(view, R.id.remove_report_item_button, "field 'removeItemButton'", Button.class);
    removeItemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.item_toolbar, "field 'toolbar'"), R.id.item_toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.castView(Utils.findRequiredView(source, R.id.item_appbar, "field 'appbar'"), R.id.item_appbar, "field 'appbar'", AppBarLayout.class);
    // The back button has no fragment field; it is looked up only to attach the click handler and
    // is kept in backImageButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.back_image_button, "method 'onButtonClick'");
    backImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuntingReportItemCreateFragment target = this.target;
    // Calling unbind twice reaches this throw because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be collected while
    // the fragment object lives on.
    target.game = null;
    target.gameButton = null;
    target.gameType = null;
    target.direction = null;
    target.number = null;
    target.hunter = null;
    target.hunterButton = null;
    target.dog = null;
    target.dogButton = null;
    target.stand = null;
    target.standButton = null;
    target.numberOfTines = null;
    target.numberOfTinesLayout = null;
    target.location = null;
    target.weightLayout = null;
    target.weight = null;
    target.time = null;
    target.comment = null;
    target.newImageButton = null;
    target.removeImageButton = null;
    target.removeItemButton = null;
    target.toolbar = null;
    target.appbar = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    gameButtonView.setOnClickListener(null);
    gameButtonView = null;
    hunterButtonView.setOnClickListener(null);
    hunterButtonView = null;
    dogButtonView.setOnClickListener(null);
    dogButtonView = null;
    standButtonView.setOnClickListener(null);
    standButtonView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    newImageButtonView.setOnClickListener(null);
    newImageButtonView = null;
    removeImageButtonView.setOnClickListener(null);
    removeImageButtonView = null;
    removeItemButtonView.setOnClickListener(null);
    removeItemButtonView = null;
    backImageButtonView.setOnClickListener(null);
    backImageButtonView = null;
  }
}
