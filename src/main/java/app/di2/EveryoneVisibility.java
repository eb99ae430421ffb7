/*
 * Singleton visibility option with the key everyone. Its label is read from
 * AppDependencies.everyoneLabel when the class initialises.
 */
package app.di2;

import app.profile.resources.AppDependencies;
import org.jetbrains.compose.resources.StringResource;

public final class EveryoneVisibility extends VisibilityOption {
    public static final EveryoneVisibility EVERYONE = new EveryoneVisibility("everyone", (StringResource) AppDependencies.everyoneLabel.getValue());

    public EveryoneVisibility(String key, StringResource label) {
        super(key, label);
    }

    /**
     * Any two EveryoneVisibility objects are equal whatever their key or label. hashCode returns a
     * constant to stay consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EveryoneVisibility)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 167638543;
    }

    @Override
    public final String toString() {
        return "Everyone";
    }
}
