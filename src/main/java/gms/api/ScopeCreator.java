package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import gms.parcel.ParcelReader;

public final class ScopeCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // An absent field leaves the int at 0 or the string null; fields may arrive in any order.
    int readHeader = ParcelReader.readHeader(parcel);
    int i = 0;
    String str = null;
    
    while (parcel.dataPosition() < readHeader)
    {
      int header = parcel.readInt();
      switch ((char)header)
      {
      case '\001':
        i = ParcelReader.readInt(parcel, header);
        break;
      case '\002':
        str = ParcelReader.readString(parcel, header);
        break;
      default:
        ParcelReader.skipUnknownField(parcel, header);
      }
    }

    ParcelReader.validateEnd(parcel, readHeader);
    return new Scope(i, str);
  }

  public final Object[] newArray(int size)
  {
    return new Scope[size];
  }
}
