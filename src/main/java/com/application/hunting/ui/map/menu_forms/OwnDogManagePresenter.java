/*
 * Holds the dog passed to its constructor, add and edit callback fields and a photo file for a
 * view; here only dog is assigned, and onDestroy does nothing.
 */
package com.application.hunting.ui.map.menu_forms;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHDog;

import quaterel.OwnDogAddCallback;
import quaterel.OwnDogEditCallback;
import forms.OwnDogManageView;

import java.io.File;

public class OwnDogManagePresenter
  extends LcaPresenterBase<OwnDogManageView>
{
  public OwnDogAddCallback editHelper;
  public EHDog dog;
  public OwnDogEditCallback photoHelper;
  public File photoFile;
  
  public OwnDogManagePresenter(EHDog dog)
  {
    this.dog = dog;
  }
  
  @Override
  public final void onDestroy() {}
}
