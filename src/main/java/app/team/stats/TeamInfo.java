/*
 * Holds a team's postal address fields; only the country ISO code has a getter, and toString joins
 * all four fields into one line.
 */
package app.team.stats;

public final class TeamInfo {
    private String address;
    private String city;
    private String zip;
    private String countryIsoCode;

    public final String getCountryIsoCode() {
        return countryIsoCode;
    }

    @Override
    public final String toString() {
        return String.format(
                "address: %s | city: %s | zip: %s | countryIsoCode: %s",
                address, city, zip, countryIsoCode);
    }
}
