package editing;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dialogs.EHSpinnerWithSearchingDialog;
import com.application.hunting.dialogs.SimpleDateDialog;
import com.application.hunting.team.calendar.enums.DateInputField;
import com.application.hunting.team.reports.HuntingReportInfoFragment;
import com.application.hunting.utils.EHDateUtils;

import org.joda.time.DateTime;

import app.helpers.KeyboardUtils;

/**
 * Taps on the report editor's fields: the dates open a date dialog whose result comes back under
 * the field's request code, the hunt type button switches between the list of hunt types and free
 * text, and the intended game button picks one more animal.
 */
public final class FieldClickListener implements View.OnClickListener {
    public final HuntingReportInfoFragment fragment;

    public FieldClickListener(final HuntingReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_date_edit_text) {
            showDateDialog(DateInputField.START, v);
        } else if (id == R.id.end_date_edit_text) {
            showDateDialog(DateInputField.END, v);
        } else if (id == R.id.hunt_type_button) {
            toggleHuntTypeInput();
        } else if (id == R.id.hunt_intended_button) {
            showGamePicker();
        }
    }

    public void showDateDialog(DateInputField inputField, View dateInputView) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        KeyboardUtils.hideKeyboardFromView(dateInputView);
        String dialogTag = SimpleDateDialog.TAG + ":" + inputField.name();
        SimpleDateDialog dialog = (SimpleDateDialog) fragmentManager.findFragmentByTag(dialogTag);
        if (dialog == null) {
            // The fields hold the UTC dates written in onActivityResult; empty text starts the
            // dialog at today.
            String text = ((TextView) dateInputView).getText().toString();
            DateTime currentDate = text.length() != 0 ? EHDateUtils.parseUtcDateTime(text) : null;
            String title = fragment.resourceProvider.getString(inputField.getTitleResId());
            if (title != null && title.endsWith(":")) {
                title = title.substring(0, title.length() - 1);
            }
            dialog = SimpleDateDialog.newInstance(title, currentDate, fragment.getString(R.string.ok_button),
                    fragment.getString(R.string.cancel_button), null);
        }
        dialog.setTargetFragment(fragment, inputField.getRequestCode());
        dialog.show(fragmentManager, dialogTag);
    }

    /**
     * getReport reads the spinner while it is visible and the free text otherwise.
     */
    public void toggleHuntTypeInput() {
        if (fragment.huntTypeSpinner.getVisibility() == View.VISIBLE) {
            fragment.huntTypeSpinner.setVisibility(View.INVISIBLE);
            fragment.huntTypeEditText.requestFocus();
            KeyboardUtils.showKeyboard(fragment.huntTypeEditText, fragment.getContext());
        } else {
            fragment.huntTypeEditText.getText().clear();
            fragment.huntTypeSpinner.setVisibility(View.VISIBLE);
            KeyboardUtils.hideKeyboardFromView(fragment.huntTypeEditText);
        }
    }

    /**
     * An animal already in the intended game is not added twice.
     */
    public void showGamePicker() {
        if (fragment.getActivity() == null || fragment.animalsAdapter == null) {
            return;
        }
        EHSpinnerWithSearchingDialog dialog = new EHSpinnerWithSearchingDialog((Object entity, EHSpinnerWithSearchingDialog.SpinnerType spinnerType) -> {
            EHAnimal picked = (EHAnimal) entity;
            for (EHAnimal animal : fragment.animalsAdapter.animals) {
                if (animal.getCode() != null && animal.getCode().equals(picked.getCode())) {
                    return;
                }
            }
            fragment.animalsAdapter.animals.add(picked);
            fragment.animalsAdapter.notifyDataSetChanged();
        });
        dialog.spinnerType = EHSpinnerWithSearchingDialog.SpinnerType.GAME;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), EHSpinnerWithSearchingDialog.TAG);
    }
}
