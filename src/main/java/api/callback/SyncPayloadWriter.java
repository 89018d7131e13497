package api.callback;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHMapHuntReport;
import com.application.hunting.dao.EHMapHuntReportItem;

import app.hunting.query.InsertMapHuntReports;
import app.model.SyncPayload;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a positions and chat sync: user positions, chat messages, dog positions and hunts with
 * their items are merged by key into their tables. Runs inside the async session's transaction; a
 * null payload or a null list writes nothing for that kind.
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
            List<EHMapHuntReportItem> items = new ArrayList<>();
            for (EHMapHuntReport hunt : payload.getHunts()) {
                List<EHMapHuntReportItem> huntItems;
                try {
                    huntItems = hunt.getItems();
                } catch (DaoException e) {
                    // A received hunt is not attached to a session, so without items in the
                    // payload its getter has nothing to load.
                    huntItems = null;
                }
                if (huntItems != null) {
                    for (EHMapHuntReportItem item : huntItems) {
                        item.setReportId(hunt.getId());
                        items.add(item);
                    }
                }
            }
            new InsertMapHuntReports(session, payload.getHunts(), items).run();
        }
    }
}
