/*
 * Suspend lambda that reads the state as a Number, adds one as a long and writes the result back,
 * finishing without suspending.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

// Increments the counter held in the state by one.
public final class IncrementSuspendLambda extends K5.i_2 implements U5.p_2 {
    public final MutableState state;

    public IncrementSuspendLambda(MutableState state, I5.d_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IncrementSuspendLambda) create((CoroutineScope) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final I5.d_2 create(Object $completion, I5.d_2 continuation) {
        return new IncrementSuspendLambda(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 unused = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        MutableState mutableState = this.state;
        // The stored value becomes a Long even if the state held an Integer, so readers must
        // accept any Number. For example, 4 becomes 5L, and Long.MAX_VALUE wraps to
        // Long.MIN_VALUE.
        mutableState.setValue(((Number) mutableState.getValue()).longValue() + 1L);
        return C5.G_2.a;
    }
}
