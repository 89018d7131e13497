/*
 * Holds references to the handheld details form: name and device number inputs with their layouts,
 * the device type spinner and group, the model title and text, the keep-connection checkbox, the
 * collars list with its no-collars text, and a delete button.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.common.ui.views.TextInputLayoutWithImmutableBackground;
import com.application.hunting.ui.TextWithMarkView;
import com.google.android.material.textfield.TextInputEditText;

public final class GarminHandheldDetailsBinding {
    public final Button deleteButton;
    public final TextInputEditText deviceNumberEditText;
    public final TextInputLayoutWithImmutableBackground deviceNumberTextInputLayout;
    /**
     * A constraint layout Group, so visibility set on it applies to every view it references.
     */
    public final Group deviceTypeGroup;
    public final Spinner deviceTypeSpinner;
    public final RecyclerView garminCollarsRecyclerView;
    public final TextInputEditText handheldNameEditText;
    public final TextInputLayoutWithImmutableBackground handheldNameTextInputLayout;
    public final CheckBox keepConnectionOpenCheckBox;
    public final TextView modelTextView;
    public final TextWithMarkView modelTitle;
    public final TextView noCollarsFoundTextView;

    /**
     * Plain assignment with no null checks. The two TextInputEditText arguments share a type, as
     * do the two input layout arguments, so swapping either pair still compiles and binds the
     * wrong field. The root layout argument isn't stored.
     */
    public GarminHandheldDetailsBinding(LinearLayout rootView, Button deleteButton, TextInputEditText deviceNumberEditText, TextInputLayoutWithImmutableBackground deviceNumberTextInputLayout, Group deviceTypeGroup, Spinner deviceTypeSpinner, RecyclerView garminCollarsRecyclerView, TextInputEditText handheldNameEditText, TextInputLayoutWithImmutableBackground handheldNameTextInputLayout, CheckBox keepConnectionOpenCheckBox, TextView modelTextView, TextWithMarkView modelTitle, TextView noCollarsFoundTextView) {
        this.deleteButton = deleteButton;
        this.deviceNumberEditText = deviceNumberEditText;
        this.deviceNumberTextInputLayout = deviceNumberTextInputLayout;
        this.deviceTypeGroup = deviceTypeGroup;
        this.deviceTypeSpinner = deviceTypeSpinner;
        this.garminCollarsRecyclerView = garminCollarsRecyclerView;
        this.handheldNameEditText = handheldNameEditText;
        this.handheldNameTextInputLayout = handheldNameTextInputLayout;
        this.keepConnectionOpenCheckBox = keepConnectionOpenCheckBox;
        this.modelTextView = modelTextView;
        this.modelTitle = modelTitle;
        this.noCollarsFoundTextView = noCollarsFoundTextView;
    }
}
