package app.analytics;

/**
 * What the screen tracker keeps for one screen: the name it was last logged under.
 */
public class ViewState {
    public String screenName;
}
