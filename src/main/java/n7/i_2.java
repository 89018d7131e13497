package n7;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class i_2
implements Parcelable.Creator
{
  /**
   * Instantiates a new Status from a parcel.
   *
   * @param in the parcel.
   * @return the newly created status.
   */
  @Override
  public final Object createFromParcel(final Parcel in)
  {
      final int parse = SafeParcelReader.validateObjectHeader(in);
      // Missing fields leave their defaults: a null message and intent, and zero for code and
      // version.
      String statusMessage = null;
      int version = 0;
      int statusCode = 0;
      PendingIntent pendingIntent = null;
      while (in.dataPosition() < parse)
      {
          int i = in.readInt();
          // The field id is held in the low 16 bits of the header.
          switch (0xFFFF & i)
          {
          // Each header names its field, so the fields may appear in any order, and field 1000
          // holds the version.
          case 1000:
              version = SafeParcelReader.readInt(in, i);
              break;
          case 1:
              statusCode = SafeParcelReader.readInt(in, i);
              break;
          case 2:
              statusMessage = SafeParcelReader.createString(in, i);
              break;
          case 3:
              pendingIntent = SafeParcelReader.createParcelable(in, i, PendingIntent.CREATOR);
              break;
          default:
              // Unrecognised fields are skipped rather than failing the read.
              SafeParcelReader.skipUnknownField(in, i);
          }
      }
      SafeParcelReader.ensureAtEnd(in, parse);
      return new Status(statusCode, statusMessage, pendingIntent);
  }

  /**
   * Allocates a new array of status objects.
   *
   * @param size the size of the array.
   * @return the newly allocated array.
   */
  @Override
  public final Object[] newArray(int size) {
      // A new array of the given size, with every entry null.
      return new Status[size];
  }
}
