/*
 * Base class for sinks whose emit takes a value together with a continuation.
 */
package app.sequence;

import kotlin.coroutines.Continuation;

public abstract class SuspendingSink {
    public abstract void emit(Object value, Continuation continuation);
}
