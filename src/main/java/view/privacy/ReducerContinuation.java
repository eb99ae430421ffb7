/*
 * Carries state for PrivacyViewModel.updatePrivacySettings across suspensions: two PrivacyState
 * fields and the last resumed result. On resume, invokeSuspend records the result, sets the sign
 * bit of labelBits, and re-enters updatePrivacySettings with a null first argument and itself as
 * the continuation.
 */
package view.privacy;

public final class ReducerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final PrivacyViewModel owner;
    public PrivacyState other;
    public PrivacyState root;
    public Object result;
    public int labelBits;

    public ReducerContinuation(PrivacyViewModel privacyViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = privacyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updatePrivacySettings(null, this);
    }
}
