/*
 * Mutable holder exposing one EHDog reference through a public, reassignable field.
 */
package app.dao.keys;

import com.application.hunting.dao.EHDog;

public final class DogHolder {
    public EHDog dog;

    public DogHolder(EHDog ehDog) {
        dog = ehDog;
    }
}
