/*
 * Describes a dog's gender in two forms: getValue gives the raw value, empty for NONE, and
 * toString gives the localized label, capitalized for male and female.
 */
package com.application.hunting.ui.map.menu_forms;

import com.application.hunting.R;

import resources.ResourceProvider;

/**
 * Helpers of the own dogs forms.
 */
public final class OwnDogHelper
{
  public enum GenderType
  {
    MALE("MALE"),
    FEMALE("FEMALE"),
    NONE("");
  
    private final String value;
  
    private GenderType(String type)
    {
      value = type;
    }
  
    public String getValue()
    {
      return value;
    }
  
    @Override
    public String toString()
    {
      switch (this)
      {
      case MALE:
        return capitalize(ResourceProvider.getInstance().getString(R.string.gender_male));
      case FEMALE:
        return capitalize(ResourceProvider.getInstance().getString(R.string.gender_female));
      case NONE:
        // NONE reuses the tracking mode "none" label and is not capitalized.
        return ResourceProvider.getInstance().getString(R.string.action_tracking_mode_none);
      default:
        return ResourceProvider.getInstance().getString(R.string.action_tracking_mode_none);
      }
    }
  
    // Upper-cases the first character of the given text
    public final String capitalize(String text)
    {
      // Only the first character changes, so "male" becomes "Male"; text must hold at least one
      // character.
      return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
  }
}
