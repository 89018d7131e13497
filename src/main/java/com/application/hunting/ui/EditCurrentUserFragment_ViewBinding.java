/*
 * Wires EditCurrentUserFragment's view fields and click handlers to an inflated layout and undoes
 * the wiring on unbind. The constructor looks up each required view by id in the source view and
 * casts it into the matching fragment field. For the five clickable views it attaches a debouncing
 * listener that calls onButtonClick, and it keeps those views here so unbind can detach their
 * listeners. An instance can be unbound once; a second unbind throws.
 */
package com.application.hunting.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class EditCurrentUserFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared.
     */
    public EditCurrentUserFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the camera, usage info and
     * country buttons have no fragment field.
     */
    public View photoButtonView;
    public View emailButtonView;
    public View cameraButtonView;
    public View usageInfoButtonView;
    public View countryButtonView;

    /**
     * findRequiredView fails with the given description when an id is absent from the layout, and
     * castView fails when a view's type does not match, so a layout lacking any of these ids
     * cannot bind.
     */
    public EditCurrentUserFragment_ViewBinding(final EditCurrentUserFragment target, View source) {
        this.target = target;

        // The profile image is both a field and a click source, so the found view is kept and
        // given a listener.
        View view = Utils.findRequiredView(source, R.id.profile_image_button, "field 'photoImageButton' and method 'onButtonClick'");
        target.photoImageButton = Utils.castView(view, R.id.profile_image_button, "field 'photoImageButton'", ImageButton.class);
        this.photoButtonView = view;
        view.setOnClickListener(new ProfileImageClickListener(target));
        target.fullnameEditText = Utils.castView(Utils.findRequiredView(source, R.id.fullname_text_view, "field 'fullnameEditText'"), R.id.fullname_text_view, "field 'fullnameEditText'", EditText.class);
        target.emailLabel = Utils.castView(Utils.findRequiredView(source, R.id.email_text_view, "field 'emailLabel'"), R.id.email_text_view, "field 'emailLabel'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.email_value_button, "field 'emailButton' and method 'onButtonClick'");
        target.emailButton = Utils.castView(view2, R.id.email_value_button, "field 'emailButton'", Button.class);
        this.emailButtonView = view2;
        view2.setOnClickListener(new EmailClickListener(target));
        target.phoneEditText = Utils.castView(Utils.findRequiredView(source, R.id.number_value_text, "field 'phoneEditText'"), R.id.number_value_text, "field 'phoneEditText'", EditText.class);
        target.addressEditText = Utils.castView(Utils.findRequiredView(source, R.id.address_value_text, "field 'addressEditText'"), R.id.address_value_text, "field 'addressEditText'", EditText.class);
        target.postalEditText = Utils.castView(Utils.findRequiredView(source, R.id.postal_value_text, "field 'postalEditText'"), R.id.postal_value_text, "field 'postalEditText'", EditText.class);
        target.cityEditText = Utils.castView(Utils.findRequiredView(source, R.id.city_value_text, "field 'cityEditText'"), R.id.city_value_text, "field 'cityEditText'", EditText.class);
        target.countryEditText = Utils.castView(Utils.findRequiredView(source, R.id.country_value_text, "field 'countryEditText'"), R.id.country_value_text, "field 'countryEditText'", EditText.class);
        target.descriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.description_text_view, "field 'descriptionTextView'"), R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
        target.descriptionEditText = Utils.castView(Utils.findRequiredView(source, R.id.description_value_text, "field 'descriptionEditText'"), R.id.description_value_text, "field 'descriptionEditText'", EditText.class);
        // These three buttons need only click handling, so they are found but never cast into
        // fragment fields.
        this.cameraButtonView = Utils.findRequiredView(source, R.id.camera_image_button, "method 'onButtonClick'");
        this.cameraButtonView.setOnClickListener(new CameraClickListener(target));
        this.usageInfoButtonView = Utils.findRequiredView(source, R.id.usage_info_image_button, "method 'onButtonClick'");
        this.usageInfoButtonView.setOnClickListener(new UsageInfoClickListener(target));
        this.countryButtonView = Utils.findRequiredView(source, R.id.country_button, "method 'onButtonClick'");
        this.countryButtonView.setOnClickListener(new CountryClickListener(target));
    }

    /**
     * Clears target first so that a second call throws, then nulls every bound fragment field and
     * detaches all five listeners so the views no longer reference the fragment through them.
     */
    @Override
    public final void unbind() {
        EditCurrentUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImageButton = null;
        target.fullnameEditText = null;
        target.emailLabel = null;
        target.emailButton = null;
        target.phoneEditText = null;
        target.addressEditText = null;
        target.postalEditText = null;
        target.cityEditText = null;
        target.countryEditText = null;
        target.descriptionTextView = null;
        target.descriptionEditText = null;

        // Each listener is removed before its view reference is dropped.
        this.photoButtonView.setOnClickListener(null);
        this.photoButtonView = null;
        this.emailButtonView.setOnClickListener(null);
        this.emailButtonView = null;
        this.cameraButtonView.setOnClickListener(null);
        this.cameraButtonView = null;
        this.usageInfoButtonView.setOnClickListener(null);
        this.usageInfoButtonView = null;
        this.countryButtonView.setOnClickListener(null);
        this.countryButtonView = null;
    }
}
