package callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.fragments.feed.PostFeedFragment;

/**
 * Watches the description of a new post: the post action is enabled once there is text to post.
 */
public final class DescriptionTextWatcher implements TextWatcher {
    public final PostFeedFragment fragment;

    public DescriptionTextWatcher(final PostFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        fragment.updateMenuItemState();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}
}
