package teamevents;

import com.application.hunting.dao.EHDog;

/**
 * Opens the details of the given dog.
 */
public final class OpenDogDetailsEvent {
    public EHDog dog;

    public OpenDogDetailsEvent(EHDog dog) {
        this.dog = dog;
    }
}
