/*
 * Exposes the generated attribute id array of the MoonPhaseLayout styleable.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] styleIds = com.fenvaro.weather.R.styleable.MoonPhaseLayout;
}
