/*
 * Suspension state for AppViewModel.downloadUpdate. On resume, invokeSuspend saves the incoming
 * value in result, sets the top bit of continuationState, and calls downloadUpdate again with the
 * same view model, a null second argument and itself.
 */
package app.startup2;

public final class DownloadUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public /* synthetic */ Object result;
    public final /* synthetic */ AppViewModel this$0;
    public int continuationState;

    public DownloadUpdateContinuation(AppViewModel appViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return AppViewModel.downloadUpdate(this.this$0, null, this);
    }
}
