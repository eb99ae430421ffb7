/*
 * Continuation for the static HomePageViewModel.loadHome; resuming it saves the result into value
 * and calls loadHome again with owner and this.
 */
package view;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public String tag;
    public int label;
    public final HomePageViewModel owner;
    public Object value;

    public OwnerContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit tells loadHome, by Kotlin convention, that this continuation is being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.loadHome(this.owner, this);
    }
}
