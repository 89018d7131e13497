/*
 * ButterKnife view binding for the Garmin tracker form. The constructor first lets the superclass
 * bind the inherited views, then finds and casts the form's five own label and description views.
 * unbind clears those fields and then hands over to the superclass.
 */
package com.application.hunting.map.etrackers;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.hunting.R;
import com.application.hunting.ui.TextWithMarkView;
import com.application.hunting.ui.map.menu_forms.EditZalvoTorFragment_ViewBinding;

public class GarminTrackerDetailsFragment_ViewBinding extends EditZalvoTorFragment_ViewBinding {
  public GarminTrackerDetailsFragment target;

  public GarminTrackerDetailsFragment_ViewBinding(GarminTrackerDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails when the id is not in the layout, and castView fails when the view is
    // not of the expected class.
    target.zalvoTorNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.zalvotor_name_label, "field 'zalvoTorNameLabel'"), R.id.zalvotor_name_label, "field 'zalvoTorNameLabel'", TextWithMarkView.class);
    target.deviceIdLabel = Utils.castView(Utils.findRequiredView(source, R.id.device_id_label, "field 'deviceIdLabel'"), R.id.device_id_label, "field 'deviceIdLabel'", TextView.class);
    target.deviceIdDescription = Utils.castView(Utils.findRequiredView(source, R.id.device_id_description, "field 'deviceIdDescription'"), R.id.device_id_description, "field 'deviceIdDescription'", TextView.class);
    target.deviceNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.device_number_label, "field 'deviceNumberLabel'"), R.id.device_number_label, "field 'deviceNumberLabel'", TextView.class);
    target.deviceNumberDescription = Utils.castView(Utils.findRequiredView(source, R.id.device_number_description, "field 'deviceNumberDescription'"), R.id.device_number_description, "field 'deviceNumberDescription'", TextView.class);
  }

  @Override
  public final void unbind() {
    GarminTrackerDetailsFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zalvoTorNameLabel = null;
    target.deviceIdLabel = null;
    target.deviceIdDescription = null;
    target.deviceNumberLabel = null;
    target.deviceNumberDescription = null;

    // This class's fields are cleared before the superclass clears the inherited ones.
    super.unbind();
  }
}
