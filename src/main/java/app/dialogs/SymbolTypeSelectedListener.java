/*
 * Keeps the symbol dialog's SYMBOL_TYPE_ARG argument in step with the type spinner, storing the
 * selected item's text in upper case.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.application.hunting.dialogs.SymbolDialog;

public final class SymbolTypeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final SymbolDialog dialogFragment;

    public SymbolTypeSelectedListener(final SymbolDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        SymbolDialog dialog = dialogFragment;
        // For example, a selected item whose text is "Stand" is stored as "STAND"; the selection
        // must be non-null and the dialog's arguments must exist.
        String type = dialog.symbolSpinner.getSelectedItem().toString().toUpperCase();
        Bundle bundle = dialog.getArguments();
        bundle.putString("SYMBOL_TYPE_ARG", type);
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
        // Do nothing
    }

}
