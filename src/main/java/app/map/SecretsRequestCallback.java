/*
 * Handles the response to a map-token request. Both outcomes clear the fragment's
 * hereTokenRequested flag, so another request can be made later. A success posts a
 * TokensReceivedEvent only when the returned HERE access token is non-empty.
 */
package app.map;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import api.callback.TokensReceivedEvent;
import app.model.MapTokens;
import utils.StringUtils;

public final class SecretsRequestCallback extends EasyhuntRepository.CancelableCallback {
    private final HuntingMapFragment mapFragment;

    public SecretsRequestCallback(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onError(final EHAPIError responseError) {
        mapFragment.hereTokenRequested = false;
    }

    @Override
    public void onSuccess(final Object secrets) {
        final MapTokens tokens = (MapTokens) secrets;
        mapFragment.hereTokenRequested = false;
        // An empty token posts no event, so subscribers are not told of a change.
        if (!StringUtils.isEmpty(tokens.getHereAccessToken())) {
            final TokensReceivedEvent tokenChanged = new TokensReceivedEvent();
            EasyhuntApp.eventBus.post(tokenChanged);
        }
    }
}
