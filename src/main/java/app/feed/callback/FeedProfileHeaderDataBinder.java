/*
 * Binds the single profile header row at the top of a feed list, showing the presenter's feed user
 * with avatar, name, counters, description, follow status and stream tabs. What is shown depends
 * on two things: whether that user's id matches the feed profile id stored in Prefs, and whether
 * the login manager reports online. The constructor takes the context and resource provider from
 * the service locator and needs the presenter to implement both UserFeedView and ICallbacks, so
 * the header can read state and forward user actions. ProfileViewHolder turns clicks, long clicks
 * and popup menu picks into ICallbacks calls or presenter edit-state changes, and binds the
 * description again when editing starts or stops. The binder's menu field holds the popup menu
 * that is open, so bindViewHolder can restyle it; ProfileMenuDismissListener clears it when the
 * icon-showing popup closes.
 */
package app.feed.callback;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.zalvotor.ui.ViewInflater;
import app.feed.FeedLayoutAction;
import app.feed.FeedPresenter;
import app.feed.FeedTabsController;
import app.helpers.ColorUtils;
import app.helpers.CountryFlagUtils;
import app.helpers.DrawableUtils;
import app.helpers.KeyboardUtils;
import app.helpers.RunOnGlobalLayout;
import app.helpers.ToolbarMenuUtils;
import app.helpers.ViewHelper;
import app.prefs.Prefs;
import binder.BaseDataBinder;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.feed.FeedStream;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.translation.Language;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import di.AppComponent;
import di.ServiceLocator;
import feed.profile.ui.UserFeedView;
import resources.ResourceProvider;
import popup.PopupDismissHandler;
import viewholders.BaseViewHolder;

import java.util.Locale;

public final class FeedProfileHeaderDataBinder extends BaseDataBinder {
	/**
	 * Used by the holder to refresh the list's empty state when description editing starts or is
	 * cancelled.
	 */
	public FeedAdapter adapter;
	/**
	 * Source of the shown user and of the description editing flag; the constructor casts the same
	 * object it also stores as callbacks.
	 */
	public UserFeedView presenter;
	/**
	 * Receiver of every user action from the header; the constructor sets it or throws, and the
	 * holder still checks it for null before calling it.
	 */
	public ICallbacks callbacks;
	public Context context;
	public ResourceProvider textProvider;
    /**
     * Popup menu that is open, or null. Set in showPopupMenu after styling, read by bindViewHolder
     * to restyle it when data changes, and set back to null by ProfileMenuDismissListener.
     */
    public Menu menu;

	/**
	 * Throws IllegalArgumentException unless feedPresenter implements both UserFeedView and
	 * ICallbacks. The UserFeedView check runs first, so an object implementing neither gets the
	 * first message. The context comes from the app component, not from the parent view.
	 */
	public FeedProfileHeaderDataBinder(FeedAdapter feedAdapter, FeedPresenter feedPresenter) {
		ServiceLocator serviceLocator = ServiceLocator.getComponent();
		AppComponent appComponent = (AppComponent) serviceLocator;
		Context context = appComponent.contextProvider.get();
		Context context1 = context;
		this.context = context1;
		ResourceProvider textProviderValue = appComponent.resourceProviderProvider.get();
		textProvider = textProviderValue;
		adapter = feedAdapter;
		if (feedPresenter instanceof UserFeedView) {
			this.presenter = (UserFeedView) feedPresenter;
		} else {
			throw new IllegalArgumentException("Argument 'presenter' must implement UserFeedContract.Presenter interface");
		}
		if (feedPresenter instanceof ICallbacks) {
			this.callbacks = (ICallbacks) feedPresenter;
		} else {
			throw new IllegalArgumentException("Argument 'presenter' must implement FeedProfileHeaderDataBinder.ICallbacks interface");
		}
	}

	@Override
	public final int getItemCount() {
		// One header row while the presenter has a user, none otherwise; bindViewHolder still
		// checks the user for null and binds nothing when it is missing.
		return (presenter.getFeedUser() != null) ? 1 : 0;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
		// The inflated header goes through the resource provider so its static texts are
		// translated before the holder looks up its views and reads label text such as feedsText.
		View headerView = ViewInflater.inflate(parent, R.layout.feed_profile_header, parent, false);
        View v = headerView;
        ResourceProvider textProvider = this.textProvider;
        textProvider.translateView(v);
		return new ProfileViewHolder(headerView);
	}

    /**
     * Actions the header hands back to the presenter; menu items, the profile image, the
     * description accept button and the holder's click handlers are the only callers shown.
     */
    public interface ICallbacks {
        void onDenyUser(EHFeedUser user);
        void onChooseFromGallery();
        void onAllowUser(EHFeedUser user);
        void onTakePhoto();
        void onProfileImageClick(EHFeedUser user);
        void onReportUser(EHFeedUser user);
        void onViewProfile();
        void onProfileImageLongClick();
        void onDescriptionSaved(String str);
        void onTermsOfUse();
        void onLogout();
        void onChangeLanguage();
        void onRemoveUser();
        void onSupport();
        void onPrivacyPolicy();
    }

	@Override
	public final void bindViewHolder(BaseViewHolder holder, int position) {
		EHFeedUser user;
		int counter;
		ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
		if ((user = presenter.getFeedUser()) != null) {
			// The own profile is decided only by comparing the user id with the stored feed
			// profile id; this flag picks the settings or overflow icon, the camera and edit
			// buttons, the orange counters and whether the follow status shows.
			boolean isCurrentUser = user.getId() == Prefs.getFeedProfileId();
			profileHolder.user = user;
			profileHolder.isCurrentUser = isCurrentUser;
			if (isCurrentUser) {
				// The unread conversation badge on the own profile is forced to zero while
				// offline, so no count from the last online state is shown.
				counter = MessageCounters.getInstance().getUnreadConversationCount();
                if (!isLoggedIn()) counter = 0;
                ViewHelper.setBadgeCount(profileHolder.syleDorBadge, counter);
                // The EASY_TALK tab shows only on the own profile; a null tab view from the
                // controller is skipped instead of failing.
                View tab = profileHolder.tabsController.getTabView(FeedStream.EASY_TALK.getPosition());
                if (tab != null) tab.setVisibility(View.VISIBLE);
			} else {
				View v = profileHolder.tabsController.getTabView(FeedStream.EASY_TALK.getPosition());
				if (v != null) {
                    // 8 is View.GONE, so on another user's profile the tab takes no space in the
                    // tab row.
                    v.setVisibility(8);
                }
			}
            profileHolder.profileImage.setOnClickListener(profileHolder);
            // Long click and camera listeners go on only for the own profile; passing null removes
            // listeners a holder kept from an earlier bind for the own user. Camera visibility 0
            // is View.VISIBLE.
            profileHolder.profileImage.setOnLongClickListener(profileHolder.isCurrentUser ? profileHolder : null);
            profileHolder.cameraButton.setVisibility(profileHolder.isCurrentUser ? 0 : View.GONE);
            profileHolder.cameraButton.setOnClickListener(profileHolder.isCurrentUser ? profileHolder : null);

            profileHolder.optionsImageView.setImageResource(profileHolder.isCurrentUser ? R.drawable.ic_settings_white_24dp : R.drawable.ic_more_vert_white_24dp);
            profileHolder.optionsImageView.setOnClickListener(profileHolder);
            // While editing, the presenter's text in progress is shown instead of the stored
            // description, so binding again does not wipe what the user typed.
            String description = (presenter.isEditingDescription()) ? presenter.getProfileDescription() : user.getHunterDescription();
			profileHolder.bindDescription(description);
            // The header is measured and laid out right away, then the FeedLayoutAction is queued
            // for the next global layout pass. The isAlive check is needed because adding a
            // listener to a dead ViewTreeObserver throws IllegalStateException.
            FeedLayoutAction feedLayoutAction = new FeedLayoutAction(profileHolder, profileHolder.rootView, 1);
            ViewHelper.measureAndLayout(profileHolder.rootView, 0, 0, 0, 0);
            View view = profileHolder.rootView;
            // Runs the layout action once the header view has been laid out
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new RunOnGlobalLayout(view, feedLayoutAction));
            }
			// An open popup menu is restyled so its enabled items, colours and allow or deny
			// visibility follow the current login state and user.
			if (menu != null) {
				profileHolder.styleMenu(profileHolder.getContext(), menu);
			}
            // The old image is cleared first so a reused holder does not show another user's
            // avatar while Picasso loads. A failed load falls back to the default avatar, as does
            // a user without a profile image.
            profileHolder.profileImage.setImageDrawable(null);
			if (user.hasProfileImage()) {
                RequestCreator imgRequestBuilder = Picasso.get().load(user.getProfileImageUrl());
                imgRequestBuilder.noFade();
                imgRequestBuilder.centerCrop();
                imgRequestBuilder.error(R.drawable.avatar_icon);
                imgRequestBuilder.into(profileHolder.profileImage, null);
			} else {
                profileHolder.profileImage.setImageResource(R.drawable.avatar_icon);
			}
            profileHolder.fullName.setText(user.fullName());
            profileHolder.cityCountry.setText(user.getCityCountry());
            // Null counts show as 0. String.format uses the default locale, so the digits follow
            // the device's format settings.
            counter = user.getCountFollowers() != null ? user.getCountFollowers().intValue() : 0;
            profileHolder.followersCount.setText(String.format("%d", counter));
            counter = user.getCountFollowed() != null ? user.getCountFollowed().intValue() : 0;
            profileHolder.followingCount.setText(String.format("%d", counter));
            counter = user.getCountPersonalFeeds() != null ? user.getCountPersonalFeeds().intValue() : 0;
            profileHolder.feedsCount.setText(String.format("%d", counter));

			// Capitalises the label's current text, for example "FEEDS" becomes "feeds" and then
			// "Feeds". Because it reads back the text set on earlier binds, binding again gives
			// the same result, and empty text is set back unchanged.
			String feedsText = profileHolder.feedsText.getText().toString();
			if (!TextUtils.isEmpty(feedsText))  {
                feedsText = feedsText.toLowerCase();
                if (!TextUtils.isEmpty(feedsText)) {
                    char c = feedsText.charAt(0);
                    if (!Character.isUpperCase(c)) {
                        feedsText = Character.toUpperCase(c) + feedsText.substring(1);
                    }
                }
            }
            profileHolder.feedsText.setText(feedsText);
			// On the own profile the status block is INVISIBLE, which keeps its space, the three
			// counters are orange, and the new followers badge comes from Prefs, forced to zero
			// while offline.
			if (isCurrentUser)  {
                profileHolder.statusLayout.setVisibility(View.INVISIBLE);
                profileHolder.followersText.setTextColor(context.getResources().getColor(R.color.eh_map_orange));
                profileHolder.followersCount.setBackgroundResource(R.drawable.button_orange);
                profileHolder.followingText.setTextColor(context.getResources().getColor(R.color.eh_map_orange));
                profileHolder.followingCount.setBackgroundResource(R.drawable.button_orange);
                profileHolder.feedsText.setTextColor(context.getResources().getColor(R.color.eh_map_orange));
                profileHolder.feedsCount.setBackgroundResource(R.drawable.button_orange);
                counter = Prefs.getNewFollowersCount();
                if (!isLoggedIn()) counter = 0;
                ViewHelper.setBadgeCount(profileHolder.newFollowersCount, counter);
			} else {
                // On another user's profile the status block shows. Each follow case below uses a
                // coloured background while online and the gray transparent border while offline.
                boolean enabled1 = isLoggedIn();
                ViewGroup statusLayout1 = profileHolder.statusLayout;
                statusLayout1.setVisibility(View.VISIBLE);

                // The own profile has no following state; bound again after a logout has removed
                // the feed profile id, it comes here and keeps its status as it was.
                if (user.getEnumFollowingState() != null) switch (user.getEnumFollowingState()) {
                    // Example: when an online viewer sees a user they follow, the status gets the
                    // green-bordered green background, the following icon and the translated
                    // "following" text.
                    case FOLLOW: {
                        counter = R.drawable.button_transparent_border_gray;
                        if (enabled1) {
                            counter = R.drawable.button_green_border_green;
                        }
                        profileHolder.statusLayout.setBackgroundResource(counter);
                        profileHolder.statusIcon.setImageResource(R.drawable.following_icon);
                        profileHolder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                        profileHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green_disabled_light_gray));
                        String following = textProvider.getString(R.string.following);
                        profileHolder.statusText.setText(following);
                        break;
                    }
                    case UNFOLLOW: {
                        counter = R.drawable.button_transparent_border_gray;
                        if (enabled1) {
                            counter = R.drawable.button_transparent_border_green;
                        }
                        profileHolder.statusLayout.setBackgroundResource(counter);
                        profileHolder.statusIcon.setImageResource(R.drawable.follow_icon);
                        profileHolder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.green_disabled_light_gray));
                        profileHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green_disabled_light_gray));
                        String follow = textProvider.getString(R.string.follow);
                        profileHolder.statusText.setText(follow);
                        break;
                    }
                    // NEW and BLOCKED share one look: the clock icon with the pending request text
                    // and a gray background.
                    case NEW:
                    case BLOCKED: {
                        String pendingRequest;
                        counter = R.drawable.button_transparent_border_gray;
                        if (enabled1) {
                            counter = R.drawable.button_gray_border_gray;
                        }
                        profileHolder.statusLayout.setBackgroundResource(counter);
                        profileHolder.statusIcon.setImageResource(R.drawable.clock_icon);
                        profileHolder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.gray_disabled_light_gray));
                        profileHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.gray_disabled_light_gray));
                        pendingRequest = textProvider.getString(R.string.pending_request);
                        profileHolder.statusText.setText(pendingRequest);
                        break;
                    }
                    // Other states leave the status views as an earlier bind set them.
                    default:
                        break;
                }
                // The enabled state of text, icon and layout follows the login state, so offline
                // the status block is drawn and handled as disabled. The click listener is built
                // fresh for each user.
                profileHolder.statusText.setEnabled(enabled1);
                profileHolder.statusIcon.setEnabled(enabled1);
                profileHolder.statusLayout.setEnabled(enabled1);
                profileHolder.statusLayout.setClickable(enabled1);
                profileHolder.statusLayout.setOnClickListener(new FollowClickListener(user));
            }
            // Followers and following get listeners on both kinds of profile; each listener gets
            // this binder and the user.
            profileHolder.followersLayout.setOnClickListener(new ProfileActionClickListener(this, user));
            profileHolder.followingLayout.setOnClickListener(new ProfileSecondaryClickListener(this, user));
		}
	}

    /**
     * Inner class so it can read the binder's presenter, callbacks, context and menu. It is the
     * click, long-click and menu-item listener for its own views, and each bind sets its user and
     * isCurrentUser.
     */
    public final class ProfileViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {
        public ImageView profileImage;
        public TextView fullName;
        public TextView cityCountry;

        public LinearLayout followersLayout;
        public TextView followersCount;
        public TextView followersText;

        public TextView newFollowersCount;

        public LinearLayout followingLayout;
        public TextView followingCount;
        public TextView followingText;

        public TextView feedsCount;
        public TextView feedsText;

        public ImageView optionsImageView;
        public TextView description;
        public EditText descriptionEdit;

        public ViewGroup statusLayout;
        public TextView statusText;
        public ImageView statusIcon;

        public ImageButton cameraButton;
        public ImageButton editButton;
        public ImageButton acceptButton;
        public ImageButton cancelButton;

        public TabLayout tabLayout;
        public TextView syleDorBadge;
        public FeedTabsController tabsController;
        /**
         * Written by bindViewHolder before listeners are attached; onClick, onLongClick, styleMenu
         * and bindDescription all read these two fields.
         */
        public boolean isCurrentUser;
        public EHFeedUser user;

        public ProfileViewHolder(View view) {
            super(view);
            ImageView i = (ImageView) view.findViewById(R.id.feedProfileImage);
            profileImage = i;
            TextView t = (TextView) view.findViewById(R.id.feedProfileFullname);
            fullName = t;
            t = (TextView) view.findViewById(R.id.feedProfileCityCountry);
            cityCountry = t;
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.feedProfileDenyButton);
            followersLayout = (LinearLayout) view.findViewById(R.id.feedProfileFollowers);
            t = (TextView) view.findViewById(R.id.feedProfileFollowersCount);
            followersCount = t;
            t = (TextView) view.findViewById(R.id.feedProfileFollowersText);
            followersText = t;
            t = (TextView) view.findViewById(R.id.feedProfileNewFollowersCount);
            newFollowersCount = t;
            followingLayout = (LinearLayout) view.findViewById(R.id.feedProfileFollowing);
            t = (TextView) view.findViewById(R.id.feedProfileFollowingCount);
            followingCount = t;
            t = (TextView) view.findViewById(R.id.feedProfileFollowingText);
            followingText = t;
            t = (TextView) view.findViewById(R.id.feedProfileFeedsCount);
            feedsCount = t;
            t = (TextView) view.findViewById(R.id.feedProfileFeedsText);
            feedsText = t;
            ImageView o = (ImageView) view.findViewById(R.id.profileOptionsImageView);
            optionsImageView = o;
            t = (TextView) view.findViewById(R.id.feedProfileDescription);
            description = t;
            EditText e = (EditText) view.findViewById(R.id.feedProfileDescriptionEditText);
            descriptionEdit = e;
            statusLayout = (ViewGroup) view.findViewById(R.id.statusForFollowingLayout);
            t = (TextView) view.findViewById(R.id.statusForFollowingText);
            statusText = t;
            ImageView i2 = (ImageView) view.findViewById(R.id.statusForFollowingIcon);
            statusIcon = i2;
            i2 = (ImageView) view.findViewById(R.id.cameraImageButton);
            cameraButton = (ImageButton) i2;
            i2 = (ImageView) view.findViewById(R.id.editDescriptionImageButton);
            editButton = (ImageButton) i2;
            i2 = (ImageView) view.findViewById(R.id.acceptEditedDescriptionImageButton);
            acceptButton = (ImageButton) i2;
            i2 = (ImageView) view.findViewById(R.id.cancelEditedDescriptionImageButton);
            cancelButton = (ImageButton) i2;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.streams_tab_layout);
            this.tabLayout = tabLayout;
            TextView textView = (TextView) view.findViewById(R.id.syledor_tab_badge);
            syleDorBadge = textView;

            // The text watcher is attached once per holder at construction, not per bind, so
            // binding again does not stack watchers.
            EditText editText = descriptionEdit;
            DescriptionTextWatcher watcher = new DescriptionTextWatcher(this);
            editText.addTextChangedListener(watcher);
			// Translation of the tab layout runs after setup, so it covers whatever setup placed
			// in the tabs.
			tabsController = new FeedTabsController(tabLayout, presenter);
            tabsController.setup();
            ResourceProvider textProvider = FeedProfileHeaderDataBinder.this.textProvider;
            TabLayout tabLayout1 = this.tabLayout;
			textProvider.translateView(tabLayout1);
        }

        // Gives listeners outside this class access to the owning binder
        public final FeedProfileHeaderDataBinder getBinder() {
            return FeedProfileHeaderDataBinder.this;
        }

        @Override
        public final void onClick(View view) {
            // Dispatches on the clicked view's id; each case returns, so one click does one
            // action.
            switch (view.getId()) {
                case R.id.cameraImageButton:
                {
                    int menuResourceId = R.menu.menu_get_photo;
                    showPopupMenu(view, menuResourceId, false);
                    return;
                }
                // The editing flag is set before bindDescription because that method reads it to
                // swap the text view for the EditText. The stored description is loaded, then the
                // field is focused and the keyboard is shown.
                case R.id.editDescriptionImageButton:
                {
                    presenter.setEditingDescription(true);
                    FeedAdapter feedAdapter = adapter;
                    feedAdapter.updateEmptyState();
                    EHFeedUser user = this.user;
                    String description = user.getHunterDescription();
                    bindDescription(description);
                    EditText editText = descriptionEdit;
                    editText.requestFocus();
                    EditText editText1 = descriptionEdit;
                    Context context = FeedProfileHeaderDataBinder.this.context;
                    KeyboardUtils.showKeyboard(editText1, context);
                    return;
                }
                case R.id.profileOptionsImageView:
                {
                    if (isCurrentUser) {
                        showPopupMenu(view, R.menu.menu_current_user_profile_options, true);
                    } else {
                        int menuResourceId = R.menu.menu_user_profile_options;
                        showPopupMenu(view, menuResourceId, false);
                    }
                    return;
                }
                // Cancel hides the keyboard, clears the editing flag, refreshes the empty state
                // and binds the stored description again, dropping the typed text.
                case R.id.cancelEditedDescriptionImageButton:
                {
                    EditText e = descriptionEdit;
                    Context ctx = context;
                    EditText editText1 = e;
                    Context context1 = ctx;
                    KeyboardUtils.hideKeyboardFromWindow(context1, editText1);
                    presenter.setEditingDescription(false);
                    FeedAdapter feedAdapter1 = adapter;
                    feedAdapter1.updateEmptyState();
                    EHFeedUser user = this.user;
                    String description1 = user.getHunterDescription();
                    bindDescription(description1);
                    return;
                }
                // Accept hides the keyboard and hands the typed text to onDescriptionSaved. The
                // editing flag is not changed here.
                case R.id.acceptEditedDescriptionImageButton:
                {
                    EditText editText1 = descriptionEdit;
                    Context ctx = context;
                    KeyboardUtils.hideKeyboardFromWindow(ctx, editText1);
                    ICallbacks callbacks = FeedProfileHeaderDataBinder.this.callbacks;
                    if (callbacks != null) {
                        EditText et = descriptionEdit;
                        String description = et.getText().toString();
                        callbacks.onDescriptionSaved(description);
                    }
                    return;
                }
                // Only a user with a profile image triggers onProfileImageClick. The case then
                // falls through into default, which only returns.
                case R.id.feedProfileImage:
                {
                    EHFeedUser user = this.user;
                    if (user.hasProfileImage()) {
                        ICallbacks cb = callbacks;
                        if (cb != null) {
                            cb.onProfileImageClick(this.user);
                        }
                    }
                }
                default:
                    return;
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            boolean consumed = false;
            if (view.getId() == R.id.feedProfileImage) {
                consumed = true;
                if (isCurrentUser && user.hasProfileImage()) {
                    ICallbacks callbacks1 = callbacks;
                    if (callbacks1 != null) {
                        callbacks1.onProfileImageLongClick();
                    }
                }
            }
            return consumed;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            if (callbacks == null) return false;
            switch (menuItem.getItemId()) {
                case R.id.action_take_photo: {
                    callbacks.onTakePhoto();
                    return true;
                }
                case R.id.action_choose_from_gallery: {
                    callbacks.onChooseFromGallery();
                    return true;
                }
                case R.id.action_cancel: {
                    return true;
                }
                case R.id.action_view_profile: {
                    if (isLoggedIn()){
						callbacks.onViewProfile();
					}
                    return true;
                }
                case R.id.action_language: {
                    callbacks.onChangeLanguage();
                    return true;
                }
                case R.id.action_support: {
                    callbacks.onSupport();
                    return true;
                }
                case R.id.action_privacy_policy: {
                    callbacks.onPrivacyPolicy();
                    return true;
                }
                case R.id.action_terms_of_use: {
                    callbacks.onTermsOfUse();
                    return true;
                }
                case R.id.action_remove_user: {
                    callbacks.onRemoveUser();
                    return true;
                }
                case R.id.action_logout: {
                    callbacks.onLogout();
                    return true;
                }
                case R.id.action_report: {
                    callbacks.onReportUser(user);
                    return true;
                }
                case R.id.action_allow: {
                    callbacks.onAllowUser(user);
                    return true;
                }
                case R.id.action_deny: {
                    callbacks.onDenyUser(user);
                    return true;
                }
            }
            return false;
        }

        /**
         * Each item is looked up with findItem, and a null result means the inflated menu lacks
         * it. That lets the same method style both the current-user and the other-user menus.
         */
        public final void styleMenu(Context context, Menu menu) {
            Drawable icon;
            MenuItem item;
            int color;
            String text;
            SpannableString coloredTitle;
            boolean enabled;
            // Gallery and camera picks are enabled only while online.
            item = menu.findItem(R.id.action_choose_from_gallery);
            if (item != null) {
                enabled = isLoggedIn();
                item.setEnabled(enabled);
            }
            item = menu.findItem(R.id.action_take_photo);
            if (item != null) {
                enabled = isLoggedIn();
                item.setEnabled(enabled);
            }

            item = menu.findItem(R.id.action_view_profile);
            if (item != null) {
                boolean loggedIn = isLoggedIn();
                // View profile is orange and enabled online, gray and disabled offline. The icon
                // is mutated and copied through its constant state before tinting, so the tint
                // does not reach other users of the same drawable.
                color = ColorUtils.getColor(loggedIn ? R.color.eh_map_orange : R.color.medium_light_gray);
                text = item.getTitle().toString();
                text = textProvider.translate(text);
                coloredTitle = new SpannableString(text);
                ForegroundColorSpan iconColorSpan = new ForegroundColorSpan(color);
                coloredTitle.setSpan(iconColorSpan, 0, coloredTitle.length(), 0);
                item.setTitle(coloredTitle);
                item.setEnabled(loggedIn);

                icon = item.getIcon();
                Drawable d;
                if (icon != null) {
                    Drawable.ConstantState c = icon.mutate().getConstantState();
                    d = c.newDrawable();
                } else {
                    d = null;
                }
                if (d != null) d.setTint(color);
                item.setIcon(d);
            }

            item = menu.findItem(R.id.action_language);
            if (item != null) {
                // The language item's icon is the flag emoji for the saved app language, drawn
                // into a bitmap through a throwaway TextView. A null emoji becomes empty text. An
                // unknown language code leaves the item unchanged.
                Language language = Language.getLanguageByCode(Prefs.getAppLanguage());
                if (language != null) {
                    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width, height);
                    String code = language.getCode();
                    String country = language.getCountryCode();
                    Locale locale = new Locale(code, country);
                    String flagId = CountryFlagUtils.getFlagEmoji(locale);
                    if (flagId == null) flagId = "";
                    TextView flagText = new TextView(context);
                    flagText.setLayoutParams(layout);
                    flagText.setText(flagId);
                    Resources resources = flagText.getResources();
                    Bitmap flagBitmap = DrawableUtils.viewToBitmap(flagText, 0, 0);
                    icon = new BitmapDrawable(resources, flagBitmap);
                    item.setIcon(icon);
					int languageNameId = language.getNativeNameResId();
					String languageName = EasyhuntApp.appContext.getString(languageNameId);
                    Object[] args = new Object[1];
                    args[0] = languageName;
                    // The native language name gets two leading spaces to separate it from the
                    // flag icon, and is coloured orange along its full length.
                    String spannedTitle = String.format("  %s", args);
                    SpannableString titleSpan = new SpannableString(spannedTitle);
                    color = EasyhuntApp.appContext.getResources().getColor(R.color.eh_map_orange);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    titleSpan.setSpan(colorSpan, 0, titleSpan.length(), 0);
                    item.setTitle(titleSpan);
                }
            }

            item = menu.findItem(R.id.action_support);
			if (item != null) {
				// Support and privacy policy titles are replaced with the translated strings and
				// coloured orange from start to end.
				int alphabeticTextId = R.string.menu_support;
				String alphabeticText = textProvider.getString(alphabeticTextId);
				String spannedSupport = alphabeticText;
                SpannableString supportSpan = new SpannableString(spannedSupport);
                int orangeColor = EasyhuntApp.appContext.getResources().getColor(R.color.eh_map_orange);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(orangeColor);
                supportSpan.setSpan(colorSpan, 0, supportSpan.length(), 0);
                item.setTitle(supportSpan);
            }

            item = menu.findItem(R.id.action_privacy_policy);
            if (item != null) {
                int textId = R.string.menu_privacy_policy;
                String alphabeticText1 = textProvider.getString(textId);
                String menuPrivacyPolicy = alphabeticText1;
                SpannableString coloredTitle1 = new SpannableString(menuPrivacyPolicy);
                int orangeColor1 = EasyhuntApp.appContext.getResources().getColor(R.color.eh_map_orange);
                ForegroundColorSpan iconTint = new ForegroundColorSpan(orangeColor1);
                coloredTitle1.setSpan(iconTint, 0, coloredTitle1.length(), 0);
                item.setTitle(coloredTitle1);
            }
            // Terms of use is coloured through the toolbar helper instead of a span built here.
            color = ColorUtils.getColor(R.color.eh_map_orange);
            ToolbarMenuUtils.setMenuItemTextColor(menu, R.id.action_terms_of_use, color);

            // Remove user is the only title coloured red.
            item = menu.findItem(R.id.action_remove_user);
            if (item != null) {
                int textId = R.string.menu_remove_user;
                String alphabeticText1 = textProvider.getString(textId);
                String menuRemoveUser = alphabeticText1;
                SpannableString coloredTitle1 = new SpannableString(menuRemoveUser);
                int buttonRedColor = EasyhuntApp.appContext.getResources().getColor(R.color.button_red);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(buttonRedColor);
                coloredTitle1.setSpan(colorSpan, 0, coloredTitle1.length(), 0);
                item.setTitle(coloredTitle1);
            }

            item = menu.findItem(R.id.action_logout);
            if (item != null) {
                // The logout item's title is the turn off app text in orange, and its icon gets an
                // orange SRC_ATOP filter.
                int textId = R.string.text_turn_off_app;
                String alphabeticText = textProvider.getString(textId);
                String spannedTurnOffApp = alphabeticText;
                SpannableString coloredTitle1 = new SpannableString(spannedTurnOffApp);
                int orangeColor1 = EasyhuntApp.appContext.getResources().getColor(R.color.eh_map_orange);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(orangeColor1);
                coloredTitle1.setSpan(colorSpan, 0, coloredTitle1.length(), 0);
                item.setTitle(coloredTitle1);
                Drawable itemIcon = item.getIcon();
                int orangeColor2 = ColorUtils.getColor(R.color.eh_map_orange);
                itemIcon.setColorFilter(orangeColor2, PorterDuff.Mode.SRC_ATOP);
            }
            item = menu.findItem(R.id.action_report);
            if (item != null) {
                // Report is enabled only while online.
                boolean loggedIn = isLoggedIn();
                item.setEnabled(loggedIn);
            }

            item = menu.findItem(R.id.action_allow);
            if (item != null) {
                // Allow shows only on another user whose follower state is BLOCKED, and deny only
                // when it is FOLLOW. For example, a follower with state FOLLOW shows deny and
                // hides allow. Both are enabled only while online.
                boolean visible = !isCurrentUser && user.getEnumFollowerState().equals(EHFeedUser.FeedFollowerState.BLOCKED);
                item.setVisible(visible);
                boolean loggedIn = isLoggedIn();
                item.setEnabled(loggedIn);
            }
            item = menu.findItem(R.id.action_deny);
            if (item != null) {
                boolean visible = !isCurrentUser && user.getEnumFollowerState().equals(EHFeedUser.FeedFollowerState.FOLLOW);
                item.setVisible(visible);
                boolean loggedIn = isLoggedIn();
                item.setEnabled(loggedIn);
            }
        }

        /**
         * Editing shows the EditText filled with the given text and hides the text view. Otherwise
         * an empty description is hidden on other users' profiles but kept visible on the own
         * profile. Edit shows only for the own profile when not editing and online; accept and
         * cancel show only for the own profile while editing; accept is enabled only while online.
         */
        public final void bindDescription(String hunterDescription) {
            boolean editing = FeedProfileHeaderDataBinder.this.presenter.isEditingDescription();
            if (editing) {
                description.setVisibility(View.GONE);
                descriptionEdit.setVisibility(View.VISIBLE);
                descriptionEdit.setText(hunterDescription);
            } else {
                description.setVisibility(TextUtils.isEmpty(hunterDescription) && !isCurrentUser ? View.GONE : View.VISIBLE);
                description.setText(hunterDescription);
                descriptionEdit.setVisibility(View.GONE);
            }
            editButton.setVisibility(isCurrentUser && !editing && isLoggedIn() ? View.VISIBLE : View.GONE);
            // Listeners are attached only for the own profile and removed otherwise, so a hidden
            // button on another user's profile cannot act.
            editButton.setOnClickListener(isCurrentUser ? this : null);
            acceptButton.setVisibility(isCurrentUser && editing ? View.VISIBLE : View.GONE);
            acceptButton.setEnabled(isLoggedIn());
            acceptButton.setOnClickListener(isCurrentUser ? this : null);
            cancelButton.setVisibility(isCurrentUser && editing ? View.VISIBLE : View.GONE);
            cancelButton.setOnClickListener(isCurrentUser ? this : null);
        }

        /**
         * Inflates the menu, sets this holder as item listener, translates and styles the menu,
         * then stores it as the binder's open menu. The MenuBuilder cast and MenuPopupHelper are
         * AppCompat-internal, hence the suppression. A view without a context shows nothing.
         */
        @SuppressLint("RestrictedApi")
        public final void showPopupMenu(View view, int menuResId, boolean	iconsVisible) {
            Context context = view.getContext();
            if (context != null) {
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(menuResId);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.setOnDismissListener(new PopupDismissHandler(this, 1));

                MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
                ResourceProvider textProvider = FeedProfileHeaderDataBinder.this.textProvider;
                textProvider.translateMenu(menu);
                styleMenu(context, menu);
                menu.setGroupDividerEnabled(true);
                FeedProfileHeaderDataBinder.this.menu = menu;

                // PopupMenu does not show icons, so the icon path wraps the same menu in a
                // MenuPopupHelper with forced icons and its own dismiss listener, which clears the
                // stored menu. The PopupMenu is then never shown.
                if (iconsVisible) {
                    Context ctx = context;
                    MenuBuilder menu1 = menu;
                    MenuPopupHelper menuPopupHelper = new MenuPopupHelper(ctx, menu1, view, false, R.attr.popupMenuStyle, 0);
                    menuPopupHelper.setForceShowIcon(true);
                    menuPopupHelper.setOnDismissListener(new ProfileMenuDismissListener(this));
                    menuPopupHelper.show();
                } else {
                    popupMenu.show();
                }
            }
        }
    }

    /**
     * Logged in means the login manager reports online. It is read fresh on every call, so each
     * bind and menu style reflects the current state.
     */
    public final boolean isLoggedIn() {
        return EHLoginManager.getInstance().isOnline();
    }
}
