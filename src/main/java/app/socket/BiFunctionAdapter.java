/*
 * Adapts a two-argument Kotlin function of type kotlin.jvm.functions.Function2 to java.util.function.BiFunction. apply
 * chooses a branch by kind: kinds 0 to 8 cast the function to a concrete class, invoke it and cast
 * the result, while kind 9 and every other value route to FutureKt helpers with the second
 * argument treated as a Throwable.
 */
package app.socket;

import dataModel.Message;

import java.util.function.BiFunction;

import kotlinx.coroutines.future.FutureKt;

/** Java BiFunction adapter that delegates to a Kotlin function. */
public final class BiFunctionAdapter implements BiFunction {

    /**
     * Must match the concrete class of function for its branch; a mismatch makes the cast in apply
     * throw ClassCastException.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function2 function;

    public BiFunctionAdapter(kotlin.jvm.functions.Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 0: return (PendingReceiptCursor) ((ChatEntryMapper) function).invoke(first, second);
            case 1: return (Message) ((SwitchFunction2) function).invoke(first, second);
            case 2: return (Message) ((SwitchFunction2) function).invoke(first, second);
            case 3: return (Message) ((UpdateMessageFunction) function).invoke(first, second);
            case 4: return (PendingReceiptCursor) ((ChatEntryMapper) function).invoke(first, second);
            case 5: return (String) ((ChatEntryMapper) function).invoke(first, second);
            case 6: return (PendingReceiptCursor) ((ChatEntryMapper) function).invoke(first, second);
            case 7: return (PendingReceiptCursor) ((ChatEntryMapper) function).invoke(first, second);
            case 8: return (String) ((ChatEntryMapper) function).invoke(first, second);
            // Here and in the default branch the second argument must be a Throwable or null,
            // because it is cast before the call.
            case 9: return ((SwitchFunction2) function).invoke(first, (Throwable) second);
            default: return function.invoke(first, (Throwable) second);
        }
    }
}
