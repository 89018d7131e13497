/*
 * Turns feed entries into a flat sequence of list rows and hands each row type to a registered
 * binder. rebuildIndexPaths expands every entry into a header row, a body row, a window of comment
 * rows and a footer row, with a profile header first when feedUser is set. getRowType, getEntry
 * and the stable-id method read that sequence by position. applyFilter and notifyEntryChanged
 * rebuild it and refresh the whole list, and updateEmptyState shows or hides the empty view from
 * the same flags and entries.
 */
package com.application.hunting.feed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.DataBinderAdapter;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.model.feed.FeedEntry;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import di.AppComponent;
import di.ServiceLocator;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import app.feed.FeedPresenter;
import feedbase.FeedUnknownDelegate;

import app.feed.callback.BodyBinder;
import app.feed.callback.FeedCommentsDelegate;
import app.feed.callback.FeedFooterDelegate;
import app.feed.callback.FeedHeaderDelegate;
import app.feed.callback.FeedProfileHeaderDataBinder;

import app.helpers.DrawableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import resources.ResourceProvider;

import feed.profile.ui.UserFeedView;

public final class FeedAdapter extends DataBinderAdapter {
	public int pageIndex = 0;
	public UltimateRecyclerView recyclerView;
	public FeedPresenter presenter;
	public final int maxCommentsToShow;
	public final int headerImageSize;
	public final RoundedBitmapDrawable avatarDrawable;
	public Boolean expandedState = null;
	public boolean showAllEntries = true;
	public boolean showEmptyView = false;
	/**
	 * allEntries holds every loaded entry. entries is what rows are built from: applyFilter makes
	 * it either the same list or a new empty one.
	 */
	public List<FeedEntry> allEntries;
	public List<FeedEntry> entries;
	/**
	 * Raw list of IndexPath objects, one per adapter position in display order. It is cleared and
	 * refilled by rebuildIndexPaths.
	 */
	public ArrayList indexPaths;
	public Context context;
	public EHFeedUser feedUser;
	/**
	 * Set once the first feed data has been applied.
	 */
	public boolean dataLoaded = false;
	/**
	 * Load-more state of the posts stream, kept while another stream is shown; null when nothing
	 * is kept.
	 */
	public Boolean savedLoadMoreEnabled = null;
	/**
	 * Told each time the comment rows are counted, which happens whenever the list asks for its
	 * size; it keeps the empty view in step with the rows.
	 */
	public ItemCountListener listener = this::updateEmptyState;

	/**
	 * Reads its context and resources from the service locator before checking its arguments. A
	 * null recyclerView or presenter throws IllegalArgumentException after that setup, and no
	 * binder is registered.
	 */
	public FeedAdapter(UltimateRecyclerView recyclerView, FeedPresenter feedPresenter) {
		FeedProfileHeaderDataBinder feedProfileHeaderDataBinder = null;
		allEntries = new ArrayList<>();
		entries = new ArrayList<>();
		indexPaths = new ArrayList<>();
		int appState = EasyhuntApp.initState;
		AppComponent component = (AppComponent) ServiceLocator.getComponent();
		context = component.contextProvider.get();
		ResourceProvider resourceProvider = component.resourceProviderProvider.get();
		Context context = this.context;
		headerImageSize = context.getResources().getDimensionPixelSize(R.dimen.feed_entry_header_profile_image_size);
		// The default avatar is drawn as a square of headerImageSize pixels on each side and then
		// made circular.
		avatarDrawable = (RoundedBitmapDrawable) DrawableUtils.createCircularDrawable(DrawableUtils.drawToBitmap(
				DrawableUtils.getDrawableFromResource(this.context, R.drawable.avatar_icon),
				headerImageSize, headerImageSize));
		maxCommentsToShow = context.getResources().getInteger(R.integer.feed_comment_max_count_to_show);
		// The profile-header binder is made only for a presenter that is both a UserFeedView and
		// an ICallbacks. Otherwise PROFILE_HEADER rows have no registered binder.
		if (feedPresenter instanceof UserFeedView && feedPresenter instanceof FeedProfileHeaderDataBinder.ICallbacks) {
			feedProfileHeaderDataBinder = new FeedProfileHeaderDataBinder(this, feedPresenter);
		}

		if (recyclerView != null && feedPresenter != null) {
			this.recyclerView = recyclerView;
			presenter = feedPresenter;
			registerBinder(ViewType.HEADER, new FeedHeaderDelegate(this, feedPresenter));
			registerBinder(ViewType.BODY, new BodyBinder(this, presenter));
			registerBinder(ViewType.COMMENT, new FeedCommentsDelegate(this, presenter));
			registerBinder(ViewType.FOOTER, new FeedFooterDelegate(this, presenter));
			registerBinder(ViewType.UNKNOWN, new FeedUnknownDelegate(this));
			if (feedProfileHeaderDataBinder != null) {
				registerBinder(ViewType.PROFILE_HEADER, feedProfileHeaderDataBinder);
			}

		} else {
			throw new IllegalArgumentException("Arguments \'recyclerView\' and \'presenter\' cannot be null");
		}
	}

	/**
	 * Returns the highest section plus one, or 0 with no rows. The profile header's section -2
	 * never raises the maximum, so a list holding only it counts as 0.
	 */
	public final int getSectionCount() {
		Iterator entryViewType = this.indexPaths.iterator();

		IndexPath indexPath;
		int maxSection;
		int section;
		for (maxSection = -1; entryViewType.hasNext(); maxSection = maxSection < section ? section : maxSection) {
			indexPath = (IndexPath) entryViewType.next();
			section = ((IndexPath) indexPath).section;
		}

		if (!this.indexPaths.isEmpty()) {
			return maxSection + 1;
		}
		return 0;
	}

	/**
	 * Looks up the first entry with the given id. A match rebuilds every index path and refreshes
	 * the whole list, not just that entry's rows; an unknown id does nothing.
	 */
	public final void notifyEntryChanged(long feedEntryId) {
		Iterator iterator = entries.iterator();
		int index = -1;
		while (true) {
			if (!iterator.hasNext()) {
				break;
			}
			FeedEntry feedEntry = (FeedEntry) iterator.next();
			if (feedEntry.id == feedEntryId) {
				index = entries.indexOf(feedEntry);
				break;
			}
		}

		if (index >= 0) {
			rebuildIndexPaths();
			notifyDataSetChanged();
		}

	}

	/**
	 * With showAllEntries false the list shows no entries at all. Index paths are rebuilt before
	 * notifying, so the list reads the new rows.
	 */
	public final void applyFilter() {
		List entries = allEntries;
		List entries2;
		if (!showAllEntries) {
			entries2 = new ArrayList();
		} else {
			// Same object, not a copy, so later changes to allEntries also show in entries.
			entries2 = entries;
		}

		this.entries = entries2;
		rebuildIndexPaths();
		notifyDataSetChanged();
		updateEmptyState();
	}

	/**
	 * Shows the empty view only when all of these hold: showAllEntries and showEmptyView are set,
	 * entries is null or empty, and the presenter is not a UserFeedView that hides it. Every other
	 * case hides the view.
	 */
	public final void updateEmptyState() {
		boolean flag;
		if (showAllEntries && showEmptyView) {
			int size;
			if (entries != null) {
				size = entries.size();
			} else {
				size = 0;
			}

			if (size == 0) {
				flag = true;
			} else {
				flag = false;
			}

			if (flag) {
				FeedPresenter currentPresenter = presenter;
				if ((!(currentPresenter instanceof UserFeedView) || !((UserFeedView) currentPresenter).hidesEmptyView())) {
					recyclerView.showEmptyView();
					return;
				}
			}
		}

		recyclerView.hideEmptyView();
	}

	@Override
	public final RecyclerView.ViewHolder u(ViewGroup viewGroup) {

		return null;
	}

	@Override
	public final RecyclerView.ViewHolder b(ViewGroup viewgroup) {
		return ((FeedHeaderDelegate) binderFor(ViewType.HEADER)).onCreateViewHolder(viewgroup);
	}

	@Override
	public final void c(RecyclerView.ViewHolder viewHolder, int position) {
		// Only header holders are bound here; any other holder type is left unchanged.
		if (viewHolder instanceof FeedHeaderDelegate.HeaderViewHolder) {
			((FeedHeaderDelegate) binderFor(ViewType.HEADER)).onBindViewHolder((FeedHeaderDelegate.HeaderViewHolder) viewHolder, position);
		}
	}

	@Override
	public final long e(int i) {
		FeedEntry feedEntry = getEntry(i);
		if (feedEntry != null) {
			return feedEntry.id;
		}
		return -1L;
	}

	/**
	 * Clears and refills indexPaths from feedUser and entries. For each entry it adds a header
	 * (row -3), a body (row 0), shown comments (row j+1) and a footer (row -1), each with section
	 * equal to the entry's index.
	 */
	public final void rebuildIndexPaths() {
		if (indexPaths == null) {
			indexPaths = new ArrayList();
		} else {
			indexPaths.clear();
		}

		boolean userExists;

		if (feedUser != null) {
			userExists = true;
		} else
			userExists = false;
		// The profile header uses section -2, which getEntry treats as having no entry.
		if (userExists)
			indexPaths.add(new IndexPath(-2, -2, 0));

		if (!entries.isEmpty()) {
			// Older comments are only shown when they are less than a month old
			long lower = (DateTime.now().minusMonths(1).getMillis() / 1000L);
			// i numbers comment rows across all entries, giving each comment a running binder
			// position. Header, body and footer rows use the entry index instead.
			int i = 0;
			int entryIndex = 0;
			do {
				if (entryIndex >= entries.size())
					break;
				// Called once per entry on every rebuild, before that entry's rows are added.
				presenter.prepareEntry();
				indexPaths.add(new IndexPath(entryIndex, -3, entryIndex));
				indexPaths.add(new IndexPath(entryIndex, 0, entryIndex));
				FeedEntry feedEntry = entries.get(entryIndex);
				int j;
				// Picks the first comment to consider. For example, with 5 comments, a maximum of
				// 3 and showAllComments off, j starts at 2, so only comments 2, 3 and 4 can show.
				if (feedEntry.comments.size() > maxCommentsToShow && !feedEntry.showAllComments) {
					j = feedEntry.comments.size() - maxCommentsToShow;
				} else {
					j = 0;
				}

				// Recounted on every rebuild, so it always matches the comment rows just added.
				feedEntry.shownCommentsCount = 0;
				for (; j < feedEntry.comments.size(); j++) {
					// lower is in epoch seconds, so created is compared as seconds. The last
					// comment always shows; earlier ones in the window show only if created within
					// the past month, unless showAllComments is set.
					if (feedEntry.showAllComments || j == feedEntry.comments.size() - 1
							|| feedEntry.comments.get(j).created >= lower) {
						// Row is the comment's list index plus one, because row 0 is the body row.
						indexPaths.add(new IndexPath(entryIndex, j + 1, i));
						feedEntry.shownCommentsCount++;
						i++;
					}
				}
				indexPaths.add(new IndexPath(entryIndex, -1, entryIndex));
				entryIndex++;
			} while (true);
		}
	}

	public final FeedEntry getEntry(int i) {
		// The index path's section is used as the index into entries. The profile header and
		// positions at or past the end give null.
		if (i < indexPaths.size() && ((IndexPath) indexPaths.get(i)).section != -2) {
			return entries.get(((IndexPath) indexPaths.get(i)).section);
		}
		return null;
	}

	@Override
	public final void t() {
	}

	@Override
	public final void s() {
	}

	@Override
	public final long q(int position) {
		return e(position);
	}


	@Override
	public final int r() {
		return d();
	}

	/**
	 * Row type of a position; positions without an index path are UNKNOWN.
	 */
	@Override
	public final Enum<?> getRowType(int position) {
		if (position < 0 || position >= indexPaths.size()) {
			return ViewType.UNKNOWN;
		}
		return ViewType.forIndexPath((IndexPath) indexPaths.get(position));
	}

	public interface ItemCountListener {
		void onItemCountRequested();
	}

	public enum ViewType {
		PROFILE_HEADER,
		HEADER,
		BODY,
		COMMENT,
		FOOTER,
		UNKNOWN;

		ViewType() {
		}

		// Row codes: -3 header, -2 profile header, -1 footer, 0 body, positive values are comments
		public static ViewType forIndexPath(IndexPath indexPath) {
			// Any row code other than -3, -2, -1 or 0 maps to COMMENT. For example, row 3 is the
			// comment at list index 2.
			return indexPath.row != -3 ?
					(indexPath.row != -2 ? (indexPath.row != -1 ? (indexPath.row != 0 ? COMMENT : BODY)
							: FOOTER) : PROFILE_HEADER) : HEADER;
		}
	}

	/**
	 * Position of one row: section is the entry index (-2 for the profile header), row is the row
	 * code read by ViewType.forIndexPath, and binderPosition is the index passed on to the binder.
	 */
	public static final class IndexPath {
		public int row;
		public int section;
		public int binderPosition;

		public IndexPath(int section, int row, int position) {
			this.section = section;
			this.row = row;
			binderPosition = position;
		}

		@Override
		public final String toString() {
			return new StringBuilder().append("IndexPath{section=").append(section).append(", row=").append(row)
					.append(", binderPosition=").append(binderPosition).append('}').toString();
		}
	}

}
