/*
 * Replaces the stored animal table with a given list: run deletes every animal row and then
 * inserts the list with insert-or-replace in one transaction.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHAnimalDao;

import java.util.List;

public final class InsertAnimals implements Runnable {
    public final DaoSession session;
    public final boolean clearExisting;
    public final List animals;

    @Override
    public final void run() {
        final DaoSession ds = this.session;
        final boolean clearExisting = this.clearExisting;
        final List animals = this.animals;

        final EHAnimalDao ehAnimalDao = ds.getEHAnimalDao();
        
        if (clearExisting) ehAnimalDao.deleteAll();
        ehAnimalDao.insertOrReplaceInTx(animals);
    }

    public InsertAnimals(final DaoSession session, final List animals) {
        this.session = session;
        // Always true from this constructor, so each run wipes the table first.
        this.clearExisting = true;
        this.animals = animals;
    }
}
