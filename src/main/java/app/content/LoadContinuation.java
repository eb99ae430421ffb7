/*
 * Keeps the resume point of ListItems.refreshItems. invokeSuspend saves the delivered value, marks
 * resultState with its sign bit and re-enters refreshItems, passing itself.
 */
package app.content;

// Continuation of ListItems.refreshItems.
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultState;
    public final ListItems owner;

    public LoadContinuation(ListItems owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.refreshItems(this);
    }
}
