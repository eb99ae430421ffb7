/*
 * Continuation frame for HomePageViewModel.processItemsDeep. On resumption it records the result,
 * sets the label's highest bit and calls processItemsDeep again with this frame.
 */
package view;

public final class WContinuation extends K5.c_2 {
    public Object result;
    public int label;
    public final HomePageViewModel owner;

    public WContinuation(HomePageViewModel owner, K5.c_2 completion) {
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
