// Stand-in for the crash reporting SDK's custom keys (not served): the keys and values set so far.
package metadata;

import java.util.HashMap;
import java.util.Map;

public final class ValueMap {
    public final Map<String, String> map = new HashMap<>();
}
