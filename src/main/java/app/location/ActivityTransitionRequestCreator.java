/*
 * Rebuilds an ActivityTransitionRequest from a SafeParcel-encoded Parcel. Field 1 is a typed list
 * of ActivityTransition and field 2 a string. Field 3 is a typed list of ClientIdentity. Unknown
 * fields are skipped, and the loop stops at the end position given by the header.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // Any of the three fields missing from the parcel is passed to the constructor as null.
        ArrayList arrayList = null;
        String str = null;
        ArrayList arrayList2 = null;
        while (parcel.dataPosition() < v) {
            int i = parcel.readInt();
            switch (i & 65535) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, i, ActivityTransition.CREATOR);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, i, ClientIdentity.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        // The fourth constructor argument is always null; nothing in the parcel supplies it.
        return new ActivityTransitionRequest(arrayList, str, arrayList2, null);
    }
}
