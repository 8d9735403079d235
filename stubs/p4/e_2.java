package p4;

/**
 * Stand-in for the ads SDK's internal view-event listener (ads are not served).
 */
public interface e_2 {
    void g(android.view.View view);

    void d();

    void b();
}
