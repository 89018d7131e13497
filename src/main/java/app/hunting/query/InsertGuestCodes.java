/*
 * Writes guest codes and their joined records into two tables, optionally wiping both first. The
 * caller chooses whether to clear; with clearing off, rows whose key matches are replaced and all
 * other stored rows stay.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHGuestCodeDao;
import com.application.hunting.dao.EHGuestCodeJoinedDao;

import java.util.Collection;
import java.util.List;

public final class InsertGuestCodes implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List guestCodes;
    public final Collection guestCodeJoined;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List guestCodes = this.guestCodes;
        final Collection guestCodeJoined = this.guestCodeJoined;

        final EHGuestCodeDao ehGuestCodeDao = ds.getEHGuestCodeDao();
        final EHGuestCodeJoinedDao ehGuestCodeJoinedDao = ds.getEHGuestCodeJoinedDao();
        
        // Both tables are cleared before either insert, so a cleared run never mixes old joined
        // rows with new codes.
        if (clearExisting) {
            ehGuestCodeDao.deleteAll();
            ehGuestCodeJoinedDao.deleteAll();
        }
        // Each collection goes in its own transaction, codes before joined rows.
        ehGuestCodeDao.insertOrReplaceInTx(guestCodes);
        ehGuestCodeJoinedDao.insertOrReplaceInTx(guestCodeJoined);
    }

    public InsertGuestCodes(final DaoSession session, final boolean clearExisting, final List guestCodes, final Collection guestCodeJoined) {
        this.session = session;
        this.clearExisting = clearExisting;
        this.guestCodes = guestCodes;
        this.guestCodeJoined = guestCodeJoined;
    }
}
