// Stand-in for the data transport runtime (not served): the guard that runs a critical section.
package g4;

public interface b_2 {
    /** Work that runs while the guard is held. */
    interface a_2 {
        Object execute();
    }
}
