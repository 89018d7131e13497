/*
 * Fills a GridLayout with one label TextView and one value TextView for each FieldData, and
 * attaches a FieldClickListener to clickable values. The constructor takes the grid's context and
 * a ResourceProvider from the service locator. populateDetails clears the grid and rebuilds it
 * through addTextView, which places each new view in the next free cell. FieldClickListener reads
 * the listener field on each tap, not when the grid is built.
 */
package app.ui.grid;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.common.core.ui.FieldData;

import java.util.List;

import resources.ResourceProvider;
import di.AppComponent;
import di.ServiceLocator;

public final class GridFieldRenderer {
    /**
     * Field value OnClick listener
     */
    public interface OnFieldValueClickListener {
    }

    public ResourceProvider labelResolver;
    public GridLayout gridLayout;
    public Context context;
    public OnFieldValueClickListener listener;
    /**
     * Horizontal alignment used for label cells; change it before calling populateDetails, because
     * labels already built keep theirs.
     */
    public GridLayout.Alignment defaultAlignment = GridLayout.LEFT;

    public GridFieldRenderer(GridLayout gridLayout, OnFieldValueClickListener listener) {
        super();
        if (gridLayout == null)
            throw new IllegalArgumentException("Argument 'gridLayout' cannot be null");

        // The ResourceProvider comes from the global component, so the service locator must be set
        // up before a renderer is created.
        final AppComponent component = (AppComponent) ServiceLocator.getComponent();
        labelResolver = component.resourceProviderProvider.get();
        this.gridLayout = gridLayout;
        this.listener = listener;
        this.context = gridLayout.getContext();
    }

    /**
     * Add a styled text view to the grid
     */
    public final TextView addTextView(String text, int styleResId, int width, GridLayout.Alignment horzAlignment) {
        // UNDEFINED row and column indices let GridLayout put each view in the next free cell, so
        // label and value views follow each other in the order they are added.
        GridLayout.LayoutParams terLayoutParams = new GridLayout.LayoutParams();
        terLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, horzAlignment, 0f);
        terLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.TOP, 0f);
        terLayoutParams.width = width;
        terLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The style is applied as a theme overlay on the context the TextView is built with,
        // rather than set on the view afterwards.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, styleResId);
        TextView textView = new TextView(wrapper, null, 0);
        textView.setLayoutParams(terLayoutParams);
        textView.setText(text);
        gridLayout.addView(textView);
        return textView;
    }

    /**
     * Populate grid view for list of fields for item
     */
    public final void populateDetails(List<FieldData<String>> detailsList) {

        // remove all existing views
        gridLayout.removeAllViews();
        // The grid is cleared before this check, so a null list leaves it empty instead of showing
        // old fields.
        if (detailsList == null)
            return;
        for (FieldData<String> fieldData : detailsList) {
            // A name id of 0 means the field has no label and gives an empty string instead of a
            // resource lookup.
            String label = fieldData.nameResId != 0 ? labelResolver.getString(fieldData.nameResId) : "";
            // field label
            addTextView(new StringBuilder().append(label).append(TextUtils.isEmpty(label) || label.endsWith(":") ? "" : ":").toString(), R.style.FieldView_Name, ViewGroup.LayoutParams.WRAP_CONTENT, defaultAlignment);

            // field value
            int displayStyleResId = R.style.FieldView_Value;
            // Only COLOR_TEXT and LINK get their own style; any other or null type keeps the plain
            // value style.
            if (fieldData.type != null) {
                switch (fieldData.type) {
                    case COLOR_TEXT:
                        displayStyleResId = R.style.FieldView_Value_ColorText;
                        break;
                    case LINK:
                        displayStyleResId = R.style.FieldView_Value_Link;
                        break;
                }
            }
            // Width 0 with FILL alignment makes the value take the cell width GridLayout assigns,
            // not the width of its text.
            TextView textViewValue = addTextView(fieldData.value, displayStyleResId, 0, GridLayout.FILL);
            if (fieldData.type != null) {
                switch (fieldData.type) {
                    case LINK:
                        // Links are also underlined by OR-ing the underline flag into the existing
                        // paint flags and coloured orange from the app resources.
                        textViewValue.setPaintFlags(textViewValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        textViewValue.setTextColor(EasyhuntApp.appContext.getResources().getColor(R.color.orange));
                        break;
                }
            }
            if (fieldData.clickable) {
                // A clickable field with empty text gets no listener, so a blank cell cannot fire
                // a click.
                if (!TextUtils.isEmpty(textViewValue.getText())) {
                    final int resId = fieldData.id;
                    // The field's id, not its index in the list, is what reaches
                    // FieldClickListener and then onFieldValueClick.
                    textViewValue.setOnClickListener(new FieldClickListener(this, resId));
                }
            }
        }
    }
}
