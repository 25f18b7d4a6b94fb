/*
 * Hands out one AtomicReference per key, creating an empty one on first request. Callers share the
 * returned reference and synchronize on it. Entries are never removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyedReferenceCache<T> {
    private final Map<String, AtomicReference<T>> cache = new HashMap<>();

    public final AtomicReference<T> getOrCreate(String key) {
        synchronized (this) {
            if (!this.cache.containsKey(key)) {
                this.cache.put(key, new AtomicReference<>());
            }
            return this.cache.get(key);
        }
    }
}
