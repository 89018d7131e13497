package account;

/**
 * Id and name of an account another one is connected to, such as the team union of a team.
 */
public final class UserInfo {
    private final Long id;
    private final String name;

    public UserInfo(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
