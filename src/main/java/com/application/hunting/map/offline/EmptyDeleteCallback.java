package com.application.hunting.map.offline;

/**
 * Used to listen to when a region has been removed from the local database
 */
public final class EmptyDeleteCallback extends OfflineRegionManager.DeleteCallbackBase {

    /**
     * The id is accepted but not kept; results and errors are ignored.
     */
    public EmptyDeleteCallback(long regionId) {

    }

    @Override
    public void onDelete() {

        //NOOP
    }
}
