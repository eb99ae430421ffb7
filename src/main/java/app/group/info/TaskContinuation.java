/*
 * Continuation state for GroupInfoViewModel.loadInitialData: on resume it stores the result and
 * re-enters that method with itself.
 */
package app.group.info;

public final class TaskContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final GroupInfoViewModel this$0;

    public TaskContinuation(GroupInfoViewModel groupInfoViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin marker telling loadInitialData this continuation
        // is resuming, so it is reused rather than wrapped anew.
        this.label |= Integer.MIN_VALUE;
        return GroupInfoViewModel.loadInitialData(this.this$0, this);
    }
}
