/*
 * Rebuilds a zzae from a SafeParcel-encoded parcel: it reads the object header to find where the
 * object ends, fills seven locals by field id, and passes them to the zzae constructor in field-id
 * order; newArray supplies typed arrays for Parcelable.
 */
package analytics.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzae;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String thirdText = null;
        // end is the absolute parcel position where this object's fields stop; fields missing from
        // the parcel keep 0, false or null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstValue = 0;
        long secondValue = 0;
        boolean flag = false;
        String firstText = null;
        String secondText = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id; ids 1 to 7 fill the locals, and
            // any other id is skipped using the size in its header.
            switch (65535 & header) {
                case 1:
                    firstValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzae(firstValue, secondValue, flag, firstText, secondText, thirdText, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzae[size];
    }
}
