/*
 * Connects the award info fragment's public view fields to views in its inflated layout and later
 * clears them. The constructor looks up each id under the source view, requires it to exist, casts
 * it to the expected widget type, and writes it directly into the fragment's field. The fragment
 * keeps this object as its Unbinder from ButterKnife.bind. unbind nulls every field and forgets
 * the target, so it can run only once per binding.
 */
package com.application.hunting.team.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class HuntingReportAwardInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    public HuntingReportAwardInfoFragment target;

    public HuntingReportAwardInfoFragment_ViewBinding(HuntingReportAwardInfoFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not the expected type. The quoted field name is used in those error messages.
        target.game = Utils.castView(Utils.findRequiredView(source, R.id.game_value, "field 'game'"), R.id.game_value, "field 'game'", TextView.class);
        target.gameType = Utils.castView(Utils.findRequiredView(source, R.id.game_type_value, "field 'gameType'"), R.id.game_type_value, "field 'gameType'", TextView.class);
        target.direction = Utils.castView(Utils.findRequiredView(source, R.id.direction_value, "field 'direction'"), R.id.direction_value, "field 'direction'", TextView.class);
        target.number = Utils.castView(Utils.findRequiredView(source, R.id.number_value, "field 'number'"), R.id.number_value, "field 'number'", TextView.class);
        target.hunter = Utils.castView(Utils.findRequiredView(source, R.id.hunter_value, "field 'hunter'"), R.id.hunter_value, "field 'hunter'", TextView.class);
        target.dog = Utils.castView(Utils.findRequiredView(source, R.id.dog_value, "field 'dog'"), R.id.dog_value, "field 'dog'", TextView.class);
        target.location = Utils.castView(Utils.findRequiredView(source, R.id.location_value, "field 'location'"), R.id.location_value, "field 'location'", TextView.class);
        target.stand = Utils.castView(Utils.findRequiredView(source, R.id.stand_value, "field 'stand'"), R.id.stand_value, "field 'stand'", TextView.class);
        target.standTitle = Utils.castView(Utils.findRequiredView(source, R.id.stand_title, "field 'standTitle'"), R.id.stand_title, "field 'standTitle'", TextView.class);
        target.numberOfTines = Utils.castView(Utils.findRequiredView(source, R.id.number_of_tines_value, "field 'numberOfTines'"), R.id.number_of_tines_value, "field 'numberOfTines'", TextView.class);
        target.weight = Utils.castView(Utils.findRequiredView(source, R.id.weight_value, "field 'weight'"), R.id.weight_value, "field 'weight'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time_value, "field 'time'"), R.id.time_value, "field 'time'", TextView.class);
        target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment_value, "field 'comment'"), R.id.comment_value, "field 'comment'", TextView.class);
        // Only the image is cast to ImageView; every other field above expects a TextView.
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_view_value, "field 'image'"), R.id.image_view_value, "field 'image'", ImageView.class);
    }

    @Override
    public final void unbind() {
        // A local copy keeps the fragment reachable for the nulling below after the field itself
        // is cleared.
        HuntingReportAwardInfoFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the check above and
        // throws instead of running again.
        this.target = null;

        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment lives on.
        target.game = null;
        target.gameType = null;
        target.direction = null;
        target.number = null;
        target.hunter = null;
        target.dog = null;
        target.location = null;
        target.stand = null;
        target.standTitle = null;
        target.numberOfTines = null;
        target.weight = null;
        target.time = null;
        target.comment = null;
        target.image = null;
    }
}
