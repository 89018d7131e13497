/*
 * Handles a pick from the searchable spinner dialog by writing the chosen country's name into the
 * fragment's country field.
 */
package app.ui.common;

import com.application.hunting.dialogs.EHSpinnerWithSearchingDialog;
import com.application.hunting.ui.EditCurrentUserFragment;
import feed.Country2;

public final class CountrySelectionListener implements EHSpinnerWithSearchingDialog.SelectionCallback {

    public final EditCurrentUserFragment fragment;

    public CountrySelectionListener(EditCurrentUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Object value, EHSpinnerWithSearchingDialog.SpinnerType type) {
        // spinner value has been selected
        final Country2 country = (Country2) value;
        // The value must be a Country2 whatever spinner type is passed; any other type throws
        // ClassCastException.
        fragment.countryEditText.setText(country.name);
    }
}
