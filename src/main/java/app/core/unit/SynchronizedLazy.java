/*
 * Lazy holder that computes its value through a Function0 and publishes it with compare-and-set
 * instead of a lock. getValue returns _value unless it equals the UNINITIALIZED marker, in which case
 * it runs the initializer and keeps the first successfully stored result.
 */
package app.core.unit;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class SynchronizedLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater UPDATER;
    public volatile Function0 initializer;
    // Named "_value" because UPDATER looks the field up by that name.
    public volatile Object _value = kotlin.UNINITIALIZED_VALUE.INSTANCE;

    static {
        // newUpdater requires _value to be a volatile Object field of this class, or class
        // initialization fails.
        Class<Object> cls = Object.class;
        UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, cls, "_value");
    }

    @Override
    public final Object getValue() {
        Object value = this._value;
        Object uninitializedMarker = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitializedMarker) {
            return value;
        }
        // No lock is held, so threads that all see the marker may each run invoke; only one result
        // is kept. If invoke throws, nothing changes.
        Function0 init = this.initializer;
        if (init != null) {
            Object invoke = init.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            // Publish the computed value unless another thread already did.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitializedMarker, invoke)) {
                    // Nulling the initializer lets the function be collected once the value is
                    // fixed.
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitializedMarker);
        }
        return this._value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Checked first so toString never runs the initializer.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
