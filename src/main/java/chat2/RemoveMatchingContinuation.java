package chat2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the locals of a suspended G.p_2.e call, including the iterator, across suspension.
 */
public final class RemoveMatchingContinuation extends r5.c_2 {
    public B5.p_2 L$0;
    public B5.l L$1;
    public ArrayList L$2;
    public Iterator L$3;
    public String L$4;
    public int label;
    public Object result;

    public RemoveMatchingContinuation(p5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as a resumption.
        this.label |= Integer.MIN_VALUE;
        return G.p_2.e(null, null, null, this);
    }
}
