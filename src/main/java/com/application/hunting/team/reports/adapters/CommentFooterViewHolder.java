/*
 * Footer row of the comments list with the logged user's avatar, a comment field and a submit
 * button. Text changes go to a ReportTextWatcher built around this holder. Submit hides the
 * keyboard and passes feedId and the typed text to the FooterListener, and tapping the avatar
 * posts FeedPlaceholderC on the event bus. The adapter sets feedId before it calls
 * updateSubmitState.
 */
package com.application.hunting.team.reports.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;

import app.helpers.KeyboardUtils;

import app.feed.holder.FeedPlaceholderC;

import java.util.HashMap;

import app.ui.adapters.ReportTextWatcher;

import images.ImageHolder;

import resources.ResourceProvider;

public final class CommentFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public ImageView profileImageView;
	public EditText commentEditText;
	public Button submitButton;

	/**
	 * The adapter checks this cache before loading the avatar, so a drawable stored here is reused
	 * on rebind.
	 */
	public ImageHolder avatarCache = new ImageHolder();

	public ResourceProvider sessionManager = ResourceProvider.getInstance();

	public FooterListener listener;
	public long feedId;
	/**
	 * Draft comment text keyed by feed id; on rebind the adapter restores the field from it, or
	 * clears the field when there is no entry.
	 */
	public HashMap commentNames = new HashMap<>();

	public interface FooterListener {
		/*
			Called when user clicked submit BUTTON on footer
		 */
		void onFooterSubmitButtonClicked(long feedId, String commentText);
	}

	public CommentFooterViewHolder(View itemView, FooterListener listener) {
		super(itemView);

		this.listener = listener;

		profileImageView = itemView.findViewById(R.id.profile_image);
		commentEditText = itemView.findViewById(R.id.comment_edit_text);
		submitButton = itemView.findViewById(R.id.comment_button);

		commentEditText.addTextChangedListener(new ReportTextWatcher(this));
		profileImageView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Applies the resource provider's translations to the footer's views once, when the holder
		// is created.
		sessionManager.translateView(itemView);
	}

	/*
		Listener that receives click events on submit BUTTON and profile IMAGE
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.comment_button) {
			KeyboardUtils.hideKeyboardFromView(commentEditText);
			String commentText = commentEditText.getText().toString();
			if (listener != null) {
				listener.onFooterSubmitButtonClicked(feedId, commentText);
			}
		} else if (id == R.id.profile_image) {
			EasyhuntApp.eventBus.post(new FeedPlaceholderC());
		}
	}

	/**
	 * Submit is enabled only when the field holds text and the user is online. It is hidden when
	 * feedId is 0, which the adapter sets when there is no feed entry.
	 */
	public void updateSubmitState() {
		submitButton.setEnabled(commentEditText.length() > 0 && EHLoginManager.getInstance().isOnline());
		submitButton.setVisibility(feedId == 0 ? View.GONE : View.VISIBLE);
	}
}
