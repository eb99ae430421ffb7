/*
 * Continuation for HomePageViewModel.fetchStories; resuming it stores the result and calls
 * fetchStories again with this object.
 */
package view;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HomePageViewModel owner;

    public ResultContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin coroutine convention, the sign bit marks a resumed continuation rather than a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStories(null, this);
    }
}
