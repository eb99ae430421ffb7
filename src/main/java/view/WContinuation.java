/*
 * Continuation frame for HomePageViewModel.processItemsDeep. On resumption it records the result,
 * sets the label's highest bit and calls processItemsDeep again with this frame.
 */
package view;

public final class WContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HomePageViewModel owner;

    public WContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return HomePageViewModel.processItemsDeep(owner, this);
    }
}
