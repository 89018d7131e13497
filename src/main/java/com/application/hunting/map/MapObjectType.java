/*
 * Lists the kinds of map objects and gives each a rank for sorting search results, from GROUND at
 * 0 up to LABEL at 4.
 */
package com.application.hunting.map;

public enum MapObjectType {

    GROUND,
    STAND,
    USER,
    DOG,
    LABEL,

    ;

    public int getSearchResultsOrder() {
        switch (this) {
            case GROUND:
                return 0;
            case STAND:
                return 1;
            case USER:
                return 2;
            case DOG:
                return 3;
            case LABEL:
                return 4;
            default:
                return MapObjectType.values().length;
        }
    }
}
