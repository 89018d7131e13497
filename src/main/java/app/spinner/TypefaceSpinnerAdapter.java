/*
 * Shows list items with the spinner_custom_item layout and bolds the dropdown row that matches the
 * spinner's current selection.
 */
package app.spinner;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.hunting.R;

import java.util.List;

/**
 * A simple adapter whose dropdown shows the currently selected item in bold.<br>
 */
public final class TypefaceSpinnerAdapter<T> extends ArrayAdapter<T> {
    public Spinner spinner;

    public TypefaceSpinnerAdapter(Spinner spinner, List<T> objects) {
        super(spinner.getContext(), R.layout.spinner_custom_item, objects);
        this.spinner = spinner;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and fills in its text.
        View view = super.getDropDownView(position, convertView, parent);
        if (view != null) {
            TextView textView = view.findViewById(android.R.id.text1);
            if (textView != null) {
                // Normal is set explicitly so a recycled row loses any earlier bold. For example,
                // with item 2 selected only row 2 is bold and every other row is normal.
                int style = (position == spinner.getSelectedItemPosition()) ? Typeface.BOLD : Typeface.NORMAL;
                textView.setTypeface(null, style);
            }
        }
        return view;
    }
}
