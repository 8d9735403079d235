package X4;

/** Stand-in for Play services' default clock (not served): the wall clock. */
public class c_2 {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
