/*
 * Binds SyledorCreateFragment's two text fields, its attach button and its picture grid, in the
 * form ButterKnife generates. The constructor, which ButterKnife.bind reaches, looks each view up
 * by id and casts it into the matching field. It also installs a SyledorClickListener on the
 * attach button. unbind nulls every field and removes the listener. A binding can be released
 * once; a second unbind throws IllegalStateException.
 */
package com.application.hunting.syledor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class SyledorCreateFragment_ViewBinding implements Unbinder
{
    public SyledorCreateFragment target;
    public View attachButtonView;

    public SyledorCreateFragment_ViewBinding(final SyledorCreateFragment target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from the inflated layout; the description
        // string names what was being bound.
        view = Utils.findRequiredView(source, R.id.new_subject_edit_text, "field \'subjectEditText\'");
        target.subjectEditText = Utils.castView(view, R.id.new_subject_edit_text, "field \'subjectEditText\'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_message_edit_text, "field \'messageEditText\'");
        target.messageEditText = Utils.castView(view, R.id.new_message_edit_text, "field \'messageEditText\'", EditText.class);
        // The attach button is both a field and a click target, so one lookup serves the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.attach_syledor_file_button, "field \'attachButton\' and method \'onButtonClick\'");
        target.attachButton = Utils.castView(view, R.id.attach_syledor_file_button, "field \'attachButton\'", Button.class);
        // Kept separately so unbind can remove the listener even after target.attachButton has
        // been cleared.
        attachButtonView = view;
        view.setOnClickListener(new SyledorClickListener(target));
        view = Utils.findRequiredView(source, R.id.pictures_grid, "field \'attachmentGrid\'");
        target.attachmentGrid = Utils.castView(view, R.id.pictures_grid, "field \'attachmentGrid\'", GridView.class);
    }

    @Override
    public void unbind()
    {
        SyledorCreateFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail at the null check instead of touching
        // views a second time.
        this.target = null;
        target.subjectEditText = null;
        target.messageEditText = null;
        target.attachButton = null;
        target.attachmentGrid = null;
        attachButtonView.setOnClickListener((View.OnClickListener) null);
        attachButtonView = null;
    }
}
