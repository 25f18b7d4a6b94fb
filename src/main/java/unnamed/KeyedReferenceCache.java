package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands out one AtomicReference per key, created on first request. Entries are never removed.
 */
public final class KeyedReferenceCache<T> {
    private final Map<String, AtomicReference<T>> cache = new HashMap();

    public final AtomicReference<T> getOrCreate(String str) {
        synchronized (this) {
            if (!this.cache.containsKey(str)) {
                this.cache.put(str, new AtomicReference());
            }
            return this.cache.get(str);
        }
    }
}
