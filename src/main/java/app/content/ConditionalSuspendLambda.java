/*
 * Suspend lambda that reads a counter held in a MutableState and, when it is non-zero, calls
 * AppContentKt.navigateToIncomingShare with the captured BackStackEntryResolver. It never
 * suspends.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.BackStackEntryResolver;

// Navigates to the incoming share once the counter in the state is non-zero.
public final class ConditionalSuspendLambda extends K5.i_2 implements U5.p_2 {
    public final MutableState state;

    public final BackStackEntryResolver repository;

    public ConditionalSuspendLambda(BackStackEntryResolver backStackEntryResolver, MutableState state, I5.d_2 continuation) {
        super(2, continuation);
        this.repository = backStackEntryResolver;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalSuspendLambda) create((CoroutineScope) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final I5.d_2 create(Object $completion, I5.d_2 continuation) {
        return new ConditionalSuspendLambda(this.repository, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 unused = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // Any non-zero value triggers navigation, negatives included, and the state must hold a
        // Number. The counter is only read here, so running again with the same non-zero value
        // navigates again.
        if (((Number) this.state.getValue()).longValue() != 0) {
            AppContentKt.navigateToIncomingShare(this.repository);
        }
        return C5.G_2.a;
    }
}
