/*
 * Continuation frame for HomePageViewModel.processMapWithKeys that holds two strings and the label
 * across suspensions. On resumption it stores the result, sets the label's highest bit and calls
 * processMapWithKeys again with null arguments and this frame.
 */
package view;

public final class OuterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String firstText;
    public String secondText;
    public Object result;
    public int label;
    public final HomePageViewModel owner;

    public OuterContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return HomePageViewModel.processMapWithKeys(owner, null, null, this);
    }
}
