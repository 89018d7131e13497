package editing;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.team.reports.HuntingReportInfoFragment;

/**
 * Focus reaching a date field acts like a tap on it, so keyboard navigation opens the same date
 * dialog. Other fields, and losing focus, do nothing here.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final HuntingReportInfoFragment fragment;

    public FieldFocusListener(final HuntingReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus && (id == R.id.start_date_edit_text || id == R.id.end_date_edit_text)) {
            new FieldClickListener(fragment).onClick(v);
        }
    }
}
