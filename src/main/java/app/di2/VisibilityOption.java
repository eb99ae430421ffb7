/*
 * Base for the visibility choices, pairing a key string with its StringResource label in final
 * fields.
 */
package app.di2;

import org.jetbrains.compose.resources.StringResource;

public abstract class VisibilityOption {
    public final String key;
    public final StringResource label;

    public VisibilityOption(String key, StringResource label) {
        this.key = key;
        this.label = label;
    }
}
