/*
 * Pairs each search radio button id with its search type parameter string, so a checked button can
 * be turned into the value a search needs.
 */
package com.application.hunting.feed.search.enums;

import com.application.hunting.R;

/*
 * Search fields
 */
public enum SearchFields {

    NAME(R.id.name_radio_button, "name"),
    EMAIL(R.id.email_radio_button, "email"),
    CITY(R.id.city_radio_button, "city");

    private int radioButtonId;
    private String searchTypeParam;

    SearchFields(int radioButtonId, String searchTypeParam) {
        this.radioButtonId = radioButtonId;
        this.searchTypeParam = searchTypeParam;
    }

    /**
     * Scans the constants in declaration order; an id that matches no constant returns null, so
     * callers must check for it.
     */
    public static SearchFields fromRadioButtonId(int radioButtonId) {

        for (SearchFields searchFields : values()) {
            if (searchFields.getRadioButtonId() == radioButtonId) {
                return searchFields;
            }
        }

        return null;
    }

    public int getRadioButtonId() {
        return radioButtonId;
    }

    public String getSearchTypeParam() {
        return searchTypeParam;
    }
}
