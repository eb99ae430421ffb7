/*
 * Computes a value on the first getValue call and publishes it with an atomic compare-and-set on
 * the volatile _value field, so every reader sees the one stored result. Until then _value holds
 * the UNINITIALIZED_VALUE sentinel and initializer holds the function to run.
 */
package app.annotations;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

/**
 * Ленивое значение, которое публикуется через {@link #UPDATER}.
 */
public final class SafeLazy implements Lazy, Serializable {
    @Override
    public final Object getValue() {
        Object current = this._value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        Function0 init = this.initializer;
        if (init != null) {
            // Several threads may run the initializer at the same time, but only the first one to
            // publish is kept.
            Object invoke = init.invoke();
            // If another thread published first, the loop ends and that thread's value is returned
            // in place of this one.
            do {
                if (UPDATER.compareAndSet(this, uninitialized, invoke)) {
                    // Dropping the function lets whatever it references be collected.
                    this.initializer = null;
                    return invoke;
                }
            } while (UPDATER.get(this) == uninitialized);
        }
        // Reached when a winning thread has already cleared initializer after storing _value.
        return this._value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Checking first keeps toString from running the initializer.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    // Поле "_value" ищется по имени
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "_value");
    public volatile Function0 initializer;
    public volatile Object _value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
}
