package moondata;

import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import java.util.ArrayList;

import adapter.MoonInfoItem;

/** The moon values of the shown time: rise and set, age, phase and the rows of the info list. */
public final class MoonData {
    public MoonAndAirMapHelper calculator;
    public ArrayList<MoonInfoItem> infoList;
    public long riseTime;
    public long setTime;
    public int ageDays;
    public int phaseIndex;

    public void addInfo(String title, String value) {
        infoList.add(new MoonInfoItem(title, value));
    }
}
