package api.callback;

import com.application.hunting.dao.DaoSession;

import app.model.SyncPayload;

/**
 * Stores a positions and chat sync: user positions, chat messages, dog positions and hunts are
 * merged by key into their tables. Runs inside the async session's transaction; a null payload or
 * a null list writes nothing for that kind.
 */
public final class SyncPayloadWriter implements Runnable {
    public final DaoSession session;
    public final SyncPayload payload;

    public SyncPayloadWriter(final DaoSession session, final SyncPayload payload) {
        this.session = session;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (payload == null) {
            return;
        }
        if (payload.getPositions() != null) {
            session.getEHUserPositionDao().insertOrReplaceInTx(payload.getPositions());
        }
        if (payload.getChatmessages() != null) {
            session.getEHChatMessageDao().insertOrReplaceInTx(payload.getChatmessages());
        }
        if (payload.getDogPositions() != null) {
            session.getEHDogPositionDao().insertOrReplaceInTx(payload.getDogPositions());
        }
        if (payload.getHunts() != null) {
            session.getEHMapHuntReportDao().insertOrReplaceInTx(payload.getHunts());
        }
    }
}
