/*
 * Binds the comment rows of a sectioned feed list. Each bind maps the adapter position to a
 * section and row through the adapter's index paths, then fills the holder with the comment's
 * author, time and text, and loads the author's avatar with Picasso over a placeholder. The holder
 * keeps the comment's ids, body and two ownership flags. These flags pick the edit button's icon
 * and what a click does: an entry owner removing another user's comment deletes it at once, and
 * every other visible case opens a popup menu whose actions need the user to be online.
 */
package app.feed.callback;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.feed.FeedEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.callbacks.TeamTabClickListener;
import app.zalvotor.ui.ViewInflater;
import app.feed.FeedPresenter;
import app.prefs.Prefs;
import delegates.AdapterDelegate;
import di.AppComponent;
import di.ServiceLocator;
import feed.Feed;
import resources.ResourceProvider;
import widgets.TextViewHelper;
import formatting.RelativeTimeFormatter;
import viewholders.BaseViewHolder;

/**
 * Adapter delegate for feed entry comments.
 *
 */
public final class FeedCommentsDelegate extends AdapterDelegate {

    /**
     * Square pixel size used to resize comment avatars, read once from a dimension resource at
     * construction.
     */
    public final int commentImageSize;
    public Context context;
    public FeedAdapter adapter;
    public FeedPresenter presenter;
    public ResourceProvider menuHelper;
    
    /**
     * Only presenter is checked; a null presenter throws IllegalArgumentException before any
     * service lookup, while the adapter is stored as given.
     */
    public FeedCommentsDelegate(FeedAdapter adapter, FeedPresenter presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException("Argument 'presenter' cannot be null");
        }
        
        final AppComponent component = (AppComponent)ServiceLocator.getComponent();
        context = component.contextProvider.get();
        menuHelper = component.resourceProviderProvider.get();

        commentImageSize = context.getResources().getDimensionPixelSize(R.dimen.feed_entry_comment_profile_image_size);
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View v = ViewInflater.inflate(parent, R.layout.feed_entry_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, final int sectionPosition) {
        final CommentViewHolder holder = (CommentViewHolder)viewHolder;

        // The index path splits the flat position into a section, which picks the feed entry, and
        // a row within that section.
        final FeedAdapter.IndexPath path = (FeedAdapter.IndexPath) adapter.indexPaths.get(sectionPosition);
        final FeedEntry entry = adapter.entries.get(path.section);
        // Rows are offset by one, so row 1 reads comment 0 and row 3 reads comment 2.
        final int commentIndex = path.row - 1;
        final Feed comment = entry.comments.get(commentIndex);
        // The entry used for the owner check is fetched separately by position through getEntry,
        // not taken from the section looked up above.
        final FeedEntry entry2 = adapter.getEntry(sectionPosition);

        if (comment != null) {
            holder.commentId = comment.id;
            holder.commentBody = comment.text;
            holder.feedId = comment.feedId;
            // Ownership compares creator ids with the stored feed profile id; both flags stay on
            // the holder so the click handler can use them later.
            holder.isOwnComment = comment.creator.getId() == Prefs.getFeedProfileId();
            holder.isEntryOwner = (entry2.creator.getId() == Prefs.getFeedProfileId());
            // The default avatar is set first so a recycled row does not show the previous
            // comment's picture while the download runs or when the author has no image.
            holder.profileImage.setImageDrawable(adapter.avatarDrawable);

            // Picasso loads asynchronously; the image is resized to commentImageSize on both sides
            // and center-cropped before CommentImageTarget receives it.
            if (comment.creator.hasProfileImage()) {
                final RequestCreator request = Picasso.get().load(comment.creator.getProfileImageUrl());
                request.resize(commentImageSize, commentImageSize);
                request.centerCrop();
                request.into(new CommentImageTarget(holder));
            }

            holder.profileImage.setOnClickListener(new TeamTabClickListener(comment, 1));
            holder.nameText.setText(comment.creator.fullName());
            holder.timeText.setText(RelativeTimeFormatter.getInstance().format(comment.created));
            holder.bodyText.setText(comment.text);
            TextViewHelper.prepareTextView(holder.bodyText);

            // Three cases: your own comment shows the overflow icon, another user's comment on
            // your own entry shows the delete icon, and any other comment hides the button.
            boolean visible = (holder.isEntryOwner || holder.isOwnComment);
            holder.updateOrDeleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);

            boolean useRemoveIcon = (holder.isEntryOwner && !holder.isOwnComment);
            int resourceId = useRemoveIcon ? R.drawable.ic_delete_white_24dp : R.drawable.ic_more_vert_white_24dp;
            holder.updateOrDeleteButton.setImageResource(resourceId);
        }
    }

    @Override
    public int getItemCount() {
    	// there are 3 rows for each section, 1 for body, one for footer comment and one for header
        int count = adapter.indexPaths.size() - adapter.getSectionCount() * 3;
        adapter.listener.onItemCountRequested();
        // Example: 10 index paths over 2 sections leave 10 - 6 = 4, and a non-null feedUser takes
        // one more away, giving 3.
        count -= adapter.feedUser != null ? 1 : 0;
        
        return count;
    }

    /**
     * Holder class for a feed entry comment
     *
     */
    public final class CommentViewHolder extends BaseViewHolder implements View.OnClickListener {
        // the delegate that created this holder, used by the holder's menu listener
        public final FeedCommentsDelegate delegate = FeedCommentsDelegate.this;
        public TextView nameText;
        public TextView timeText;
        public TextView bodyText;
        public ImageButton updateOrDeleteButton;
        public ImageView profileImage;
        public long commentId;
        public long feedId;
        public String commentBody;
        public boolean isOwnComment;
        public boolean isEntryOwner;

        public CommentViewHolder(final View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.feedEntryCommentNameTextView);
            timeText = (TextView)itemView.findViewById(R.id.feedEntryTimeTextView);
            bodyText = (TextView)itemView.findViewById(R.id.commentTextTextView);
            updateOrDeleteButton = (ImageButton)itemView.findViewById(R.id.feedEntryCommentUpdateOrDeleteButton);
            profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
            updateOrDeleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
        	// if comment of another user and logged in users entry
            final boolean deleteCommentFromOthers = (isEntryOwner && !isOwnComment);

            // An entry owner removing someone else's comment skips the menu, and the presenter is
            // asked to delete it at once with no online check.
            if (deleteCommentFromOthers) {
                presenter.deleteComment(feedId, commentId);
            } else {
                final PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.inflate(R.menu.menu_update_or_delete_feed_comment);

                final Menu menuItems = menu.getMenu();
                // While offline, both actions are still shown but disabled.
                menuItems.findItem(R.id.updateFeedCommentItem).setEnabled(EHLoginManager.getInstance().isOnline());
                menuItems.findItem(R.id.deleteFeedCommentItem).setEnabled(EHLoginManager.getInstance().isOnline());

                // The ids and body are copied when the menu opens, so the listener keeps acting on
                // this comment even if the holder is rebound before an item is picked.
                final long feedId = this.feedId;
                final long commentId = this.commentId;
                final String commentBody = this.commentBody;

                menu.setOnMenuItemClickListener(new CommentMenuClickListener(this, feedId, commentId, commentBody));
                menuHelper.translateMenu(menu.getMenu());
                menu.show();
            }
        }
    }
}
