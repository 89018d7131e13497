/*
 * Rebuilds an ActivityTransitionResult from a SafeParcel-encoded Parcel, reading a typed list of
 * ActivityTransitionEvent as field 1 and a Bundle as field 2, and skipping unknown ids until the
 * end position.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        // If either field is absent, the list or bundle reaches the constructor as null.
        ArrayList arrayList = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < v) {
            int i = parcel.readInt();
            switch (i & 65535) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(parcel, i, ActivityTransitionEvent.CREATOR);
                    break;
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        return new ActivityTransitionResult(arrayList, bundle);
    }
}
