/*
 * Binds HelpPageFragment's four views and three string arrays. The constructor looks up each
 * required view in the inflated layout, casts it to its field type and assigns it. It then loads
 * the help arrays from the source view's resources. unbind nulls the view fields and the array
 * fields stay set. unbind may be called only once.
 */
package com.application.hunting.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class HelpPageFragment_ViewBinding implements Unbinder {

    public HelpPageFragment target;

    public HelpPageFragment_ViewBinding(final HelpPageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has another type; the description string names the field in that error.
        view = Utils.findRequiredView(source, R.id.helpImage, "field 'helpImage'");
        target.helpImage = Utils.castView(view, R.id.helpImage, "field 'helpImage'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.helpTitle, "field 'helpTitle'");
        target.helpTitle = Utils.castView(view, R.id.helpTitle, "field 'helpTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.helpContent, "field 'helpContent'");
        target.helpContent = Utils.castView(view, R.id.helpContent, "field 'helpContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.helpActionButton, "field 'helpButton'");
        target.helpButton = Utils.castView(view, R.id.helpActionButton, "field 'helpButton'", Button.class);

        Resources res = source.getContext().getResources();
        target.titlesArray = res.getStringArray(R.array.help_titles_array);
        target.contentsResourcesArray = res.getStringArray(R.array.help_contents_array);
        target.helpButtonsArray = res.getStringArray(R.array.help_buttons_array);
    }

    @Override
    public final void unbind() {
        HelpPageFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpImage = null;
        target.helpTitle = null;
        target.helpContent = null;
        target.helpButton = null;
    }
}
