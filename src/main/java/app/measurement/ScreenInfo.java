package app.measurement;

/**
 * One screen of the app: its id, name and class.
 */
public final class ScreenInfo {

    public final long screenId;
    public final String screenName;
    public final String screenClass;

    public ScreenInfo(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
