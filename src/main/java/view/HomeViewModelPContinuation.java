/*
 * Holds the resume state of HomeViewModel.openChat, including a text field. On resume it calls
 * openChat again with a null second argument and itself as continuation, so the call continues
 * from the stored label.
 */
package view;

public final class HomeViewModelPContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String text;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public HomeViewModelPContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.openChat(this.owner, null, this);
    }
}
