/*
 * Resumption point for ChatActions2.loadMessage. It stores the resumed result, sets the top bit of
 * stateFlags, and calls loadMessage again with null arguments and itself, returning whatever that
 * call returns.
 */
package view.component.messageViews;

public final class LoadMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        LoadMessageContinuation.this.result = result;
        LoadMessageContinuation.this.stateFlags = stateFlags | Integer.MIN_VALUE;
        return ChatActions2.loadMessage(null, null,
                LoadMessageContinuation.this);
    }

    public LoadMessageContinuation(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
