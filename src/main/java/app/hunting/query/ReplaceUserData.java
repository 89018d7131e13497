/*
 * Replaces the stored user data in four tables (countries, addresses, roles and users) and reports
 * completion by returning true from call. Each table is emptied and then refilled before the next
 * one is touched, so every row previously stored in these tables is gone once call returns.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHCountryDao;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserAddressDao;
import com.application.hunting.dao.EHUserDao;
import com.application.hunting.dao.EHUserRoleDao;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceUserData implements Callable {
    public final DaoSession session;
    public final Collection countries;
    public final Collection addresses;
    public final Collection roles;
    public final List users;

    @Override
    public final Object call() {
        final DaoSession ds = this.session;
        final Collection countries = this.countries;
        final Collection addresses = this.addresses;
        final Collection roles = this.roles;
        final List users = this.users;

        final EHCountryDao ehCountryDao = ds.getEHCountryDao();
        final EHUserAddressDao ehUserAddressDao = ds.getEHUserAddressDao();
        final EHUserRoleDao ehUserRoleDao = ds.getEHUserRoleDao();
        final EHUserDao ehUserDao = ds.getEHUserDao();
        
        ehCountryDao.deleteAll();
        // Countries, addresses and roles use plain insert in one transaction each, not
        // insert-or-replace.
        ehCountryDao.insertInTx(countries);
        ehUserAddressDao.deleteAll();
        ehUserAddressDao.insertInTx(addresses);
        ehUserRoleDao.deleteAll();
        ehUserRoleDao.insertInTx(roles);

        ehUserDao.deleteAll();
        // Users are inserted one by one with insert-or-replace, so a user appearing twice with the
        // same key ends with the later copy.
        for (final Iterator iterator = users.iterator(); iterator.hasNext(); ehUserDao.insertOrReplace((EHUser)iterator.next())) {}

        // True is returned only when every step above completed; an exception from any DAO call
        // propagates instead.
        return true;
    }

    public ReplaceUserData(final DaoSession session, final Collection countries, final Collection addresses, final Collection roles, final List users) {
        this.session = session;
        this.countries = countries;
        this.addresses = addresses;
        this.roles = roles;
        this.users = users;
    }
}
