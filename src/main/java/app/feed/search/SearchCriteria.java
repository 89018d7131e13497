package app.feed.search;

import com.application.hunting.feed.search.enums.SearchFields;

/**
 * Data class representing a Search criteria. Keep search text and searched fields.
 */
public final class SearchCriteria {
    /**
     * Text to search for.
     */
    public String searchText;
    /**
     * One of the {@link SearchFields}
     */
    public SearchFields searchFields;

    /**
     * Both fields start null. toString then prints each of them as "null".
     */
    public SearchCriteria() {
        this(null, null);
    }

    public SearchCriteria(String searchText, SearchFields searchFields) {
        this.searchText = searchText;
        this.searchFields = searchFields;
    }

    @Override
    public final String toString() {
        return String.format("searchText: %s | searchFields: %s", searchText, searchFields);
    }
}
