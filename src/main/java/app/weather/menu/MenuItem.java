/*
 * Data for one menu row: icon and label resources plus a marker flag.
 */
package app.weather.menu;

public final class MenuItem {
	public int iconRes, textRes;
	public boolean checked;
	
	public MenuItem(int icon, int text){
		this.iconRes = icon;
		this.textRes = text;
	}

	public MenuItem(){}
}
