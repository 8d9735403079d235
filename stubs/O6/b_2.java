// Stand-in for Firebase platform info (not served): the user-agent publisher built from the
// registered library versions.
package O6;

import java.util.Set;

public final class b_2 {
    public final Set versions;
    public final c_2 registrar;

    public b_2(Set versions, c_2 registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
