/*
 * Suspend lambda that, each time it runs, stores the captured String into the captured
 * MutableState without suspending. The CoroutineScope argument is used only for the type cast.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

// Writes the captured value into the state.
public final class SetStateSuspendLambda extends K5.i_2 implements U5.p_2 {
    public final MutableState state;

    public final String value;

    public SetStateSuspendLambda(String str, MutableState state, I5.d_2 continuation) {
        super(2, continuation);
        this.value = str;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateSuspendLambda) create((CoroutineScope) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    /**
     * create ignores the scope and copies value and state into a fresh instance, so every run
     * writes the same value into the same state.
     */
    @Override
    public final I5.d_2 create(Object $completion, I5.d_2 continuation) {
        return new SetStateSuspendLambda(this.value, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 unused = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        this.state.setValue(this.value);
        return C5.G_2.a;
    }
}
