/*
 * Holds the resume state of HomeViewModel.restartChatObservers. On resume it records the outcome,
 * flags the label and re-enters that function with itself, so the restart continues where it
 * stopped.
 */
package view;

public final class HomeViewModelQContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public HomeViewModelQContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        // Whatever restartChatObservers returns, including a suspend marker, is passed straight
        // back to the caller.
        return HomeViewModel.restartChatObservers(this.owner, this);
    }
}
