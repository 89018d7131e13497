/*
 * Binds the map settings fragment's views from the inflated layout: the constructor looks up each
 * required view, stores typed references in the fragment's fields, attaches forwarding listeners,
 * and loads two typed arrays from resources. Seven toggles get check listeners that all call
 * onCompoundButtonChecked, and five clickable items get debounced click listeners that all call
 * onClick, so the fragment tells them apart by the view it receives. The binding keeps its own
 * untyped reference to each view that got a listener, because unbind needs them to detach those
 * listeners after the fragment's fields are cleared. A second unbind throws.
 */
package com.application.hunting.ui.map.menu_forms;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class MapSettingsFragment_ViewBinding
  implements Unbinder
{
  /**
   * Non-null while bound; unbind sets it to null first, which is how a repeated unbind is
   * detected.
   */
  public MapSettingsFragment fragment;
  /**
   * Each View field below is kept only so unbind can remove the listener set on it; the typed
   * references live on the fragment.
   */
  public View accuracyCirclesToggleView;
  public View scaleBarToggleView;
  public View distanceCirclesToggleView;
  public View standLabelsToggleView;
  public View propertyBoundariesToggleView;
  public View observationsToggleView;
  public View shotGamesToggleView;
  public View rootLayoutView;
  public View clearCacheView;
  public View downloadMapView;
  public View markersScaleView;
  public View textScaleView;
  
  public MapSettingsFragment_ViewBinding(MapSettingsFragment target, View source)
  {
    fragment = target;
    // Butter Knife's findRequiredView throws IllegalStateException when the id is absent from
    // source, and castView throws when the view is not of the requested type; the quoted strings
    // only feed those error messages.
    View view = Utils.findRequiredView(source, R.id.accuracyCirclesToggleButton, "field 'accuracyCirclesToggleButton' and method 'onCompoundButtonChecked'");
    // The same view object is cast for the fragment field and kept untyped for unbind, so both
    // refer to one button.
    fragment.accuracyCirclesToggleButton = Utils.castView(view, R.id.accuracyCirclesToggleButton, "field 'accuracyCirclesToggleButton'", CompoundButton.class);
    accuracyCirclesToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new AccuracyCirclesCheckListener(target));
    view = Utils.findRequiredView(source, R.id.scaleBarToggleButton, "field 'scaleBarToggleButton' and method 'onCompoundButtonChecked'");
    fragment.scaleBarToggleButton = Utils.castView(view, R.id.scaleBarToggleButton, "field 'scaleBarToggleButton'", CompoundButton.class);
    scaleBarToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new ScaleBarCheckListener(target));
    view = Utils.findRequiredView(source, R.id.distanceCirclesToggleButton, "field 'distanceCirclesToggleButton' and method 'onCompoundButtonChecked'");
    fragment.distanceCirclesToggleButton = Utils.castView(view, R.id.distanceCirclesToggleButton, "field 'distanceCirclesToggleButton'", CompoundButton.class);
    distanceCirclesToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new DistanceCirclesCheckListener(target));
    view = Utils.findRequiredView(source, R.id.standLabelsToggleButton, "field 'standLabelsToggleButton' and method 'onCompoundButtonChecked'");
    fragment.standLabelsToggleButton = Utils.castView(view, R.id.standLabelsToggleButton, "field 'standLabelsToggleButton'", CompoundButton.class);
    standLabelsToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new StandLabelsCheckListener(target));
    view = Utils.findRequiredView(source, R.id.propertyBoundariesToggleButton, "field 'propertyBoundariesToggleButton' and method 'onCompoundButtonChecked'");
    fragment.propertyBoundariesToggleButton = Utils.castView(view, R.id.propertyBoundariesToggleButton, "field 'propertyBoundariesToggleButton'", CompoundButton.class);
    propertyBoundariesToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new PropertyBoundariesCheckListener(target));
    // Views bound with no listener are only stored on the fragment, so unbind merely nulls them.
    fragment.propertyBoundariesDescription = Utils.castView(Utils.findRequiredView(source, R.id.propertyBoundariesDescriptionLabel, "field 'propertyBoundariesDescription'"), R.id.propertyBoundariesDescriptionLabel, "field 'propertyBoundariesDescription'", TextView.class);
    fragment.redStandItem = Utils.castView(Utils.findRequiredView(source, R.id.red_stand_item, "field 'redStandItem'"), R.id.red_stand_item, "field 'redStandItem'", ViewGroup.class);
    fragment.greenStandItem = Utils.castView(Utils.findRequiredView(source, R.id.green_stand_item, "field 'greenStandItem'"), R.id.green_stand_item, "field 'greenStandItem'", ViewGroup.class);
    fragment.blueStandItem = Utils.castView(Utils.findRequiredView(source, R.id.blue_stand_item, "field 'blueStandItem'"), R.id.blue_stand_item, "field 'blueStandItem'", ViewGroup.class);
    fragment.yellowStandItem = Utils.castView(Utils.findRequiredView(source, R.id.yellow_stand_item, "field 'yellowStandItem'"), R.id.yellow_stand_item, "field 'yellowStandItem'", ViewGroup.class);
    fragment.blackStandItem = Utils.castView(Utils.findRequiredView(source, R.id.black_stand_item, "field 'blackStandItem'"), R.id.black_stand_item, "field 'blackStandItem'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.observationsToggleButton, "field 'observationsToggleButton' and method 'onCompoundButtonChecked'");
    fragment.observationsToggleButton = Utils.castView(view, R.id.observationsToggleButton, "field 'observationsToggleButton'", CompoundButton.class);
    observationsToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new ObservationsCheckListener(target));
    view = Utils.findRequiredView(source, R.id.shotGamesToggleButton, "field 'shotGamesToggleButton' and method 'onCompoundButtonChecked'");
    fragment.shotGamesToggleButton = Utils.castView(view, R.id.shotGamesToggleButton, "field 'shotGamesToggleButton'", CompoundButton.class);
    shotGamesToggleView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new ShotGamesCheckListener(target));
    fragment.markersScaleTextView = Utils.castView(Utils.findRequiredView(source, R.id.markersScaleTextView, "field 'markersScaleTextView'"), R.id.markersScaleTextView, "field 'markersScaleTextView'", TextView.class);
    fragment.textScaleTextView = Utils.castView(Utils.findRequiredView(source, R.id.textScaleTextView, "field 'textScaleTextView'"), R.id.textScaleTextView, "field 'textScaleTextView'", TextView.class);
    fragment.propertyBoundariesSection = Utils.castView(Utils.findRequiredView(source, R.id.property_boundaries_section, "field 'propertyBoundariesSection'"), R.id.property_boundaries_section, "field 'propertyBoundariesSection'", RelativeLayout.class);
    // Click targets bind no fragment field; the description string names only the handler method,
    // and the returned view is kept for unbind alone.
    view = Utils.findRequiredView(source, R.id.fragment_map_settings_root_layout, "method 'onClick'");
    rootLayoutView = view;
    // Each click item gets its own listener instance, though all five call the same fragment
    // onClick with the clicked view.
    view.setOnClickListener(new RootLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.clearCacheItem, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new ClearCacheClickListener(target));
    view = Utils.findRequiredView(source, R.id.download_map_item, "method 'onClick'");
    downloadMapView = view;
    view.setOnClickListener(new DownloadMapClickListener(target));
    view = Utils.findRequiredView(source, R.id.markersScaleItem, "method 'onClick'");
    markersScaleView = view;
    view.setOnClickListener(new MarkersScaleClickListener(target));
    view = Utils.findRequiredView(source, R.id.textScaleItem, "method 'onClick'");
    textScaleView = view;
    view.setOnClickListener(new TextScaleClickListener(target));
    // Resources come from the layout's own context, so values follow that context's configuration.
    Resources resources = source.getContext().getResources();
    // The fragment holds both TypedArrays from here on; unbind leaves them in place.
    fragment.markersScaleValueArray = resources.obtainTypedArray(R.array.markers_scale_values);
    fragment.markersScaleStringArray = resources.obtainTypedArray(R.array.markers_scale_strings);
  }
  
  /**
   * Clears the fragment's bound fields, then detaches every listener this binding attached, and
   * finally drops its own view references.
   */
  @Override
  public final void unbind()
  {
    // Read into a local so the binding's field can be cleared first while the fragment stays
    // reachable.
    MapSettingsFragment target = fragment;
    if (target != null)
    {
      // Clearing this before anything else makes any later unbind fall through to the exception.
      fragment = null;
      target.accuracyCirclesToggleButton = null;
      target.scaleBarToggleButton = null;
      target.distanceCirclesToggleButton = null;
      target.standLabelsToggleButton = null;
      target.propertyBoundariesToggleButton = null;
      target.propertyBoundariesDescription = null;
      target.redStandItem = null;
      target.greenStandItem = null;
      target.blueStandItem = null;
      target.yellowStandItem = null;
      target.blackStandItem = null;
      target.observationsToggleButton = null;
      target.shotGamesToggleButton = null;
      target.markersScaleTextView = null;
      target.textScaleTextView = null;
      target.propertyBoundariesSection = null;
      ((CompoundButton)accuracyCirclesToggleView).setOnCheckedChangeListener(null);
      // The listener was removed just above through this reference, which is why the field is
      // cleared only afterwards; the same pattern repeats for each toggle.
      accuracyCirclesToggleView = null;
      ((CompoundButton)scaleBarToggleView).setOnCheckedChangeListener(null);
      scaleBarToggleView = null;
      ((CompoundButton)distanceCirclesToggleView).setOnCheckedChangeListener(null);
      distanceCirclesToggleView = null;
      ((CompoundButton)standLabelsToggleView).setOnCheckedChangeListener(null);
      standLabelsToggleView = null;
      ((CompoundButton)propertyBoundariesToggleView).setOnCheckedChangeListener(null);
      propertyBoundariesToggleView = null;
      ((CompoundButton)observationsToggleView).setOnCheckedChangeListener(null);
      observationsToggleView = null;
      ((CompoundButton)shotGamesToggleView).setOnCheckedChangeListener(null);
      shotGamesToggleView = null;
      // Click items drop their debounced listeners the same way, listener first, then reference.
      rootLayoutView.setOnClickListener(null);
      rootLayoutView = null;
      clearCacheView.setOnClickListener(null);
      clearCacheView = null;
      downloadMapView.setOnClickListener(null);
      downloadMapView = null;
      markersScaleView.setOnClickListener(null);
      markersScaleView = null;
      textScaleView.setOnClickListener(null);
      textScaleView = null;
      // Returning here keeps the throw below for the already-unbound case only.
      return;
    }
    // Reached only when fragment is null, which after construction happens only through a previous
    // unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
