package events;

import com.application.hunting.dao.EHDog;

/**
 * Posted once an own dog was added.
 */
public final class OwnDogAddedEvent {
    public EHDog dog;

    public OwnDogAddedEvent(EHDog dog) {
        this.dog = dog;
    }
}
