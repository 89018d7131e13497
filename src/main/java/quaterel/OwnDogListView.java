/*
 * View contract through which the own dogs list receives the dogs to display.
 */
package quaterel;

import com.application.hunting.dao.EHDog;

import java.util.List;

import app.mvp.MvpView;

public interface OwnDogListView extends MvpView {
  void showDogs(List<EHDog> dogs);
}
