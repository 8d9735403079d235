package app.support.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzt;

import parcel.ParcelReader;

public final class TokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        IBinder binder = null;
        String str = null;
        boolean boolField3 = false;
        boolean boolField4 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (field == 2) {
                binder = ParcelReader.readBinder(parcel, header);
            } else if (field == 3) {
                boolField3 = ParcelReader.readBoolean(parcel, header);
            } else if (field != 4) {
                ParcelReader.skipField(parcel, header);
            } else {
                boolField4 = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zzt(str, binder, boolField3, boolField4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzt[i];
    }
}
