/*
 * Holds one thread-safe, untyped map, created with each instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheHolder {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
