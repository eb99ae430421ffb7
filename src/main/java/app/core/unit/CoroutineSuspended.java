/*
 * Holds a static alias for the shared COROUTINE_SUSPENDED sentinel object.
 */
package app.core.unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineSuspended {
    public static final CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
}
