package app.messaging2;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.cloudmessaging.zza;

/**
 * Wraps the service binder either as a {@link Messenger} or as a {@link zza}, depending on its
 * interface descriptor.
 */
public final class MessengerCompat {
    /**
     * Exactly one of messenger and compat is non-null after construction.
     */
    public final Messenger messenger;
    public final zza compat;

    /**
     * @param target binder to wrap
     * @throws RemoteException if the interface descriptor cannot be read or is not supported
     */
    public MessengerCompat(IBinder target) throws RemoteException {
        // Can itself throw RemoteException, for example when the remote process has died.
        String interfaceDescriptor = target.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            messenger = new Messenger(target);
            compat = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            compat = new zza(target);
            messenger = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            // Any other descriptor, including null, ends with a RemoteException that has no
            // message.
            throw new RemoteException();
        }
    }
}
