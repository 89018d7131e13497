/*
 * Rebuilds a zzo from a SafeParcel-encoded Parcel. Field 1 is a boolean, field 2 a long, field 3 a
 * float, field 4 a long and field 5 an int. Unknown ids are skipped until the end position from
 * the header.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzo;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so a parcel holding only field 2 equal to 100 yields
        // zzo(true, 100, 0.0f, Long.MAX_VALUE, Integer.MAX_VALUE).
        boolean z = true;
        long j = 50;
        float f = 0.0f;
        long j2 = Long.MAX_VALUE;
        int i = Integer.MAX_VALUE;
        while (parcel.dataPosition() < v) {
            int i2 = parcel.readInt();
            switch (i2 & 65535) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, i2);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, i2);
                    break;
                case 3:
                    f = SafeParcelReader.readFloat(parcel, i2);
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, i2);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, i2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        return new zzo(z, j, f, j2, i);
    }
}
