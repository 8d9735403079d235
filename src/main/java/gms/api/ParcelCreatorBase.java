/*
 * Declares both Parcelable.Creator methods abstract, so a subclass must supply reading from a
 * parcel and creating a typed array.
 */
package gms.api;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelCreatorBase
  implements Parcelable.Creator
{
  public abstract Object createFromParcel(Parcel parcel);
  
  public abstract Object[] newArray(int size);
}
