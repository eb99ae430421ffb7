/*
 * Holds the resume point of ListItems.fetchItems. invokeSuspend stores the value delivered on
 * resumption, sets the sign bit of resultState and calls fetchItems again with this same
 * continuation.
 */
package app.content;

// Continuation of ListItems.fetchItems.
public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultState;
    public final ListItems owner;

    public OwnerContinuation(ListItems owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchItems(this);
    }
}
