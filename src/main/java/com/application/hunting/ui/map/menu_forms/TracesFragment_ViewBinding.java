/*
 * Binds the views of a TracesFragment layout. The constructor looks up twenty required views in
 * the source view, stores fifteen of them in the fragment's fields and attaches a listener to each
 * one. The five toggle buttons report state changes to onCompoundButtonChecked. The five track
 * labels, five labels and five info views report debounced clicks to onClick, each through its own
 * small listener class. Every bound view is also kept in a field here so that unbind can later
 * detach its listener, and unbind may run only once.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class TracesFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bound views and callbacks. unbind sets it to null, and
   * that is how a second unbind call is detected.
   */
  public TracesFragment target;

  /**
   * Each View field below holds one bound view so that unbind can clear its listener. Because the
   * fields are typed View, unbind must cast the toggle ones back to CompoundButton.
   */
  public View myselfToggleButtonView;

  public View shootersToggleButtonView;

  public View beatersToggleButtonView;

  public View dogHandlersToggleButtonView;

  public View dogsToggleButtonView;

  public View myselfTrackLabelView;

  public View shootersTrackLabelView;

  public View beatersTrackLabelView;

  public View dogHandlersTrackLabelView;

  public View dogsTrackLabelView;

  public View myselfLabelView;

  public View shootersLabelView;

  public View beatersLabelView;

  public View dogHandlersLabelView;

  public View dogsLabelView;

  /**
   * The fragment has no fields for the five info views, so these references are the binding's only
   * hold on them.
   */
  public View myInfoView;

  public View shootersInfoView;

  public View beatersInfoView;

  public View dogHandlerInfoView;

  public View dogInfoView;

  /**
   * source is the root view that every id is looked up in. If an id is absent or a view has the
   * wrong type, an exception stops binding partway, and the fields assigned before that point stay
   * set on target.
   */
  public TracesFragment_ViewBinding(final TracesFragment target, View source) {
    this.target = target;

    // The same variable is reused for each lookup, and each block finishes with it before the next
    // findRequiredView overwrites it.
    View view;
    // The description string appears in the error raised when the id is missing and names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.myselfToggleButton, "field 'myselfToggleButton' and method 'onCompoundButtonChecked'");
    // castView checks the type before the view is stored, so the CompoundButton cast in the
    // following listener call is on an already checked object.
    target.myselfToggleButton = Utils.castView(view, R.id.myselfToggleButton,"field 'myselfToggleButton'", CompoundButton.class);
    // The view is kept here as well because unbind detaches listeners through these fields, not
    // through the fragment's fields.
    myselfToggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new MyselfToggleListener(target));
    view = Utils.findRequiredView(source, R.id.shootersToggleButton, "field 'shootersToggleButton' and method 'onCompoundButtonChecked'");
    target.shootersToggleButton = Utils.castView(view, R.id.shootersToggleButton,"field 'shootersToggleButton'", CompoundButton.class);
    shootersToggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ShootersToggleListener(target));
    view = Utils.findRequiredView(source, R.id.beatersToggleButton, "field 'beatersToggleButton' and method 'onCompoundButtonChecked'");
    target.beatersToggleButton = Utils.castView(view, R.id.beatersToggleButton,"field 'beatersToggleButton'", CompoundButton.class);
    beatersToggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new BeatersToggleListener(target));
    view = Utils.findRequiredView(source, R.id.dogHandlersToggleButton, "field 'dogHandlersToggleButton' and method 'onCompoundButtonChecked'");
    target.dogHandlersToggleButton = Utils.castView(view, R.id.dogHandlersToggleButton,"field 'dogHandlersToggleButton'", CompoundButton.class);
    dogHandlersToggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new DogHandlersToggleListener(target));
    view = Utils.findRequiredView(source, R.id.dogsToggleButton, "field 'dogsToggleButton' and method 'onCompoundButtonChecked'");
    target.dogsToggleButton = Utils.castView(view, R.id.dogsToggleButton,"field 'dogsToggleButton'", CompoundButton.class);
    dogsToggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new DogsToggleListener(target));
    // The ten track labels and labels follow the same pattern, with TextView fields and click
    // listeners. All of them share TracesFragment.onClick, which tells them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.myselfTrackLabel, "field 'myselfTrackLabel' and method 'onClick'");
    target.myselfTrackLabel = Utils.castView(view, R.id.myselfTrackLabel,"field 'myselfTrackLabel'", TextView.class);
    myselfTrackLabelView = view;
    // Each listener is a new instance that holds target, and its debouncing comes from the
    // DebouncingOnClickListener base class.
    view.setOnClickListener(new MyselfTrackLabelListener(target));
    view = Utils.findRequiredView(source, R.id.shootersTrackLabel, "field 'shootersTrackLabel' and method 'onClick'");
    target.shootersTrackLabel = Utils.castView(view, R.id.shootersTrackLabel,"field 'shootersTrackLabel'", TextView.class);
    shootersTrackLabelView = view;
    view.setOnClickListener(new ShootersTrackLabelListener(target));
    view = Utils.findRequiredView(source, R.id.beatersTrackLabel, "field 'beatersTrackLabel' and method 'onClick'");
    target.beatersTrackLabel = Utils.castView(view, R.id.beatersTrackLabel,"field 'beatersTrackLabel'", TextView.class);
    beatersTrackLabelView = view;
    view.setOnClickListener(new BeatersTrackLabelListener(target));
    view = Utils.findRequiredView(source, R.id.dogHandlersTrackLabel, "field 'dogHandlersTrackLabel' and method 'onClick'");
    target.dogHandlersTrackLabel = Utils.castView(view, R.id.dogHandlersTrackLabel,"field 'dogHandlersTrackLabel'", TextView.class);
    dogHandlersTrackLabelView = view;
    view.setOnClickListener(new DogHandlersTrackLabelListener(target));
    view = Utils.findRequiredView(source, R.id.dogsTrackLabel, "field 'dogsTrackLabel' and method 'onClick'");
    target.dogsTrackLabel = Utils.castView(view, R.id.dogsTrackLabel,"field 'dogsTrackLabel'", TextView.class);
    dogsTrackLabelView = view;
    view.setOnClickListener(new DogsTrackLabelListener(target));
    view = Utils.findRequiredView(source, R.id.myselfLabel, "field 'myselfLabel' and method 'onClick'");
    target.myselfLabel = Utils.castView(view, R.id.myselfLabel,"field 'myselfLabel'", TextView.class);
    myselfLabelView = view;
    view.setOnClickListener(new MyselfLabelListener(target));
    view = Utils.findRequiredView(source, R.id.shootersLabel, "field 'shootersLabel' and method 'onClick'");
    target.shootersLabel = Utils.castView(view, R.id.shootersLabel,"field 'shootersLabel'", TextView.class);
    shootersLabelView = view;
    view.setOnClickListener(new ShootersLabelListener(target));
    view = Utils.findRequiredView(source, R.id.beatersLabel, "field 'beatersLabel' and method 'onClick'");
    target.beatersLabel = Utils.castView(view, R.id.beatersLabel,"field 'beatersLabel'", TextView.class);
    beatersLabelView = view;
    view.setOnClickListener(new BeatersLabelListener(target));
    view = Utils.findRequiredView(source, R.id.dogHandlersLabel, "field 'dogHandlersLabel' and method 'onClick'");
    target.dogHandlersLabel = Utils.castView(view, R.id.dogHandlersLabel,"field 'dogHandlersLabel'", TextView.class);
    dogHandlersLabelView = view;
    view.setOnClickListener(new DogHandlersLabelListener(target));
    view = Utils.findRequiredView(source, R.id.dogsLabel, "field 'dogsLabel' and method 'onClick'");
    target.dogsLabel = Utils.castView(view, R.id.dogsLabel,"field 'dogsLabel'", TextView.class);
    dogsLabelView = view;
    view.setOnClickListener(new DogsLabelListener(target));
    // Info views are looked up only so they can get a click listener. Nothing is assigned to the
    // fragment, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.myInfo, "method 'onClick'");
    myInfoView = view;
    view.setOnClickListener(new MyInfoListener(target));
    view = Utils.findRequiredView(source, R.id.shootersInfo, "method 'onClick'");
    shootersInfoView = view;
    view.setOnClickListener(new ShootersInfoListener(target));
    view = Utils.findRequiredView(source, R.id.beatersInfo, "method 'onClick'");
    beatersInfoView = view;
    view.setOnClickListener(new BeatersInfoListener(target));
    view = Utils.findRequiredView(source, R.id.dogHandlerInfo, "method 'onClick'");
    dogHandlerInfoView = view;
    view.setOnClickListener(new DogHandlerInfoListener(target));
    view = Utils.findRequiredView(source, R.id.dogInfo, "method 'onClick'");
    dogInfoView = view;
    view.setOnClickListener(new DogInfoListener(target));
  }

  /**
   * Reverses the constructor: it clears the fragment's fifteen view fields, then detaches and
   * forgets all twenty listeners. A second call throws IllegalStateException.
   */
  @Override
  public final void unbind() {
    TracesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a repeated call, even one after a failure further
    // down, hits the check above instead of running again.
    this.target = null;

    // The fragment's fields are set to null so it keeps no references to the views. The views
    // themselves are not changed here.
    target.myselfToggleButton = null;
    target.shootersToggleButton = null;
    target.beatersToggleButton = null;
    target.dogHandlersToggleButton = null;
    target.dogsToggleButton = null;
    target.myselfTrackLabel = null;
    target.shootersTrackLabel = null;
    target.beatersTrackLabel = null;
    target.dogHandlersTrackLabel = null;
    target.dogsTrackLabel = null;
    target.myselfLabel = null;
    target.shootersLabel = null;
    target.beatersLabel = null;
    target.dogHandlersLabel = null;
    target.dogsLabel = null;

    ((CompoundButton) myselfToggleButtonView).setOnCheckedChangeListener(null);
    // Each toggle reference is dropped right after its listener is removed, so that once unbind
    // finishes the binding holds no views.
    myselfToggleButtonView = null;
    ((CompoundButton) shootersToggleButtonView).setOnCheckedChangeListener(null);
    shootersToggleButtonView = null;
    ((CompoundButton) beatersToggleButtonView).setOnCheckedChangeListener(null);
    beatersToggleButtonView = null;
    ((CompoundButton) dogHandlersToggleButtonView).setOnCheckedChangeListener(null);
    dogHandlersToggleButtonView = null;
    ((CompoundButton) dogsToggleButtonView).setOnCheckedChangeListener(null);
    dogsToggleButtonView = null;
    // For label, track-label and info views, setOnClickListener(null) is enough. Removing these
    // listeners also removes their references to target.
    myselfTrackLabelView.setOnClickListener(null);
    myselfTrackLabelView = null;
    shootersTrackLabelView.setOnClickListener(null);
    shootersTrackLabelView = null;
    beatersTrackLabelView.setOnClickListener(null);
    beatersTrackLabelView = null;
    dogHandlersTrackLabelView.setOnClickListener(null);
    dogHandlersTrackLabelView = null;
    dogsTrackLabelView.setOnClickListener(null);
    dogsTrackLabelView = null;
    myselfLabelView.setOnClickListener(null);
    myselfLabelView = null;
    shootersLabelView.setOnClickListener(null);
    shootersLabelView = null;
    beatersLabelView.setOnClickListener(null);
    beatersLabelView = null;
    dogHandlersLabelView.setOnClickListener(null);
    dogHandlersLabelView = null;
    dogsLabelView.setOnClickListener(null);
    dogsLabelView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    shootersInfoView.setOnClickListener(null);
    shootersInfoView = null;
    beatersInfoView.setOnClickListener(null);
    beatersInfoView = null;
    dogHandlerInfoView.setOnClickListener(null);
    dogHandlerInfoView = null;
    dogInfoView.setOnClickListener(null);
    dogInfoView = null;
  }
}
