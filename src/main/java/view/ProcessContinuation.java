/*
 * Continuation frame for HomePageViewModel.processWithIndex that keeps a reference, the current
 * item and its index across suspensions. On resumption it stores the result, sets the label's
 * highest bit and re-enters processWithIndex.
 */
package view;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object reference;
    public Object item;
    public int index;
    public Object result;
    public final HomePageViewModel owner;

    public ProcessContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return HomePageViewModel.processWithIndex(owner, this);
    }
}
