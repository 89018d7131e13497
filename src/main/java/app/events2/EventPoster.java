package app.events2;

import androidx.fragment.app.Fragment;

import com.application.hunting.EasyhuntApp;

/**
 * Static helpers that post events to the shared EasyhuntApp.eventBus.
 */
public final class EventPoster {
    public static void postFragmentEvent(Fragment fragment) {
        // Events posted from here always carry singleForm false.
        EasyhuntApp.eventBus.post(new FragmentEvent(fragment, false));
    }

    public static void postRefreshEvent() {
        EasyhuntApp.eventBus.post(new RefreshEvent());
    }

    public static void postReloadEvent() {
        EasyhuntApp.eventBus.post(new ReloadEvent());
    }

    public static void postUpdateEvent() {
        EasyhuntApp.eventBus.post(new UpdateEvent());
    }

    public static final class FragmentEvent {
        public Fragment fragment;
        public boolean singleForm;

        public FragmentEvent(Fragment fragment, boolean singleForm) {
            this.fragment = fragment;
            this.singleForm = singleForm;
        }
    }

    /**
     * These event types carry no data; receivers react to the type alone.
     */
    public static final class RefreshEvent {
    }

    public static final class UpdateEvent {
    }

    public static final class ReloadEvent {
    }

    public static final class MarkerEvent {
    }

    public static final class SignalEvent {
    }

    /**
     * Posted when the drawer closes over an open menu form, so the form can send its pending
     * changes.
     */
    public static final class MenuFormEvent {
    }

    /**
     * Asks the map screen to close its drawer.
     */
    public static final class CloseDrawerEvent {
    }


}
