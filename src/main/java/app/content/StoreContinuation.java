/*
 * Resume point for AppViewModel.prepareInstall. invokeSuspend stores the delivered value, sets the
 * sign bit of resultState, then calls the static prepareInstall again with the store, null as its
 * second argument, and itself.
 */
package app.content;

// Continuation of AppViewModel.prepareInstall.
public final class StoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultState;
    public final AppViewModel store;

    public StoreContinuation(AppViewModel store, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultState |= Integer.MIN_VALUE;
        return AppViewModel.prepareInstall(this.store, null, this);
    }
}
