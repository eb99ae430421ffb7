/*
 * Adapts a two-argument Kotlin Function2 to java.util.function.BiFunction. The kind field, set
 * once in the constructor with the function, chooses how apply() forwards the two arguments and
 * which type it casts the result to.
 */
package app.messaging;

import dataModel.Message;
import java.util.function.BiFunction;
import kotlin.jvm.functions.Function2;

public final class BiFunctionAdapter implements BiFunction {
    // Selects which wrapped function shape and result type apply() uses.
    public final int kind;
    public final Function2 function;

    public BiFunctionAdapter(Function2 function2, int i) {
        this.kind = i;
        this.function = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Kinds 0 to 8 pass both arguments through unchanged and only check the result type. For
        // example, with kind 5 a String result is returned as is, but a Message result throws
        // ClassCastException. A null result passes every cast.
        switch (kind) {
            case 0:
                return (PendingReceiptCursor) function.invoke(obj, obj2);
            case 1:
                return (Message) function.invoke(obj, obj2);
            case 2:
                return (Message) function.invoke(obj, obj2);
            case 3:
                return (Message) function.invoke(obj, obj2);
            case 4:
                return (PendingReceiptCursor) function.invoke(obj, obj2);
            case 5:
                return (String) function.invoke(obj, obj2);
            case 6:
                return (PendingReceiptCursor) function.invoke(obj, obj2);
            case 7:
                return (PendingReceiptCursor) function.invoke(obj, obj2);
            case 8:
                return (String) function.invoke(obj, obj2);
            case 9:
                // Kind 9 and any kind outside 0 to 9 need obj2 to be a Throwable or null. Kind 9
                // also needs function to be a MultiCaseLambda, otherwise the cast throws
                // ClassCastException.
                return ((MultiCaseLambda) function).invoke(obj, (Throwable) obj2);
            default:
                return function.invoke(obj, (Throwable) obj2);
        }
    }
}
