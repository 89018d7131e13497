/*
 * Replaces every stored dog with the given list: call empties the dog table through the session's
 * DAO, inserts each dog, and returns a new DogsResult.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHDog;

import de.greenrobot.dao.AbstractDao;

import deviceresults.DogsResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class DogsSaver implements Callable {
    public final DaoSession session;
    public final List<EHDog> dogs;

    public DogsSaver(final DaoSession session, final List<EHDog> dogs) {
        this.session = session;
        this.dogs = dogs;
    }

    @Override
    public final Object call() throws Exception {
        // Delete all dogs
        final AbstractDao dogsDao = this.session.getEHDogDao();
        // Clearing first drops dogs missing from the new list; an empty list leaves the table
        // empty.
        dogsDao.deleteAll();

        // Save new dogs
        for (final EHDog dog : this.dogs)
            dogsDao.insertOrReplace(dog);

        return new DogsResult();
    }
}
