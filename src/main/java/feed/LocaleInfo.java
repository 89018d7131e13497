/*
 * Groups the available countries and language strings into one object.
 */
package feed;

import java.util.List;

public final class LocaleInfo {

    public List<Country2> countries;
    public List<String> languages;
}
