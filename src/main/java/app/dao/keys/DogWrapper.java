/*
 * Wraps one EHDog in a public field set at construction and reassignable later.
 */
package app.dao.keys;

import com.application.hunting.dao.EHDog;

public final class DogWrapper {
    public EHDog dog;

    public DogWrapper(EHDog dog) {
        this.dog = dog;
    }
}
