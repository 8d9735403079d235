/*
 * Rebuilds ComplianceOptions from a safe-parcel object, reading four numbered fields and skipping
 * any others.
 */
package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ComplianceOptions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ComplianceOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int readHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults for absent fields: both product ids and the processing reason are 0, and user data
    // is true.
    int j = 0;
	int i = 0;
	boolean bool = true;
	int k = 0;
    
    while (parcel.dataPosition() < readHeader) {
      int header = parcel.readInt();
      // Field 1 is the caller product id, 2 the data owner product id, 3 the processing reason and
      // 4 whether it is user data; the char cast keeps the field number from the header's low 16
      // bits.
      switch ((char)header) {
      case '\001':
        j = SafeParcelReader.readInt(parcel, header);
        break;
      case '\002':
        i = SafeParcelReader.readInt(parcel, header);
        break;
      case '\003':
        k = SafeParcelReader.readInt(parcel, header);
        break;
      case '\004':
        bool = SafeParcelReader.readBoolean(parcel, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that the loop stopped exactly at the object's end before building.
    SafeParcelReader.ensureAtEnd(parcel, readHeader);
    return ComplianceOptions.newBuilder().setCallerProductId(j).setDataOwnerProductId(i).setProcessingReason(k).setIsUserData(bool).build();
  }

  public final Object[] newArray(int size)
  {
    return new ComplianceOptions[size];
  }
}
