/*
 * Adapts a one-argument callback plus a captured string into a Function0 that passes the string to
 * the callback and returns Unit.
 */
package sharedmedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextActionWrapper implements Function0 {
    public final Function1 callback;
    public final String text;
    public final int kind;

    /**
     * This two-argument form fixes kind at 0, the only branch that forwards text even when it is
     * null.
     */
    public TextActionWrapper(Function1 function1, String string) {
        this.callback = function1;
        this.text = string;
        kind = 0;
    }

    public TextActionWrapper(int kind, String text, Function1 callback){
        this.kind = kind;
        this.text = text;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        switch (kind){
            case 0 : {
                callback.invoke(text);
                break;
            }
            // Kinds 1, 2 and any other value skip the callback entirely when text is null.
            case 1: {
                if (text != null) {
                    callback.invoke(text);
                }
                break;
            }
            case 2: {
                if (text != null) {
                    callback.invoke(text);
                }
                break;
            }
            default :{
                if (text != null) {
                    callback.invoke(text);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
