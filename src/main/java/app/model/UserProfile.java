/*
 * Builds a user's profile from a login response and rejects any response that lacks an id or
 * username. The image filename is the only field that can change later. Image presence and the
 * image URL are derived from that filename together with the id.
 */
package app.model;

import android.text.TextUtils;

import com.application.hunting.network.model.UsernameAndPasswordLogin;

import app.helpers.ImageUrlUtils;

public final class UserProfile {

    private String countryIsoCode;
    private Long id;
    private String imageFilename;
    private String username;
    private String email;

    public UserProfile(final UsernameAndPasswordLogin.Response loginResponse) {
        Long id = loginResponse.getId();
        String username = loginResponse.getUsername();
        String email = loginResponse.getEmail();
        String countryIsoCode = loginResponse.getCountryIsoCode();
        String imageFilename = loginResponse.getImageFilename();

        // Both checks must pass; a null id, or a null or empty username, throws
        // IllegalArgumentException. Email, country and image filename may still be null.
        if (id != null && !TextUtils.isEmpty(username)) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.countryIsoCode = countryIsoCode;
            this.imageFilename = imageFilename;
        } else {
            throw new IllegalArgumentException("Arguments 'id' and 'username' cannot be empty");
        }
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public Long getId() {
        return id;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    /**
     * Delegates to ImageUrlUtils with the id and current filename; callers can check hasImage
     * first, because the filename may be null or empty.
     */
    public String getImageUrl() {
        return ImageUrlUtils.buildUserImage(id, imageFilename);
    }

    public String getUsername() {
        return username;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(imageFilename);
    }

    /**
     * Changing the filename after login changes what hasImage and getImageUrl return.
     */
    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    @Override
    public String toString() {
        return String.format("id: %s | username: %s | email: %s | countryIsoCode: %s | imageFilename: %s", id, username, email, countryIsoCode, imageFilename);
    }
}
