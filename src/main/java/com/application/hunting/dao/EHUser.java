package com.application.hunting.dao;

import android.text.TextUtils;

import com.application.hunting.network.model.feed.NewMember;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import app.helpers.ImageUrlUtils;

import java.util.List;

/**
 * User entity. Its roles, positions and address are all looked up by username, not by id.
 */
public class EHUser {

    private Long id;
    private String username;
    private String firstName;
    private String lastName;
    private String fullName;
    private String email;
    private String secondaryEmail;
    private String imageFilename;
    private String mobile;
    private String secondaryMobile;
    private String phoneNumber;
    private String workPhoneNumber;
    private String hunterDescription;
    private String info;
    private Long expiredDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EHUserDao myDao;

    private List<EHUserRole> roles;
    private List<EHUserPosition> positions;
    private EHUserAddress address;
    /**
     * Username for which address was last loaded or set. Null means address has not been resolved.
     */
    private String address__resolvedKey;


    public EHUser() {
    }

    public EHUser(String username) {
        this.username = username;
    }

    public EHUser(Long id, String username, String firstName, String lastName, String fullName, String email, String secondaryEmail, String imageFilename, String mobile, String secondaryMobile, String phoneNumber, String workPhoneNumber, String hunterDescription, String info, Long expiredDate) {
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.email = email;
        this.secondaryEmail = secondaryEmail;
        this.imageFilename = imageFilename;
        this.mobile = mobile;
        this.secondaryMobile = secondaryMobile;
        this.phoneNumber = phoneNumber;
        this.workPhoneNumber = workPhoneNumber;
        this.hunterDescription = hunterDescription;
        this.info = info;
        this.expiredDate = expiredDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. Unresolved relation getters and delete, update and
        // refresh then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEHUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSecondaryMobile() {
        return secondaryMobile;
    }

    public void setSecondaryMobile(String secondaryMobile) {
        this.secondaryMobile = secondaryMobile;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public void setWorkPhoneNumber(String workPhoneNumber) {
        this.workPhoneNumber = workPhoneNumber;
    }

    public String getHunterDescription() {
        return hunterDescription;
    }

    public void setHunterDescription(String hunterDescription) {
        this.hunterDescription = hunterDescription;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Long expiredDate) {
        this.expiredDate = expiredDate;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHUserRole> getRoles() {
        // The query runs outside the lock, and the lock only publishes the result. If another
        // thread stored a list first, that list is kept and this one is discarded.
        if (roles == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Uses the username current at first access. A later username change does not reload
            // the roles until resetRoles.
            List<EHUserRole> rolesNew = daoSession.getEHUserRoleDao()._queryEHUser_Roles(username);
            synchronized (this) {
                if(roles == null) {
                    roles = rolesNew;
                }
            }
        }
        return roles;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRoles() {
        // Makes the next getRoles query again.
        roles = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EHUserPosition> getPositions() {
        if (positions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<EHUserPosition> positionsNew = daoSession.getEHUserPositionDao()._queryEHUser_Positions(username);
            synchronized (this) {
                if(positions == null) {
                    positions = positionsNew;
                }
            }
        }
        return positions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPositions() {
        // Makes the next getPositions query again.
        positions = null;
    }

    /** To-one relationship, resolved on first access. */
    public EHUserAddress getAddress() {
        // The address row is keyed by username. If username is null, the resolved key also stays
        // null, so every call queries again.
        String __key = this.username;
        if (address__resolvedKey == null || address__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EHUserAddressDao targetDao = daoSession.getEHUserAddressDao();
            EHUserAddress addressNew = targetDao.load(__key);
            synchronized (this) {
                // Address and key are set together under the lock so they stay a matching pair.
                address = addressNew;
            	address__resolvedKey = __key;
            }
        }
        return address;
    }

    public void setAddress(EHUserAddress address) {
        // Also rewrites username to the address's username, or to null when address is null. That
        // changes the key used for later roles and positions queries. Setting the resolved key
        // means the next getAddress returns this value without a query.
        synchronized (this) {
            this.address = address;
            username = address == null ? null : address.getUsername();
            address__resolvedKey = username;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws if the entity was never attached or was detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        return String.format("id: %s | username: %s | firstName: %s | lastName: %s | " +
                "fullName: %s | email: %s | secondaryEmail: %s | imageFilename: %s | " +
                "mobile: %s | secondaryMobile: %s | phoneNumber: %s | workPhoneNumber: %s | " +
                "hunterDescription: %s | info: %s | expiredDate: %s",
                id, username, firstName, lastName, fullName, email, secondaryEmail, imageFilename,
                mobile, secondaryMobile, phoneNumber, workPhoneNumber, hunterDescription, info,
                expiredDate);
    }

    /**
     * Builds the user image url.
     *
     * @return The image url built from the id and the image filename.
     */
    public String getImageUrl() {
        return ImageUrlUtils.buildUserImage(id, imageFilename);
    }

    public String getThumbnailUrl() {
        return ImageUrlUtils.buildUserThumbnailUrl(id, imageFilename);
    }

    public String getPhoneToCall() {
        // Fallback order is mobile, secondaryMobile, phoneNumber, then workPhoneNumber. Null and
        // empty values are skipped.
        String result = mobile;

        if (TextUtils.isEmpty(result)) {
            result = secondaryMobile;

            if (TextUtils.isEmpty(result)) {
                result = phoneNumber;

                if (TextUtils.isEmpty(result)) {
                    result = workPhoneNumber;

                    if (TextUtils.isEmpty(result)) {
                        // When every number is null or empty, callers get null rather than "".
                        result = null;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Gets the initials of the user.
     * Takes the first character of firstName and lastName, or of fullName when both are empty.
     * All the characters are uppercase.
     *
     * @return The initials string.
     */
    public String getInitials() {
        String result = "";

        // Example: "anna" and "berg" give "AB". With only lastName "berg" the result is "B".
        // fullName is used only when both names are null or empty. If all three are empty, the
        // result is "".
        if (this.firstName != null && !this.firstName.equals("")) {
            result += this.firstName.substring(0, 1);
        }
        if (this.lastName != null && !this.lastName.equals("")) {
            result += this.lastName.substring(0, 1);
        }
        if (result.equals("") && this.fullName != null && !this.fullName.equals("")) {
            result += this.fullName.substring(0, 1);
        }

        return result.toUpperCase();
    }

    /**
     * Uses cached fields without querying. The address and roles print as null if they were never
     * loaded.
     */
    public String toStringWithRawAddressAndRoles() {
        return String.format("%s | address: {%s} | roles: %s", toString(),
                address == null ? null : address.toStringWithRawCountry(), roles);
    }

    /**
     * May query for the address, its country and the roles, so the entity must be attached.
     */
    public String toStringWithAddressAndRoles() {
        EHUserAddress userAddress = getAddress();
        return String.format("%s | address: {%s} | roles: %s", toString(),
                userAddress == null ? null : userAddress.toStringWithCountry(), getRoles());
    }

    /**
     * Returns the cached address without querying. It is null if never loaded or set.
     */
    public EHUserAddress getRawAddress() {
        return address;
    }

    /**
     * Returns the cached roles without querying. They are null if never loaded or after
     * resetRoles.
     */
    public List<EHUserRole> getRawRoles() {
        return roles;
    }

    /**
     * Whether the user has the GUEST role.
     *
     * @return true if has the role, false otherwise.
     */
    public boolean hasGuestRole() {
        // Matches the enum constant's name against the role name exactly, including case.
        final String roleName = NewMember.UserRole.ROLE_GUEST.name();
        // Loads the roles on first use, so it throws DaoException on a detached entity whose roles
        // are not yet loaded.
        final List<EHUserRole> roles = getRoles();

        if (roles != null) {
            for (EHUserRole role : roles) {
                if (roleName.equals(role.getName())) return true;
            }
        }

        return false;
    }

}
