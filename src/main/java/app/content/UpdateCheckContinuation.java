/*
 * Carries the suspended state of ListItems.processItems: step, forced, updateEntity and lock hold
 * values kept across a suspension. On resumption invokeSuspend records the result, sets the sign
 * bit of resultState and re-enters processItems.
 */
package app.content;

import entity.response.UpdateEntity;

// Continuation of ListItems.processItems.
public final class UpdateCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultState;

    public int step;
    public boolean forced;
    public UpdateEntity updateEntity;
    public J6.a_2 lock;

    public final ListItems owner;

    public UpdateCheckContinuation(ListItems owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultState |= Integer.MIN_VALUE;
        return ListItems.processItems(this.owner, this);
    }
}
