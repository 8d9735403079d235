package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ComplianceOptions;

import gms.parcel.ParcelReader;

public final class ComplianceOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // Absent fields keep their defaults: three ints at 0 and the boolean true.
    int readHeader = ParcelReader.readHeader(parcel);
    int j = 0;
	int i = 0;
	boolean bool = true;
	int k = 0;
    
    while (parcel.dataPosition() < readHeader) {
      int header = parcel.readInt();
      // The tag is the low 16 bits of the header; a repeated tag overwrites the earlier value and
      // unknown tags are skipped.
      switch ((char)header) {
      case '\001':
        j = ParcelReader.readInt(parcel, header);
        break;
      case '\002':
        i = ParcelReader.readInt(parcel, header);
        break;
      case '\003':
        k = ParcelReader.readInt(parcel, header);
        break;
      case '\004':
        bool = ParcelReader.readBoolean(parcel, header);
        break;
      default:
        ParcelReader.skipUnknownField(parcel, header);
      }
    }
    ParcelReader.validateEnd(parcel, readHeader);
    return new ComplianceOptions(j, i, k, bool);
  }

  public final Object[] newArray(int size)
  {
    return new ComplianceOptions[size];
  }
}
