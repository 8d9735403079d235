package app.measurement;

/** Stand-in for the analytics SDK's service starter (not served): the connection it starts. */
public class a2 {
    public final c2_2 c;

    public a2(c2_2 c) {
        this.c = c;
    }
}
