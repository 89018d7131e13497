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

/**
 * Fields are final and set once. The root here is a LinearLayout, while most other bindings in
 * this package take a RelativeLayout root.
 */
public final class GarminHandheldDetailsBinding {
    public final Button deleteButton;
    public final TextInputEditText deviceNumberEditText;
    public final TextInputLayoutWithImmutableBackground deviceNumberTextInputLayout;
    public final Group deviceNumberTitle;
    public final Spinner deviceTypeGroup;
    public final RecyclerView deviceTypeSpinner;
    public final TextInputEditText deviceTypeTitle;
    public final TextInputLayoutWithImmutableBackground fragmentGarminHandheldDetailsRootLayout;
    public final CheckBox garminCollarsRecyclerView;
    public final TextView handheldConnectionContainer;
    public final TextWithMarkView handheldConnectionWarning;
    public final TextView handheldInfo;

    /**
     * Two TextInputEditText and two TextInputLayoutWithImmutableBackground arguments share types,
     * so passing them in swapped order compiles without warning. Keep the declared order; nothing
     * here checks the arguments for null.
     */
    public GarminHandheldDetailsBinding(LinearLayout rootView, Button deleteButton, TextInputEditText deviceNumberEditText, TextInputLayoutWithImmutableBackground deviceNumberTextInputLayout, Group deviceNumberTitle, Spinner deviceTypeGroup, RecyclerView deviceTypeSpinner, TextInputEditText deviceTypeTitle, TextInputLayoutWithImmutableBackground fragmentGarminHandheldDetailsRootLayout, CheckBox garminCollarsRecyclerView, TextView handheldConnectionContainer, TextWithMarkView handheldConnectionWarning, TextView handheldInfo) {
        this.deleteButton = deleteButton;
        this.deviceNumberEditText = deviceNumberEditText;
        this.deviceNumberTextInputLayout = deviceNumberTextInputLayout;
        this.deviceNumberTitle = deviceNumberTitle;
        this.deviceTypeGroup = deviceTypeGroup;
        this.deviceTypeSpinner = deviceTypeSpinner;
        this.deviceTypeTitle = deviceTypeTitle;
        this.fragmentGarminHandheldDetailsRootLayout = fragmentGarminHandheldDetailsRootLayout;
        this.garminCollarsRecyclerView = garminCollarsRecyclerView;
        this.handheldConnectionContainer = handheldConnectionContainer;
        this.handheldConnectionWarning = handheldConnectionWarning;
        this.handheldInfo = handheldInfo;
    }
}
