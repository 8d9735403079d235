/*
 * Rebuilds a Status from a safe-parcel object with four numbered fields: code, message, pending
 * intent and connection result. Unknown fields are skipped. An end check confirms the object was
 * read to its exact end before the Status is built.
 */
package gms.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
	  int readHeader = SafeParcelReader.validateObjectHeader(parcel);
	    // Defaults for absent fields: code 0, and a null message, intent and connection result.
	    int i = 0;
	    String str = null;
	    PendingIntent pendingIntent = null;
	    ConnectionResult connectionResult = null;
	    
    while (parcel.dataPosition() < readHeader) {
      int header = parcel.readInt();
      // Field numbers are the header's low 16 bits, kept by the char cast.
      switch ((char)header) {
      case '\001':
        i = SafeParcelReader.readInt(parcel, header);
        break;
      case '\002':
        str = SafeParcelReader.createString(parcel, header);
        break;
      case '\003':
        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
        break;
      case '\004':
        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
        break;
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // When a connection result is present, any pending intent from field 3 is not used; with only
    // fields 1 and 3, say code 4 and an intent, the Status gets that code, a null message and the
    // intent.
    SafeParcelReader.ensureAtEnd(parcel, readHeader);
    // The served Status takes the resolution from the connection result, when there is one.
    return connectionResult != null ? new Status(connectionResult, str, i) : new Status(i, str, pendingIntent);
  }

  public final Object[] newArray(int size)
  {
    return new Status[size];
  }
}
