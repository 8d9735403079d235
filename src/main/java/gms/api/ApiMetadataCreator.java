package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

import gms.parcel.ParcelReader;

public final class ApiMetadataCreator
  implements Parcelable.Creator
{
  public static final ApiMetadataCreator CREATOR = new ApiMetadataCreator();

  public final Object createFromParcel(Parcel parcel)
  {
    int dataPosition = parcel.dataPosition();
    int readInt = parcel.readInt();

    // Only a parcel starting with this marker int carries metadata, as a header-bounded block of
    // tagged fields.
    if (readInt == -204102970) {
      int readHeader = ParcelReader.readHeader(parcel);
      boolean readBoolean = false;
      ComplianceOptions complianceOptions = null;

      while (parcel.dataPosition() < readHeader) {
        int header = parcel.readInt();
        // The char cast keeps the low 16 bits of the header as the field tag; unknown tags are
        // skipped.
        switch ((char)header) {
        case '\001':
          complianceOptions = ParcelReader.readParcelable(parcel, header, ComplianceOptions.CREATOR);
          break;
        case '\002':
          readBoolean = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
        }

      }
      ParcelReader.validateEnd(parcel, readHeader);
      
      return new ApiMetadata(complianceOptions, readBoolean);
    }

    parcel.setDataPosition(dataPosition - 4);

    // Without the marker, the shared default instance is returned.
    return ApiMetadata.F;
  }

  public final Object[] newArray(int size)
  {
    return new ApiMetadata[size];
  }
}
