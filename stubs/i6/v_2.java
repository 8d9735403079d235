// Stand-in for Firebase components (not served): the container a factory reads its dependencies
// from. Called members only.
package i6;

import java.util.Set;

public interface v_2 {
    /** All instances registered for the qualified type. */
    Set b(u_2 qualified);
}
