/*
 * MVP view that receives an IconTitleDetailsData to display.
 */
package app.ui.common;

import app.mvp.MvpView;

/**
 * View with details
 */
public interface DetailsView extends MvpView {

    void showDetails(IconTitleDetailsData details);
}
