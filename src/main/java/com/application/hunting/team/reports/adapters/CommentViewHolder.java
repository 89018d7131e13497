/*
 * Holds one comment row: the views plus the ids, the text and the permission flags the adapter
 * sets on each bind. A tap on the menu button goes either to a delete request or to a general
 * button callback that receives the tapped view.
 */
package com.application.hunting.team.reports.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public ImageButton menuButton;
	public TextView nameTextView;
	public TextView timeTextView;
	public TextView commentTextView;
	public ImageView avatarImageView;

	public CommentListener listener;
	/**
	 * The adapter sets canDelete when the current profile created the parent feed entry, and
	 * isOwnComment when it wrote this comment.
	 */
	public boolean canDelete;
	public boolean isOwnComment;
	public long commentId;
	public long feedId;
	public String commentText;

	public interface CommentListener {
		/*
			Called when user clicked button (delete or update) on comment
		 */
		void onCommentButtonClicked(View view, long feedId, long commentId, String text);

		/*
			Called when user want delete this comment
		 */
		void onCommentDeleteClicked(long feedId, long commentId);
	}

	public CommentViewHolder(View itemView, CommentListener listener) {
		super(itemView);
		this.listener = listener;

		nameTextView = itemView.findViewById(R.id.feedEntryCommentNameTextView);
		timeTextView = itemView.findViewById(R.id.feedEntryTimeTextView);
		commentTextView = itemView.findViewById(R.id.commentTextTextView);
		menuButton = itemView.findViewById(R.id.feedEntryCommentUpdateOrDeleteButton);
		avatarImageView = itemView.findViewById(R.id.profileImage);

		menuButton.setOnClickListener(this);
	}

	/*
		Listener that receives click (on parent view) event
	 */
	@Override
	public void onClick(View v) {
		if (listener != null) {
			// A delete request is sent directly only for someone else's comment on the user's own
			// entry. When the comment is the user's own, even on their own entry, the button
			// callback gets the view and text instead.
			if (canDelete && !isOwnComment) {
				listener.onCommentDeleteClicked(feedId, commentId);
			} else {
				listener.onCommentButtonClicked(v, feedId, commentId, commentText);
			}
		}
	}
}
