/*
 * Binds the single footer row of each feed entry, with the logged-in user's avatar, a comment box
 * and a send button. Typed text is kept per entry id in commentDrafts, so a recycled footer shows
 * the draft of the entry it is bound to. Once the avatar is downloaded it is kept in avatarCache
 * for later binds. Sending passes the entry id and text to the presenter, and tapping the avatar
 * posts ShowMyPostsEvent on the app event bus.
 */
package app.feed.callback;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.feed.FeedEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.zalvotor.ui.ViewInflater;
import app.feed.FeedPresenter;
import feedevents.ShowMyPostsEvent;
import app.helpers.KeyboardUtils;
import app.model.UserProfile;
import app.prefs.Prefs;
import delegates.AdapterDelegate;
import di.AppComponent;
import di.ServiceLocator;
import images.ImageHolder;
import resources.ResourceProvider;
import viewholders.BaseViewHolder;

import java.util.HashMap;

/**
 * An {@link AdapterDelegate} that shows a footer for a feed entry.
 */
public final class FeedFooterDelegate extends AdapterDelegate {
	/**
	 * Uses the same dimension as comment avatars, so footer and comment avatars are cropped to the
	 * same square size.
	 */
	public final int avatarSize;
	public FeedAdapter adapter;
	public FeedPresenter presenter;

	public ResourceProvider viewHelper;
	public ImageHolder avatarCache;
	/**
	 * Maps entry id to unsent comment text; CommentTextWatcher writes it on every change and
	 * onBindViewHolder reads it back.
	 */
	public HashMap<Long,String> commentDrafts;

	public FeedFooterDelegate(final FeedAdapter adapter, final FeedPresenter presenter) {
		avatarCache = new ImageHolder();
		commentDrafts = new HashMap<Long, String>();
		viewHelper = ResourceProvider.getInstance();
		// Only presenter is checked and a null one throws IllegalArgumentException; the adapter is
		// stored as given.
		if (presenter == null) {
			throw new IllegalArgumentException("Argument 'presenter' cannot be null");
		}
		
		final AppComponent component = (AppComponent)ServiceLocator.getComponent();
		
		avatarSize = component.getContext().getResources()
			.getDimensionPixelSize(R.dimen.feed_entry_comment_profile_image_size);

		this.adapter = adapter;
		this.presenter = presenter;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(final ViewGroup parent) {
		final View v = ViewInflater.inflate(parent, R.layout.feed_entry_footer, parent, false);
		return new FooterViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final BaseViewHolder viewHolder, final int sectionPosition) {
		final FooterViewHolder footerHolder = (FooterViewHolder)viewHolder;

		final FeedEntry entry = adapter.getEntry(sectionPosition);
		// A missing entry gives id 0, which hides the send button below. The id must be set before
		// the text, because setting the text fires the watcher that files the draft under this id.
		footerHolder.entryId = (entry == null ? 0 : entry.id);
		// When the cache yields a drawable it is used as is and no image request is made.
		final Drawable drawable = avatarCache.getDrawable();
		
		if (drawable != null) {
			footerHolder.avatar.setImageDrawable(drawable);

		} else {
			footerHolder.avatar.setImageDrawable(adapter.avatarDrawable);
			final UserProfile user = Prefs.getLoggedUser();
			
			// With no logged-in user, or a user without an image, the placeholder stays.
			if (user != null && user.hasImage()) {
		        final String profileImageUrl = user.getImageUrl();

				final RequestCreator request = Picasso.get().load(profileImageUrl);
				request.resize(avatarSize, avatarSize);
				request.centerCrop();
				request.into(new FooterAvatarCallback(footerHolder, profileImageUrl));
			}
		}

        // Setting the text triggers CommentTextWatcher, so an entry with no draft gets an empty
        // string stored under its id.
        footerHolder.commentInput.setText(commentDrafts.containsKey(footerHolder.entryId) ? commentDrafts.get(footerHolder.entryId) : "");
        // Same rule as CommentTextWatcher: non-empty text and online.
        footerHolder.sendButton.setEnabled((footerHolder.commentInput.length() > 0 && EHLoginManager.getInstance().isOnline()));
        footerHolder.sendButton.setVisibility(footerHolder.entryId == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public int getItemCount() {
		// One footer per section.
		return adapter.getSectionCount();
	}

	/**
	 * Holder class for an entry footer
	 * 
	 */
	public final class FooterViewHolder extends BaseViewHolder implements View.OnClickListener {
		// the delegate that created this holder, used by the holder's callbacks
		public final FeedFooterDelegate delegate = FeedFooterDelegate.this;
		public ImageView avatar;
		public EditText commentInput;
		public Button sendButton;
		public long entryId;
		public ViewGroup rootLayout;

		public FooterViewHolder(final View itemView) {
			super(itemView);

			rootLayout = (ViewGroup)itemView.findViewById(R.id.feed_entry_footer_root_layout);
			avatar = (ImageView) itemView.findViewById(R.id.profile_image);
			commentInput = (EditText) itemView.findViewById(R.id.comment_edit_text);
			sendButton = (Button) itemView.findViewById(R.id.comment_button);
			rootLayout.setClipToOutline(true);
			// The watcher holds this holder and reads its entryId at each change, so it follows
			// the holder through rebinds.
			commentInput.addTextChangedListener(new CommentTextWatcher(this));
			avatar.setOnClickListener(this);
			sendButton.setOnClickListener(this);
			// Texts in the footer layout are translated once when the holder is created, not on
			// each bind.
			viewHelper.translateView(itemView);
		}

		@Override
		public void onClick(final View v) {	
			final int id = v.getId();
			
			if (id == R.id.comment_button) {
	            // The keyboard is hidden before the text is read and passed with the bound entry
	            // id to the presenter.
	            KeyboardUtils.hideKeyboardFromView(commentInput);
				final String comment = commentInput.getText().toString();
	            presenter.addComment(entryId, comment);
			} else if (id == R.id.profile_image) {
	            final ShowMyPostsEvent params = new ShowMyPostsEvent();
	            EasyhuntApp.eventBus.post(params);
			}
		}
	}
}
