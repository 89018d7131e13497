/*
 * Recreates a zza by reading the strong binder from the parcel and wrapping it; newArray only
 * allocates a typed array.
 */
package app.messaging2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zza;

/**
 * Serialized data creator for {@link zza}.
 */
public final class MessengerCompatCreator implements Parcelable.Creator<zza> {
    @Override
    public final zza createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new zza(binder);
    }

    @Override
    public final zza[] newArray(int size) {
        return new zza[size];
    }
}
