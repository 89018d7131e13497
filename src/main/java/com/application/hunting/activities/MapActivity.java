/*
 * Hosts the hunting map screen: it wires the drawer menu, the floating action menu and the on-map
 * buttons, adds the map fragment, and reacts to the many event-bus events posted by the
 * repository, timers, dialogs and forms. Map data loads as a chain of events. MapReadyEvent leads
 * to onMapDataReady, which fetches map details for premium users and then trackers; the
 * TrackersResult and DogsResult handlers start the dogs and users fetches in turn, and
 * UsersFetchedEvent sets teamDataFetched and fetches positions. The flags mapDetailsFetched and
 * teamDataFetched, together with currentTeamId, are shared by these handlers and reset by
 * switchTeam, whose SwitchTeamTask finishes a team change off the main thread. Subscriptions and
 * timers live from onStart to onStop, and the event-bus registration lives from onCreate to
 * onDestroy.
 */
package com.application.hunting.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.Functions;

import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.common.ui.dialogs.helpers.LogoutDialogHelper;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationItemReader;
import com.application.hunting.dao.EHSyledorConversationParticipant;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.dialogs.SearchOnMapDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.SyledorInfoFragment;
import com.application.hunting.events.map.MapEvent;
import com.application.hunting.events.map.SymbolEvent;
import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.map.MapType;
import com.application.hunting.map.dialogs.FinishHuntingDialogHelper;
import com.application.hunting.map.dialogs.StartHuntingDialogHelper;
import com.application.hunting.map.dialogs.StartHuntingWarningHelper;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.network.model.UserPosition;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.team.members.DogDetailsFragment;
import com.application.hunting.team.members.UserDetailsPresenter;
import com.application.hunting.team.reports.HuntingReportListPresenter;
import com.application.hunting.timers.PositionUpdateEvent;
import com.application.hunting.timers.SendPositionToServerService;
import com.application.hunting.timers.ServiceRestartEvent;
import com.application.hunting.timers.ServiceStateChangedEvent;
import com.application.hunting.timers.TimerManager;
import com.application.hunting.translation.Language;
import com.application.hunting.ui.ActiveMenuFragment;
import com.application.hunting.ui.FragmentUtils;
import com.application.hunting.ui.map.menu_forms.AppSettingsFragment;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;
import com.application.hunting.ui.map.menu_forms.LanguageFragment;
import com.application.hunting.ui.map.menu_forms.MapSettingsFragment;
import com.application.hunting.ui.map.menu_forms.RoleFragment;
import com.application.hunting.ui.map.menu_forms.SwitchTeamFragment;
import com.application.hunting.ui.map.menu_forms.TracesFragment;
import com.application.hunting.utils.ui.DialogUtils;

import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import androidx.core.location.LocationManagerCompat;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import app.battery.BatteryManufacturers;
import app.battery.ManufacturerSettingsDialog;
import app.battery.StandardBatterySaverDialog;
import app.battery.StandbyBucketDialogListener;
import app.helpers.BackgroundDataDialogAction;
import app.helpers.NetworkUtils;
import app.helpers.OpenLocationSettingsAction;
import java.util.Locale;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;

import app.ui.ApiErrorHandler;
import alerts.DialogManager;
import api.callback.DogsSyncCallback;
import api.callback.EasyhuntRepository;
import api.callback.PostLocationCallback;
import api.UsersSyncCallback;
import badge.CircleTextBadgeRenderer;
import app.callbacks.LocationEventCallback;
import callbacks.LoginStateConsumer;
import app.callbacks.MapActivityCallbacks;
import app.callbacks.MapChatNotifyCallback;
import app.callbacks.MapDrawerListener;
import app.callbacks.MapHuntingYearsCallback;
import app.callbacks.MapMenuItemClickListener;
import app.callbacks.MapMenuToggleListener;
import app.callbacks.MapNavigationCallbacks;
import app.callbacks.MapPopupDismissListener;
import app.callbacks.MapTrackingRunnable;
import app.callbacks.ParticipantsFragmentBuilder;
import app.callbacks.ReadersFragmentBuilder;
import callbacks.ServiceStateConsumer;
import callbacks.ServiceStateFilter;
import app.callbacks.SnackbarMessageConsumer;
import app.callbacks.TrackerSaveHandler;
import chat.ChatBadgeEvent;
import app.chat.events.UpdateChatMessagesEvent;
import chat.ChatRefreshEvent;
import chat.MessageSendFailedEvent;
import chat.MessageSentEvent;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import conversation.CloseDialogEvent;
import conversation.CloseDialogsEvent;
import conversation.OpenConversationEvent;
import easytalkevents.SyledorCreateEvent;
import events.ParticipantsEvent;
import app.messages.ShowReadersEvent;
import app.copyright.CopyrightView;
import di.AppComponent;
import di.ServiceLocator;
import app.dialogs.ChatDialog;
import app.dialogs.MessageHolder;
import app.dialogs.LogcatDialogFragment;
import app.dialogs.MapTypeDialogFragment;
import app.dialogs.PositionHolder;
import app.syledor.SyledorCreateScreen;
import app.syledor.SyledorInfoScreen;
import com.application.hunting.syledor.SyledorListFragment;
import errors.ApiErrorEvent;
import events.ErrorMessageEvent;
import errors.SendPositionFailedEvent;
import errors.NetworkErrorEvent;
import app.events2.AddressEvent;
import app.events2.EventPoster;
import app.events2.EventUtils;
import app.events2.PhoneEvent;
import app.events2.PhoneNumberEvent;
import app.events2.SaveErrorProvider;
import app.fab.FabMenuLabels;
import app.map.BaseFragment;
import app.map.FragmentBackStackListener;
import app.map.HuntingMapFragment;
import app.helpers.ColorUtils;
import app.helpers.DrawableUtils;
import app.helpers.LanguageUtils;
import app.helpers.SnackbarHelper;
import app.helpers.TeamUtils;
import app.hunter.HunterRoleHolder;
import languageevents.LanguageChangedEvent;
import app.logout.ErrorTypeHolder;
import mapevents.CrosshairHideEvent;
import mapevents.CrosshairShowEvent;
import app.events.map.ShowTracksDialogEvent;
import app.events.map.CreateHuntItemInputEvent;
import mapevents.MapDetailsFailedEvent;
import mapevents.MapErrorEvent;
import mapevents.MapInitEvent;
import app.events.map.MapReadyEvent;
import mapevents.MapTypeSelectedEvent;
import app.events.map.CreateNoteInputEvent;
import app.events.map.CreateStandInputEvent;
import mapevents.StartHuntingRequestEvent;
import app.events.map.TeamChangedEvent;
import mapevents.TimersRestartEvent;
import mapevents.TimersResumeEvent;
import mapevents.VoidResult;
import app.map.util.MapActivityHolder;
import app.map.util.MapController;
import app.map.util.MapHost;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.dao.keys.DogIdKey;
import app.dao.keys.IdHolder;
import app.model.PositionRecord;
import app.model.ShootObservation;
import app.permission.BackgroundLocationPermission;
import app.permission.LocationPermission;
import app.permission.PermissionHelper;
import app.ui.common.PopupMenuHelper;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;
import screen.MapScreen;
import resources.ResourceProvider;
import app.analytics.ViewState;
import session.MapSession;
import intents.IntentFactory;
import support.DogEditFragment;
import quaterel.OwnDogsFragment;
import quaterel.SupportFragment;
import sync.FetchMapDataEvent;
import sync.UsersFetchFailedEvent;
import sync.UsersFetchedEvent;
import teamevents.AddDogEvent;
import teamevents.DataFetchFailedEvent;
import teamevents.DogsCancelEvent;
import teamevents.DogsDialogClosedEvent;
import deviceresults.DogsResult;
import teamevents.EditDogEvent;
import teamevents.OpenDogDetailsEvent;
import teamevents.TrackersFetchFailedEvent;
import deviceresults.TrackersResult;
import app.team.ui.UserDetailsFragment;
import location.tracking.LocationComponentController;
import location.tracking.LocationTracker;
import location.tracking.PositionSyncManager;
import app.garmin.InactiveTrackerAlerter;
import app.garmin.InactiveTrackersCallback;

/**
 * CameraModeListener lets the location controller push each camera mode change to the tracking
 * button. MapHost and MapScreen are served by the overrides near the end, which expose the map
 * fragment as a MapController, the crosshair state and a team-selection entry point.
 */
public class MapActivity extends AppCompatActivity
        implements
        LocationComponentController.CameraModeListener,
        MapHost,
        MapScreen
{
    // Tags
    public static final String newMapObjectDialogTag = MoveMapObjectFragment.TAG + ":NewMapObject";
    /**
     * The readers and participants dialogs are shown through activeMenuFragment's child fragment
     * manager, not the activity's, so the IdHolder handler has to look them up there by these tags
     * before it can dismiss them.
     */
    public static final String readersDialogTag = SimpleFragmentDialog.TAG + ":Readers";
    public static final String participantsDialogTag = SimpleFragmentDialog.TAG + ":Participants";

    // Views
    @BindView(R.id.drawer_menu_image_button) public ImageButton drawerMenuButton;
    @BindView(R.id.add_object_image_button) public ImageButton addObjectButton;
    @BindView(R.id.camera_tracking_image_button) public Button cameraTrackingButton;
    @BindView(R.id.zoom_in_image_button) public ImageButton zoomInButton;
    @BindView(R.id.zoom_out_image_button) public ImageButton zoomOutButton;
    @BindView(R.id.floating_menu) public FloatingActionMenu floatingMenu;
    @BindView(R.id.chat_fab) public FloatingActionButton chatButton;
    @BindView(R.id.erase_tracks_fab) public FloatingActionButton eraseTracksButton;
    @BindView(R.id.search_fab) public FloatingActionButton searchOnMapButton;
    @BindView(R.id.drawer_layout) public DrawerLayout drawerLayout;
    @BindView(R.id.here_copyright_text_view) public TextView hereCopyrightTextView;
    @BindView(R.id.active_menu_container) public ViewGroup activeMenuContainer;
    @BindView(R.id.map_style_buttons_container) public View buttonsContainer;
    /**
     * Shown by showMapContextMenu and CrosshairShowEvent and hidden by CrosshairHideEvent, so its
     * visibility follows inMapPlacementMode only through those handlers.
     */
    @BindView(R.id.crosshair_image_view) public ImageView crosshair;
    @BindView(R.id.hunting_is_off_text_view) public TextView huntingModeIsOffTextView;
    @BindView(R.id.shadow_view) public View shadowView;
    /**
     * updateOfflineState checks this for null before use, and updateButtonsEnabled runs after it
     * because offline mode changes which buttons are enabled.
     */
    @BindView(R.id.offline_mode_indicator) public View offlineModeIndicator;

    public Unbinder unbinder;
    public NavigationView navigationView;
    /**
     * The drawer's content fragment, found by id in onCreate. Most handlers push forms onto its
     * form stack with showFormFragment or pop them with popFormFragment, so it must exist before
     * any such event arrives.
     */
    public ActiveMenuFragment activeMenuFragment;

    // Helpers
    public HuntingMapFragment mapFragment;
    /**
     * Started after a successful Google Play services resolution, stopped in onStop, and asked for
     * updates again by refreshMapIfNeeded when the position service is not doing the tracking;
     * onDestroy detaches its engine's listener.
     */
    public LocationTracker playServicesHelper;
    /**
     * Runs the location permission flow; permission results with request code 8001 come back to it
     * through onRequestPermissionsResult.
     */
    public MapActivityCallbacks locationPermissionHelper;
    /**
     * Runs the hunting permission flow; request code 8002 returns to it through both
     * onRequestPermissionsResult and onActivityResult.
     */
    public MapNavigationCallbacks huntingPermissionHelper;
    /**
     * When set, onStart posts it on the floating menu with a 10000 ms delay, onStop removes it,
     * and its presence decides whether the FAB labels are visible.
     */
    public MapTrackingRunnable menuCloseRunnable = null;
    public DialogManager dialogManager;
    /**
     * Created by switchTeam as a non-cancelable dialog and dismissed once the data chain ends,
     * whether the last fetch succeeds or fails, or in onDestroy; at most one exists because
     * switchTeam dismisses the old one first.
     */
    public ProgressDialog progressDialog;
    /**
     * Its alertShown flag is saved across recreation and reset on each team switch, so the
     * inactive tracker alert appears at most once per team.
     */
    public InactiveTrackerAlerter teamWarningHelper;
    public FabMenuLabels fabMenuLabels;
    public CopyrightView copyrightHelper;

    // State variables
    public int currentTeamId = 0;
    /**
     * True between onStart and onStop; the handlers that start other activities or open the
     * conversation form check it so nothing is launched while the screen is not visible.
     */
    public boolean isStarted = false;
    /**
     * Both flags are reset in onCreate and on every team switch; isMapReady combines them, and
     * onMapDataReady uses them to decide which fetch in the chain comes next.
     */
    public boolean mapDetailsFetched = false;
    public boolean teamDataFetched = false;
    /**
     * Each warning flag limits its dialog to once per activity instance; both are saved in
     * onSaveInstanceState, so a recreated activity does not show them again.
     */
    public boolean startHuntingWarningShown = false;
    public boolean notPremiumWarningShown = false;
    /**
     * When true, onPostResume restores the saved dialog and shows the start hunting warning once,
     * then clears it.
     */
    public boolean pendingResumeRefresh = false;
    /**
     * Records which context menu item started object placement; the NewMapObjectMoved handler
     * switches on it to pick the create event, and it survives recreation through the saved state.
     */
    public int newMapObjectMenuItemId = 0;
    /**
     * Cached closed-state FAB icon; updateChatBadge replaces it with a copy carrying the unread
     * badge, and updateFabIcon falls back to the plain arrow only while it is null.
     */
    public Bitmap menuIconBitmap;
    /**
     * Set by CrosshairShowEvent and cleared by CrosshairHideEvent; it hides the drawer and add
     * buttons and is what isCrosshairVisible reports.
     */
    public boolean inMapPlacementMode = false;
    /**
     * Both subscriptions are created in onStart and disposed in onStop; they are kept as
     * LambdaObserver only so they can be disposed there.
     */
    public LambdaObserver loginSubscription;
    public LambdaObserver positionSubscription;
    public ViewState uiHelper = new ViewState();
    public ResourceProvider resourceHelper = ResourceProvider.getInstance();
    /**
     * The latest positions request; fetchMapObjects and the PositionUpdateEvent handler replace
     * it, and switchTeam cancels it and clears the field before changing teams.
     */
    public EasyhuntRepository.CancelableCallback<Void> positionsRequest;

    // Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this activity as the holder's lifecycle owner; onDestroy sets it back to null,
        // so holders see no owner once the activity is gone.
        MapActivityHolder.instance.setLifecycleOwner(this);

        // The listener is added before the map fragment is added further down, so that transaction
        // already reaches it.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentBackStackListener());

        int refreshInterval = EasyhuntApp.refreshInterval;
        Context context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();

        // setContentView has to run before ButterKnife.bind, because the bound views come from
        // this layout; every @BindView field is null until then.
        setContentView(R.layout.activity_map);

        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        // Registered before any field that handlers use is set, so an event delivered early could
        // find nulls; the onEventMainThread methods below are the subscribers, and onDestroy
        // unregisters them.
        EasyhuntApp.eventBus.register(this);

        // init members and read preferences
        playServicesHelper = new LocationTracker();
        locationPermissionHelper = new MapActivityCallbacks(this, this);
        huntingPermissionHelper = new MapNavigationCallbacks(this, StartHuntingDialogHelper.getStartHuntingDialogTitle());

        // A recreated activity keeps the team it had loaded, a fresh one starts from preferences.
        // If the saved id is 5 while preferences now hold 7, MapReadyEvent sees the mismatch and
        // calls switchTeam for team 7.
        currentTeamId = (savedInstanceState != null) ? savedInstanceState.getInt("CURRENT_TEAM_ID_KEY", 0) : Prefs.getTeamId();

        // The tag of the dialog showing at save time lets DialogManager restore that dialog later.
        String dialogTag = savedInstanceState != null ? savedInstanceState.getString("SHOWN_DIALOG_TAG_KEY", null) : null;
        dialogManager = new DialogManager(this, dialogTag);
        teamWarningHelper = new InactiveTrackerAlerter(getSupportFragmentManager());

        // Restores the once-only flags and the placement menu item, with the same keys written in
        // onSaveInstanceState; a key present in one place and missing in the other would silently
        // fall back to the default.
        if (savedInstanceState != null)
        {
            startHuntingWarningShown = savedInstanceState.getBoolean("START_HUNTING_WARNING_WAS_SHOWN_KEY", false);
            notPremiumWarningShown = savedInstanceState.getBoolean("NOT_PREMIUM_TEAM_WARNING_WAS_SHOWN_KEY", false);
            teamWarningHelper.alertShown = savedInstanceState.getBoolean("ZALVOTOR_OWNER_WARNING_WAS_SHOWN_KEY", false);
            newMapObjectMenuItemId = savedInstanceState.getInt("NEW_MAP_OBJECT_MENU_ITEM_ID_KEY", 0);
        }

        // init views
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // The drawer listener gets the activity so it can update the activity's views as the
        // drawer moves.
        MapDrawerListener drawerListener = new MapDrawerListener(this);
        drawerLayout.addDrawerListener(drawerListener);

        // The active menu fragment is declared in the layout, so it exists after setContentView;
        // the navigation view is looked up inside its view and its menu titles are translated in
        // place.
        activeMenuFragment = (ActiveMenuFragment) getSupportFragmentManager().findFragmentById(R.id.active_menu_fragment);
        View activeMenuFragmentView = activeMenuFragment.getView();
        navigationView = (NavigationView) (activeMenuFragmentView != null ? activeMenuFragmentView.findViewById(R.id.nav_view) : null);
        navigationView.setNavigationItemSelectedListener(new TrackerSaveHandler(this));
        resourceHelper.translateMenu(navigationView.getMenu());

        // Active menu takes 80% of the visible screen width
        Rect displayRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);
        View activeMenuFragmentContainer = activeMenuContainer;
        // For a visible frame 1080 px wide the container becomes (int)(1080 * 0.8) = 864 px wide.
        activeMenuFragmentContainer.getLayoutParams().width = (int) (displayRect.width() * 0.8f);

        // Both calls read navigationView and activeMenuFragment, so they must follow the lookups
        // above.
        updateTeamName();
        updateMenuItems();

        // One-time fetched data flags
        mapDetailsFetched = false;
        teamDataFetched = false;

        // After recreation the fragment manager has already restored the map fragment under its
        // tag; a new one is added only when none is found, so two maps never share the container.
        mapFragment = (HuntingMapFragment) getSupportFragmentManager().findFragmentByTag(HuntingMapFragment.TAG);

        if (mapFragment == null)
        {
            addMapFragment();
        }

        // The hunting-off label is visible exactly while the position service is not running;
        // ServiceStateChangedEvent keeps it in sync later.
        huntingModeIsOffTextView.setVisibility(SendPositionToServerService.running ? View.GONE : View.VISIBLE);

        // calculate top margin (from status bar height)
        if (buttonsContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonsContainer.getLayoutParams();

            Resources resources = getResources();
            // getIdentifier returns 0 when the system dimension does not exist, which selects the
            // fallback below.
            int ressourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int topMargin;

            if (ressourceId > 0)
            {
                topMargin = resources.getDimensionPixelSize(ressourceId);
            }
            else
            {
                // Default status bar height is 24dp
                topMargin = (int) Math.ceil(24 * resources.getDisplayMetrics().density);
            }

            params.topMargin = topMargin;
        }

        updateDrawerButtons();
        updateCameraButton();

        // FabMenuLabels keeps the label strings by child index; the LanguageChangedEvent handler
        // translates them again from there.
        fabMenuLabels = new FabMenuLabels(floatingMenu);

        // An empty animator set is given for the icon toggle; the icon is swapped as a bitmap by
        // updateFabIcon instead, first with false for the closed menu.
        floatingMenu.setIconToggleAnimatorSet(new AnimatorSet());

        updateFabIcon(false);

        // Every floating action button child gets the orange disabled color, which shows when
        // updateButtonsEnabled disables it.
        for (int i = 0; floatingMenu != null && i < floatingMenu.getChildCount(); i++)
        {
            View view = floatingMenu.getChildAt(i);
            if (view instanceof FloatingActionButton)
            {
                ((FloatingActionButton) view).setColorDisabledResId(R.color.button_on_map_orange_disabled);
            }
        }

        floatingMenu.setOnMenuToggleListener(new MapMenuToggleListener(this));

        // Besides enabling the buttons this also draws the chat badge, so the FAB icon carries the
        // unread count from the start.
        updateButtonsEnabled();

        // The map container is registered for a context menu, next to the popup menu that
        // showMapContextMenu builds.
        registerForContextMenu(findViewById(R.id.mapFragmentContainer));

        copyrightHelper = new CopyrightView(hereCopyrightTextView);
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        isStarted = true;

        // location permission flow
        locationPermissionHelper.requestPermissionFlow();

        if (menuCloseRunnable != null)
        {
            // The delay is in milliseconds; onStop removes the same runnable so it never fires
            // while the activity is stopped.
            floatingMenu.postDelayed(menuCloseRunnable, 10000L);
        }

        updateOfflineState();

        // Offline mode changes arrive on the main thread and are handled by LoginStateConsumer;
        // errors go to RxJava's default error consumer instead of ending in an unhandled error.
        loginSubscription = (LambdaObserver) EHLoginManager.getInstance().offlineModeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginStateConsumer(this),
                        Functions.ERROR_CONSUMER);

        // This subscription exists only when the service is enabled; distinctUntilChanged drops
        // repeated states, so the consumer sees only real changes that pass the filter.
        if (SendPositionToServerService.serviceEnabled)
        {
            positionSubscription = (LambdaObserver) SendPositionToServerService.stateSubject.distinctUntilChanged().filter(
                    ServiceStateFilter.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServiceStateConsumer(this, 0),
                            Functions.ERROR_CONSUMER);
        }

        if (getCameraController() != null)
            copyrightHelper.bindAttributions(((HuntingMapFragment) getCameraController()).mapReadySubject.copyrightAttributions());
    }

    @Override
    public final void onPostResume()
    {
        super.onPostResume();
        // onPostResume runs after the fragments have resumed, so the restored dialog and the
        // warning can be shown here; the flag is cleared so this happens once.
        if (pendingResumeRefresh)
        {
            dialogManager.restore();
            showStartHuntingWarning();
            pendingResumeRefresh = false;
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        // Stop timers
        TimerManager.stopKeepAlive();
        TimerManager.refetchMapObjectsTimer.cancel();
        TimerManager.refetchETracksTimer.cancel();
        TimerManager.refetchDogsTimer.cancel();
        TimerManager.refetchUsersTimer.cancel();

        // Cancel pending floating menu callback
        if (menuCloseRunnable != null)
        {
            floatingMenu.removeCallbacks(menuCloseRunnable);
        }
        // A subscription created in onStart is disposed here and not reused; onStart always
        // creates fresh ones.
        if (loginSubscription != null && !loginSubscription.isDisposed())
        {
            loginSubscription.dispose();
        }
        if (positionSubscription != null && !positionSubscription.isDisposed())
        {
            positionSubscription.dispose();
        }

        if (copyrightHelper.subscription != null && !copyrightHelper.subscription.isDisposed())
        {
            copyrightHelper.subscription.dispose();
        }
        // Cleared so a later onStart starts from an empty subscription before binding again.
        copyrightHelper.subscription = null;

        this.playServicesHelper.stop();

        isStarted = false;
    }

    @Override
    public final void onDestroy()
    {
        isFinishing();

        // The progress dialog is dismissed before super.onDestroy so it does not remain attached
        // to the window of a destroyed activity.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();

        // The engine's listener is detached before its updates are removed, so no location
        // callback reaches this activity afterwards.
        if (playServicesHelper.isActive())
        {
            playServicesHelper.engine.listener = null;
            playServicesHelper.engine.removeUpdates();
        }

        // Matches the registration in onCreate; events posted after this line are no longer
        // delivered here.
        EasyhuntApp.eventBus.unregister(this);

        unbinder.unbind();

        MapActivityHolder.instance.setLifecycleOwner(null);
    }

    /**
     * Called when the crosshair is shown or hidden: the drawer buttons follow inMapPlacementMode,
     * the chat button is made visible again while the menu is open, and labels show only when
     * menuCloseRunnable is set.
     */
    public final void refreshFloatingMenu()
    {
        updateDrawerButtons();
        if (floatingMenu != null && floatingMenu.isOpened())
        {
            chatButton.setVisibility(View.VISIBLE);
        }
        boolean show = menuCloseRunnable != null;
        setLabelsVisibility(show);
    }

    /**
     * Does nothing while the menu is closed. A label becomes visible only when its button is
     * visible and visible is true; a hidden button always has its label set to GONE.
     */
    public final void setLabelsVisibility(boolean visible)
    {
        if (floatingMenu != null && floatingMenu.isOpened())
        {
            for (int i = 0; i < floatingMenu.getChildCount(); i++)
            {
                View view = floatingMenu.getChildAt(i);
                if (view instanceof FloatingActionButton)
                {
                    ((FloatingActionButton) view).setLabelVisibility((view.getVisibility() == View.VISIBLE && visible) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public final void showMapContextMenu(LatLng location)
    {
        // The popup is anchored to the buttons container, and the map location is handed to the
        // item listener, which uses it when an item is picked.
        PopupMenuHelper menu = new PopupMenuHelper(buttonsContainer, R.menu.menu_map_context, new MapMenuItemClickListener(this, location));

        Menu contextMenu = menu.menu;

        // Object creation needs a premium user who is not a guest; notes also need isMapReady, so
        // they stay disabled until both fetches in the chain have finished.
        boolean isPremium = Prefs.isUserPremium();
        boolean isNotGuest = !Prefs.hasGuestRole();
        contextMenu.findItem(R.id.menu_map_note).setEnabled(isPremium && isNotGuest && isMapReady());
        contextMenu.findItem(R.id.menu_map_stand).setEnabled(isPremium && isNotGuest);
        contextMenu.findItem(R.id.menu_map_symbol).setEnabled(isPremium && isNotGuest);
        contextMenu.findItem(R.id.menu_map_game).setEnabled(isPremium && isNotGuest);

        // With widthPixels 1080 and an l_padding of 48 px the popup is 1080 - 96 = 984 px wide,
        // leaving equal margins on both sides.
        int popupWindowWidth = getResources().getDisplayMetrics().widthPixels
                - 2 * getResources().getDimensionPixelOffset(R.dimen.l_padding);
        int popupWindowPosition = getResources().getDimensionPixelOffset(R.dimen.xl_padding);

        menu.popupWidth = popupWindowWidth;
        menu.popupHeight = -2; // WRAP_CONTENT
        menu.animationStyle = R.style.BottomPopupWindowAnimation;
        menu.title = getString(R.string.map_context_menu_header);
        menu.onDismissListener = new MapPopupDismissListener(this);
        menu.show(Gravity.BOTTOM, popupWindowPosition);

        // The crosshair and shadow show while the popup is open; MapPopupDismissListener gets the
        // activity so it can reset them when the popup closes.
        crosshair.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
    }

    public final void showStartHuntingWarning()
    {
        boolean running = SendPositionToServerService.running;
        Prefs.isStartHuntingWarningNeverShowAgain();
        // Shown once per activity instance, only while the position service is not running, and
        // never after the user chose never show again; the flag is set only when the warning is
        // actually shown.
        if (!startHuntingWarningShown &&
                !SendPositionToServerService.running &&
                !Prefs.isStartHuntingWarningNeverShowAgain())
        {
            StartHuntingWarningHelper.showStartHuntingWarning(getSupportFragmentManager());
            startHuntingWarningShown = true;
        }
    }

    public final void updateChatBadge()
    {
        // The unread count is forced to 0 while offline, which makes the badge and its text
        // transparent.
        int syledorCount = MessageCounters.getInstance().getSyledorCount();
        if (!isLoggedIn())
        {
            syledorCount = 0;
        }
        int mainColor = ColorUtils.getColor(syledorCount > 0 ? R.color.red : R.color.transparent);
        int textColor = ColorUtils.getColor(syledorCount > 0 ? R.color.white : R.color.transparent);
        // From 99 on, the smaller text size is used to fit the longer text.
        int textSize = getResources().getDimensionPixelSize(syledorCount < 99 ? R.dimen.xs_text_size : R.dimen.xxxs_text_size);
        float circleRadius = getResources().getDimensionPixelSize(R.dimen.info_circle_radius);
        float floatingMenuOffsetLength = getResources().getDimensionPixelSize(R.dimen.floating_menu_info_circle_offset_length);
        // The configured angle is in degrees and is turned into radians here, so 45 becomes about
        // 0.785.
        float offsetAngle = (float) (getResources().getInteger(R.integer.info_circle_offset_angle) * Math.PI / 180);
        // Counts below 99 are shown as they are; 99 and above show as "99+", so 98 gives "98" and
        // 150 gives "99+".
        String circleText = syledorCount < 99 ? "" + syledorCount : String.format("%s+", 99);
        CircleTextBadgeRenderer circleOptions = new CircleTextBadgeRenderer();
        circleOptions.circleColor = mainColor;
        circleOptions.textColor = textColor;
        circleOptions.textSize = textSize;

        Bitmap menuBackground = DrawableUtils.getScaledBitmapFromResource(this, R.drawable.ic_arrow_drop_up_white_24dp, 1.4f);
        // The badged arrow is stored as menuIconBitmap, so updateFabIcon uses it whenever the menu
        // is closed, including right after this call.
        menuIconBitmap = circleOptions.renderCircleText(menuBackground,
                circleRadius,
                floatingMenuOffsetLength,
                offsetAngle,
                circleText);
        updateFabIcon(floatingMenu.isOpened());

        // The same badge is drawn onto the chat button icon with its own offset length, so both
        // icons always show the same count.
        float chatButtonOffsetLength = getResources().getDimensionPixelSize(R.dimen.chat_button_info_circle_offset_length);
        Bitmap chatBackground = DrawableUtils.getBitmapFromResource(this, R.drawable.ic_chat);
        Bitmap chatButtonBitmap = circleOptions.renderCircleText(chatBackground,
                circleRadius,
                chatButtonOffsetLength,
                offsetAngle,
                circleText);
        chatButton.setImageBitmap(chatButtonBitmap);
    }

    public final void fetchMapObjects()
    {
        // During a team switch currentTeamId still holds the old team until
        // SwitchTeamTask.onPostExecute, so this skips fetching positions for a team whose local
        // data is being replaced.
        if (currentTeamId == Prefs.getTeamId())
        {
            TimerManager.startKeepAlive();
            // A new callback object per request lets switchTeam cancel only the latest one through
            // positionsRequest.
            positionsRequest = new EasyhuntRepository.CancelableCallback<>();
            EasyhuntApp.repository.fetchPositionsAndChatMessages(positionsRequest);
        }
    }

    public final void startHuntingFlow()
    {
        // The background sending dialogs are shown before any branch, so they appear whether
        // hunting starts now or only after a permission flow.
        showBackgroundSendingDialogs();
        // With all location permissions the hunting permission flow runs; otherwise devices that
        // support background location go through the location permission flow, and only the rest
        // start hunting directly or via the start dialog.
        if (LocationPermission.isAllGranted())
        {
            huntingPermissionHelper.requestPermissionFlow();
        }
        else if (BackgroundLocationPermission.isBackgroundSupported())
        {
            locationPermissionHelper.requestPermissionFlow();
        }
        else
        {
            // Once the user chose never show again for the start dialog, hunting starts without
            // asking.
            if (Prefs.getBoolean2("startHuntingDialogNeverShowAgainPref", false))
            {
                startHunting();
            }
            else
            {
                StartHuntingDialogHelper.showStartHuntingDialog(getSupportFragmentManager());
            }
        }
    }

    /**
     * Hunting mode sends the position in the background: each of these dialogs points at what
     * would stop that (the maker's or the standard battery saver, a low standby bucket,
     * restricted background data, location off), unless its "never show again" key is set.
     */
    public final void showBackgroundSendingDialogs()
    {
        // Lowercased with a fixed locale so the lookup key does not depend on the device
        // language's case rules.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
        BatteryManufacturers.ManufacturerSettings settings = BatteryManufacturers.manufacturers.get(manufacturer);
        // Only makers listed in BatteryManufacturers get this dialog; its message comes from that
        // entry's settings.
        if (settings != null && !Prefs.getBoolean2("batterySaverNeverShowAgainPref", false))
        {
            SimpleCheckboxDialog dialog = neverShowAgainDialog(R.string.dialog_battery_saver_title, settings.messageResId, getString(R.string.cancel_button));
            showBackgroundSendingDialog(dialog, new ManufacturerSettingsDialog(settings, manufacturer, dialog), "MANUFACTURER_BATTERY_SAVER_DIALOG_TAG");
        }
        // isIgnoringBatteryOptimizations exists from API level 23, so older devices never get this
        // dialog.
        if (Build.VERSION.SDK_INT >= 23 && !((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName())
                && !Prefs.getBoolean2("standardBatterySaverNeverShowAgainPref", false))
        {
            SimpleCheckboxDialog dialog = neverShowAgainDialog(R.string.dialog_battery_saver_title, R.string.dialog_goto_standard_battery_saver_message, getString(R.string.cancel_button));
            showBackgroundSendingDialog(dialog, new StandardBatterySaverDialog(dialog), "STANDARD_BATTERY_SAVER_DIALOG_TAG");
        }
        if (Prefs.getBoolean2("wrongAppStandbyBucketPref", false) && !Prefs.getBoolean2("wrongAppStandbyBucketNeverShowAgainPref", false))
        {
            // only the positive answer saves the checkbox, so it is the only button; it opens nothing
            SimpleCheckboxDialog dialog = SimpleCheckboxDialog.newInstance(getString(R.string.dialog_warning_title), getString(R.string.dialog_wrong_app_standby_bucket_message),
                    getString(R.string.never_show_again_checkbox), false, getString(R.string.ok_button), "", null);
            showBackgroundSendingDialog(dialog, new StandbyBucketDialogListener(dialog), "STANDBY_BUCKET_DIALOG_TAG");
        }
        if (NetworkUtils.isBackgroundDataRestricted() && !Prefs.getBoolean2("backgroundDataNeverShowAgainPref", false))
        {
            SimpleCheckboxDialog dialog = neverShowAgainDialog(R.string.dialog_background_data_restricted_title, R.string.dialog_background_data_restricted_message, getString(R.string.cancel_button));
            showBackgroundSendingDialog(dialog, new BackgroundDataDialogAction(getApplicationContext(), dialog), "BACKGROUND_DATA_DIALOG_TAG");
        }
        // This dialog has no never show again option, so it appears on every start while location
        // is switched off.
        if (!LocationManagerCompat.isLocationEnabled((LocationManager) getSystemService(LOCATION_SERVICE)))
        {
            showBackgroundSendingDialog(SimpleDialog.newInstanceWithoutMargin(getString(R.string.dialog_location_off_title), getString(R.string.dialog_location_off_message),
                    getString(R.string.go_to_settings_button), getString(R.string.cancel_button), null), new OpenLocationSettingsAction(), "LOCATION_OFF_DIALOG_TAG");
        }
    }

    /**
     * The never show again checkbox starts unchecked and the positive button goes to the settings;
     * each caller chooses the negative label.
     */
    private SimpleCheckboxDialog neverShowAgainDialog(int titleResId, int messageResId, String negativeButton)
    {
        return SimpleCheckboxDialog.newInstance(getString(titleResId), getString(messageResId), getString(R.string.never_show_again_checkbox),
                false, getString(R.string.go_to_settings_button), negativeButton, null);
    }

    /**
     * Like the start hunting warning: not while the state is saved, nor a second time while one
     * with the tag shows. The listeners need the dialog, so they are set after it is built.
     */
    private void showBackgroundSendingDialog(SimpleDialog dialog, SimpleDialog.DialogAnswerCallbacks callbacks, String tag)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // DialogFragment.show commits a fragment transaction, and committing after the state has
        // been saved throws, so the check has to come first.
        if (!fragmentManager.isStateSaved() && !DialogUtils.isDialogShowing((SimpleDialog) fragmentManager.findFragmentByTag(tag)))
        {
            dialog.setCallbacks(callbacks);
            dialog.show(fragmentManager, tag);
        }
    }

    public final void showNotPremiumWarning()
    {
        // A team id of 0 skips the warning. The flag is set even when a dialog with the tag
        // already exists, so the warning is not tried again until switchTeam clears the flag.
        if (!notPremiumWarningShown && Prefs.getTeamId() != 0)
        {
            String premiumWarningTag = SimpleDialog.TAG + "NotPremiumTeamMap";
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(premiumWarningTag);
            if (fragment == null)
            {
                SimpleDialog.newInstanceWithButtons(getString(R.string.warning_not_premium_team_cant_see_map_title),
                        getString(R.string.warning_not_premium_team_cant_see_map_message),
                        getString(R.string.ok_button),
                        "",
                        -1,
                        null)
                             .show(getSupportFragmentManager(), premiumWarningTag);
            }
            notPremiumWarningShown = true;
        }
    }

    /**
     * The preference is written before the service check, so it is stored even when tracking was
     * already off. UpdateEvent makes the drawer progress bar visible until a ReloadEvent hides it.
     */
    public static void stopHunting()
    {
        Prefs.setHuntingStarted(false);
        if (SendPositionToServerService.running)
        {
            EventPoster.postUpdateEvent();
            SendPositionToServerService.stopTracking();
        }
    }

    /**
     * Mirrors stopHunting: the preference always becomes true, while the service is started only
     * when it is not already running.
     */
    public static void startHunting()
    {
        Prefs.setHuntingStarted(true);
        if (!SendPositionToServerService.running)
        {
            EventPoster.postUpdateEvent();
            SendPositionToServerService.startTracking();
        }
    }

    public final void restartLocationTimers()
    {
        // Raises the refresh interval to at least 30000. With 10000 the keep-alive is stopped, the
        // interval set to 30000 and the keep-alive started again so the new value applies; 60000
        // is left as is.
        int minimumRefreshInterval = 30000;
        if (EasyhuntApp.refreshInterval < minimumRefreshInterval)
        {
            TimerManager.stopKeepAlive();
            EasyhuntApp.refreshInterval = minimumRefreshInterval;
            TimerManager.startKeepAlive();
        }

        // Trackers are fetched on every resume or restart event, whatever the interval was.
        EasyhuntApp.repository.fetchETracks();
    }

    public final void updateFabIcon(boolean fabButtonOpened)
    {
        ImageView fabView = floatingMenu.getMenuIconView();
        Bitmap image = null;
        // The open menu shows a close icon at 0.9 scale; the closed menu shows the cached
        // menuIconBitmap, which is built lazily as the plain arrow at 1.4 scale when
        // updateChatBadge has not run yet.
        if(fabButtonOpened)
        {
            image = DrawableUtils.getScaledBitmapFromResource(this, R.drawable.ic_close_white_24dp, 0.9f);
        }
        else
        {
            if(menuIconBitmap == null)
            {
                menuIconBitmap = DrawableUtils.getScaledBitmapFromResource(this, R.drawable.ic_arrow_drop_up_white_24dp, 1.4f);
            }
            image = menuIconBitmap;
        }
        fabView.setImageBitmap(image);
    }

    public final void updateHuntingModeMenuItem()
    {
        boolean huntingModeOn =  SendPositionToServerService.running;
        // The label is derived from the service state alone, not from the stored hunting
        // preference.
        int titleResource = huntingModeOn ? R.string.on_button : R.string.off_button;
        setMenuItemText(R.id.menu_hunting_mode, resourceHelper.getString(titleResource));
    }

    public final void updateOfflineState()
    {
        if (offlineModeIndicator != null)
        {
            offlineModeIndicator.setVisibility(EHLoginManager.getInstance().isOfflineMode() ? View.VISIBLE : View.GONE);
        }
        updateButtonsEnabled();
    }

    public final void updateCameraTrackingButton(Button cameraTrackingButton, int cameraMode)
    {
        // An unknown mode leaves both values unset, so the button shows neither icon nor text;
        // mode 34 shows text instead of an icon.
        int drawableId = 0;
        String text = null;
        // Camera modes: 8 none, 24 tracking, 32 tracking with compass, 34 tracking with GPS course
        switch (cameraMode)
        {
            case 8:
                drawableId = R.drawable.camera_mode_none;
                break;
            case 24:
                drawableId = R.drawable.camera_mode_tracking;
                break;
            case 32:
                drawableId = R.drawable.ic_compass_white_24dp;
                break;
            case 34:
                text = resourceHelper.getString(R.string.map_text_course);
                break;
        }
        // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right drawable, so
        // the icon sits to the right of any text; it is tinted with the foreground color by
        // multiplying.
        cameraTrackingButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawableId != 0 ? DrawableUtils.getTintedDrawable(this, drawableId, R.color.button_on_map_foreground, PorterDuff.Mode.MULTIPLY) : null,
                null);
        cameraTrackingButton.setText(text);
    }

    public final void addMapFragment()
    {
        mapFragment = new HuntingMapFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace puts the fragment under its tag, which is what onCreate and the
        // MapTypeSelectedEvent handler look up before adding a new one.
        transaction.replace(R.id.mapFragmentContainer, mapFragment, HuntingMapFragment.TAG);
        transaction.commit();
    }

    public final void onMapDataReady()
    {
        // Premium trace: with neither flag set, map details are fetched and VoidResult starts the
        // trackers fetch. On the next call MapInitEvent is posted; once teamDataFetched is true
        // and isMapReady holds, FetchMapDataEvent is posted and positions are fetched.
        if (Prefs.isUserPremium())
        {
            if (!mapDetailsFetched)
            {
                EasyhuntApp.repository.fetchMapDetails();
            }
            else
            {
                EasyhuntApp.eventBus.post(new MapInitEvent());
                if (!teamDataFetched)
                {
                    EasyhuntApp.repository.fetchETracks();
                }
                else
                {
                    if (isMapReady())
                    {
                        EasyhuntApp.eventBus.post(new FetchMapDataEvent());
                        fetchMapObjects();
                    }
                }
            }
        }
        else
        {
            // Users without premium skip map details and MapInitEvent, so only the tracker chain
            // has to finish before the map data is requested.
            if (!teamDataFetched)
            {
                EasyhuntApp.repository.fetchETracks();
            }
            else
            {
                if (isMapReady())
                {
                    EasyhuntApp.eventBus.post(new FetchMapDataEvent());
                    fetchMapObjects();
                }
            }
        }
    }

    public final void dismissProgressDialog()
    {
        // Also re-evaluates the buttons, since this runs when a fetch ends and isMapReady may have
        // changed.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        updateButtonsEnabled();
    }

    public final void updateCameraButton()
    {
        // The button is updated only once a map fragment exists; the camera mode is read from it.
        if (getCameraController() != null)
        {
            HuntingMapFragment fragment = (HuntingMapFragment) getCameraController();
            updateCameraTrackingButton(cameraTrackingButton, fragment.getCameraMode());
        }
    }

    public final void updateTeamName()
    {
        // The name comes from preferences, with an empty string as default, and goes into the
        // drawer header's title view when that view is a TextView.
        String teamName = Prefs.preferences.getString("teamNamePref", "");

        View menuHeaderContainer = activeMenuFragment.menuHeaderContainer;
        View titleTextView = menuHeaderContainer.findViewById(R.id.title_text_view);
        if (titleTextView instanceof TextView)
        {
            ((TextView) titleTextView).setText(teamName);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 8002: // Hunting permission request
                // Hunting permission results can also come back as an activity result, which goes
                // to the same handler as onRequestPermissionsResult.
                huntingPermissionHelper.handlePermissionState();
                break;
            case 9001: // Google Play services resolution
                switch (resultCode)
                {
                    case RESULT_OK:
                        SnackbarHelper.makeSnackbar(getWindow()
                                                            .getDecorView()
                                                            .findViewById(android.R.id.content),
                                                    ResourceProvider.getInstance().translate(getString(R.string.update_google_play_services_success)),
                                                    null, 0, null);
                        // After a successful update the position service refreshes its run state
                        // and the location tracker starts again.
                        SendPositionToServerService.refreshRunState();
                        playServicesHelper.start();
                        break;
                    default:
                        // The failure snackbar passes a color value as its last argument, unlike
                        // the success message above.
                        SnackbarHelper.makeSnackbar(getWindow()
                                                            .getDecorView()
                                                            .findViewById(android.R.id.content),
                                                    ResourceProvider.getInstance().translate(getString(R.string.update_google_play_services_failure)),
                                                    null, 0, -48060);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Fragments get the back press first; dispatchBack returns true when one of them consumed
        // it.
        if (FragmentUtils.dispatchBack(getSupportFragmentManager()))
        {
            return;
        }

        // With the drawer open, back pops one form at a time and closes the drawer only when no
        // form is left; with it closed, back asks to log out instead of leaving the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            if (activeMenuFragment.hasFormFragment())
            {
                activeMenuFragment.popFormFragment();
            }
            else
            {
                drawerLayout.closeDrawers();
            }
        }
        else
        {
            LogoutDialogHelper.showLogoutDialog(this);
        }
    }

    @OnClick({R.id.add_object_image_button, R.id.camera_tracking_image_button, R.id.chat_fab,
            R.id.drawer_menu_image_button, R.id.erase_tracks_fab, R.id.map_type_fab, R.id.search_fab,
            R.id.zoom_in_image_button, R.id.zoom_out_image_button})
    public void onButtonClick(View view)
    {
        // ButterKnife routes every id listed in @OnClick here, and the switch tells them apart by
        // view id.
        switch (view.getId())
        {
            case R.id.drawer_menu_image_button:
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                {
                    drawerLayout.closeDrawers();
                }
                else
                {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.add_object_image_button:
                if (mapFragment != null)
                {
                    MapboxMap mapboxMap = mapFragment.mapboxMap;
                    // The new object starts at the center of the current camera view; before the
                    // map is loaded the menu gets a null location.
                    showMapContextMenu(mapboxMap != null ? mapboxMap.getCameraPosition().target : null);
                }
                break;
            case R.id.camera_tracking_image_button:
                // Without location permissions the button only offers the settings dialog and the
                // camera mode stays unchanged.
                if (!LocationPermission.isAllGranted())
                {
                    Context context = EasyhuntApp.appContext;
                    PermissionHelper.showSettingsDialog(
                            getSupportFragmentManager(),
                            "LOCATION_PERMISSIONS_REQUIRED_DIALOG_TAG",
                            context.getString(R.string.dialog_app_requires_location_permissions_title),
                            context.getString(R.string.dialog_app_requires_location_permissions_message),
                            -1
                                                       );
                }
                else
                {
                    MapController controller = getCameraController();
                    if (controller != null)
                    {
                        HuntingMapFragment fragment = (HuntingMapFragment) controller;
                        int mode = fragment.getCameraMode();
                        // Cycle through none, tracking, tracking with compass and tracking with GPS course
                        int newMode = 8;
                        // Cycles 8 → 24 → 32 → 34 → 8; the default of 8 covers mode 34 and any
                        // unexpected mode, so a mode of 32 becomes 34 and 34 wraps to 8.
                        switch (mode)
                        {
                            case 8:
                                newMode = 24;
                                break;
                            case 24:
                                newMode = 32;
                                break;
                            case 32:
                                newMode = 34;
                                break;
                        }
                        // Any mode but 8 makes the fragment stop following a tracker before the
                        // new mode is set; nothing changes when the fragment has no location
                        // helper.
                        if (fragment.locationHelper != null)
                        {
                            if (newMode == 24 || newMode == 32 || newMode == 34 || newMode == 36)
                            {
                                fragment.stopFollowingTracker();
                            }
                            fragment.locationHelper.setCameraMode(newMode);
                        }
                    }
                }
                break;
            case R.id.zoom_in_image_button:
                zoomMap(1.0);
                break;
            case R.id.zoom_out_image_button:
                zoomMap(-1.0);
                break;
            case R.id.map_type_fab:
                new MapTypeDialogFragment().show(getSupportFragmentManager(), MapTypeDialogFragment.TAG);
                break;
            case R.id.chat_fab:
                // Chat opens directly when hunting reports are stored locally; otherwise the
                // reports are fetched by year first and MapHuntingYearsCallback continues from
                // there.
                if (HuntingQueries.openSession().getEHHuntingReportDao().queryBuilder().list().size() != 0)
                {
                    showChatDialog();
                }
                else
                {
                    Integer pageSize = HuntingReportListPresenter.PAGE_SIZE;
                    EasyhuntApp.repository.fetchHuntingReportsByYears(0, new MapHuntingYearsCallback(this));
                }
                break;
            case R.id.erase_tracks_fab:
                EasyhuntApp.eventBus.post(new ShowTracksDialogEvent());
                break;
            case R.id.search_fab:
                new SearchOnMapDialog().show(getSupportFragmentManager(), SearchOnMapDialog.TAG);
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Each form item pushes a new fragment onto the active menu's form stack, on top of any
        // form already open.
        int menuItemId = menuItem.getItemId();
        switch (menuItemId)
        {
            case R.id.menu_etracks:
                activeMenuFragment.showFormFragment(new ZalvoTorListFragment());
                return true;
            case R.id.menu_traces:
                activeMenuFragment.showFormFragment(new TracesFragment());
                return true;
            case R.id.menu_role:
                activeMenuFragment.showFormFragment(new RoleFragment());
                return true;
            case R.id.menu_join_team:
                activeMenuFragment.showFormFragment(new ConnectWithGuestCodeFragment());
                return true;
            case R.id.menu_switch_team:
                activeMenuFragment.showFormFragment(new SwitchTeamFragment());
                return true;
            case R.id.menu_map_settings:
                activeMenuFragment.showFormFragment(new MapSettingsFragment());
                return true;
            case R.id.menu_app_settings:
                activeMenuFragment.showFormFragment(new AppSettingsFragment());
                return true;
            case R.id.menu_support:
                activeMenuFragment.showFormFragment(new SupportFragment());
                return true;
            case R.id.menu_syledor:
                activeMenuFragment.showFormFragment(new SyledorListFragment());
                return true;
            case R.id.menu_own_dogs:
                activeMenuFragment.showFormFragment(new OwnDogsFragment());
                return true;
            case R.id.menu_language:
                activeMenuFragment.showFormFragment(new LanguageFragment());
                return true;
            case R.id.menu_hunting_mode:
                // The hunting mode item toggles by service state; stopping skips the finish dialog
                // once the user chose never show again.
                if (!SendPositionToServerService.running)
                {
                    startHuntingFlow();
                }
                else
                {
                    if (Prefs.getBoolean2("finishHuntingDialogNeverShowAgainPref", false))
                    {
                        stopHunting();
                    }
                    else
                    {
                        FinishHuntingDialogHelper.showFinishHuntingDialog(getSupportFragmentManager());
                    }
                }
                return true;
            case R.id.menu_logout:
                LogoutDialogHelper.showLogoutDialog(this);
                return true;
            case R.id.menu_close_map:
                // The session is cleared before the feed screen starts; this activity is not
                // finished here.
                MapSession.clearSession();
                startActivity(new Intent(this, FeedActivity.class));
                return true;
            case R.id.menu_logcat:
                new LogcatDialogFragment().show(getSupportFragmentManager(), LogcatDialogFragment.TAG);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    // Location permission helpers

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Each request code goes back to the helper that asked, which re-reads the permission
        // state; unknown codes go to the superclass.
        switch (requestCode)
        {
            case 8001: // Location permission request
                locationPermissionHelper.handlePermissionState();
                break;

            case 8002: // Hunting permission request
                huntingPermissionHelper.handlePermissionState();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Save instance state handling
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Every key written here is read back in onCreate with the same name; a renamed key would
        // silently use the default there.
        super.onSaveInstanceState(outState);
        outState.putInt("CURRENT_TEAM_ID_KEY", currentTeamId);
        outState.putString("SHOWN_DIALOG_TAG_KEY", dialogManager.shownDialogTag);
        outState.putBoolean("START_HUNTING_WARNING_WAS_SHOWN_KEY", startHuntingWarningShown);
        outState.putBoolean("NOT_PREMIUM_TEAM_WARNING_WAS_SHOWN_KEY", notPremiumWarningShown);
        outState.putBoolean("ZALVOTOR_OWNER_WARNING_WAS_SHOWN_KEY", teamWarningHelper.alertShown);
        outState.putInt("NEW_MAP_OBJECT_MENU_ITEM_ID_KEY", newMapObjectMenuItemId);
    }

    public void onEventMainThread(ErrorMessageEvent event)
    {
        // The title and message are shown exactly as the event carries them.
        DialogUtils.showErrorDialog(this, event.title, event.message);
    }

    public void onEventMainThread(ApiErrorEvent event)
    {
        // A missing-permission error gets one dialog, found by tag so repeated errors do not
        // stack, and returns without the snackbar used for other errors.
        if (event.error.getErrorType() == EHAPIErrorType.NOT_HAVE_PERMISSION_ERROR)
        {
            String permissionAlertTag = SimpleDialog.TAG + "NotPermition";
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(permissionAlertTag);
            if (fragment == null)
            {
                SimpleDialog.newInstanceWithButtons(event.error.getErrorTitle(),
                        event.error.getErrorMessage(),
                        getString(R.string.ok_button),
                        "",
                        -1,
                        null)
                             .show(getSupportFragmentManager(), permissionAlertTag);
            }
            return;
        }
        EHAPIError error = event.error;
        EHAPIErrorType errorType = error.getErrorType();
        // Every other error is shown through the snackbar consumer; server errors also get a
        // dialog, and a kicked-out error logs out with that error type.
        ApiErrorHandler.showErrorMessage(error, new SnackbarMessageConsumer(this));
        if (errorType == EHAPIErrorType.INTERNAL_SERVER_ERROR)
        {
            DialogUtils.showHttpRequestError(getSupportFragmentManager(), error);
        }
        if (errorType == EHAPIErrorType.KICKED_OUT_ERROR)
        {
            EasyhuntApp.repository.logout(false, errorType);
        }
    }

    public void onEventMainThread(MapTypeSelectedEvent event)
    {
        MapType mapType = MapType.getMapTypeById(event.mapTypeId);
        // The id is stored through the MapType lookup, so what is saved is the id of the type
        // returned there.
        Prefs.preferences.edit().putInt("mapTypePrefV2", mapType.getId()).apply();

        if (mapFragment == null)
        {
            mapFragment = (HuntingMapFragment) getSupportFragmentManager().findFragmentByTag(HuntingMapFragment.TAG);
        }

        // Without a map fragment a new one is added; an existing one reloads its style so the new
        // map type shows without recreating the fragment.
        if (mapFragment == null)
        {
            addMapFragment();
        }
        else
        {
            if (getCameraController() != null)
            {
                HuntingMapFragment fragment = (HuntingMapFragment) getCameraController();
                fragment.reloadStyle();
            }
        }
    }

    public void onEventMainThread(HunterRoleHolder hunterHolder)
    {
        // The role from the holder is stored and shown in the menu through setHunterRole.
        setHunterRole(hunterHolder.hunterRole);
    }

    public void onEventMainThread(SendPositionFailedEvent event)
    {
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content),
                ResourceProvider.getInstance().translate(getString(R.string.error_send_position_failed)),
                null, 0, null);
    }

    public void onEventMainThread(NetworkErrorEvent event)
    {
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content),
                ResourceProvider.getInstance().translate(getString(R.string.error_unhandled_retrofit_message)),
                null, 0, null);
    }

    /**
     * The snackbar offers an OK action. mapDetailsFetched stays false, so isMapReady stays false
     * for premium users until map details are fetched again.
     */
    public void onEventMainThread(MapDetailsFailedEvent event)
    {
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content),
                resourceProvider.translate(getString(R.string.crouton_map_data_ko)),
                resourceProvider.getString(android.R.string.ok),
                -2,
                -48060);
        dismissProgressDialog();
    }

    public void onEventMainThread(ShowReadersEvent event)
    {
        List<EHSyledorConversationItemReader> items = event.readers;
        // Shown in the active menu's child fragment manager under readersDialogTag, where the
        // IdHolder handler finds it.
        SimpleFragmentDialog.newInstance(new ReadersFragmentBuilder(items), getString(R.string.map_text_search_by_users))
                .show(activeMenuFragment.getChildFragmentManager(), readersDialogTag);
    }

    public void onEventMainThread(EventPoster.FragmentEvent event)
    {
        // A single form closes every open form and opens the drawer, so the new form ends up alone
        // on the stack; otherwise it is pushed on top of the current one.
        if (event.singleForm)
        {
            ActiveMenuFragment menu = activeMenuFragment;
            while (menu.hasFormFragment())
            {
                menu.popFormFragment();
            }

            if (!drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }

        activeMenuFragment.showFormFragment(event.fragment);
    }

    public void onEventMainThread(ParticipantsEvent event)
    {
        List<EHSyledorConversationParticipant> participants = event.participants;
        // Shown in the active menu's child fragment manager under participantsDialogTag, where the
        // IdHolder handler finds it.
        SimpleFragmentDialog.newInstance(new ParticipantsFragmentBuilder(participants), getString(R.string.map_text_search_by_users))
                .show(activeMenuFragment.getChildFragmentManager(), participantsDialogTag);
    }

    public void onEventMainThread(OpenConversationEvent event)
    {
        EHSyledorConversation conversation = event.conversation;
        // The conversation is handed over by setting the field directly, not through fragment
        // arguments.
        SyledorInfoFragment fragment = new SyledorInfoScreen();
        fragment.conversation = conversation;

        activeMenuFragment.showFormFragment(fragment);
    }

    /**
     * Dogs fetched leads to the users fetch; the UsersFetchedEvent and UsersFetchFailedEvent
     * handlers below finish the chain.
     */
    public void onEventMainThread(DogsResult dogsFetchedEvent)
    {
        EasyhuntRepository repository = EasyhuntApp.repository;
        repository.api.fetchUsers(new UsersSyncCallback(repository));
    }

    /**
     * Trackers fetched leads to the dogs fetch, the next step of the chain.
     */
    public void onEventMainThread(TrackersResult trackersFetchedSuccess)
    {
        EasyhuntRepository repository = EasyhuntApp.repository;
        repository.api.fetchDogs(new DogsSyncCallback(repository));
    }

    public void onEventMainThread(MessageHolder chatDialogEvent)
    {
        // Without a known location the message is sent with latitude and longitude 0.0.
        Location location = MapStyleConfig.locationHolder.getLastLocation();
        if (location == null)
        {
            location = MapUtils.createLocation(0.0, 0.0);
        }
        // The timestamp is in seconds: 123456789 ms becomes 123456 s.
        long timeInSeconds = new Date().getTime() / 1000L;
        // Latitude and longitude are narrowed to float, which keeps roughly seven significant
        // digits of each coordinate.
        ShootObservation shootObservation = new ShootObservation(timeInSeconds, chatDialogEvent.message,
                (float) location.getLatitude(), (float) location.getLongitude(), false, 0L);
        // Success posts MessageSentEvent with the sent observation; failure posts
        // MessageSendFailedEvent and also shows the API error in a dialog.
        EasyhuntRepository.CancelableCallback<Response> callback = new EasyhuntRepository.CancelableCallback<Response>()
        {
            @Override
            public void onSuccess(Response response)
            {
                EasyhuntApp.eventBus.post(new MessageSentEvent(shootObservation));
            }

            @Override
            public void onError(EHAPIError error)
            {
                EasyhuntApp.eventBus.post(new MessageSendFailedEvent());
                DialogUtils.showErrorDialog(MapActivity.this, error.getErrorTitle(), error.getErrorMessage());
            }
        };
        EasyhuntApp.repository.sendChatMessage(shootObservation, callback);
    }

    @Override
    public final void onCameraModeChanged(int cameraMode)
    {
        // The button always shows the mode the location controller reports, whichever code path
        // changed it.
        updateCameraTrackingButton(cameraTrackingButton, cameraMode);
    }

    @Override
    public final boolean isCrosshairVisible()
    {
        // Reports placement mode, set and cleared by the crosshair events.
        return inMapPlacementMode;
    }

    @Override
    public final ViewState getUiHelper()
    {
        return uiHelper;
    }

    @Override
    public final void onTeamSelected(int teamId)
    {
        // Only the success path is handled: the result is cast to a team and switchTeam updates
        // the screen for it.
        TeamUtils.switchTeam(teamId, new EasyhuntRepository.CancelableCallback()
        {
            @Override
            public void onSuccess(Object team)
            {
                UsernameAndPasswordLogin.Response.Team team1 = (UsernameAndPasswordLogin.Response.Team) team;
                switchTeam(team1);
            }
        });
    }

    public void onEventMainThread(ChatBadgeEvent event)
    {
        // With unread chat messages, the server counter for the chat category is decreased by the
        // full count; MapChatNotifyCallback receives the result.
        final int syledorCount = MessageCounters.getInstance().getSyledorCount();
        if (syledorCount > 0)
        {
            ((AppComponent) ServiceLocator.getComponent())
                    .getRepository()
                    .decreaseMsgCounter(CloudMessageData.Category.CHAT, syledorCount, new MapChatNotifyCallback(this));
        }
    }

    public void onEventMainThread(ServiceStateChangedEvent event)
    {
        // The label, the menu item and the drawer progress bar all follow the new service state;
        // the ReloadEvent hides the bar that start or stop hunting showed.
        huntingModeIsOffTextView.setVisibility(SendPositionToServerService.running ? View.GONE : View.VISIBLE);

        updateHuntingModeMenuItem();
        EventPoster.postReloadEvent();
    }

    public void onEventMainThread(SaveErrorProvider event)
    {
        // The message comes from the event itself and is translated before it is shown.
        SnackbarHelper.makeSnackbar(getWindow().getDecorView()
                                            .findViewById(android.R.id.content),
                                    ResourceProvider.getInstance().translate(event.getSaveErrorMessage()),
                                    null, 0, -48060);
    }

    public void onEventMainThread(MapReadyEvent mapReadyEvent)
    {
        // Location updates are requested again first, then the refetch timers cancelled in onStop
        // are marked enabled again.
        refreshMapIfNeeded();
        TimerManager.refetchMapObjectsTimer.enabled = true;
        TimerManager.refetchETracksTimer.enabled = true;
        TimerManager.refetchDogsTimer.enabled = true;
        TimerManager.refetchUsersTimer.enabled = true;

        int teamId = Prefs.getTeamId();
        // When preferences name another team than the loaded one, the team is looked up locally
        // and switched to; switchTeam copes with a null team by showing an empty name.
        if (currentTeamId != teamId)
        {
            UsernameAndPasswordLogin.Response.Team team = TeamUtils.getTeamById(teamId);
            switchTeam(team);
        }
        else
        {
            // Online, the fetch chain starts; offline, MapInitEvent (premium only) and
            // FetchMapDataEvent are posted without any fetch.
            if (isLoggedIn())
            {
                onMapDataReady();
            }
            else
            {
                if (Prefs.isUserPremium())
                {
                    EasyhuntApp.eventBus.post(new MapInitEvent());
                }
                EasyhuntApp.eventBus.post(new FetchMapDataEvent());
            }
        }
    }

    public void onEventMainThread(VoidResult mapDetailsFetchedEvent)
    {
        // teamDataFetched is cleared with it so the tracker chain runs again for the map details
        // just loaded.
        mapDetailsFetched = true;
        teamDataFetched = false;
        EasyhuntApp.repository.fetchETracks();
    }

    public void onEventMainThread(TrackersFetchFailedEvent trackersFetchedFailure)
    {
        dismissProgressDialog();
    }

    public void onEventMainThread(DataFetchFailedEvent event)
    {
        dismissProgressDialog();
    }

    public void onEventMainThread(UsersFetchedEvent fetchUsersEventSuccess)
    {
        // The current team id is added to the stored list of teams available offline, once only; a
        // team already in the list leaves it unchanged.
        Long id = (long) Prefs.getTeamId();
        List<Long> teamIds = Prefs.getTeamsAvailableOffline();
        if (!(teamIds.contains(id)))
        {
            teamIds.add(id);
            Prefs.putObject(teamIds, "teamsAvailableOffline");
        }
        // Setting this flag completes isMapReady for users without premium and for premium users
        // whose map details are in, so fetchMapObjects can run right after.
        teamDataFetched = true;
        dismissProgressDialog();

        fetchMapObjects();

        if (!Prefs.isUserPremium())
        {
            showNotPremiumWarning();
        }

        // show alert
        InactiveTrackerAlerter alerter = teamWarningHelper;
        // The inactive tracker alert is considered once per team, only when a current team exists
        // and more than one user is stored locally.
        if (!alerter.alertShown)
        {
            UsernameAndPasswordLogin.Response.Team team = TeamUtils.getCurrentTeam();

            long userCount = HuntingQueries.openSession().getEHUserDao().queryBuilder().count();

            if (team != null && userCount > 1L)
            {
                // A real premium team fetches its trackers and leaves the decision to
                // InactiveTrackersCallback; a team with only an ETrack plus subscription gets the
                // alert directly.
                if (team.isRealPremiumTeam())
                {
                    // fetch inactive etracks
                    EasyhuntApp.repository.fetchETrackers(new InactiveTrackersCallback(alerter, team));
                }
                else if (team.hasETrackPlusSubscription())
                {
                    alerter.showAlert(R.string.alert_team_inactive_title, R.string.alert_team_inactive_message);
                }
            }
        }
    }

    public void onEventMainThread(UsersFetchFailedEvent event)
    {
        // The progress dialog closes on failure too, and teamDataFetched stays false, so
        // isMapReady stays false.
        dismissProgressDialog();

        if (!Prefs.isUserPremium())
        {
            showNotPremiumWarning();
        }
    }

    public void onEventMainThread(ChatRefreshEvent event)
    {
        // While the chat dialog is closed, only the badge changes; while it is open, the dialog is
        // told to reload its messages.
        if (getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG) == null)
        {
            updateChatBadge();
        }
        else
        {
            EasyhuntApp.eventBus.post(new UpdateChatMessagesEvent());
        }
    }

    public void onEventMainThread(TimersResumeEvent event)
    {
        // Both timer events go through the same minimum-interval check.
        restartLocationTimers();
    }

    public void onEventMainThread(TimersRestartEvent event)
    {
        restartLocationTimers();
    }

    public void onEventMainThread(PositionUpdateEvent event)
    {
        // Positions are fetched only online; the new request replaces positionsRequest, so
        // switchTeam can cancel the latest one.
        if (isLoggedIn())
        {
            positionsRequest = new EasyhuntRepository.CancelableCallback<>();
            EasyhuntApp.repository.fetchPositionsAndChatMessages(positionsRequest);
        }
    }

    public void onEventMainThread(EventPoster.RefreshEvent event)
    {
        // A refresh closes the top form of the active menu.
        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(EventPoster.UpdateEvent event)
    {
        // Shown by UpdateEvent, posted when hunting starts or stops, and hidden again by
        // ReloadEvent below.
        activeMenuFragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(EventPoster.ReloadEvent event)
    {
        activeMenuFragment.progressBar.setVisibility(View.GONE);
    }

    public void onEventMainThread(EventPoster.CloseDrawerEvent event)
    {
        // Closes the drawer only when it is open at the start edge.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawers();
        }
    }

    public void onEventMainThread(MapErrorEvent event)
    {
        throw null;
    }

    public void onEventMainThread(MapEvent.NewMapObjectMoved event)
    {
        // close dialog fragment if it is showing
        DialogUtils.removeDialog(getSupportFragmentManager(), newMapObjectDialogTag);

        if (event.getNewLocation() != null)
        {
            LatLng latLng = event.getNewLocation();
            // The item stored when placement began picks the create event; an unknown id does
            // nothing.
            switch (newMapObjectMenuItemId)
            {
                case R.id.menu_map_note:
                    EasyhuntApp.eventBus.post(new CreateNoteInputEvent(latLng));
                    break;

                case R.id.menu_map_symbol:
                    EasyhuntApp.eventBus.post(new SymbolEvent(latLng, SymbolEvent.EventType.CREATE_INPUT));
                    break;

                case R.id.menu_map_game:
                    // Without any hunt types stored, animals are fetched first and
                    // LocationEventCallback continues with the same location.
                    if (HuntingQueries.findAllHuntTypes().size() == 0)
                    {
                        EasyhuntApp.repository.fetchAnimals(new LocationEventCallback(latLng));
                    }
                    else
                    {
                        EasyhuntApp.eventBus.post(new CreateHuntItemInputEvent(latLng));
                    }
                    break;

                case R.id.menu_map_stand:
                    EasyhuntApp.eventBus.post(new CreateStandInputEvent(latLng));
                    break;

            }
        }
    }

    public void onEventMainThread(CrosshairShowEvent event)
    {
        // Entering placement mode hides the drawer and add buttons through refreshFloatingMenu and
        // shows the crosshair.
        inMapPlacementMode = true;
        refreshFloatingMenu();
        crosshair.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(CrosshairHideEvent event)
    {
        // Leaving placement mode restores the drawer and add buttons and hides the crosshair.
        inMapPlacementMode = false;
        refreshFloatingMenu();
        crosshair.setVisibility(View.GONE);
    }

    public void onEventMainThread(ServiceRestartEvent event)
    {
        EventPoster.postReloadEvent();
        boolean premium = Prefs.isUserPremium();
        // For users without premium the label and the menu text are flipped from the label's
        // current visibility, without asking the service for its state.
        if (!premium)
        {
            boolean huntingModeOff = huntingModeIsOffTextView.getVisibility() == View.VISIBLE;
            huntingModeIsOffTextView.setVisibility(huntingModeOff ? View.GONE : View.VISIBLE);
            setMenuItemText(R.id.menu_hunting_mode, resourceHelper.getString(huntingModeOff ? R.string.on_button : R.string.off_button));
        }
    }

    public void onEventMainThread(StartHuntingRequestEvent event)
    {
        startHuntingFlow();
    }

    public void onEventMainThread(PositionHolder positionHolder)
    {
        // Premium users send their position with the chosen role at once; others only store the
        // role locally.
        if (Prefs.isUserPremium())
        {
            Location location = MapStyleConfig.locationHolder.getLastLocation();
            // Without a known location nothing is sent and the user gets a snackbar; the form is
            // closed in both cases.
            if (location != null)
            {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The role comes from the index chosen in the form, and the coordinates are
                // narrowed to float.
                PositionRecord positionRecord = new PositionRecord(
                        location.getAccuracy(),
                        location.getBearing(),
                        UserPosition.HunterRole.toHunterRoleFromIndex(positionHolder.selectedItem),
                        (float) latitude,
                        (float) longitude
                );

                EasyhuntRepository repository = EasyhuntApp.repository;
                repository.api.sendPosition(positionRecord, new PostLocationCallback(repository, positionRecord));
            }
            else
            {
                SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content),
                        ResourceProvider.getInstance().translate(getString(R.string.user_location_unknown)),
                        null, 0, null);
            }
        }
        else
        {
            UserPosition.HunterRole selectedRole = UserPosition.HunterRole.toHunterRoleFromIndex(positionHolder.selectedItem);
            setHunterRole(selectedRole);
        }

        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(LanguageChangedEvent event)
    {
        // The menu is cleared and inflated again because translateMenu changed the titles in
        // place; updateMenuItems must come after the inflate since it writes the action views of
        // the fresh items.
        activeMenuFragment.popFormFragment();
        resourceHelper.setLanguage(LanguageUtils.getPreferredLanguage());
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.menu_map_navigation);
        updateMenuItems();
        resourceHelper.translateMenu(navigationView.getMenu());
        updateCameraButton();
        FabMenuLabels labels = fabMenuLabels;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        // Labels are translated by child index and the loop stops at the shorter of the child
        // count and the label array.
        for (int i = 0; i < labels.menu.getChildCount() && i < labels.labels.length; i++)
        {
            View view = labels.menu.getChildAt(i);
            if (view instanceof FloatingActionButton)
            {
                ((FloatingActionButton) view).setLabelText(resourceProvider.translate(labels.labels[i]));
            }
        }
    }

    public void onEventMainThread(EventUtils event)
    {
        // A created support request closes the support form and confirms with a snackbar.
        activeMenuFragment.popFormFragment();
        SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content),
                ResourceProvider.getInstance().translate(getString(R.string.request_for_support_created)),
                null, 0, null);
    }

    public void onEventMainThread(ErrorTypeHolder errorTypeHolder)
    {
        // Any error except app killed opens the login screen, passing the error type when present;
        // this activity always finishes.
        if (!EHAPIErrorType.APP_KILLED_ERROR.equals(errorTypeHolder.errorType))
        {
            Intent intent = new Intent(this, LoginActivity.class);
            EHAPIErrorType errorType = errorTypeHolder.errorType;
            if (errorType != null)
            {
                intent.putExtra("ErrorTypeExtra", errorType);
            }
            startActivity(intent);
        }
        finish();
    }

    public void onEventMainThread(IdHolder idHolder)
    {
        // Both user list dialogs are dismissed first, so the user details form is not hidden
        // behind them.
        SimpleFragmentDialog readersDialog = (SimpleFragmentDialog) activeMenuFragment.getChildFragmentManager().findFragmentByTag(readersDialogTag);
        if (readersDialog != null)
        {
            readersDialog.dismiss();
        }
        SimpleFragmentDialog participantsDialog = (SimpleFragmentDialog) activeMenuFragment.getChildFragmentManager().findFragmentByTag(participantsDialogTag);
        if (participantsDialog != null)
        {
            participantsDialog.dismiss();
        }
        if (idHolder.id != null)
        {
            // An existing details fragment is reused by tag; ROUND_ICON_ARG is set to false on
            // both the reused and the new fragment.
            UserDetailsFragment fragment = (UserDetailsFragment) getSupportFragmentManager().findFragmentByTag(UserDetailsFragment.TAG);
            if (fragment == null)
            {
                Long userId = idHolder.id;
                fragment = new UserDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("PRESENTER_CLASS_ARG", UserDetailsPresenter.class);
                arguments.putLong("ITEM_ID_ARG", userId);
                fragment.setArguments(arguments);
            }
            fragment.getArgumentsOrCreate().putBoolean("ROUND_ICON_ARG", false);

            activeMenuFragment.showFormFragment(fragment);
        }
    }

    public void onEventMainThread(SyledorCreateEvent openUserEvent)
    {
        if (isStarted)
        {
            Long userId = openUserEvent.userId;
            BaseFragment baseFragment = new SyledorCreateScreen();
            // A missing user id is stored as 0; with an id the form opens as a single form,
            // without one it is stacked on the current forms.
            long arg = (userId != null) ? userId.longValue() : 0L;
            baseFragment.getArgumentsOrCreate().putLong("USER_ID_ARG", arg);

            EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(baseFragment, userId != null));
        }
    }

    public void onEventMainThread(CloseDialogEvent event)
    {
        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(CloseDialogsEvent event)
    {
        activeMenuFragment.popFormFragment();
        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(PhoneNumberEvent numberEvent)
    {
        if (isStarted)
        {
            String phoneNumber = numberEvent.phoneNumber;
            // The dialer intent is wrapped in a chooser and started only while the activity is
            // started.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null));
            startActivity(Intent.createChooser(intent, resourceHelper.getString(R.string.text_call)));
        }
    }

    public void onEventMainThread(PhoneEvent phoneEvent)
    {
        if (isStarted)
        {
            String phoneNumber = phoneEvent.phoneNumber;
            // The SMS intent uses the sms scheme with the number and goes through a chooser.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", phoneNumber, null));
            startActivity(Intent.createChooser(intent, resourceHelper.getString(R.string.text_sms)));
        }
    }

    public void onEventMainThread(AddressEvent addressEvent)
    {
        if (isStarted)
        {
            // The email intent comes from IntentFactory and goes through a chooser.
            Intent senderIntent = IntentFactory.createEmailIntent(addressEvent.address);
            startActivity(Intent.createChooser(senderIntent, resourceHelper.getString(R.string.feedback_action)));
        }
    }

    public void onEventMainThread(OpenDogDetailsEvent event)
    {
        // An existing dog details fragment is reused by tag; otherwise one is built for the
        // event's dog.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DogDetailsFragment.TAG);
        if (fragment == null)
        {
            fragment = DogDetailsFragment.newInstance(event.dog);
        }
        activeMenuFragment.showFormFragment(fragment);
    }

    public void onEventMainThread(DogIdKey event)
    {
        // DogIdKey closes the top form.
        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(EditDogEvent event)
    {
        // An existing edit fragment is reused; a new one is built with the dog to edit.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DogEditFragment.TAG);
        if (fragment == null)
        {
            fragment = DogEditFragment.newInstance(event.dog);
        }
        activeMenuFragment.showFormFragment(fragment);
    }

    public void onEventMainThread(AddDogEvent event)
    {
        // Adding a dog uses the same edit fragment, built with null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DogEditFragment.TAG);
        if (fragment == null)
        {
            fragment = DogEditFragment.newInstance(null);
        }
        activeMenuFragment.showFormFragment(fragment);
    }

    public void onEventMainThread(DogsDialogClosedEvent event)
    {
        activeMenuFragment.popFormFragment();
    }

    public void onEventMainThread(DogsCancelEvent event)
    {
        // Cancelling closes two forms in a row.
        activeMenuFragment.popFormFragment();
        activeMenuFragment.popFormFragment();
    }

    @Override
    public final MapController getCameraController()
    {
        // instanceof is false for null, so this returns null both while no map fragment exists and
        // when the fragment is not a MapController.
        return !(mapFragment instanceof MapController) ? null : (MapController) mapFragment;
    }

    @Override
    public final MapController getController()
    {
        // Both accessors return the same controller.
        return getCameraController();
    }

    /**
     * The map is added and its MapboxMap is loaded.
     */
    @Override
    public final boolean isReady()
    {
        MapController controller = getCameraController();
        // Needs a controller that already returns a map.
        return controller != null && controller.getMap() != null;
    }

    /**
     * Reached from the team picker with the id of the team picked.
     */
    @Override
    public final void setPadding(int teamId)
    {
        // The team id goes to onTeamSelected, which starts the switch.
        onTeamSelected(teamId);
    }

    // Floating button state
    public final void updateButtonsEnabled()
    {
        int teamId = Prefs.getTeamId();
        boolean mapReady = isMapReady();
        boolean offlineMode = EHLoginManager.getInstance().isOfflineMode();

        // Chat needs a team id above 0 and a ready map; erase and search also work offline.
        // Offline with the map not ready, erase and search are enabled and chat is disabled.
        chatButton.setEnabled(teamId > 0 && mapReady);
        eraseTracksButton.setEnabled(mapReady || offlineMode);
        searchOnMapButton.setEnabled(mapReady || offlineMode);

        setLabelsVisibility(menuCloseRunnable != null);

        // The badge is redrawn each time the buttons change state.
        updateChatBadge();
    }

    public final void updateMenuItems()
    {
        updateHuntingModeMenuItem();

        // The role title shown is read back from preferences.
        setMenuItemText(R.id.menu_role, Prefs.getHunterRole().getLocalizedTitle());

        updateSwitchTeamVisibility();

        // Traces and map settings are made visible every time the menu items are updated.
        MenuItem traceItem = navigationView.getMenu().findItem(R.id.menu_traces);
        traceItem.setVisible(true);

        MenuItem settingsItem = navigationView.getMenu().findItem(R.id.menu_map_settings);
        settingsItem.setVisible(true);

        Language language = Language.getLanguageByCode(Prefs.getAppLanguage());
        // An unknown language code leaves the language text empty.
        setMenuItemText(R.id.menu_language, language != null ? getString(language.getNativeNameResId()) : "");
    }

    public final void updateSwitchTeamVisibility()
    {
        // Switching teams is offered only with more than one premium team.
        int premiumTeamsSize = TeamUtils.loadPremiumTeams().size();
        MenuItem switchTeamsItem = navigationView.getMenu().findItem(R.id.menu_switch_team);
        switchTeamsItem.setVisible(premiumTeamsSize > 1);
    }

    // Location helper

    public final void refreshMapIfNeeded()
    {
        // restart location updates if needed
        if (!(SendPositionToServerService.serviceEnabled && SendPositionToServerService.running))
        {
            if (playServicesHelper.isActive())
            {
                playServicesHelper.engine.requestUpdates();
            }
        }
    }

    // Teams/interface related
    public final void switchTeam(UsernameAndPasswordLogin.Response.Team team)
    {
        // The drawer texts are updated first, then a non-cancelable progress dialog replaces any
        // earlier one and stays until the data chain ends.
        updateTeamName();
        updateSwitchTeamVisibility();

        // show modal content while switching team
        String teamName = team != null ? team.getName() : "";
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.switching_team);
        progressDialog.setMessage(resourceHelper.getString(R.string.switching_team_message) + " " + teamName);
        progressDialog.setCancelable(false);
        progressDialog.show();

        resourceHelper.translateDialog(progressDialog);

        // reset one-time fetched data flags
        mapDetailsFetched = false;
        teamDataFetched = false;

        notPremiumWarningShown = false;
        teamWarningHelper.alertShown = false;

        // Keep-alive and tracking stop before the session is cleared; onPostExecute starts
        // tracking again.
        TimerManager.stopKeepAlive();
        SendPositionToServerService.stopTracking();

        MapSession.clearSession();

        // The pending positions request is cancelled and cleared so it cannot be mixed with the
        // new team's data.
        final EasyhuntRepository.CancelableCallback<Void> simpleCallback = positionsRequest;
        if (simpleCallback != null)
        {
            simpleCallback.cancel();
            positionsRequest = null;
        }

        // offload database switch to an asynchronous task
        new SwitchTeamTask().execute();
    }

    /**
     * doInBackground runs off the main thread and onPostExecute back on it; the inner class keeps
     * a reference to this activity.
     */
    public final class SwitchTeamTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            long newTeamId = Prefs.getTeamId();
            long prevTeamId = Prefs.getLong2("prevTeamId");
            // Nothing is cleaned when the team in preferences equals prevTeamId.
            if (newTeamId != prevTeamId)
            {
                HuntingQueries.deleteUnknownData();

                // Online, the stored chat messages of the new team are deleted in one transaction,
                // and only when there are any.
                if (EHLoginManager.getInstance().isOnline())
                {
                    final DaoSession daoSession = HuntingQueries.openWritableSession();
                    List<EHChatMessage> chatMessages = HuntingQueries.findChatMessagesByTeam(daoSession, (long) Prefs.getTeamId());
                    if (chatMessages.size() > 0)
                    {
                        daoSession.getEHChatMessageDao().deleteInTx(chatMessages);
                    }
                }
                EHRoomDB.getInstance();
            }
            return null;
        }

        /**
         * currentTeamId is set only here, after the cleanup, so fetchMapObjects and the
         * MapReadyEvent comparison see the switch as finished. Tracking restarts after
         * TeamChangedEvent has been posted.
         */
        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            currentTeamId = Prefs.getTeamId();
            EasyhuntApp.eventBus.post(new TeamChangedEvent());

            PositionSyncManager.getInstance().start();
            SendPositionToServerService.startTracking();
        }
    }

    public final void setHunterRole(UserPosition.HunterRole selectedRole)
    {
        // The role is stored by its enum name, and the menu text is read back from preferences.
        Prefs.preferences.edit().putString("hunterRolePref", selectedRole.toString()).apply();
        setMenuItemText(R.id.menu_role, Prefs.getHunterRole().getLocalizedTitle());
    }

    public final void setMenuItemText(int itemId, String title)
    {
        // Each item must have an action view that is a ViewGroup holding action_text_view, which
        // receives the title.
        MenuItem menuItem = navigationView.getMenu().findItem(itemId);
        ViewGroup viewGroup = (ViewGroup) menuItem.getActionView();
        TextView actionTextView = (TextView) viewGroup.findViewById(R.id.action_text_view);
        actionTextView.setText(title);
    }

    public final boolean isMapReady()
    {
        // Premium needs both flags, others only teamDataFetched: a premium user with details
        // fetched but no team data gets false, a user without premium with team data gets true.
        return (mapDetailsFetched || !Prefs.isUserPremium()) && teamDataFetched;
    }

    public final boolean isLoggedIn()
    {
        // Logged in here means online, so offline mode counts as logged out.
        return EHLoginManager.getInstance().isOnline();
    }

    public final void showChatDialog()
    {
        // The chat dialog needs animals and hunt types stored locally; otherwise animals are
        // fetched and the dialog opens after success or error alike, skipped when the state is
        // already saved.
        if (HuntingQueries.findAllAnimals().size() != 0 && HuntingQueries.findAllHuntTypes().size() != 0)
        {
            new ChatDialog().show(getSupportFragmentManager(), ChatDialog.TAG);
        }
        else
        {
            EasyhuntApp.repository.fetchAnimals(new EasyhuntRepository.CancelableCallback<Response>()
            {
                @Override
                public void onSuccess(Response response)
                {
                    if (!MapActivity.this.getSupportFragmentManager().isStateSaved())
                    {
                        new ChatDialog().show(MapActivity.this.getSupportFragmentManager(), ChatDialog.TAG);
                    }
                }

                @Override
                public void onError(EHAPIError error)
                {
                    if (!MapActivity.this.getSupportFragmentManager().isStateSaved())
                    {
                        new ChatDialog().show(MapActivity.this.getSupportFragmentManager(), ChatDialog.TAG);
                    }
                }
            });
        }
    }

    public final void updateDrawerButtons()
    {
        // The drawer button is removed while the add button only turns invisible and keeps its
        // space in the layout.
        drawerMenuButton.setVisibility(inMapPlacementMode ? View.GONE : View.VISIBLE);
        addObjectButton.setVisibility(inMapPlacementMode ? View.INVISIBLE : View.VISIBLE);
    }

    public final void zoomMap(double increment)
    {
        if (getCameraController() != null)
        {
            HuntingMapFragment huntingMapFragment = (HuntingMapFragment) getCameraController();
            LocationComponentController locationCameraController = huntingMapFragment.locationHelper;
            // Mode 8 means no tracking, so any other mode lets the location component drive the
            // camera.
            boolean locationTrackingEnabled = locationCameraController != null &&
                    locationCameraController.cameraMode != 8;

            if (locationTrackingEnabled)
            {
                MapboxMap mapboxMap = huntingMapFragment.mapboxMap;
                LocationComponent locationComponent = locationCameraController.locationComponent;
                if (mapboxMap != null && locationComponent != null)
                {
                    // The zoom is clamped by MapUtils; zoomWhileTracking animates over 300 ms
                    // without ending the tracking mode, unlike moving the camera directly.
                    double zoom = MapUtils.getClampedZoom(mapboxMap, increment);
                    // Animate the zoom while the location component drives the camera
                    locationComponent.zoomWhileTracking(zoom, 300L);
                }
            }
            else
            {
                MapboxMap mapboxMap = huntingMapFragment.mapboxMap;
                if (mapboxMap != null)
                {
                    // Without tracking, the camera eases to the clamped zoom, for example from 12
                    // to 13 on zoom in.
                    double zoom = MapUtils.getClampedZoom(mapboxMap, increment);
                    mapboxMap.easeCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(zoom));
                }
            }
        }
    }
}
