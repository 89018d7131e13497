/*
 * Binds the four views of MenuFormHeaderFragment and routes clicks on the root layout, back button
 * and action button to its onButtonClick through three debounced listeners. The clickable views
 * are also kept here, so unbind can detach their listeners after clearing the fragment's fields.
 * The title view is bound but receives no click listener.
 */
package com.application.hunting.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class MenuFormHeaderFragment_ViewBinding implements Unbinder {
  public MenuFormHeaderFragment target;

  /**
   * Held only so its click listener can be removed on unbind.
   */
  public View rootLayoutView;

  public View backButtonView;

  public View actionButtonView;

  public MenuFormHeaderFragment_ViewBinding(final MenuFormHeaderFragment target, View source) {
    this.target = target;

    View rootLayoutView;
    // Each clickable view is looked up once and used both for the fragment's field and for
    // attaching the listener.
    rootLayoutView = Utils.findRequiredView(source, R.id.menu_form_header_root_layout, "field 'rootView' and method 'onButtonClick'");
    target.rootView = Utils.castView(rootLayoutView, R.id.menu_form_header_root_layout, "field 'rootView'", ViewGroup.class);
    this.rootLayoutView = rootLayoutView;
    rootLayoutView.setOnClickListener(new RootClickListener(target));
    target.titleTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'"), R.id.title_text_view, "field 'titleTextView'", TextView.class);
    View backButtonView;
    backButtonView = Utils.findRequiredView(source, R.id.back_image_button, "field 'backImageButton' and method 'onButtonClick'");
    target.backImageButton = Utils.castView(backButtonView, R.id.back_image_button, "field 'backImageButton'", ImageButton.class);
    this.backButtonView = backButtonView;
    backButtonView.setOnClickListener(new BackClickListener(target));
    View actionButtonView;
    actionButtonView = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onButtonClick'");
    target.actionButton = Utils.castView(actionButtonView, R.id.action_button, "field 'actionButton'", Button.class);
    this.actionButtonView = actionButtonView;
    actionButtonView.setOnClickListener(new ActionClickListener(target));
  }

  @Override
  public final void unbind() {
    MenuFormHeaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.titleTextView = null;
    target.backImageButton = null;
    target.actionButton = null;

    // The listeners are cleared so these views stop calling into the fragment after unbinding. A
    // second unbind throws, because target is already null.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
