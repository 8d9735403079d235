/*
 * Reads ApiMetadata from a parcel. If the first int matches a fixed marker, the safe-parcel object
 * that follows supplies compliance options and a callback flag; otherwise the shared empty
 * instance is returned.
 */
package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ApiMetadataCreator
  implements Parcelable.Creator
{
  /**
   * One shared creator instance, exposed under the name Parcelable lookups use.
   */
  public static final ApiMetadataCreator CREATOR = new ApiMetadataCreator();

  public final Object createFromParcel(Parcel parcel)
  {
    int dataPosition = parcel.dataPosition();
    int readInt = parcel.readInt();

    // The rest is treated as an object only when the leading int equals this marker.
    if (readInt == -204102970) {
      int readHeader = SafeParcelReader.validateObjectHeader(parcel);
      boolean readBoolean = false;
      ComplianceOptions complianceOptions = null;

      // Field numbers are the low 16 bits of each header, kept by the char cast: 1 holds nested
      // ComplianceOptions, 2 the callback flag, and unknown numbers are skipped.
      while (parcel.dataPosition() < readHeader) {
        int header = parcel.readInt();
        switch ((char)header) {
        case '\001':
          complianceOptions = SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
          break;
        case '\002':
          readBoolean = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
        }

      }
      // Checks that the loop stopped exactly at the object's end.
      SafeParcelReader.ensureAtEnd(parcel, readHeader);
      
      // Absent fields keep their defaults: null compliance options and callback support off.
      return ApiMetadata.newBuilder().setComplianceOptions(complianceOptions).setCallbackSupportEnabled(readBoolean).build();
    }

    parcel.setDataPosition(dataPosition - 4);

    return ApiMetadata.getEmptyInstance();
  }

  public final Object[] newArray(int size)
  {
    return new ApiMetadata[size];
  }
}
