/*
 * Lazy wrapper around a value supplied up front: getValue returns it unchanged, and isInitialized
 * is always true.
 */
package app.core.unit;

import java.io.Serializable;

import kotlin.Lazy;

public final class SerializableLazy implements Lazy, Serializable {
    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" for a null value instead of throwing.
        return String.valueOf(this.value);
    }

    public final Object value;

    public SerializableLazy(Object obj) {
        this.value = obj;
    }
}
