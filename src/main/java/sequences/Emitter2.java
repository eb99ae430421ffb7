package sequences;

import continuation.Continuation2;

/**
 * Each emitted value travels with the continuation of the caller that emitted it.
 */
public abstract class Emitter2 {
   public abstract void emit(Object value, Continuation2 continuation);
}
