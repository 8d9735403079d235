package Q6;

/**
 * Stand-in for the analytics SDK's session data (not served): the time provider and the session generator it is built from.
 */
public class Y_2 {
    public final g0_2 time;
    public final i0_2 generator;

    public Y_2(g0_2 time, i0_2 generator) {
        this.time = time;
        this.generator = generator;
    }
}
