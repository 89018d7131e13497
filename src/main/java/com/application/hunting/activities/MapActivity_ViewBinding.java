/*
 * Binds MapActivity's view fields and click handlers from a root view, then clears them again in
 * unbind. The constructor finds each required view by id and casts it to the field's type. For
 * nine clickable views it sets a debounced listener that forwards to target.onButtonClick, and it
 * keeps those views in its own fields so unbind can detach the listeners later. unbind may run
 * only once: it nulls target first, so a second call throws.
 */
package com.application.hunting.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect an already-cleared
   * binding.
   */
  public MapActivity target;

  /**
   * These nine view fields exist only so unbind can remove the listeners attached in the
   * constructor.
   */
  public View drawerMenuView;

  public View cameraTrackingView;

  public View zoomInView;

  public View addObjectView;

  public View chatView;

  public View searchOnMapView;

  public View mapTypeView;

  public View zoomOutView;

  public View eraseTracksView;

  /**
   * The description strings name the field and method, and they appear in the exception
   * findRequiredView or castView raises when an id is missing or the view has another type.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.mapDrawerLayout, "field 'drawerLayout'"), R.id.mapDrawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.activeMenuContainer = Utils.castView(Utils.findRequiredView(source, R.id.active_menu_container, "field 'activeMenuContainer'"), R.id.active_menu_container, "field 'activeMenuContainer'", ViewGroup.class);
    target.huntingModeIsOffTextView = Utils.castView(Utils.findRequiredView(source, R.id.hunting_mode_is_off_text_view, "field 'huntingModeIsOffTextView'"), R.id.hunting_mode_is_off_text_view, "field 'huntingModeIsOffTextView'", TextView.class);
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    // Each clickable view follows the same steps: find it once, cast it into the target's field,
    // keep the raw view here, then attach its forwarding listener.
    view = Utils.findRequiredView(source, R.id.drawer_menu_image_button, "field 'drawerMenuButton' and method 'onButtonClick'");
    target.drawerMenuButton = Utils.castView(view, R.id.drawer_menu_image_button, "field 'drawerMenuButton'", ImageButton.class);
    drawerMenuView = view;
    view.setOnClickListener(new DrawerMenuClickListener(target));
    view = Utils.findRequiredView(source, R.id.camera_tracking_image_button, "field 'cameraTrackingButton' and method 'onButtonClick'");
    // Unlike the neighbouring image buttons, this view is cast to Button.
    target.cameraTrackingButton = Utils.castView(view, R.id.camera_tracking_image_button, "field 'cameraTrackingButton'", Button.class);
    cameraTrackingView = view;
    view.setOnClickListener(new CameraTrackingClickListener(target));
    view = Utils.findRequiredView(source, R.id.zoom_in_image_button, "field 'zoomInButton' and method 'onButtonClick'");
    target.zoomInButton = Utils.castView(view, R.id.zoom_in_image_button, "field 'zoomInButton'", ImageButton.class);
    zoomInView = view;
    view.setOnClickListener(new ZoomInClickListener(target));
    view = Utils.findRequiredView(source, R.id.zoom_out_image_button, "field 'zoomOutButton' and method 'onButtonClick'");
    target.zoomOutButton = Utils.castView(view, R.id.zoom_out_image_button, "field 'zoomOutButton'", ImageButton.class);
    zoomOutView = view;
    view.setOnClickListener(new ZoomOutClickListener(target));
    view = Utils.findRequiredView(source, R.id.add_object_image_button, "field 'addObjectButton' and method 'onButtonClick'");
    target.addObjectButton = Utils.castView(view, R.id.add_object_image_button, "field 'addObjectButton'", ImageButton.class);
    addObjectView = view;
    view.setOnClickListener(new AddObjectClickListener(target));
    // The floating menu is bound as a field only and gets no click listener.
    target.floatingMenu = Utils.castView(Utils.findRequiredView(source, R.id.floating_action_menu, "field 'floatingMenu'"), R.id.floating_action_menu, "field 'floatingMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.erase_tracks_fab, "field 'eraseTracksButton' and method 'onButtonClick'");
    target.eraseTracksButton = Utils.castView(view, R.id.erase_tracks_fab, "field 'eraseTracksButton'", FloatingActionButton.class);
    eraseTracksView = view;
    view.setOnClickListener(new EraseTracksClickListener(target));
    view = Utils.findRequiredView(source, R.id.chat_fab, "field 'chatButton' and method 'onButtonClick'");
    target.chatButton = Utils.castView(view, R.id.chat_fab, "field 'chatButton'", FloatingActionButton.class);
    chatView = view;
    view.setOnClickListener(new ChatClickListener(target));
    view = Utils.findRequiredView(source, R.id.search_fab, "field 'searchOnMapButton' and method 'onButtonClick'");
    target.searchOnMapButton = Utils.castView(view, R.id.search_fab, "field 'searchOnMapButton'", FloatingActionButton.class);
    searchOnMapView = view;
    view.setOnClickListener(new SearchOnMapClickListener(target));
    target.hereCopyrightTextView = Utils.castView(Utils.findRequiredView(source, R.id.here_copyright_text_view, "field 'hereCopyrightTextView'"), R.id.here_copyright_text_view, "field 'hereCopyrightTextView'", TextView.class);
    target.crosshair = Utils.castView(Utils.findRequiredView(source, R.id.crosshair, "field 'crosshair'"), R.id.crosshair, "field 'crosshair'", ImageView.class);
    target.offlineModeIndicator = Utils.findRequiredView(source, R.id.layout_offline_mode_indicator, "field 'offlineModeIndicator'");
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // The map-type view gets a listener but no field on the target, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.map_type_fab, "method 'onButtonClick'");
    mapTypeView = view;
    view.setOnClickListener(new MapTypeClickListener(target));
  }

  /**
   * Clears the target's view fields and then detaches every listener, dropping this binding's
   * references to the views and the activity.
   */
  @Override
  public final void unbind() {
    MapActivity target = this.target;
    // Checked before any clearing, so a repeated call fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.activeMenuContainer = null;
    target.huntingModeIsOffTextView = null;
    target.buttonsContainer = null;
    target.drawerMenuButton = null;
    target.cameraTrackingButton = null;
    target.zoomInButton = null;
    target.zoomOutButton = null;
    target.addObjectButton = null;
    target.floatingMenu = null;
    target.eraseTracksButton = null;
    target.chatButton = null;
    target.searchOnMapButton = null;
    target.hereCopyrightTextView = null;
    target.crosshair = null;
    target.offlineModeIndicator = null;
    target.shadowView = null;

    // Removing the listeners stops the views from holding the activity through them after unbind.
    drawerMenuView.setOnClickListener(null);
    drawerMenuView = null;
    cameraTrackingView.setOnClickListener(null);
    cameraTrackingView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    addObjectView.setOnClickListener(null);
    addObjectView = null;
    eraseTracksView.setOnClickListener(null);
    eraseTracksView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    searchOnMapView.setOnClickListener(null);
    searchOnMapView = null;
    mapTypeView.setOnClickListener(null);
    mapTypeView = null;
  }
}
