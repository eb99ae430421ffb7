/*
 * Creates two lazy ResourceEntryFactory entries when the class is first
 * initialized, and keeps the handle returned for the first one.
 */
package app.feature.camera;

import kotlin.Lazy;

import app.calls.resources.ResourceEntryFactory;

import kotlin.LazyKt;

public abstract class StartupRegistrar {

    /**
     * Runs before the static block below, so entry 25 is always registered before entry 26.
     */
    public static final Lazy registration = LazyKt.lazy(new ResourceEntryFactory(25));

    static {
        LazyKt.lazy(new ResourceEntryFactory(26));
    }
}
