package app.messaging2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable creator for {@link CloudMessage}. */
public final class CloudMessageCreator implements Parcelable.Creator<CloudMessage> {

    /**
     * Reads the intent to create {@link CloudMessage}
     *
     * @param parcel the parcel to read from.
     * @return created instance of {@link CloudMessage}
     */
    @Override
    public final CloudMessage createFromParcel(Parcel parcel) {
        // Returns the end position of this object, and fields are read only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header are its id. Only id 1 is read as the Intent, and
            // other fields are skipped so unknown fields don't break parsing.
            if ((65535 & header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intent =
                        SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 1 was absent, the message wraps a null Intent.
        return new CloudMessage(intent);
    }

    @Override
    public final CloudMessage[] newArray(int size) {
        return new CloudMessage[size];
    }
}
