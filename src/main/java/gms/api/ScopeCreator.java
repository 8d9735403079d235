/*
 * Rebuilds a Scope from a safe-parcel object, where field 1 is an int and field 2 is the scope
 * string.
 */
package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int readHeader = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    // If field 2 is absent, str stays null and is passed on as it is.
    String str = null;
    
    while (parcel.dataPosition() < readHeader)
    {
      int header = parcel.readInt();
      // The char cast keeps the field number from the header's low 16 bits; any number other than
      // 1 or 2 is skipped.
      switch ((char)header)
      {
      case '\001':
        i = SafeParcelReader.readInt(parcel, header);
        break;
      case '\002':
        str = SafeParcelReader.createString(parcel, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Checks that the loop stopped exactly at the object's end before the Scope is built.
    SafeParcelReader.ensureAtEnd(parcel, readHeader);
    // The served Scope takes no version from outside: its public constructor sets its own.
    return new Scope(str);
  }

  public final Object[] newArray(int size)
  {
    return new Scope[size];
  }
}
