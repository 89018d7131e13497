/*
 * Binds InfoPageFragment's four views and three string arrays. Each required view is looked up by
 * the shared help layout ids, cast to its field type and assigned. The info arrays are then read
 * from the source view's resources. unbind nulls only the view fields and may be called only once.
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

public class InfoPageFragment_ViewBinding implements Unbinder {

    public InfoPageFragment target;

    public InfoPageFragment_ViewBinding(InfoPageFragment target, View source) {
        this.target = target;

        View view;
        // The ids come from the help layout, while the description strings name the info fields,
        // so a failed lookup or cast reports the affected info field.
        view = Utils.findRequiredView(source, R.id.helpImage, "field 'infoImage'");
        target.infoImage = Utils.castView(view, R.id.helpImage, "field 'infoImage'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.helpTitle, "field 'infoTitle'");
        target.infoTitle = Utils.castView(view, R.id.helpTitle, "field 'infoTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.helpContent, "field 'infoContent'");
        target.infoContent = Utils.castView(view, R.id.helpContent, "field 'infoContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.helpActionButton, "field 'infoButton'");
        target.infoButton = Utils.castView(view, R.id.helpActionButton, "field 'infoButton'", Button.class);

        Resources res = source.getContext().getResources();
        target.titlesArray = res.getStringArray(R.array.info_titles_array);
        target.contentsResourcesArray = res.getStringArray(R.array.info_contents_array);
        target.infoButtonsArray = res.getStringArray(R.array.info_buttons_array);
    }

    @Override
    public final void unbind() {
        InfoPageFragment target = this.target;
        // target is cleared before the fields, so calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoImage = null;
        target.infoTitle = null;
        target.infoContent = null;
        target.infoButton = null;
    }
}
