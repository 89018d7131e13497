/*
 * Handles a confirmed delete by running DeleteStalePositions in a transaction on an asynchronous
 * DAO session. A CallbackAdapter wraps a DeleteSuccessCallback and reports the result.
 */
package app.map;

import android.content.DialogInterface;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.async.AsyncSession;

import app.hunting.query.CallbackAdapter;
import app.hunting.query.DeleteStalePositions;
import app.hunting.query.HuntingQueries;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final HuntingQueries.SuccessCallback callback = new DeleteSuccessCallback();
        AbstractDaoSession session = HuntingQueries.openWritableSession();
        if (session == null) session = HuntingQueries.openWritableSession();
        AsyncSession asyncSession = session.startAsyncSession();
        asyncSession.setListener(new CallbackAdapter(callback)); // add Listener and callback
        asyncSession.runInTx(DeleteStalePositions.INSTANCE); // Transaction call and callback method call
        // The dialog closes right away, without waiting for the transaction; its outcome arrives
        // later through the session listener.
        dialog.dismiss();
    }
}
