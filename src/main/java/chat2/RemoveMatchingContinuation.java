/*
 * Suspended frame holding two function values, an ArrayList, an Iterator and a String across
 * suspension. It resumes by calling G.p_2.e with itself as the last argument.
 */
package chat2;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveMatchingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function2 L$0;
    public kotlin.jvm.functions.Function1 L$1;
    public ArrayList L$2;
    public Iterator L$3;
    public String L$4;
    public int label;
    public Object result;

    public RemoveMatchingContinuation(kotlin.coroutines.Continuation continuation) {
        // It has no view model owner and passes the caller's continuation straight to the base
        // class.
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return G.p_2.e(null, null, null, this);
    }
}
