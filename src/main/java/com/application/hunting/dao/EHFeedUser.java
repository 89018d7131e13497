/*
 * Holds one feed user's profile, follow counters and follow states as nullable fields that
 * EHFeedUserDao copies to and from the EHFEED_USER table by column position. Beyond the accessors,
 * it builds display text (full name, city and country), turns the two stored state strings into
 * FeedFollowerState values, and passes id and image file name to ImageUrlUtils to get image
 * addresses. Identity rests on id alone: equals and hashCode ignore every other field, so two
 * instances loaded separately for the same user compare equal.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;

/**
 * Entity mapped to table "EHFEED_USER".
 */
public class EHFeedUser {

    /**
     * Null until a row or caller sets it, and equals and hashCode use only this field.
     */
    private Long id;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String imageFilename;
    private String hunterDescription;
    private String address;
    private String city;
    private String zip;
    private String country;
    /**
     * The counters are boxed Longs, so a NULL column stays null here instead of becoming 0.
     */
    private Long countFollowed;
    private Long countFollowers;
    private Long countNewFollowers;
    private Long countPersonalFeeds;
    /**
     * Kept as raw text so the table can hold any value; getEnumFollowerState parses it, and text
     * that matches no constant gives null there.
     */
    private String followerState;
    private String followingState;
    /**
     * Nullable, so it has three states: true, false and unknown (stored as NULL by the DAO).
     */
    private Boolean autoApproveFollowers;
    private Long updated;

    public EHFeedUser() {
    }

    /**
     * Sets only the id, which is enough for equals and hashCode to match a fully loaded instance
     * with the same id.
     */
    public EHFeedUser(Long id) {
        this.id = id;
    }

    /**
     * The parameter order is the column order 0 to 18 that EHFeedUserDao.readEntity passes cursor
     * values in, so reordering parameters here silently swaps fields read from the table.
     */
    public EHFeedUser(Long id, String firstName, String lastName, String email, String mobile, String imageFilename, String hunterDescription, String address, String city, String zip, String country, Long countFollowed, Long countFollowers, Long countNewFollowers, Long countPersonalFeeds, String followerState, String followingState, Boolean autoApproveFollowers, Long updated) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.imageFilename = imageFilename;
        this.hunterDescription = hunterDescription;
        this.address = address;
        this.city = city;
        this.zip = zip;
        this.country = country;
        this.countFollowed = countFollowed;
        this.countFollowers = countFollowers;
        this.countNewFollowers = countNewFollowers;
        this.countPersonalFeeds = countPersonalFeeds;
        this.followerState = followerState;
        this.followingState = followingState;
        this.autoApproveFollowers = autoApproveFollowers;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getHunterDescription() {
        return hunterDescription;
    }

    public void setHunterDescription(String hunterDescription) {
        this.hunterDescription = hunterDescription;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getCountFollowed() {
        return countFollowed;
    }

    public void setCountFollowed(Long countFollowed) {
        this.countFollowed = countFollowed;
    }

    public Long getCountFollowers() {
        return countFollowers;
    }

    public void setCountFollowers(Long countFollowers) {
        this.countFollowers = countFollowers;
    }

    public Long getCountNewFollowers() {
        return countNewFollowers;
    }

    public void setCountNewFollowers(Long countNewFollowers) {
        this.countNewFollowers = countNewFollowers;
    }

    public Long getCountPersonalFeeds() {
        return countPersonalFeeds;
    }

    public void setCountPersonalFeeds(Long countPersonalFeeds) {
        this.countPersonalFeeds = countPersonalFeeds;
    }

    public String getFollowerState() {
        return followerState;
    }

    public void setFollowerState(String followerState) {
        this.followerState = followerState;
    }

    public String getFollowingState() {
        return followingState;
    }

    public void setFollowingState(String followingState) {
        this.followingState = followingState;
    }

    public Boolean getAutoApproveFollowers() {
        return autoApproveFollowers;
    }

    public void setAutoApproveFollowers(Boolean autoApproveFollowers) {
        this.autoApproveFollowers = autoApproveFollowers;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    // KEEP METHODS - put your custom methods here

    public enum FeedFollowerState {
        NEW,
        FOLLOW,
        UNFOLLOW,
        BLOCKED;

        /**
         * Matches names ignoring case, so "follow", "Follow" and "FOLLOW" all give FOLLOW.
         */
        public static FeedFollowerState fromString(String state) {
            if (state != null) {
                for (FeedFollowerState value : values()) {
                    if (value.name().equalsIgnoreCase(state)) {
                        return value;
                    }
                }
            }
            // Reached for a null input and for text that matches no constant, for example
            // "pending", so callers must handle null.
            return null;
        }
    }

    public static class UpdateHunterDescriptionRequest {
        public String hunterDescription;

        public UpdateHunterDescriptionRequest(String hunterDescription) {
            this.hunterDescription = hunterDescription;
        }
    }

    /**
     * For example, a stored followerState of "blocked" gives BLOCKED, and a null column gives
     * null.
     */
    public FeedFollowerState getEnumFollowerState() {
        return FeedFollowerState.fromString(followerState);
    }

    public FeedFollowerState getEnumFollowingState() {
        return FeedFollowerState.fromString(followingState);
    }

    /**
     * First and last name, as far as they are set.
     */
    public String fullName() {
        // TextUtils.isEmpty treats both null and "" as missing, so a name part that is an empty
        // string is skipped like an unset one.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            builder.append(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            // The space is added only when a first name was written, so first "Ann" with no last
            // name gives "Ann", a lone last name "Lee" gives "Lee" with no leading space, and
            // neither gives "".
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(lastName);
        }
        return builder.toString();
    }

    /**
     * City and country separated by a comma, as far as they are set.
     */
    public String getCityCountry() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            builder.append(city);
        }
        if (!TextUtils.isEmpty(country)) {
            // Same joining rule as fullName: city "Oslo" and country "Norway" give "Oslo, Norway",
            // a country alone gives "Norway" with no leading comma, and neither gives an empty
            // string.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(country);
        }
        return builder.toString();
    }

    public boolean hasProfileImage() {
        // False for both a null and an empty file name.
        return !TextUtils.isEmpty(imageFilename);
    }

    public String getProfileImageUrl() {
        // Built from id and imageFilename together, so the result depends on both being set on
        // this instance.
        return ImageUrlUtils.buildUserImage(id, imageFilename);
    }

    public String getProfileThumbnailUrl() {
        return ImageUrlUtils.buildUserThumbnailUrl(id, imageFilename);
    }

    /** Feed users are the same when their ids are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EHFeedUser)) {
            return false;
        }
        EHFeedUser other = (EHFeedUser) o;
        // A user whose id is null equals only itself, because the identity check above is the only
        // way to return true in that case.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, and equal users share a non-null id and so share a hash, which keeps
        // HashSet and HashMap lookups consistent with equals.
        return id != null ? id.hashCode() : 0;
    }
    // KEEP METHODS END

}
