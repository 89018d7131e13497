/*
 * Binds the dog details layout to its fragment: it finds the delete button and the header, casts
 * them to their field types and sends delete clicks through DogDetailsClickListener. unbind clears
 * each reference and the listener before handing off to the parent binding.
 */
package com.application.hunting.team.members;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.application.hunting.R;
import com.application.hunting.ui.IconTitleDetailsFragment_ViewBinding;

public class DogDetailsFragment_ViewBinding extends IconTitleDetailsFragment_ViewBinding {
    public DogDetailsFragment target;

    public View deleteButtonView;

    public DogDetailsFragment_ViewBinding(final DogDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description names the field and
        // method in that failure message.
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onButtonClick'");
        target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
        deleteButtonView = view;
        view.setOnClickListener(new DogDetailsClickListener(target));

        target.navBar = Utils.castView(Utils.findRequiredView(source, R.id.header_layout, "field 'navBar'"), R.id.header_layout, "field 'navBar'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        DogDetailsFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteButton = null;
        target.navBar = null;

        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;

        super.unbind();
    }
}
