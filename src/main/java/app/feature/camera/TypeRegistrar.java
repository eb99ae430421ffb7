/*
 * Registers six entries with ResourceRegistry when the class is first initialized. Java runs
 * static initializers in the order they appear, so the order is entries 27, 28 and 29, then
 * SwitchSupplier(0), then SwitchSupplier(1), whose handle is kept, then SwitchSupplier(2).
 */
package app.feature.camera;

import kotlin.Lazy;

import app.calls.resources.ResourceEntryFactory;

import app.core.ResourceRegistry;

public abstract class TypeRegistrar {

    static {
        ResourceRegistry.register(new ResourceEntryFactory(27));
        ResourceRegistry.register(new ResourceEntryFactory(28));
        ResourceRegistry.register(new ResourceEntryFactory(29));
        ResourceRegistry.register(new SwitchSupplier(0));
    }

    /**
     * Sits between the two static blocks, so the order of registration depends on where this line
     * stays.
     */
    public static final Lazy registration = ResourceRegistry.register(new SwitchSupplier(1));

    static {
        ResourceRegistry.register(new SwitchSupplier(2));
    }
}
