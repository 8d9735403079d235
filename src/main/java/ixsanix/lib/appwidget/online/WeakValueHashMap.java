/*
 * A map whose values are held through weak references, so stored values can be garbage-collected.
 * Entries whose values have been collected are removed lazily when get finds them.
 */
package ixsanix.lib.appwidget.online;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WeakValueHashMap<K, V> {
    public Map<K, WeakReference<V>> hashMap = Collections.synchronizedMap(new HashMap<K, WeakReference<V>>());

    public V get(K k) {
        if (!hashMap.containsKey(k)) {
            return null;
        }
        WeakReference<V> reference = hashMap.get(k);
        if (reference == null) {
            return null;
        }
        V value = reference.get();
        if (value == null) {
            // The entry is removed only if it still holds this same reference, so a value put by
            // another thread in the meantime is kept.
            synchronized (hashMap) {
                if (hashMap.get(k) == reference) {
                    hashMap.remove(k);
                }
            }
            return null;
        }
        return value;
    }

    public Set<K> keySet() {
        // The keys returned may include entries whose values have already been collected.
        return hashMap.keySet();
    }

    public void put(K k, V v) {
        hashMap.put(k, new WeakReference<>(v));
    }
}
