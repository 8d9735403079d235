/*
 * Reads and writes zzpl user attributes in the SafeParcel format, where each field is a numbered
 * header followed by its value inside an object header. createFromParcel fills locals by field
 * number, skips unknown numbers and builds the zzpl at the end. writeToParcel writes fields 1, 2,
 * 3, 4, 6 and 7, and also field 8 when it is present.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.measurement.internal.zzpl;

import parcel.ParcelReader;
import util.CommonUtils;

public final class UserAttributeCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
        // x is the end position of this object, so the loop stops at the object's boundary even
        // when more data follows in the parcel.
        int x = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        Long longValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        // A field that is absent keeps its default here: null for the boxed values and 0 for the
        // two primitives.
        long creationTimestamp = 0;
        int setTimestamp = 0;
        Float floatValue = null;
        while (in.dataPosition() < x) {
            int uuid = in.readInt();
            // The field number is the low 16 bits of the header int, and the cast to char extracts
            // exactly those bits.
            switch ((char) uuid) {
                case 1:
                    setTimestamp = SafeParcelReader.readInt(in, uuid);
                    break;
                case 2:
                    name = SafeParcelReader.createString(in, uuid);
                    break;
                case 3:
                    creationTimestamp = SafeParcelReader.readLong(in, uuid);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(in, uuid);
                    break;
                case 5:
                    floatValue = SafeParcelReader.readFloatObject(in, uuid);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(in, uuid);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(in, uuid);
                    break;
                case 8:
                    // Field 8 is read by hand. A size of 0 yields null; otherwise ensureSize
                    // checks the size against 8 before the double is read.
                    int size = SafeParcelReader.readSize(in, uuid);
                    if (size == 0) {
                    	doubleValue = null;
                        break;
                    }
                    else {
                        ParcelReader.ensureSize(in, size, 8);
                        doubleValue = in.readDouble();
                    	break;
                	}
                default:
                    // we don't know the id so skip it
                    SafeParcelReader.skipUnknownField(in, uuid);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped exactly at x.
        SafeParcelReader.ensureAtEnd(in, x);
        return new zzpl(setTimestamp, name, creationTimestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

	@Override
	public final Object[] newArray(int len) {
        return new zzpl[len];
    }

	public static void writeToParcel(zzpl userAttribute, Parcel out) {
		int setTimestamp = userAttribute.C;
		int x = SafeParcelWriter.beginObjectHeader(out);
		// Fixed-size fields get an explicit byte count in their header: 4 for the int in field 1
		// and 8 for the long in field 3.
		CommonUtils.writeHeader(out, 1, 4);
		out.writeInt(setTimestamp);
		SafeParcelWriter.writeString(out, 2, userAttribute.D, false);
		CommonUtils.writeHeader(out, 3, 8);
		out.writeLong(userAttribute.E);
		// The false flags mean a null value writes nothing for that field, so the reader keeps its
		// null default.
		SafeParcelWriter.writeLongObject(out, 4, userAttribute.F, false);
		SafeParcelWriter.writeString(out, 6, userAttribute.G, false);
		SafeParcelWriter.writeString(out, 7, userAttribute.H, false);
		Double doubleValue = userAttribute.I;
		// A null double is left out entirely, which matches the reader's null default. A non-null
		// double takes 8 bytes under field 8.
		if (doubleValue != null) {
        	CommonUtils.writeHeader(out, 8, 8);
        	out.writeDouble(doubleValue.doubleValue());
		}
		// finishObjectHeader fills in the object's length at the position x returned by
		// beginObjectHeader.
		SafeParcelWriter.finishObjectHeader(out, x);
	}
}
