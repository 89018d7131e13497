/*
 * Wraps a remote IBinder together with the descriptor string, so it can be used as a
 * DeviceOrientationListener.
 */
package app.location;

import android.os.IBinder;

public final class DeviceOrientationListenerStub extends com.google.android.gms.internal.location.zza implements DeviceOrientationListener {

    public DeviceOrientationListenerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
