package p4;

/**
 * Stand-in for the ads SDK's internal request tracker (ads are not served): J receives the
 * latency reports.
 */
public class f_2 {
    public final Reports J = new Reports();

    /** Ads never load here, so the reports are dropped. */
    public static class Reports {
        public void e(int code, long elapsedMillis, Object extra, Object error, String detail) {
        }

        public void b(int code, long elapsedMillis) {
        }
    }
}
