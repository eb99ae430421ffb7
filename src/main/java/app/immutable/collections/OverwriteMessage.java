/*
 * Builds, only when get is called, an error text that names the value a write tried to replace.
 */
package app.immutable.collections;

import messages.MessageSupplier;

public final class OverwriteMessage implements MessageSupplier {
    public Object value;

    public OverwriteMessage(Object value) {
        this.value = value;
    }

    @Override
    public String get() {
        return "attempted to overwrite the existing value '" + value + '\'';
    }
}
