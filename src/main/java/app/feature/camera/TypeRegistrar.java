/*
 * Creates six lazy entries when the class is first initialized. Java runs
 * static initializers in the order they appear, so the order is entries 27, 28 and 29, then
 * SwitchSupplier(0), then SwitchSupplier(1), whose handle is kept, then SwitchSupplier(2).
 */
package app.feature.camera;

import kotlin.Lazy;

import app.calls.resources.ResourceEntryFactory;

import kotlin.LazyKt;

public abstract class TypeRegistrar {

    static {
        LazyKt.lazy(new ResourceEntryFactory(27));
        LazyKt.lazy(new ResourceEntryFactory(28));
        LazyKt.lazy(new ResourceEntryFactory(29));
        LazyKt.lazy(new SwitchSupplier(0));
    }

    /**
     * Sits between the two static blocks, so the order of registration depends on where this line
     * stays.
     */
    public static final Lazy registration = LazyKt.lazy(new SwitchSupplier(1));

    static {
        LazyKt.lazy(new SwitchSupplier(2));
    }
}
