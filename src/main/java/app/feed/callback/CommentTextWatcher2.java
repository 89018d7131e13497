package app.feed.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.fragments.feed.UpdateFeedCommentFragment;

/**
 * Watches the input of the comment editor: the update action is enabled only while there is text.
 */
public final class CommentTextWatcher2 implements TextWatcher {
    public final UpdateFeedCommentFragment fragment;

    public CommentTextWatcher2(final UpdateFeedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The options menu does not exist before onCreateOptionsMenu; it then reads the text itself.
        if (fragment.menu != null) {
            fragment.onPrepareOptionsMenu(fragment.menu);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}
}
