/*
 * Maps hunter roles between server strings, list indexes, localized titles, colors and icons, with
 * getIndex as the hub that isBeater, isDogHandler and isShooter rely on and toHunterRoleFromIndex
 * as its reverse. Only SHOOTER, BEATER and DOG_HANDLER have their own index, title, color and
 * icon; DOG falls back to the SHOOTER values, black, or no icon.
 */
package com.application.hunting.network.model;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import java.util.ArrayList;
import java.util.List;

import resources.ResourceProvider;

/**
 * A hunter's position as the server knows it; HunterRole is the role the position is shown with.
 */
public final class UserPosition {
    public enum HunterRole {
        SHOOTER,
        BEATER,
        DOG_HANDLER,
        DOG,
    	;

    	/**
    	 * Gives every constant except DOG in declaration order, so positions 0, 1 and 2 line up
    	 * with getIndex.
    	 */
    	public static List<HunterRole> getHunterRoles() {
    		final List<HunterRole> result = new ArrayList<>();
    		for (HunterRole hunterRole: HunterRole.values()) {
    			if (hunterRole != DOG) {
    				result.add(hunterRole);
    			}
    		}
    		return result;
    	}

        public static HunterRole toHunterRole(String hunterRole) {
            try {
                // Upper-casing first lets "beater" give BEATER; a null or unknown string throws
                // inside the try and yields SHOOTER.
                return HunterRole.valueOf(hunterRole.toUpperCase());
            } catch (Exception e) {
                return SHOOTER;
            }
        }

        public static HunterRole toHunterRoleFromIndex(int hunterRoleIndex) {
        	final HunterRole result;
        	// Reverses getIndex for the three selectable roles; any other index, negative ones
        	// included, gives SHOOTER.
        	switch (hunterRoleIndex) {
        		case 0:
        			result = SHOOTER;
        			break;
        		case 1:
        			result = BEATER;
        			break;
        		case 2:
        			result = DOG_HANDLER;
        			break;
        		default:
        			result = SHOOTER;
        			break;
    		}
    		return result;
        }

        public String getTitle() {
    		// The array is read in index order; DOG and any unlisted role take the first entry.
    		final String[] userPositions = EasyhuntApp.appContext.getResources().getStringArray(R.array.hunter_roles_array);
    		switch (this) {
    			case SHOOTER:
    				return userPositions[0];
    			case BEATER:
    				return userPositions[1];
    			case DOG_HANDLER:
    				return userPositions[2];
    		}
    		return userPositions[0];
        }

        public int getColorResId() {
            switch (this) {
                case SHOOTER:
                    return R.color.blue;
                case BEATER:
                    return R.color.green;
                case DOG_HANDLER:
                    return R.color.orange;
            }
            return R.color.black;
        }

        /**
         * These names are separate from getColorResId: DOG_HANDLER gives "red" here but the orange
         * resource there.
         */
        public String getColorString() {
            switch (this) {
                case SHOOTER:
                    return "blue";
                case BEATER:
                    return "green";
                case DOG_HANDLER:
                    return "red";
            }
            return "blue";
        }

        public int getIconResId() {
            switch (this) {
                case SHOOTER:
                    return R.drawable.settings_shooter;
                case BEATER:
                    return R.drawable.settings_beater;
                case DOG_HANDLER:
                    return R.drawable.settings_dog_handler;
            }
            // 0 stands for no icon and is reached only by DOG.
            return 0;
        }

        public int getIndex() {
            switch (this) {
                case SHOOTER:
                    return 0;
                case BEATER:
                    return 1;
                case DOG_HANDLER:
                    return 2;
            }
            return 0;
        }

        public String getLocalizedTitle() {
        	return ResourceProvider.getInstance().translate(getTitle());
    	}

        /**
         * These checks compare indexes, so DOG, whose index is 0, answers true to isShooter and
         * false here.
         */
        public boolean isBeater() {
            return getIndex() == 1;
        }

        public boolean isDogHandler() {
            return getIndex() == 2;
        }

        public boolean isShooter() {
            return getIndex() == 0;
        }
    }
}
