/*
 * Lets the user set, for five groups (myself, shooters, beaters, dog handlers, dogs), whether
 * tracking is on and how long a track is kept. Both values are read from Prefs and written back to
 * it. Toggle changes are written immediately, but a single TrackingSettingsChanged is posted
 * later, on pause or on a MenuFormEvent, using hasPendingChange. Tapping a group's label, track
 * label or info view posts a TrackLengthsFragment with this fragment as target. The chosen minutes
 * return through onActivityResult, are stored, and a RefreshEvent is posted.
 */
package com.application.hunting.ui.map.menu_forms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import app.events2.EventPoster;

import app.tracking.TrackingSettingsChanged;

import app.prefs.Prefs;

import app.prefs.PrefsWriter;

import resources.ResourceProvider;

public class TracesFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Each group has its own request code so onActivityResult can tell which preference the picked
     * length belongs to. The five values must stay distinct.
     */
    private static final int SHOOTERS_TRACK_LENGTH_REQUEST = 70002;
    private static final int DOGS_TRACK_LENGTH_REQUEST = 70005;
    private static final int DOG_HANDLERS_TRACK_LENGTH_REQUEST = 70004;
    private static final int BEATERS_TRACK_LENGTH_REQUEST = 70003;
    private static final int MYSELF_TRACK_LENGTH_REQUEST = 70001;

    @BindView(R.id.myselfToggleButton)
    public CompoundButton myselfToggleButton;
    @BindView(R.id.shootersToggleButton)
    public CompoundButton shootersToggleButton;
    @BindView(R.id.beatersToggleButton)
    public CompoundButton beatersToggleButton;
    @BindView(R.id.dogHandlersToggleButton)
    public CompoundButton dogHandlersToggleButton;
    @BindView(R.id.dogsToggleButton)
    public CompoundButton dogsToggleButton;

    @BindView(R.id.myselfLabel)
    public TextView myselfLabel;
    @BindView(R.id.shootersLabel)
    public TextView shootersLabel;
    @BindView(R.id.beatersLabel)
    public TextView beatersLabel;
    @BindView(R.id.dogHandlersLabel)
    public TextView dogHandlersLabel;
    @BindView(R.id.dogsLabel)
    public TextView dogsLabel;

    @BindView(R.id.myselfTrackLabel)
    public TextView myselfTrackLabel;
    @BindView(R.id.shootersTrackLabel)
    public TextView shootersTrackLabel;
    @BindView(R.id.beatersTrackLabel)
    public TextView beatersTrackLabel;
    @BindView(R.id.dogHandlersTrackLabel)
    public TextView dogHandlersTrackLabel;
    @BindView(R.id.dogsTrackLabel)
    public TextView dogsTrackLabel;

    /**
     * Looked up once in the constructor and used for every label text.
     */
    public ResourceProvider stringProvider;
    public Unbinder unbinder;
    /**
     * False while onViewCreated sets toggles from Prefs, so the check-change callbacks those calls
     * may fire do not write back or mark a pending change.
     */
    public boolean viewReady = false;
    /**
     * Set by any user toggle after the view is ready, and cleared whenever a
     * TrackingSettingsChanged is posted, so each batch of toggles is announced once.
     */
    public boolean hasPendingChange = false;

    public TracesFragment()
    {
        stringProvider = ResourceProvider.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_traces, container, false);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Releases the bindings made in onViewCreated. This happens in onDestroy, not
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.myInfo, R.id.myselfLabel, R.id.myselfTrackLabel, R.id.shootersInfo, R.id.shootersLabel, R.id.shootersTrackLabel, R.id.beatersInfo, R.id.beatersLabel, R.id.beatersTrackLabel, R.id.dogHandlerInfo, R.id.dogHandlersLabel, R.id.dogHandlersTrackLabel, R.id.dogInfo, R.id.dogsLabel, R.id.dogsTrackLabel})
    public void onClick(View view)
    {
        int trackLength;
        int myselfTrackLength;

        // The label, the track label and the info view of a group all lead to the same picker.
        switch (view.getId())
        {
            case R.id.myInfo:
            case R.id.myselfLabel:
            case R.id.myselfTrackLabel:
                // The label is set from the length read before the picker opens. The newly picked
                // value is only stored later in onActivityResult and is not written to this label
                // there.
                myselfTrackLength = Prefs.getMyselfTrackLength();
                openTrackLengthPicker(myselfTrackLength, MYSELF_TRACK_LENGTH_REQUEST);
                myselfTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(myselfTrackLength)));
                break;
            case R.id.shootersInfo:
            case R.id.shootersLabel:
            case R.id.shootersTrackLabel:
                // Same steps as the myself case, with the label set before the picker opens
                // instead of after. Both use the value read here.
                trackLength = Prefs.getShootersTrackLength();
                shootersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(trackLength)));
                openTrackLengthPicker(trackLength, SHOOTERS_TRACK_LENGTH_REQUEST);
                break;
            case R.id.beatersInfo:
            case R.id.beatersLabel:
            case R.id.beatersTrackLabel:
                trackLength = Prefs.getBeatersTrackLength();
                beatersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(trackLength)));
                openTrackLengthPicker(trackLength, BEATERS_TRACK_LENGTH_REQUEST);
                break;
            case R.id.dogHandlerInfo:
            case R.id.dogHandlersLabel:
            case R.id.dogHandlersTrackLabel:
                trackLength = Prefs.getDogHandlersTrackLength();
                dogHandlersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(trackLength)));
                openTrackLengthPicker(trackLength, DOG_HANDLERS_TRACK_LENGTH_REQUEST);
                break;
            case R.id.dogInfo:
            case R.id.dogsLabel:
            case R.id.dogsTrackLabel:
                trackLength = Prefs.getDogsTrackLength();
                dogsTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(trackLength)));
                openTrackLengthPicker(trackLength, DOGS_TRACK_LENGTH_REQUEST);
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.myselfToggleButton, R.id.shootersToggleButton, R.id.beatersToggleButton, R.id.dogHandlersToggleButton, R.id.dogsToggleButton})
    public void onCompoundButtonChecked(CompoundButton buttonView, boolean isChecked)
    {
        // Without this guard, restoring states in onViewCreated would rewrite each preference and
        // flag a change the user never made.
        if (viewReady)
        {
            switch (buttonView.getId())
            {
                case R.id.myselfToggleButton:
                    PrefsWriter.putBoolean2(Prefs.preferences, "myselfTrackingPref", isChecked);
                    break;
                case R.id.beatersToggleButton:
                    PrefsWriter.putBoolean2(Prefs.preferences, "beatersTrackingPref", isChecked);
                    break;
                case R.id.shootersToggleButton:
                    PrefsWriter.putBoolean2(Prefs.preferences, "shootersTrackingPref", isChecked);
                    break;
                case R.id.dogsToggleButton:
                    PrefsWriter.putBoolean2(Prefs.preferences, "dogsTrackingPref", isChecked);
                    break;
                case R.id.dogHandlersToggleButton:
                    PrefsWriter.putBoolean2(Prefs.preferences, "dogHandlersTrackingPref", isChecked);
                    break;
            }

            // Set on every callback after the view is ready, even when a toggle returns to its
            // earlier state, so a later post can carry no net change.
            hasPendingChange = true;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Posts only when getActivity() is non-null and not finishing and a toggle changed; resetting the
        // flag stops onEventMainThread from posting a second time.
        if (getActivity() != null && !getActivity().isFinishing() && hasPendingChange)
        {
            EasyhuntApp.eventBus.post(new TrackingSettingsChanged());
            hasPendingChange = false;
        }

        // Pairs with the register call in onResume, so onEventMainThread runs only while this
        // fragment is resumed.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        EasyhuntApp.eventBus.register(this);
    }

    /**
     * Receives MenuFormEvent through the event bus while registered, and posts any pending toggle
     * change early instead of waiting for onPause.
     */
    public void onEventMainThread(EventPoster.MenuFormEvent event)
    {
        if (hasPendingChange)
        {
            EasyhuntApp.eventBus.post(new TrackingSettingsChanged());
            hasPendingChange = false;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reset before binding, because bind attaches the check-change listeners that the
        // setChecked calls below can trigger.
        viewReady = false;
        unbinder = ButterKnife.bind(this, view);

        myselfLabel.setText(stringProvider.getString(R.string.battery_myself));
        shootersLabel.setText(stringProvider.getString(R.string.battery_shooters));
        beatersLabel.setText(stringProvider.getString(R.string.battery_beaters));
        dogHandlersLabel.setText(stringProvider.getString(R.string.battery_dog_handlers));
        dogsLabel.setText(stringProvider.getString(R.string.battery_dogs));

        // Each track label shows the track_length string followed by the formatted stored length,
        // for example the string then "2 h" for 120 minutes.
        myselfTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(Prefs.getMyselfTrackLength())));
        shootersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(Prefs.getShootersTrackLength())));
        beatersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(Prefs.getBeatersTrackLength())));
        dogHandlersTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(Prefs.getDogHandlersTrackLength())));
        dogsTrackLabel.setText(String.format("%s %s", stringProvider.getString(R.string.track_length), formatTrackLength(Prefs.getDogsTrackLength())));

        // The myself state is read directly from preferences with a default of true. The other
        // four go through Prefs helpers.
        myselfToggleButton.setChecked(Prefs.preferences.getBoolean("myselfTrackingPref", true));
        shootersToggleButton.setChecked(Prefs.isShootersTracking());
        beatersToggleButton.setChecked(Prefs.isBeatersTracking());
        dogHandlersToggleButton.setChecked(Prefs.isDogHandlersTracking());
        dogsToggleButton.setChecked(Prefs.isDogsTracking());

        // From here on, toggle callbacks are treated as user changes.
        viewReady = true;
    }

    public final String formatTrackLength(int trackLengthInMinutes)
    {
        String formatedTrackLength;

        // Lengths of 60 minutes or more are shown in whole hours with integer division: 60 and 90
        // give "1 h", 150 gives "2 h". Below 60 the minutes are shown: 45 gives "45 min".
        if (trackLengthInMinutes >= 60)
            formatedTrackLength = String.format("%d h", trackLengthInMinutes / 60);
        else
            formatedTrackLength = String.format("%d min", trackLengthInMinutes);

        return formatedTrackLength;
    }

    public final void openTrackLengthPicker(int currentSelectedValue, int requestCode)
    {
        TrackLengthsFragment fragment = new TrackLengthsFragment();
        // The current length is passed as an argument, under the key the picker reads, so the
        // picker can show it as selected.
        fragment.getArgumentsOrCreate().putInt("ARG_SELECTED_TRACK_LENGTH", currentSelectedValue);
        // The target fragment and requestCode are how the picker's result reaches onActivityResult
        // and the right preference.
        fragment.setTargetFragment(this, requestCode);
        // The picker is not shown directly. It is posted as a FragmentEvent for whatever handles
        // that event on the bus.
        EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(fragment, false));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result stores anything or posts a refresh. A cancelled or other result leaves
        // every preference unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case MYSELF_TRACK_LENGTH_REQUEST:
                    // If the result has no length extra, 120 minutes is stored, shown as "2 h".
                    int selectedTrackLength = data.getIntExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, 120);
                    Prefs.preferences.edit().putInt("myselfTrackLengthPref", selectedTrackLength).apply();
                    break;
                case SHOOTERS_TRACK_LENGTH_REQUEST:
                    selectedTrackLength = data.getIntExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, 120);
                    Prefs.preferences.edit().putInt("shootersTrackLengthPref", selectedTrackLength).apply();
                    break;
                case BEATERS_TRACK_LENGTH_REQUEST:
                    selectedTrackLength = data.getIntExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, 120);
                    Prefs.preferences.edit().putInt("beatersTrackLengthPref", selectedTrackLength).apply();
                    break;
                case DOG_HANDLERS_TRACK_LENGTH_REQUEST:
                    selectedTrackLength = data.getIntExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, 120);
                    Prefs.preferences.edit().putInt("dogHandlersTrackLengthPref", selectedTrackLength).apply();
                    break;
                case DOGS_TRACK_LENGTH_REQUEST:
                    // Dogs fall back to 600 minutes instead of 120, which formatTrackLength shows
                    // as "10 h".
                    selectedTrackLength = data.getIntExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, 600);
                    Prefs.preferences.edit().putInt("dogsTrackLengthPref", selectedTrackLength).apply();
                    break;
            }

            // Posted after any OK result, including a requestCode that matched no case and so
            // stored nothing. The track labels are not updated here.
            EasyhuntApp.eventBus.post(new EventPoster.RefreshEvent());
        }
    }
}
