/*
 * Rebuilds a DataHolder from a SafeParcel-encoded parcel, then derives two lookup tables on it
 * from the decoded data.
 */
package app.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field ids 1 to 4 and 1000 are read. Unknown ids are skipped so extra fields do not
            // break decoding, and absent fields stay null or 0.
            switch ((char) header) {
                case 1:
                    columns = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 2:
                    windows = SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        // Map each column name to its index
        dataHolder.E = new Bundle();
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.D;
            if (columnIndex >= columnNames.length) {
                break;
            }
            // If a name repeats, the later index overwrites the earlier one.
            dataHolder.E.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        // Record the row offset of each cursor window
        CursorWindow[] holderWindows = dataHolder.F;
        // Holds one entry per element of F, each being the running row total before that window.
        dataHolder.I = new int[holderWindows.length];
        int windowIndex = 0;
        int rowOffset = 0;
        while (true) {
            CursorWindow[] currentWindows = dataHolder.F;
            if (windowIndex >= currentWindows.length) {
                return dataHolder;
            }
            dataHolder.I[windowIndex] = rowOffset;
            int startPosition = holderWindows[windowIndex].getStartPosition();
            // The running total grows by the window's rows minus any overlap with rows already
            // counted. For example, a window starting at 0 with 100 rows, then one starting at 90
            // with 50 rows, give offsets 0 and 100 and a total of 140.
            rowOffset += currentWindows[windowIndex].getNumRows() - (rowOffset - startPosition);
            windowIndex++;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
