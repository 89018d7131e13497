/*
 * Binds the five views of IconTitleDetailsFragment: the icon, the title, the details grid and both
 * description texts. The constructor looks up each id in the source view and casts it, failing if
 * a view is missing or of another type. unbind sets the fields and the target to null, and a
 * second call throws IllegalStateException.
 */
package com.application.hunting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class IconTitleDetailsFragment_ViewBinding implements Unbinder {
  public IconTitleDetailsFragment target;

  public IconTitleDetailsFragment_ViewBinding(IconTitleDetailsFragment target, View source) {
    this.target = target;

    // Both the id and the field name are passed, so an error message names the field that failed
    // to bind.
    target.iconImageView = Utils.castView(
        Utils.findRequiredView(source, R.id.icon_image_view, "field 'iconImageView'"), R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.name_text_view, "field 'titleTextView'"), R.id.name_text_view, "field 'titleTextView'", TextView.class);
    target.detailsGridLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.details_grid_layout, "field 'detailsGridLayout'"), R.id.details_grid_layout, "field 'detailsGridLayout'", GridLayout.class);
    target.descriptionPlainTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.description_plain_text_view, "field 'descriptionPlainTextView'"), R.id.description_plain_text_view, "field 'descriptionPlainTextView'", TextView.class);
    target.descriptionTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.description_text_view, "field 'descriptionTextView'"), R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    IconTitleDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so the check above catches a repeated
    // call.
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.detailsGridLayout = null;
    target.descriptionPlainTextView = null;
    target.descriptionTextView = null;
  }
}
