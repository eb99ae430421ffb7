/*
 * Each invokeSuspend stores the result, sets the sign bit of label and calls
 * HomePageViewModel.handleText with owner and itself; text is held for handleText.
 */
package view;

public final class StringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String text;
    public int label;
    public Object result;
    public final HomePageViewModel owner;

    public StringContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.handleText(owner, this);
    }
}
