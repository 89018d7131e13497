/*
 * Keeps the context it was built with and serves it directly or through contextProvider;
 * getEventBus and getRepository read EasyhuntApp's static fields on every call, so they return
 * whatever those hold at that moment, null included.
 */
package di;

import android.content.Context;

import com.application.hunting.EasyhuntApp;

import api.callback.EasyhuntRepository;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;
import resources.ResourceProvider;

/**
 * The app's component: hands out the application context, the event bus, the repository and the
 * resource provider that EasyhuntApp holds.
 */
public final class AppComponent extends ServiceLocator {

    public final Context context;

    public final Provider<Context> contextProvider = new Provider<Context>() {
        @Override
        public Context get() {
            return context;
        }
    };

    /**
     * Each get asks ResourceProvider.getInstance again rather than keeping the first result.
     */
    public final Provider<ResourceProvider> resourceProviderProvider = new Provider<ResourceProvider>() {
        @Override
        public ResourceProvider get() {
            return ResourceProvider.getInstance();
        }
    };

    public AppComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public EventBus getEventBus() {
        return EasyhuntApp.eventBus;
    }

    public EasyhuntRepository getRepository() {
        return EasyhuntApp.repository;
    }
}
