package detail;

/**
 * One row of an hour's detail list: icon, title, value and unit as shown.
 */
public class HourlyDetailItem {
    public int iconRes;
    public String title;
    public String value;
    public String unit;
}
