/*
 * Binds the header row of each feed entry: a subtitle naming the creator and where the post went,
 * a relative time and an avatar. The subtitle is built as plain text while the lengths of its
 * parts are recorded, and those lengths then place a bold span and an orange span over it. Game
 * camera entries drop the creator name, hide the profile frame and use a fixed camera picture.
 * Other entries load the creator's image through Picasso into HeaderBitmapCallback. Tapping the
 * avatar asks the presenter to open a profile for the bound entry.
 */
package app.feed.callback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.network.model.feed.FeedEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.zalvotor.ui.ViewInflater;
import app.feed.FeedPresenter;
import app.helpers.LanguageUtils;
import delegates.AdapterDelegate;
import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;
import formatting.RelativeTimeFormatter;
import viewholders.BaseViewHolder;

/**
 * An {@link AdapterDelegate} that shows a header for a feed entry.
 *
 */
public final class FeedHeaderDelegate extends AdapterDelegate<FeedHeaderDelegate.HeaderViewHolder> {

    /**
     * Final and read once at construction, so it keeps the text of the language active then.
     */
    public final String allFollowersLabel;
    public Context context;
    public FeedAdapter adapter;
    public FeedPresenter presenter;
    public ResourceProvider stringProvider;

    /**
     * Constructor.
     *
     * @param adapter   the adapter
     * @param presenter the presenter
     */
    public FeedHeaderDelegate(final FeedAdapter adapter, final FeedPresenter presenter) {
        // Only presenter is checked; a null one throws IllegalArgumentException.
        if (presenter == null) {
            throw new IllegalArgumentException("Argument 'presenter' cannot be null");
        }
        
        final AppComponent component = (AppComponent)ServiceLocator.getComponent();
        context = component.contextProvider.get();
        stringProvider = component.resourceProviderProvider.get();

        this.adapter = adapter;
        this.presenter = presenter;

        LanguageUtils.getCurrentLanguage();
        this.allFollowersLabel = stringProvider.getString(R.string.feed_all_followers);
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View v = ViewInflater.inflate(parent, R.layout.feed_entry_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HeaderViewHolder holder, final int sectionPosition) {
        final FeedEntry entry = adapter.getEntry(sectionPosition);

        if (entry != null) {
            holder.entry = entry;
            // Resets the base typeface so bold comes only from the spans set below.
            holder.nameText.setTypeface(null, Typeface.NORMAL);
            // Game camera entries never read entry.creator in this method, here or in the image
            // branch below.
            final String creatorName = entry.getEntryType() == FeedEntry.EntryType.GAME_CAMERA ? "" : entry.creator.fullName();

            // Slot 0 holds the creator-name length and slot 1 the length of the highlighted team
            // or followers label; slot 1 left at 0 means nothing is highlighted.
            final int[] designationLengths = new int[]{creatorName.length(),0,0};
            String designation = creatorName;

            if (entry.teamName != null) {
                if (entry.getEntryType() != FeedEntry.EntryType.GAME_CAMERA) {
                    // The " > " separator is three characters, which is why the span offsets below
                    // add 3 for non-camera entries.
                    designation += " > ";
                }

                designation += entry.teamName;
                designationLengths[1] = entry.teamName.length();

                // Calendar events show only the team; for the other types a hunt report name is
                // used before a gallery name.
                if (entry.getEntryType() != FeedEntry.EntryType.CALENDAR_EVENT) {
                    if (entry.huntReportName != null) {
                        designation += " : ";
                        designation += entry.huntReportName;

                    } else if (entry.galleryName != null) {
                        designation += " : ";
                        designation += entry.galleryName;
                    }
                }

            } else if (entry.availableForFollowers) {
                // Only when there is no team, an entry open to followers highlights the
                // all-followers label in the team's place.
                designation += " > ";
                designation += allFollowersLabel;
                designationLengths[1] = allFollowersLabel.length();
            }

            final SpannableStringBuilder subTitle = new SpannableStringBuilder(designation);

            // Without a highlight only the creator name is bold.
            if (designationLengths[1] == 0) {
                subTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, designationLengths[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                 // Example: creator "Ann Lee" (7) and team "Elk" (3) in "Ann Lee > Elk : Dawn"
                 // give start 7 + 3 = 10 and end 13, so "Ann Lee > Elk" is bold and "Elk" orange;
                 // a game camera entry with team "Elk" gives 0 to 3.
                 final int indicatorStart = entry.getEntryType() == FeedEntry.EntryType.GAME_CAMERA ? designationLengths[0] : designationLengths[0] + 3;
                 final int indicatorEnd = entry.getEntryType() == FeedEntry.EntryType.GAME_CAMERA ? designationLengths[0] + designationLengths[1] : designationLengths[0] + 3 + designationLengths[1];
                 subTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, indicatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 subTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), indicatorStart, indicatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.nameText.setText(subTitle);
            // LinkMovementMethod lets clickable spans in the subtitle receive touches.
            holder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.timeText.setText(RelativeTimeFormatter.getInstance().format(entry.created));
            // Placeholder first, so a recycled header does not keep the previous entry's picture
            // while the new one loads.
            holder.profileImage.setImageDrawable(adapter.avatarDrawable);
            // INVISIBLE keeps the frame's space in the layout, unlike GONE.
            holder.profileFrame.setVisibility((entry.getEntryType() == FeedEntry.EntryType.GAME_CAMERA) ? View.INVISIBLE : View.VISIBLE);

            if (entry.getEntryType() == FeedEntry.EntryType.GAME_CAMERA) {
                 holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.game_camera));

            } else if (entry.creator.hasProfileImage()) {
                // The size comes from the adapter's headerImageSize; the image is resized to a
                // square and center-cropped.
                final int imageSize = adapter.headerImageSize;
                final RequestCreator request = Picasso.get().load(entry.creator.getProfileImageUrl());
                request.resize(imageSize, imageSize);
                request.centerCrop();
                request.into(new HeaderBitmapCallback(holder));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header per section.
        return adapter.getSectionCount();
    }

    /**
     * A {@link BaseViewHolder} of a feed entry header.
     *
     */
    public final class HeaderViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView nameText;
        public TextView timeText;
        public ImageView profileImage;
        public ImageView profileFrame;
        public ViewGroup rootLayout;
        public FeedEntry entry;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            rootLayout = (ViewGroup)itemView.findViewById(R.id.feed_entry_header_root_layout);
            profileImage = (ImageView) itemView.findViewById(R.id.feedEntryHeaderProfilePicture);
            nameText = (TextView) itemView.findViewById(R.id.feedEntryHeaderNameTextView);
            timeText = (TextView) itemView.findViewById(R.id.feedEntryHeaderTimeTextView);
            profileFrame = (ImageView) itemView.findViewById(R.id.profilePictureFrame);
            rootLayout.setClipToOutline(true);
            profileImage.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            final int id = v.getId();

            if (id == R.id.feedEntryHeaderProfilePicture) {
                // Passes the bound entry's id, not the creator's; entry is set only when
                // onBindViewHolder found an entry.
                presenter.openUserProfile(entry.id);
            }
        }
    }

}
