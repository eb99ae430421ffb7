/*
 * Wraps a callback as a two-argument coroutine block that, when run, sends RefreshEvent.INSTANCE
 * to it once and completes with Unit.
 */
package view;

import kotlinx.coroutines.CoroutineScope;

public final class UnitSuspendLambda extends K5.i_2 implements U5.p_2 {
    public final U5.l callback;

    public UnitSuspendLambda(U5.l callback, I5.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new UnitSuspendLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, so the held callback is reused with a
        // new continuation; the result of invokeSuspend is dropped and Unit is returned directly.
        UnitSuspendLambda lambda = (UnitSuspendLambda) create((CoroutineScope) obj, (I5.d_2) obj2);
        C5.G_2 unit = C5.G_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        this.callback.invoke(RefreshEvent.INSTANCE);
        return C5.G_2.a;
    }
}
