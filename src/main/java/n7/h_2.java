package n7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class h_2
implements Parcelable.Creator
{
    /**
     * Instantiate a new Scope from a parcel.
     *
     * @param in the parcel.
     * @return the new scope.
     */
    @Override
    public final Object createFromParcel(final Parcel in) {
        int scopeVersionCode = 0;
        // Missing fields leave the version at 0 and the uri null.
        String scopeUri = null;

        // parse is the end position that the loop reads headers up to.
        int parse = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < parse) {
            final int field = in.readInt();
            // The field id is held in the low 16 bits of the header.
            switch (0xFFFF & field) {
                case 1:
                    scopeVersionCode = SafeParcelReader.readInt(in, field);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(in, field);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel carrying extra fields still
                    // reads.
                    SafeParcelReader.skipUnknownField(in, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(in, parse);
        return new Scope(scopeUri);
    }

    /**
     * Allocate a new array of Scope objects.
     *
     * @param size the size array .
     * @return the objects of Scope array.
     */
    @Override
    public final Object[] newArray(final int size)
    {
        // A new array of the given size, with every entry null.
        return new Scope[size];
    }
}
