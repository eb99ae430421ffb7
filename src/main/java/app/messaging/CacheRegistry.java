/*
 * One raw ConcurrentHashMap, shared by all code through a static field.
 */
package app.messaging;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
