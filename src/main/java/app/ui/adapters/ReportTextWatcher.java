/*
 * Keeps a comment footer's draft text and submit button in step with its text field. After each
 * edit the text is stored under the footer's feed id. The button is enabled only when the text is
 * non-empty and the user is online.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.login.EHLoginManager;
import com.application.hunting.team.reports.adapters.CommentFooterViewHolder;

public final class ReportTextWatcher implements TextWatcher {

    private final CommentFooterViewHolder adapter;

    public ReportTextWatcher(CommentFooterViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is stored too, overwriting any earlier draft for that feed.
        adapter.commentNames.put(adapter.feedId, s.toString());
        adapter.submitButton.setEnabled(
                s.length() > 0 && EHLoginManager.getInstance().isOnline());
    }
}
