package app.location;

import android.os.IInterface;

/**
 * Binder interface with no members of its own, implemented by LocationListenerProxy.
 */
public interface LocationListener extends IInterface {

}
