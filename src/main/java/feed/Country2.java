package feed;

/**
 * Country with ISO code, default language and phone code.
 */
public final class Country2 {

    /**
     * Plain data holder; every field stays at its default (0 or null) until assigned.
     */
    public long id;
    public String isoCode;
    public String name;
    public String defaultLang;
    public String phoneCode;
}
