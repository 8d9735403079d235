package gms.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import gms.parcel.ParcelReader;

public final class StatusCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
	  // Each of the four fields may be missing, leaving 0 or null; a repeated tag overwrites the
	  // earlier value.
	  int readHeader = ParcelReader.readHeader(parcel);
	    int i = 0;
	    String str = null;
	    PendingIntent pendingIntent = null;
	    ConnectionResult connectionResult = null;
	    
    while (parcel.dataPosition() < readHeader) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the tag; unknown tags are skipped.
      switch ((char)header) {
      case '\001':
        i = ParcelReader.readInt(parcel, header);
        break;
      case '\002':
        str = ParcelReader.readString(parcel, header);
        break;
      case '\003':
        pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
        break;
      case '\004':
        connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
        break;
      default:
        ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.validateEnd(parcel, readHeader);
    return new Status(i, str, pendingIntent, connectionResult);
  }

  public final Object[] newArray(int size)
  {
    return new Status[size];
  }
}
