package app.tracking;

import io.reactivex.functions.Consumer;

import location.tracking.PositionSyncManager;

/**
 * Runs on each tick of a {@link PositionSyncManager}. Kind 1 marks the unsent positions again,
 * which sets sentPending when there are any, so the tick passes PendingUploadPredicate.
 */
public final class SyncTickAction implements Consumer<Object> {

    public final Object target;
    public final int kind;

    public SyncTickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        ((PositionSyncManager) target).uploadPendingPositions();
    }
}
