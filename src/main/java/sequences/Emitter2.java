/*
 * Abstract receiver whose emit takes a value plus a Continuation, the calling form of a suspend
 * function.
 */
package sequences;

import kotlin.coroutines.Continuation;

public abstract class Emitter2 {
   public abstract void emit(Object value, Continuation continuation);
}
