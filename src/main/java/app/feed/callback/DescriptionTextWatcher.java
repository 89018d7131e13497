package app.feed.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the presenter's draft of the profile description in step with the edit field, so a rebind
 * while editing shows what was typed. Text set outside edit mode is not taken as a draft.
 */
public final class DescriptionTextWatcher implements TextWatcher {
    public final FeedProfileHeaderDataBinder.ProfileViewHolder holder;

    public DescriptionTextWatcher(final FeedProfileHeaderDataBinder.ProfileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final FeedProfileHeaderDataBinder binder = holder.getBinder();
        if (binder.presenter.isEditingDescription()) {
            binder.presenter.setProfileDescription(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}
}
