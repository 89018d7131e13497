/*
 * Feeds one RecyclerView with whichever report tab is active: awards, members and dogs, weather,
 * or comments. activeTab decides the item count, which holder is created and how it is bound, so
 * setActiveTab must run whenever the tab changes. For the users tab it rebuilds a flat ListItem
 * list of headers, members and dogs. The comments tab reads comments and feedEntry, which are
 * filled in from outside. The footer's submit posts a new comment through the presenter's
 * repository.
 */
package com.application.hunting.team.reports.adapters;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingReportMember;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;
import com.application.hunting.team.reports.ReportInfoTabMenuHelper;
import com.application.hunting.team.reports.ReportInfoTabMenuHelper.ReportInfoTabBarEnum;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.zalvotor.ui.ViewInflater;

import app.model.UserProfile;

import app.prefs.Prefs;

import app.ui.adapters.ListItem;

import app.ui.adapters.FeedClickListener;

import app.ui.adapters.AdapterAvatarTarget;

import app.ui.adapters.ProfileImageTarget;

import feed.Feed;

import formatting.RelativeTimeFormatter;

import w5.HuntingReportInfoAddCallback;

import contracts.HuntingReportInfoView;

import api.callback.EasyhuntRepository;
import api.callback.FeedCommentCallback;

import resources.ResourceProvider;

import di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for displaying hunting report info tabs:
 * awards
 * members and dogs
 * weather
 * comments
 */

public final class HuntingReportEditingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Partial-bind payload: when an item is notified with it, a comment footer only refreshes its
	 * submit button and is not fully rebound.
	 */
	public static final Integer UPDATE_PAYLOAD = 1;
	public ReportInfoTabBarEnum activeTab = ReportInfoTabBarEnum.AWARDS;
	public EHHuntingReport report = null;

	/**
	 * ListItem entries whose type 1 is a comment carrying a Feed; any other type is inflated as
	 * the footer.
	 */
	public ArrayList comments;
	public ArrayList users;
	public FeedEntry feedEntry = null;
	public ResourceProvider resourceProvider = ResourceProvider.getInstance();
	public HuntingReportHelper reportHelper = HuntingReportHelper.getInstance();
	public HuntingReportInfoPresenter presenter = null;

	/**
	 * Simple Constructor
	 */
	public HuntingReportEditingAdapter2(EHHuntingReport huntingReport, HuntingReportInfoPresenter currPresenter) {
		// Throws NullPointerException right away if the service locator has no component yet.
		Objects.requireNonNull(ServiceLocator.getComponent());
		presenter = currPresenter;
		report = huntingReport;
	}

	@Override
	public int getItemCount() {
		if (report == null) {
			return 0;
		}

		switch (activeTab) {
			case AWARDS:
				return report.getShootingObservations() != null ? report.getShootingObservations().size() : 0;
			case USERS:
				// Count includes the two header rows: 3 hunters and 2 dogs give 7. It must match
				// the users list that setActiveTab built from the same report.
				return (report.getHunters() != null ? report.getHunters().size() : 0) + (report.getDogs() != null ? report.getDogs().size() : 0) + 2; // for extra 2 rows users und dogs
			case WEATHER:
				// Positions 0 to 4 are each passed to getWeatherRow as the row index.
				return 5; // rows for weather info
			case COMMENTS:
				return comments != null ? comments.size() : 0;
			default:
				return 0;
		}
	}

	/**
	 * Awards and weather return INVALID_TYPE; onCreateViewHolder picks their holder from activeTab
	 * and ignores viewType.
	 */
	@Override
	public int getItemViewType(int position) {
		if (activeTab == ReportInfoTabBarEnum.COMMENTS) {
			if (comments != null) {
				return ((ListItem) comments.get(position)).type;
			}
		} else if (activeTab == ReportInfoTabBarEnum.USERS) {
			if (users != null) {
				return ((ListItem) users.get(position)).type;
			}
		}
		return RecyclerView.INVALID_TYPE;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof AwardViewHolder) {
			AwardViewHolder myholder = (AwardViewHolder) holder;
			// The position indexes the shooting observations directly. The row is bound with edit
			// mode off and no callback, so taps post ViewAwardAction.
			EHHuntingReportItem item = (EHHuntingReportItem) report.getShootingObservations().get(position);
			report.getId();
			myholder.bind(item, Boolean.FALSE, null);
		} else if (holder instanceof UserViewHolder) {
			if (activeTab == ReportInfoTabMenuHelper.ReportInfoTabBarEnum.USERS) {
				UserViewHolder myholder = (UserViewHolder) holder;

				int viewType = holder.getItemViewType();
				// Type 3 marks a member and type 2 a dog, as assigned in setActiveTab.
				if (viewType == 3) {
					EHHuntingReportMember tmpdata = (EHHuntingReportMember) ((ListItem) users.get(position)).item;
					myholder.textView.setText(tmpdata.getFullName()); // user name
				} else if (viewType == 2) {
					EHHuntingReportDog tmpdata = (EHHuntingReportDog) ((ListItem) users.get(position)).item;
					myholder.textView.setText(tmpdata.getName()); // dog name
				}
			}
		} else if (holder instanceof SectionHeaderViewHolder) {
			SectionHeaderViewHolder myholder = (SectionHeaderViewHolder) holder;

			// A header's ListItem carries the localized label string as its item.
			String name = (String) ((ListItem) users.get(position)).item;
			myholder.textView.setText(name);
		} else if (holder instanceof WeatherViewHolder) {
			WeatherViewHolder myholder = (WeatherViewHolder) holder;
			Pair<String, String> data = reportHelper.getWeatherRow(position, report);
			String firstText = (String) data.first;
			String secondText = (String) data.second;
			myholder.firstTextView.setText(firstText); // weather row name
			myholder.secondTextView.setText(secondText); // weather row value
		} else if (holder instanceof CommentViewHolder) { // comment view holder
			if (activeTab == ReportInfoTabBarEnum.COMMENTS) {
				CommentViewHolder myholder = (CommentViewHolder) holder;
				Feed tmpdata = (Feed) ((ListItem) comments.get(position)).item;
				FeedEntry parent = feedEntry;
				myholder.commentId = tmpdata.id;
				myholder.commentText = tmpdata.text;
				myholder.feedId = tmpdata.feedId;
				// A comment is the user's own when its creator id equals the stored feed profile
				// id; canDelete compares the parent feed entry's creator instead.
				myholder.isOwnComment = tmpdata.creator.getId() == Prefs.getFeedProfileId();
				myholder.canDelete = parent.creator.getId().longValue() == Prefs.getFeedProfileId();
				// The placeholder is set first so a recycled holder never shows another user's
				// avatar. A square, centre-cropped image replaces it only when the creator has
				// one.
				myholder.avatarImageView.setImageResource(R.drawable.avatar_icon);

				Resources resources = EasyhuntApp.appContext.getResources();
				int size = resources.getDimensionPixelSize(R.dimen.feed_entry_comment_profile_image_size);
				if (tmpdata.creator.hasProfileImage()) {
					RequestCreator requestCreator = Picasso.get().load(tmpdata.creator.getProfileImageUrl());
					requestCreator.resize(size, size);
					requestCreator.centerCrop();
					requestCreator.into(new AdapterAvatarTarget(myholder));
				}

				myholder.avatarImageView.setOnClickListener(new FeedClickListener(tmpdata));

				myholder.nameTextView.setText(tmpdata.creator.fullName());
				myholder.timeTextView.setText(RelativeTimeFormatter.getInstance().format(tmpdata.created));
				myholder.commentTextView.setText(tmpdata.text);
				// The menu is shown if either flag holds. The delete icon appears in exactly the
				// case CommentViewHolder.onClick sends a delete request.
				myholder.menuButton.setVisibility(myholder.canDelete || myholder.isOwnComment ? View.VISIBLE : View.GONE);
				myholder.menuButton.setImageResource(myholder.canDelete && !myholder.isOwnComment ? R.drawable.ic_delete_white_24dp : R.drawable.ic_more_vert_white_24dp);
			}
		} else if (holder instanceof CommentFooterViewHolder) { // footer view holder
			if (activeTab == ReportInfoTabBarEnum.COMMENTS) {
				CommentFooterViewHolder myholder = (CommentFooterViewHolder) holder;
				FeedEntry parent = feedEntry;
				// Without a feed entry feedId becomes 0, and updateSubmitState then hides the
				// submit button.
				myholder.feedId = parent != null ? parent.id : 0;
				// A cached avatar is reused. Otherwise the placeholder is shown and the logged
				// user's image, if any, is loaded through a ProfileImageTarget that also receives
				// the URL.
				Drawable drawable = myholder.avatarCache.getDrawable();

				if (drawable != null) {
					myholder.profileImageView.setImageDrawable(drawable);
				} else {
					myholder.profileImageView.setImageResource(R.drawable.avatar_icon);
					UserProfile user = Prefs.getLoggedUser();
					if (user != null && user.hasImage()) {
						String url = user.getImageUrl();
						Resources resources = EasyhuntApp.appContext.getResources();
						int size = resources.getDimensionPixelSize(R.dimen.feed_entry_comment_profile_image_size);
						RequestCreator requestCreator = Picasso.get().load(url);
						requestCreator.resize(size, size);
						requestCreator.centerCrop();
						requestCreator.into(new ProfileImageTarget(myholder, url));
					}
				}

				// Restores this feed's draft text, or clears the field, before the submit state is
				// recomputed from it.
				myholder.commentEditText.setText(myholder.commentNames.containsKey(myholder.feedId) ? (CharSequence) myholder.commentNames.get(myholder.feedId) : "");
				myholder.updateSubmitState();
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		// No payloads means a full bind. UPDATE_PAYLOAD on a footer refreshes only its submit
		// button, and any other payload leaves the holder untouched.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else if (payloads.contains(UPDATE_PAYLOAD) && holder instanceof CommentFooterViewHolder) {
			((CommentFooterViewHolder) holder).updateSubmitState();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null when activeTab matches no case.
		RecyclerView.ViewHolder result = null; // create result holder

		switch (activeTab) {
			case AWARDS:
				View view = ViewInflater.inflate(parent, R.layout.hunting_award_item, parent, false);
				result = new AwardViewHolder(view);
				break;

			case USERS:
				// Types 3 and 2 become user rows; anything else, including header type 0, becomes
				// a section header. Both use the item_text layout, and the header holder recolours
				// it.
				if (viewType == 3 || viewType == 2) {
					view = ViewInflater.inflate(parent, R.layout.item_text, parent, false);
					result = new UserViewHolder(view);
				} else { // Section header
					view = ViewInflater.inflate(parent, R.layout.item_text, parent, false);
					result = new SectionHeaderViewHolder(view);
				}
				break;

			case WEATHER:
				view = ViewInflater.inflate(parent, R.layout.item_with_text_in_corners, parent, false);
				result = new WeatherViewHolder(view);
				break;

			case COMMENTS: // comments
				// Type 1 is a comment; any other type in this tab gets the footer.
				if (viewType == 1) { // comment
					view = ViewInflater.inflate(parent, R.layout.feed_entry_comment, parent, false);

					result = new CommentViewHolder(view, new CommentViewHolder.CommentListener() {
						/*
							Called when user clicked button (delete or update) on comment
						 */
						@Override
						public void onCommentButtonClicked(View v, long feedId, long commentId, String commentText) {
							// The menu is shown only while the presenter's view is attached. It is
							// anchored to the tapped view and given the comment's ids and text.
							HuntingReportInfoPresenter presenter = HuntingReportEditingAdapter2.this.presenter;
							if (presenter.isViewAttached()) {
								((HuntingReportInfoView) presenter.view).showCommentMenu(v, feedId, commentId, commentText);
							}
						}

						/*
							Called when user want delete this comment
						 */
						@Override
						public void onCommentDeleteClicked(long feedId, long commentId) {
							HuntingReportInfoPresenter presenter = HuntingReportEditingAdapter2.this.presenter;

							if (presenter.isViewAttached()) {
								((HuntingReportInfoView) presenter.view).showDeleteCommentDialog(feedId, commentId);
							}
						}
					});
				} else { // footer
					view = ViewInflater.inflate(parent, R.layout.feed_entry_footer, parent, false);

					result = new CommentFooterViewHolder(view, new CommentFooterViewHolder.FooterListener() {
						/*
							Called when user clicked submit BUTTON on footer
						 */
						@Override
						public void onFooterSubmitButtonClicked(long feedId, String commentText) {
							HuntingReportInfoPresenter presenter = HuntingReportEditingAdapter2.this.presenter;
							// Loading is shown before the request. The draft carries the text and
							// the feed id, and the reply goes through FeedCommentCallback wrapping
							// an add callback bound to the presenter. A null apiService throws at
							// requireNonNull.
							presenter.onShowLoading();
							EasyhuntRepository repository = presenter.apiService;
							HuntingReportInfoAddCallback callback = new HuntingReportInfoAddCallback(presenter);
							Objects.requireNonNull(repository);
							Feed.FeedDraft request = new Feed.FeedDraft();
							request.text = commentText;
							request.feedId = feedId;
							repository.api.postComment(request, new FeedCommentCallback(repository, callback));
						}
					});
				}
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * For USERS this requires a non-null report with non-null hunter and dog lists. Headers get
	 * type 0 with localized labels, members type 3 and dogs type 2.
	 */
	public void setActiveTab(ReportInfoTabBarEnum tab) {
		activeTab = tab;

		switch (activeTab) {
			case USERS: // users
				users = new ArrayList();
				users.add(new ListItem(resourceProvider.getString(R.string.members), 0)); // "Members"

				for (EHHuntingReportMember data : report.getHunters()) {
					users.add(new ListItem(data, 3));
				}

				users.add(new ListItem(resourceProvider.getString(R.string.text_dogs), 0));

				for (EHHuntingReportDog data : report.getDogs()) {
					users.add(new ListItem(data, 2));
				}
				notifyDataSetChanged();
				break;

			case COMMENTS:
				// No notify here, so the comments tab shows new content only when the adapter is
				// notified elsewhere.
				break;

			default:
				notifyDataSetChanged();
				break;
		}
	}

	/*
		View Holder for weather rows
	 */
	public final class WeatherViewHolder extends RecyclerView.ViewHolder {
		/**
		 * firstTextView shows the weather row name and secondTextView its value.
		 */
		public TextView firstTextView;
		public TextView secondTextView;

		/**
		 * WeatherViewHolder constructor
		 *
		 * @param parent - item view
		 */
		public WeatherViewHolder(View parent) {
			super(parent);
			firstTextView = parent.findViewById(R.id.text_view_1);
			secondTextView = parent.findViewById(R.id.text_view_2);
		}
	}

	/*
		View Holder for section header within Users
	 */
	public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The header colours are set once in the constructor: white text on an orange background.
		 */
		public TextView textView;

		/**
		 * SectionHeaderViewHolder constructor
		 *
		 * @param parent - item view
		 */
		public SectionHeaderViewHolder(View parent) {
			super(parent);
			ViewGroup container = parent.findViewById(R.id.item_text_root_layout);
			Resources resources = EasyhuntApp.appContext.getResources();
			int color = resources.getColor(R.color.eh_map_orange);
			container.setBackgroundColor(color);

			textView = parent.findViewById(R.id.text_view_1);
			color = resources.getColor(R.color.white);
			textView.setTextColor(color);
		}
	}

	/**
	 * Member and dog rows show bold text with the delimiter view made visible.
	 */
	public final class UserViewHolder extends RecyclerView.ViewHolder {
		public View delimiterView;
		public TextView textView;

		/**
		 * UserViewHolder constructor
		 *
		 * @param parent - item view
		 */
		public UserViewHolder(View parent) {
			super(parent);
			delimiterView = parent.findViewById(R.id.delimiter_view);
			textView = parent.findViewById(R.id.text_view_1);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			delimiterView.setVisibility(View.VISIBLE);
		}
	}
}
