package m6;

/**
 * Stand-in for the crash reporting SDK's breadcrumb source (not served): registers the handler that receives breadcrumbs.
 */
public interface b_2 {
    void f(n6.a_2 handler);
}
