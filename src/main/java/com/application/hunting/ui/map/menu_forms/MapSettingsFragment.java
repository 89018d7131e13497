/*
 * Backs the map settings form, in three steps. When the view is created it loads switch states,
 * property-boundary availability, hidden stand colours and scale labels from Prefs. Each user
 * change is written to preferences at once and only sets a pending flag, settingsChanged. That
 * flag becomes a single SettingsChangedEvent when the fragment pauses or when a MenuFormEvent
 * arrives over the event bus. Scale choices open MapIconsSizeFragment with this fragment as target
 * and a request code, and onActivityResult stores the chosen scale. The setupComplete flag keeps
 * the initial programmatic setChecked calls from being treated as user edits.
 */
package com.application.hunting.ui.map.menu_forms;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.BaseFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHBorderDao;
import com.application.hunting.map.ColorEnum;
import com.mapbox.mapboxsdk.offline.OfflineManager;

import app.events2.EventPoster;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;

import app.helpers.CollectionUtils;

import app.hunting.query.HuntingQueries;

import app.offline.download.HuntingGroundsFragment;

import quaterel.CacheClearCallback;
import quaterel.HiddenStandsCheckListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.map.SettingsChangedEvent;

public class MapSettingsFragment extends BaseFragment {

    @BindView(R.id.accuracyCirclesToggleButton)
    public CompoundButton accuracyCirclesToggleButton;
    @BindView(R.id.scaleBarToggleButton)
    public CompoundButton scaleBarToggleButton;
    @BindView(R.id.distanceCirclesToggleButton)
    public CompoundButton distanceCirclesToggleButton;
    @BindView(R.id.observationsToggleButton)
    public CompoundButton observationsToggleButton;
    @BindView(R.id.shotGamesToggleButton)
    public CompoundButton shotGamesToggleButton;
    @BindView(R.id.standLabelsToggleButton)
    public CompoundButton standLabelsToggleButton;

    @BindView(R.id.redStandItem)
    public ViewGroup redStandItem;
    @BindView(R.id.greenStandItem)
    public ViewGroup greenStandItem;
    @BindView(R.id.blueStandItem)
    public ViewGroup blueStandItem;
    @BindView(R.id.yellowStandItem)
    public ViewGroup yellowStandItem;
    @BindView(R.id.blackStandItem)
    public ViewGroup blackStandItem;

    /**
     * Property boundaries switch
     */
    @BindView(R.id.propertyBoundariesToggleButton)
    public CompoundButton propertyBoundariesToggleButton;
    @BindView(R.id.propertyBoundariesDescription)
    public TextView propertyBoundariesDescription;
    @BindView(R.id.propertyBoundariesSection)
    public RelativeLayout propertyBoundariesSection;

    @BindView(R.id.markersScaleTextView)
    public TextView markersScaleTextView;
    /**
     * Parallel to markersScaleValueArray: the label at position i describes the value at position
     * i, and getScaleLabel depends on the two arrays staying aligned.
     */
    @BindArray(R.array.markersScaleStringArray)
    public TypedArray markersScaleStringArray;
    @BindArray(R.array.markersScaleValueArray)
    public TypedArray markersScaleValueArray;
    @BindView(R.id.textScaleTextView)
    public TextView textScaleTextView;

    public Unbinder unbinder;

    /**
     * False while onViewCreated restores switch states, so onCompoundButtonChecked ignores those
     * programmatic changes instead of rewriting preferences and marking settings as changed.
     */
    public boolean setupComplete = false;
    /**
     * True when a preference was written but the map has not yet been sent a SettingsChangedEvent;
     * cleared by whichever of onPause or onEventMainThread posts that event first.
     */
    public boolean settingsChanged = false;

    /**
     * Maps each stand colour to the switch_1 view inside its row. Rebuilt on every onViewCreated.
     */
    public HashMap<ColorEnum, CompoundButton> standToggles;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // When the activity is finishing no event is posted, and the pending flag is left set on
        // an instance that is going away.
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            // Notify the map about settings changed while this form was open.
            if (settingsChanged) {
                EasyhuntApp.eventBus.post(new SettingsChangedEvent());
                settingsChanged = false;
            }
        }

        // Pairs with the registration in onResume, so MenuFormEvent is only delivered while the
        // fragment is resumed.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EasyhuntApp.eventBus.register(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding also wires the @OnClick and @OnCheckedChanged handlers, so no handler can run
        // before this line.
        unbinder = ButterKnife.bind(this, view);

        // Reset first because onViewCreated can run again on the same instance after its view is
        // recreated, when the flag was left true.
        setupComplete = false;

        // Setup switches
        accuracyCirclesToggleButton.setChecked(Prefs.isAccuracyCirclesTracking());
        scaleBarToggleButton.setChecked(Prefs.isScaleBarEnabled());
        distanceCirclesToggleButton.setChecked(Prefs.isDistanceCircle());
        standLabelsToggleButton.setChecked(Prefs.isStandMarkerWithText());
        // Read directly with a default of true, so a key that was never written shows the switch
        // as on.
        observationsToggleButton.setChecked(Prefs.preferences.getBoolean("observationsPref", true));
        shotGamesToggleButton.setChecked(Prefs.isShotGames());

        // Setup property boundaries section
        if (Prefs.preferences.getBoolean("pbAvailablePref", false)) {
            propertyBoundariesSection.setVisibility(View.VISIBLE);

            long teamId = Prefs.getTeamId();
            EHBorderDao dao = HuntingQueries.openSession().getEHBorderDao();
            // Looks for borders of the current team whose property boundaries are activated; any
            // matching row enables the switch.
            List<?> borders = dao.queryBuilder().where(EHBorderDao.Properties.TeamId.eq(teamId))
                    .where(EHBorderDao.Properties.ActivatedPropertyBoundaries.eq(true)).list();
            // For example, zero matching rows make active false, so the switch is disabled, forced
            // off and the description is shown instead.
            boolean active = borders.size() > 0;

            if (active) {
                propertyBoundariesToggleButton.setEnabled(true);
                propertyBoundariesToggleButton.setChecked(Prefs.preferences.getBoolean("propertyBoundariesPref", true));
                propertyBoundariesDescription.setVisibility(View.GONE);
            } else {
                propertyBoundariesToggleButton.setEnabled(false);
                // This runs while setupComplete is false, so it changes only the switch and leaves
                // the stored propertyBoundariesPref untouched.
                propertyBoundariesToggleButton.setChecked(false);

                propertyBoundariesDescription.setVisibility(View.VISIBLE);
            }
        } else {
            propertyBoundariesSection.setVisibility(View.GONE);
        }

        // Setup stands colors switches.
        standToggles = new HashMap<>();
        // Every colour row contains a view with the same id, switch_1; searching inside each row
        // picks that row's own switch.
        standToggles.put(ColorEnum.RED, (CompoundButton) redStandItem.findViewById(R.id.switch_1));
        standToggles.put(ColorEnum.GREEN, (CompoundButton) greenStandItem.findViewById(R.id.switch_1));
        standToggles.put(ColorEnum.BLUE, (CompoundButton) blueStandItem.findViewById(R.id.switch_1));
        standToggles.put(ColorEnum.YELLOW, (CompoundButton) yellowStandItem.findViewById(R.id.switch_1));
        standToggles.put(ColorEnum.BLACK, (CompoundButton) blackStandItem.findViewById(R.id.switch_1));

        List<ColorEnum> hiddenStandColors = Prefs.getHiddenStandsColors();

        for (Map.Entry<ColorEnum, CompoundButton> standToggle : standToggles.entrySet()) {
            ColorEnum color = standToggle.getKey();
            CompoundButton toggle = standToggle.getValue();
            // Checked means visible: a colour is on unless it appears in the hidden list, and a
            // null list leaves all five switches on.
            toggle.setChecked(hiddenStandColors == null || !hiddenStandColors.contains(color));
            // Attached after setChecked, so restoring the initial state does not reach the
            // listener.
            toggle.setOnCheckedChangeListener(new HiddenStandsCheckListener(this));
        }

        // Markers scale
        float markersScale = Prefs.getMarkersScale();
        // The label is found by exact float match, so a stored scale missing from the value array
        // shows an empty label.
        markersScaleTextView.setText(getScaleLabel(markersScale));

        // Text scale
        float textScale = Prefs.getMapTextScale();
        textScaleTextView.setText(getScaleLabel(textScale));

        // From here on, switch changes are treated as user edits and persisted.
        setupComplete = true;

    }

    @OnClick({R.id.clearCacheItem, R.id.download_map_item, R.id.markersScaleItem, R.id.textScaleItem})
    public void onClick(View target) {
        switch (target.getId()) {
            case R.id.clearCacheItem: {
                // Clear the offline map cache
                OfflineManager offlineManager = OfflineManager.getInstance(getContext());
                // The update event is posted before the cache clear starts; the clear finishes
                // asynchronously and reports to a callback that holds this fragment.
                EventPoster.postUpdateEvent();
                offlineManager.clearAmbientCache(new CacheClearCallback(this));
                break;
            }
            case R.id.download_map_item:
                HuntingGroundsFragment fragment = new HuntingGroundsFragment();
                // Navigation goes through the event bus; whoever handles FragmentEvent shows the
                // grounds list.
                EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(fragment, false));
                break;
            case R.id.markersScaleItem:
                // Request code 7001 is what makes onActivityResult store the result under
                // markersScalePref, and 7002 under mapTextScalePref.
                showIconSizeForm(Prefs.getMarkersScale(), R.string.battery_map_icons_size,
                        R.drawable.tower_red, 0, 7001);
                break;
            case R.id.textScaleItem:
                showIconSizeForm(Prefs.getMapTextScale(), R.string.text_map_text_size,
                        R.drawable.feed_post_text_only, R.color.off_black, 7002);
                break;
        }
    }

    @OnCheckedChanged({R.id.accuracyCirclesToggleButton, R.id.scaleBarToggleButton,
            R.id.distanceCirclesToggleButton, R.id.standLabelsToggleButton,
            R.id.propertyBoundariesToggleButton, R.id.observationsToggleButton, R.id.shotGamesToggleButton})
    public void onCompoundButtonChecked(CompoundButton button, boolean checked) {
        // Skips callbacks caused by the setChecked calls in onViewCreated.
        if (!setupComplete) {
            return;
        }

        switch (button.getId()) {
            case R.id.accuracyCirclesToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "accuracyCirclesTrackingPref", checked);
                break;
            case R.id.scaleBarToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "scaleBarPref", checked);
                break;
            case R.id.distanceCirclesToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "distanceCirclePref", checked);
                break;
            case R.id.standLabelsToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "standMarkerWithTextPref", checked);
                break;
            case R.id.observationsToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "observationsPref", checked);
                break;
            case R.id.propertyBoundariesToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "propertyBoundariesPref", checked);
                break;
            case R.id.shotGamesToggleButton:
                PrefsWriter.putBoolean2(Prefs.preferences, "shotGamesPref", checked);
                break;
        }

        // Changes are stored at once, but the map is only told later, through onPause or a
        // FlushSettingsEvent.
        settingsChanged = true;
    }

    /**
     * Notifies the map about pending settings changes.
     */
    public void onEventMainThread(EventPoster.MenuFormEvent event) {
        // Shares the send-then-clear rule with onPause, so pending changes produce at most one
        // SettingsChangedEvent between the two paths.
        if (settingsChanged) {
            EasyhuntApp.eventBus.post(new SettingsChangedEvent());
            settingsChanged = false;
        }
    }

    /**
     * Receives the result of the form opened by showIconSizeForm.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled form writes nothing, leaves settingsChanged as it was and posts no refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Store the scale chosen in the icon size form.
        switch (requestCode) {
            case 7001: {
                // Falls back to 1.0f when the result carries no selected scale.
                float newScale = data.getFloatExtra(MapIconsSizeFragment.EXTRA_SELECTED_SCALE_KEY, 1.0f);
                Prefs.preferences.edit().putFloat("markersScalePref", newScale).apply();
                break;
            }
            case 7002: {
                float newScale = data.getFloatExtra(MapIconsSizeFragment.EXTRA_SELECTED_SCALE_KEY, 1.0f);
                Prefs.preferences.edit().putFloat("mapTextScalePref", newScale).apply();
                break;
            }
        }

        // Reached for every RESULT_OK, whatever the request code; the RefreshEvent goes out now,
        // while the SettingsChangedEvent waits for the next flush.
        settingsChanged = true;
        EasyhuntApp.eventBus.post(new EventPoster.RefreshEvent());
    }

    /**
     * Converts both typed arrays to lists, finds the exact position of scale among the values and
     * returns the label at that position. For example, with values [0.75, 1.0, 1.5], a scale of
     * 1.0 gives index 1 and the second label, while 1.2 gives -1 and an empty string.
     */
    public final String getScaleLabel(float scale) {
        List<Float> scales = CollectionUtils.getFloatList(markersScaleValueArray, 1.0f);
        List<String> labels = CollectionUtils.getStringList(markersScaleStringArray);

        int index = scales.indexOf(scale);
        // Also guards against a label array shorter than the value array.
        if ((index >= 0) && (index < labels.size())) {
            return labels.get(index);
        }

        return "";
    }

    /**
     * Puts the current scale, title, icon and icon colour into the form's arguments, then shows
     * the form through the event bus.
     */
    public final void showIconSizeForm(float scale, int titleId, int iconId, int colorId, int requestCode) {
        MapIconsSizeFragment fragment = new MapIconsSizeFragment();
        fragment.getArgumentsOrCreate().putFloat("ARG_SELECTED_SCALE", scale);
        fragment.getArgumentsOrCreate().putInt("ARG_FORM_TITLE_RES_ID", titleId);
        fragment.getArgumentsOrCreate().putInt("ARG_ICON_DRAWABLE_RES_ID", iconId);
        fragment.getArgumentsOrCreate().putInt("ARG_ICON_COLOR_RES_ID", colorId);

        // The request code is how onActivityResult tells which preference the chosen scale belongs to.
        fragment.setTargetFragment(this, requestCode);

        EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(fragment, false));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_map_settings, container, false);
    }
}
