// Stand-in for Firebase platform info (not served): the process-wide registry of library
// versions, created on first use.
package O6;

public final class c_2 {
    public static volatile c_2 b;
}
