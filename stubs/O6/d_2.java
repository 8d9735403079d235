// Stand-in for Firebase platform info (not served): one library's name and version.
package O6;

public interface d_2 {
}
