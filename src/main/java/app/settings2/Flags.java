/*
 * Holds a single process-wide boolean switch that starts out false.
 */
package app.settings2;

public final class Flags {
   public static boolean enabled;
}
