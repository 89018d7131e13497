/*
 * Rebuilds an ActivityTransitionEvent from a SafeParcel-encoded Parcel. The object header gives
 * the end position, the loop reads tagged fields until it reaches that position, and the values go
 * to the constructor. newArray supplies typed arrays to the Parcelable framework.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0.
        int i = 0;
        long j = 0;
        int i2 = 0;
        while (parcel.dataPosition() < v) {
            int i3 = parcel.readInt();
            // The low 16 bits of each field header are the field id; an unknown id is skipped
            // rather than failing the read.
            switch (i3 & 65535) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, i3);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i3);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        // Field 1 goes first, field 2 second and the long from field 3 third.
        return new ActivityTransitionEvent(i, i2, j);
    }
}
