// Stand-in for the crash reporting SDK (not served): a receiver of analytics events.
package m6;

import android.os.Bundle;

public interface a_2 {
    void c(Bundle event);
}
