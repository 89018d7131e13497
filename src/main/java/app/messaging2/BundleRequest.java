/*
 * A two-way request of message type 1 whose task completes with the nested bundle from the reply.
 */
package app.messaging2;

import android.os.Bundle;

/**
 * Request completed with the data bundle of its response.
 */
public final class BundleRequest extends Request<Bundle> {

    public BundleRequest(int id, Bundle data) {
        super(id, 1, data);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle data) {
        // A reply without a nested "data" bundle completes with Bundle.EMPTY, never null.
        Bundle bundle = data.getBundle("data");
        complete(bundle != null ? bundle : Bundle.EMPTY);
    }
}
