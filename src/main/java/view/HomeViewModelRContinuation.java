/*
 * Holds the resume state of pinSelectedChats, which is called as an instance method on the owner.
 * The savedState, savedItem and savedIndex fields are not read or written in this class.
 */
package view;

public final class HomeViewModelRContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object savedState;
    public Object savedItem;
    public int savedIndex;
    public final HomeViewModel owner;

    public HomeViewModelRContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        // The flagged label tells pinSelectedChats this is a resume; its return value goes
        // straight back to the caller.
        return this.owner.pinSelectedChats(this);
    }
}
