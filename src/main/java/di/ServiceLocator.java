package di;

/**
 * Holds the app's one component. EasyhuntApp sets it in onCreate; callers cast what getComponent
 * returns to AppComponent.
 */
public abstract class ServiceLocator {

    private static volatile ServiceLocator component;

    public static ServiceLocator getComponent() {
        return component;
    }

    public static void setComponent(ServiceLocator newComponent) {
        component = newComponent;
    }
}
