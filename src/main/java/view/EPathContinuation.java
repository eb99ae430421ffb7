/*
 * Holds the resume state for SettingsViewModel.confirmLogout. When resumed, it stores the outcome,
 * flags the label and calls confirmLogout again with itself, so the function continues from its
 * stored step.
 */
package view;

public final class EPathContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsViewModel owner;

    public EPathContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        return SettingsViewModel.confirmLogout(this.owner, this);
    }
}
