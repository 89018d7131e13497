package api.callback;

import com.application.hunting.EasyhuntApp;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Watches the map's tile requests. A tile refused for its token (401 or 403) is kept as pending,
 * and the first refusal since the last token posts TileAuthErrorEvent, so the map asks for a new
 * token once rather than once per tile. TokensReceivedEvent clears the pending tiles.
 */
public final class TileRequestInterceptor implements Interceptor {
    public final Set<String> pendingRequests = ConcurrentHashMap.newKeySet();
    public final EventBus eventBus;

    public TileRequestInterceptor() {
        this.eventBus = EasyhuntApp.eventBus;
        this.eventBus.register(this);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        if (code == 401 || code == 403) {
            boolean firstRefusal;
            synchronized (pendingRequests) {
                firstRefusal = pendingRequests.isEmpty();
                pendingRequests.add(request.url().toString());
            }
            if (firstRefusal) {
                eventBus.post(new TileAuthErrorEvent());
            }
        }
        return response;
    }

    public void onEvent(TokensReceivedEvent event) {
        pendingRequests.clear();
    }
}
