package app.feed.callback;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles the update/delete menu of an own comment. The ids and text are those of the comment the
 * menu was opened for, so a rebind of the holder meanwhile does not change the target.
 */
public final class CommentMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FeedCommentsDelegate.CommentViewHolder holder;
    public final long feedId;
    public final long commentId;
    public final String commentBody;

    public CommentMenuClickListener(final FeedCommentsDelegate.CommentViewHolder holder, final long feedId,
                                    final long commentId, final String commentBody) {
        this.holder = holder;
        this.feedId = feedId;
        this.commentId = commentId;
        this.commentBody = commentBody;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == com.application.hunting.R.id.updateFeedCommentItem) {
            // The presenter has the view open the comment editor with the current text.
            holder.delegate.presenter.replyToComment(feedId, commentId, commentBody);
            return true;
        } else if (itemId == com.application.hunting.R.id.deleteFeedCommentItem) {
            // The presenter has the view ask for confirmation before the comment is deleted.
            holder.delegate.presenter.openComment(feedId, commentId);
            return true;
        } else if (itemId == com.application.hunting.R.id.cancelItem) {
            // Cancel only closes the menu.
            return true;
        }
        return false;
    }
}
