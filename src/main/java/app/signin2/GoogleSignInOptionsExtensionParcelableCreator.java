/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a SafeParcel-encoded Parcel. Field 1 is
 * an int, field 2 an int and field 3 a Bundle, and unknown ids are skipped until the end position.
 * The last two fields are wrapped in a ParcelledSignInExtension.
 */
package app.signin2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptionsExtensionParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Bundle bundle = null;
        int i2 = 0;
        while (parcel.dataPosition() < v) {
            int i3 = parcel.readInt();
            switch (i3 & 65535) {
                case 1:
                    // Field 1 is still consumed so the parcel position moves past it, even though
                    // its value is not used below.
                    i = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, i3);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i3);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        // Fields missing from the parcel arrive as 0, 0 and a null bundle. The served class sets
        // its version code (i) itself.
        return new GoogleSignInOptionsExtensionParcelable(new ParcelledSignInExtension(i2, bundle));
    }
}
