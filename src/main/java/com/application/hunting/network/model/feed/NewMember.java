package com.application.hunting.network.model.feed;

import com.application.hunting.R;

import resources.ResourceProvider;

/**
 * A member invited to the team; UserRole is the rank a member holds in it.
 */
public final class NewMember {
    /**
     * Declaration order is rank order from lowest to highest; isNotHigherThan compares ordinals, so
     * reordering constants changes every role comparison.
     */
    public enum UserRole {
        ROLE_GUEST,
        ROLE_USER,
        ROLE_EDITOR,
        ROLE_TEAMADMIN;

        /**
         * The input is upper-cased before lookup, so "role_editor" gives ROLE_EDITOR. Null or unknown
         * text is caught and becomes ROLE_USER.
         */
        public static UserRole toUserRole(final String str) {
            try {
                return UserRole.valueOf(str.toUpperCase());
            } catch (final Exception ex) {
                return ROLE_USER;
            }
        }

        /**
         * Also true for an equal role.
         */
        public boolean isNotHigherThan(final UserRole role) {
            return this.ordinal() <= role.ordinal();
        }

        /**
         * names must hold at least four entries, in the same order as the constants.
         */
        public final String pickLocalizedName(final String[] names) {
            switch (this) {
                case ROLE_GUEST:
                    return names[0];
                case ROLE_USER:
                    return names[1];
                case ROLE_EDITOR:
                    return names[2];
                case ROLE_TEAMADMIN:
                    return names[3];
            }

            // The default is GUEST - so if it can not be determined it is a guest
            return names[0];
        }

        public String getLocalizedTitle() {
            return pickLocalizedName(ResourceProvider.getInstance().getContext().getResources().getStringArray(R.array.user_roles_array));
        }

        public String getLocalizedTitleAlt() {
            return pickLocalizedName(ResourceProvider.getInstance().getContext().getResources().getStringArray(R.array.user_roles_array_alt));
        }
    }
}
