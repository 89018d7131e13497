/*
 * Binds LanguageFragment's recycler view field and sends debounced root layout clicks to
 * onButtonClick. Unbind clears both and throws if called a second time.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  public LanguageFragment target;

  public View rootLayoutView;

  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent or the view has another type, naming
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.languages_recycler_view, "field 'languagesRecyclerView'");
    target.languagesRecyclerView = Utils.findRequiredViewAsType(view, R.id.languages_recycler_view, "field 'languagesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_language_root_layout, "method 'onButtonClick'");
    rootLayoutView = view;
    view.setOnClickListener(new LanguageRootClickListener(target));
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languagesRecyclerView = null;

    // The root view is kept only so its listener can be removed here.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
