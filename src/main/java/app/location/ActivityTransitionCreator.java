package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransition[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // v bounds the field loop. The field id comes from the low 16 bits of each header.
        int v = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < v) {
            int i3 = parcel.readInt();
            switch (i3 & 65535) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, i3);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i3);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        // Fields missing from the parcel are passed as 0. The served class is built only through
        // its Builder, which rejects a transition other than 0 (enter) or 1 (exit).
        return new ActivityTransition.Builder().setActivityType(i).setActivityTransition(i2).build();
    }
}
