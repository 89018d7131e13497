package messages;

import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Posted sticky when a dog was picked for a tracker's team.
 */
public final class TeamChangedEvent {
    public Long teamId;
    public ZalvoTor.Dog dog;

    public TeamChangedEvent(Long teamId, ZalvoTor.Dog dog) {
        this.teamId = teamId;
        this.dog = dog;
    }
}
