/*
 * Stores the comment typed into a footer as a draft under the footer's entry id in the delegate's
 * commentDrafts map, and turns the send button on or off as the text changes.
 */
package app.feed.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.login.EHLoginManager;

public final class CommentTextWatcher implements TextWatcher {
    public final FeedFooterDelegate.FooterViewHolder holder;
	
	public CommentTextWatcher(final FeedFooterDelegate.FooterViewHolder holder) {
		this.holder = holder;
	}

    @Override
    public void afterTextChanged(final Editable s) {
        holder.delegate.commentDrafts.put(holder.entryId, s.toString());
        // The button is enabled only for non-empty text while the login manager reports online;
        // one typed letter while offline leaves it disabled.
        holder.sendButton.setEnabled(s.length() > 0 && EHLoginManager.getInstance().isOnline());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}  
}
