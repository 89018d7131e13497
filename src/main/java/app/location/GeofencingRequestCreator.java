/*
 * Rebuilds a GeofencingRequest from a SafeParcel-encoded Parcel. Field 1 is a typed list of zzbg,
 * field 2 an int and field 3 a string. Unknown ids are skipped until the end position from the
 * header.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbg;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GeofencingRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields are passed as 0 for the int, an empty string for the text and null for
        // the list.
        int i = 0;
        String str = "";
        ArrayList arrayList = null;
        while (parcel.dataPosition() < v) {
            int i2 = parcel.readInt();
            switch (i2 & 65535) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, i2, zzbg.CREATOR);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, i2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        // Arguments follow the field ids: the list, the int, then the string.
        return new GeofencingRequest(arrayList, i, str);
    }
}
