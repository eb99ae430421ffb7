package view;

/**
 * Keeps result and label so HomeViewModel.restartChatObservers can continue after each suspension.
 */
public final class HomeViewModelQContinuation extends r5.c_2 {
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public HomeViewModelQContinuation(HomeViewModel homeViewModel, r5.c_2 continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.restartChatObservers(this.owner, this);
    }
}
