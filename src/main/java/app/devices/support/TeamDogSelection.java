/*
 * Holds a team id, a dog id and a selection flag kept as a string, all fixed at construction.
 */
package app.devices.support;

public final class TeamDogSelection {
    private Long teamId;
    private Long dogId;
    private String selected;

    public TeamDogSelection(Long teamId, Long dogId, String selected) {
        super();
        this.teamId = teamId;
        this.dogId = dogId;
        this.selected = selected;
    }
}
