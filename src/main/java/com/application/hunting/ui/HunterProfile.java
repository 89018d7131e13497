/*
 * Holds a hunter's editable profile: name, mobile, description and a postal address with a nested
 * country, all filled in through setters. Nothing in HunterProfile refers to ContactInfo, which
 * only stores an email.
 */
package com.application.hunting.ui;

public final class HunterProfile {

    private String firstName;

    private String lastName;

    private String mobile;

    private PostalAddress address;

    private String hunterDescription;


    public static final class ContactInfo {
        private String email;

        public ContactInfo(String email){
            this.email = email;
        }
    }
    public static final class PostalAddress {
        private String address;

        private String city;
        private Country country;
        private String zip;


        public final Country getCountry() {
            return this.country;
        }



        /**
         * Unlike the other setters this is static: it writes the country into the given address
         * and returns that same country.
         */
        public final static Country setCountry(PostalAddress postalAddress, Country country) {
           postalAddress.country = country;
           return country;
        }


        public final void setAddress(String address) {
            this.address = address;
        }

        public final void setCity(String city) {
            this.city = city;
        }

        public final void setZip(String zip) {
            this.zip = zip;
        }
    }

    public static final class Country {
        private String isoCode;


        public final void setIsoCode(String isoCode) {
            this.isoCode = isoCode;
        }
    }

    public final PostalAddress getAddress() {
        return this.address;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setHunterDescription(String hunterDescription) {
        this.hunterDescription = hunterDescription;
    }



    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }


    /**
     * Each new profile starts with an empty address that already has an empty Country. Callers can
     * therefore call getAddress().getCountry().setIsoCode(...) without null checks.
     */
    public HunterProfile() {
        Country country = new Country();
        PostalAddress addressTmp = new PostalAddress();
        PostalAddress.setCountry(addressTmp, country);
        this.address = addressTmp;
    }
}
