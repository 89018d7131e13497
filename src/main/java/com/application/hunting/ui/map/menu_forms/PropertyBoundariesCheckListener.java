/*
 * Forwards each checked-state change of the property boundaries toggle to the fragment's shared
 * onCompoundButtonChecked handler, passing the button and new state unchanged.
 */
package com.application.hunting.ui.map.menu_forms;

import android.widget.CompoundButton;

public final class PropertyBoundariesCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final MapSettingsFragment fragment;
  
  public PropertyBoundariesCheckListener(MapSettingsFragment target)
  {
    fragment = target;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    fragment.onCompoundButtonChecked(button, checked);
  }
}
