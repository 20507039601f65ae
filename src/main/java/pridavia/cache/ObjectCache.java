/*
 * Process-wide key-value store shared by all threads; no method here removes an entry, and a put
 * under the same key replaces it.
 */
package pridavia.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects kept in memory for the process's lifetime, by key.
 */
public class ObjectCache {
    private static final Map<String, Object> objects = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return objects.get(key);
    }

    public static void put(String key, Object value) {
        objects.put(key, value);
    }
}
