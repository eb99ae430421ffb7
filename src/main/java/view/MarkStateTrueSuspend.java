/*
 * Two-argument suspend block that sets the captured MutableState to true. invoke builds a fresh
 * copy bound to the given continuation through create, runs its body at once and returns C5.G_2.a.
 */
package view;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class MarkStateTrueSuspend extends K5.i_2 implements U5.p_2 {
    public final MutableState of;

    public MarkStateTrueSuspend(MutableState of, I5.d_2 continuation) {
        super(2, continuation);
        this.of = of;
    }

    @Override
    public final I5.d_2 create(Object replacement, I5.d_2 dest) {
        return new MarkStateTrueSuspend(of, dest);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create receives the scope but ignores it. Only the captured state and the new
        // continuation go into the copy.
        MarkStateTrueSuspend lambda = (MarkStateTrueSuspend) create((CoroutineScope) coroutineScope, (I5.d_2) continuation);
        C5.G_2 unit = C5.G_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        J5.a_2 suspended = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(result);
        float fabSize = HomePageKt.FabSize;
        // The body never suspends, so the state is written within the invoke call itself.
        of.setValue(Boolean.TRUE);
        return C5.G_2.a;
    }
}
