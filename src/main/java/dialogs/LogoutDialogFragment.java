package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleDialog;

import resources.ResourceProvider;

/**
 * The logout confirmation: a simple dialog with a "Forget me" switch under its message. The
 * "FORGET_ME" argument gives the switch's first state; the positive answer reads the switch from
 * the dialog's view.
 */
public class LogoutDialogFragment extends SimpleDialog {

    public static final String TAG = LogoutDialogFragment.class.getName();

    public static final String FORGET_ME_ARG = "FORGET_ME";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (view instanceof ViewGroup && view.findViewById(R.id.forget_me_switch) == null) {
            SwitchCompat forgetMeSwitch = new SwitchCompat(view.getContext());
            forgetMeSwitch.setId(R.id.forget_me_switch);
            forgetMeSwitch.setText(ResourceProvider.getInstance().translate("Forget me"));
            Bundle arguments = getArguments();
            forgetMeSwitch.setChecked(arguments != null && arguments.getBoolean(FORGET_ME_ARG, false));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = view.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
            ((ViewGroup) view).addView(forgetMeSwitch, params);
        }
        return dialog;
    }
}
