package app.location;

import android.os.IInterface;

/**
 * Binder interface with no members of its own, implemented by LocationCallbackProxy and
 * LocationCallbackStub.
 */
public interface LocationCallback extends IInterface {

}
