package teamevents;

import com.application.hunting.dao.EHDog;

/**
 * Opens the form of the given dog.
 */
public final class EditDogEvent {
    public EHDog dog;

    public EditDogEvent(EHDog dog) {
        this.dog = dog;
    }
}
