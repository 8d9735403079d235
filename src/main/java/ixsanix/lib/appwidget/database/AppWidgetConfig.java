/*
 * Holds one widget configuration row, field for field like the AppWidgetConfig table, and carries
 * it across process boundaries as a Parcel. writeToParcel and the Parcel constructor handle the
 * same fourteen fields in the same order. Any field added or reordered must change both together,
 * or later values land in the wrong members.
 */
package ixsanix.lib.appwidget.database;

import android.os.Parcel;
import android.os.Parcelable;

public class AppWidgetConfig implements Parcelable {

    /**
     * Row key. A value of 0 marks a config not yet stored, because the insert statement turns 0
     * into NULL so the database assigns a fresh key.
     */
    public int id;

    public int appWidgetId;

    public String componentName;

    public int style;

    public int cityId;

    /**
     * arg01 through arg09 are free nullable strings stored as TEXT columns. A null stays null
     * through both the Parcel and the database.
     */
    public String arg01;

    public String arg02;

    public String arg03;

    public String arg04;

    public String arg05;

    public String arg06;

    public String arg07;

    public String arg08;

    public String arg09;

    public AppWidgetConfig() {
    }

    public AppWidgetConfig(Parcel in) {
        id = in.readInt();
        appWidgetId = in.readInt();
        componentName = in.readString();
        style = in.readInt();
        cityId = in.readInt();
        arg01 = in.readString();
        arg02 = in.readString();
        arg03 = in.readString();
        arg04 = in.readString();
        arg05 = in.readString();
        arg06 = in.readString();
        arg07 = in.readString();
        arg08 = in.readString();
        arg09 = in.readString();
    }

    public static final Creator<AppWidgetConfig> CREATOR = new Creator<AppWidgetConfig>() {
        @Override
        public AppWidgetConfig createFromParcel(Parcel in) {
            return new AppWidgetConfig(in);
        }

        @Override
        public AppWidgetConfig[] newArray(int size) {
            return new AppWidgetConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints only appWidgetId, componentName and style, so id, cityId and the argNN values do not
     * appear in log output.
     */
    @Override
    public String toString() {
        return "AppWidgetConfig{" +
                "appWidgetId=" + appWidgetId +
                ", componentName='" + componentName + '\'' +
                ", style=" + style +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(appWidgetId);
        parcel.writeString(componentName);
        parcel.writeInt(style);
        parcel.writeInt(cityId);
        parcel.writeString(arg01);
        parcel.writeString(arg02);
        parcel.writeString(arg03);
        parcel.writeString(arg04);
        parcel.writeString(arg05);
        parcel.writeString(arg06);
        parcel.writeString(arg07);
        parcel.writeString(arg08);
        parcel.writeString(arg09);
    }
}
