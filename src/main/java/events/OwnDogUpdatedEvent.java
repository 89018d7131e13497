package events;

import com.application.hunting.dao.EHDog;

/**
 * Posted once an own dog was updated.
 */
public final class OwnDogUpdatedEvent {
    public EHDog dog;

    public OwnDogUpdatedEvent(EHDog dog) {
        this.dog = dog;
    }
}
