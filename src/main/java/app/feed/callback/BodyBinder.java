package app.feed.callback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.feed.FeedEntry;
import com.squareup.picasso.Picasso;

import app.feed.FeedPresenter;
import app.prefs.Prefs;
import app.zalvotor.ui.ViewInflater;
import delegates.AdapterDelegate;
import feedevents.EditFeedEntryEvent;
import feedevents.LikePostEvent;
import feedevents.ReportPostEvent;
import feedevents.ShowLikersEvent;
import resources.ResourceProvider;
import viewholders.BaseViewHolder;
import widgets.TextViewHelper;

/**
 * An {@link AdapterDelegate} that shows the body of a feed entry: its text, its picture, the hunting
 * report or calendar event it belongs to, and its likes and comments.
 */
public final class BodyBinder extends AdapterDelegate<BodyBinder.BodyViewHolder> {
    public final FeedAdapter adapter;
    public final FeedPresenter presenter;
    public final ResourceProvider textProvider = ResourceProvider.getInstance();

    public BodyBinder(final FeedAdapter adapter, final FeedPresenter presenter) {
        if (presenter == null) {
            throw new IllegalArgumentException("Argument 'presenter' cannot be null");
        }
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public BodyViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View v = ViewInflater.inflate(parent, R.layout.feed_entry_body, parent, false);
        textProvider.translateView(v);
        return new BodyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BodyViewHolder holder, final int position) {
        final FeedEntry entry = adapter.getEntry(position);
        holder.entry = entry;
        if (entry == null) {
            return;
        }

        // The text is the description, or the header when there is none.
        final String text = !TextUtils.isEmpty(entry.description) ? entry.description : entry.header;
        holder.bodyText.setText(text);
        TextViewHelper.prepareTextView(holder.bodyText);
        holder.bodyText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // The picture is cleared first, so a recycled row never shows the picture of another entry.
        Picasso.get().cancelRequest(holder.image);
        holder.image.setImageDrawable(null);
        final String imagePath = getImagePath(entry);
        if (TextUtils.isEmpty(imagePath)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(imagePath).into(holder.image);
        }

        // A hunting report link wins over a calendar event link.
        final String linkText = entry.huntReportId != null ? entry.huntReportName
                : entry.calendarEventId > 0 ? entry.calendarEventTitle : null;
        holder.linkText.setText(linkText);
        holder.linkText.setVisibility(TextUtils.isEmpty(linkText) ? View.GONE : View.VISIBLE);

        final int likeCount = entry.likes != null ? entry.likes.size() : 0;
        final int commentCount = entry.comments != null ? entry.comments.size() : 0;
        holder.likeButton.setText(textProvider.getString(entry.isLiked ? R.string.feed_unlike : R.string.feed_like));
        // Likes are sent to the server, so the button works only online.
        holder.likeButton.setEnabled(EHLoginManager.getInstance().isOnline());
        holder.likesText.setText(String.format(textProvider.getString(R.string.feed_likes_count), likeCount));
        holder.commentsText.setText(String.format(textProvider.getString(R.string.feed_comments_count), commentCount));
        // Entries the user may delete offer deleting instead of reporting; own entries can't be
        // reported.
        final boolean ownEntry = entry.creator != null && entry.creator.getId() != null
                && entry.creator.getId() == Prefs.getUserId();
        holder.reportButton.setText(textProvider.getString(entry.canDelete ? R.string.feed_delete_feed_alert_title : R.string.menu_report));
        holder.reportButton.setVisibility(entry.canDelete || !ownEntry ? View.VISIBLE : View.GONE);
        // Only the author edits the entry.
        holder.editButton.setVisibility(ownEntry ? View.VISIBLE : View.GONE);
    }

    /**
     * The full picture of an image entry or the first picture of a game camera entry; null for
     * entries without a picture.
     */
    public static String getImagePath(final FeedEntry entry) {
        switch (entry.getEntryType()) {
            case IMAGE:
                return !TextUtils.isEmpty(entry.imageFilePath) ? entry.imageFilePath : entry.getThumbImagePath();
            case GAME_CAMERA:
                return entry.cameraImages != null && !entry.cameraImages.isEmpty() ? entry.cameraImages.get(0) : null;
            default:
                return null;
        }
    }

    /**
     * One body row per entry.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Object path : adapter.indexPaths) {
            if (FeedAdapter.ViewType.forIndexPath((FeedAdapter.IndexPath) path) == FeedAdapter.ViewType.BODY) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holder of an entry body.
     */
    public final class BodyViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final TextView bodyText;
        public final ImageView image;
        public final TextView linkText;
        public final Button likeButton;
        public final TextView likesText;
        public final TextView commentsText;
        public final Button reportButton;
        public final Button editButton;
        public FeedEntry entry;

        public BodyViewHolder(final View itemView) {
            super(itemView);
            bodyText = (TextView) itemView.findViewById(R.id.feed_entry_body_text);
            image = (ImageView) itemView.findViewById(R.id.feed_entry_body_image);
            linkText = (TextView) itemView.findViewById(R.id.feed_entry_body_link_text);
            likeButton = (Button) itemView.findViewById(R.id.feed_entry_body_like_button);
            likesText = (TextView) itemView.findViewById(R.id.feed_entry_body_likes_text);
            commentsText = (TextView) itemView.findViewById(R.id.feed_entry_body_comments_text);
            reportButton = (Button) itemView.findViewById(R.id.feed_entry_body_report_button);
            editButton = (Button) itemView.findViewById(R.id.feed_entry_body_edit_button);
            linkText.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            likesText.setOnClickListener(this);
            commentsText.setOnClickListener(this);
            reportButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            final FeedEntry entry = this.entry;
            if (entry == null) {
                return;
            }
            final int id = v.getId();
            if (id == R.id.feed_entry_body_like_button) {
                // The feed activity sends the like; the feeds reload once the server took it.
                EasyhuntApp.eventBus.post(new LikePostEvent(entry.id));
            } else if (id == R.id.feed_entry_body_likes_text) {
                if (entry.likes != null && !entry.likes.isEmpty()) {
                    EasyhuntApp.eventBus.post(new ShowLikersEvent(entry));
                }
            } else if (id == R.id.feed_entry_body_comments_text) {
                // Shows all comments of the entry, or only the latest ones again.
                entry.showAllComments = !entry.showAllComments;
                adapter.rebuildIndexPaths();
                adapter.notifyDataSetChanged();
            } else if (id == R.id.feed_entry_body_report_button) {
                if (entry.canDelete) {
                    // The presenter has the view ask for confirmation before the entry is deleted.
                    presenter.openEntryDetail(entry.id);
                } else {
                    EasyhuntApp.eventBus.post(new ReportPostEvent(entry.id));
                }
            } else if (id == R.id.feed_entry_body_edit_button) {
                // The feed activity opens the editor of the entry.
                EasyhuntApp.eventBus.post(new EditFeedEntryEvent(entry));
            } else if (id == R.id.feed_entry_body_link_text) {
                if (entry.huntReportId != null) {
                    presenter.openHuntingReport(entry.huntReportId);
                } else if (entry.calendarEventId > 0) {
                    presenter.attachCalendarEvent(entry.calendarEventId, entry.id);
                }
            }
        }
    }
}
