/*
 * Posts the user id of a picked reader on the app event bus as an IdHolder, while reselecting does
 * nothing.
 */
package app.syledor;

import app.dao.keys.IdHolder;
import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSyledorConversationItemReader;

import java.util.List;

public final class ReaderPickListener implements CheckableListAdapter.CheckableListener {

    public final List<EHSyledorConversationItemReader> readers;

    public ReaderPickListener(List<EHSyledorConversationItemReader> readers) {
        this.readers = readers;
    }

    @Override
    public final void onItemPicked(int position) {
        // Uses getUserId, so the event names the reading user, and position must be in range.
        EasyhuntApp.eventBus.post(new IdHolder(readers.get(position).getUserId()));
    }

    @Override
    public final void onItemReselected(int position) {

    }
}
