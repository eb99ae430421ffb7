/*
 * Resumption point for ChatActions2.loadPath. It records the resumed result, sets the top bit of
 * stateFlags, and re-enters loadPath with null arguments and itself.
 */
package view.component.messageViews;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int stateFlags;
    public String path;

    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags = this.stateFlags | Integer.MIN_VALUE;
        return ChatActions2.loadPath(null, null, this);
    }

    public ResumeContinuation(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
