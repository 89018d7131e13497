/*
 * Prunes stored positions so that, per user and per dog, only rows no older than one reference
 * position remain. For each user the reference is the position
 * HuntingQueries.findLatestUnsentUserPosition returns, and for each dog the one
 * findLatestDogPosition returns. Rows for the same username or dog id with a strictly smaller
 * updated time are deleted in one transaction per owner.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHDogPositionDao;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.dao.EHUserPositionDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public final class DeleteStalePositions implements Runnable {
    /**
     * The class holds no state, so one shared instance serves every run.
     */
    public static final DeleteStalePositions INSTANCE = new DeleteStalePositions();

    @Override
    public final void run() {
        for (EHUser user : HuntingQueries.findAllUsers()) {
            EHUserPosition newestPosition = HuntingQueries.findLatestUnsentUserPosition(user);
            // Users with no reference position keep all their rows.
            if (newestPosition != null) {
                long updated = newestPosition.getUpdated();
                final DaoSession ds = HuntingQueries.openSession();
                final EHUserPositionDao dao = ds.getEHUserPositionDao();
                QueryBuilder<EHUserPosition> qb = dao.queryBuilder();
                // The comparison is strict: with rows updated at 100, 200 and 300 and a reference
                // at 200, only the row at 100 is deleted; rows with equal or later times stay.
                qb.where(qb.and(EHUserPositionDao.Properties.Username.eq(user.getUsername()),
                                EHUserPositionDao.Properties.Updated.lt(updated)));
                final List<EHUserPosition> result = qb.list();
                dao.deleteInTx(result);
            }
        }

        for (EHDog dog : HuntingQueries.findAllDogs()) {
            EHDogPosition newestPosition = HuntingQueries.findLatestDogPosition(dog);
            if (newestPosition != null) {
                Long updated = newestPosition.getUpdated();
                final DaoSession ds = HuntingQueries.openSession();
                final EHDogPositionDao dao = ds.getEHDogPositionDao();
                QueryBuilder<EHDogPosition> qb = dao.queryBuilder();
                qb.where(qb.and(EHDogPositionDao.Properties.DogId.eq(dog.getId()),
                                EHDogPositionDao.Properties.Updated.lt(updated)));
                final List<EHDogPosition> result = qb.list();
                dao.deleteInTx(result);
            }
        }
    }
}
