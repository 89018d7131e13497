/*
 * Binder interface with no members of its own; the base and stub classes implement it.
 */
package app.location;

import android.os.IInterface;

public interface DeviceOrientationListener extends IInterface {

}
