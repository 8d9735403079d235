// Stand-in for the crash reporting SDK (not served): the event receiver that hands each event to
// its delegate.
package k6;

public final class b_2 {
    public final m6.a_2 a;

    public b_2(m6.a_2 delegate) {
        this.a = delegate;
    }
}
