/*
 * Wraps a value given at construction as a kotlin Lazy that is already initialized.
 */
package app.annotations;

import java.io.Serializable;

import kotlin.Lazy;

/**
 * Обёртка уже готового значения в {@link Lazy}.
 */
public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, because no computation is ever pending.
        return true;
    }

    @Override
    public final String toString() {
        // A null value prints as "null".
        return String.valueOf(this.value);
    }

    public InitializedLazy(Object value) {
        this.value = value;
    }
}
