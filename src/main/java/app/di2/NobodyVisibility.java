/*
 * Singleton visibility option with the key nobody. Its label comes from
 * ComparisonUtils.nobodyLabel when the class initialises.
 */
package app.di2;

import app.util.ComparisonUtils;
import org.jetbrains.compose.resources.StringResource;

public final class NobodyVisibility extends VisibilityOption {
    public static final NobodyVisibility NOBODY = new NobodyVisibility("nobody", ComparisonUtils.nobodyLabel());

    public NobodyVisibility(String key, StringResource label) {
        super(key, label);
    }

    /**
     * Every NobodyVisibility equals every other regardless of key or label. The constant hashCode
     * keeps that consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NobodyVisibility)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 193178759;
    }

    @Override
    public final String toString() {
        return "Nobody";
    }
}
