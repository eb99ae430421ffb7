package app.startup2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Effect body that sets the captured holder to true each time it starts. Nothing here sets it back
 * to false, and it never suspends.
 */
public final class StateResetAction extends r5.i_2 implements B5.p_2 {
    public final /* synthetic */ MutableState $stateHolder;

    public StateResetAction(MutableState mutableState, p5.d_2 continuation) {
        super(2, continuation);
        this.$stateHolder = mutableState;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new StateResetAction(this.$stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        StateResetAction stateResetAction = (StateResetAction) create((CoroutineScope) obj, (p5.d_2) continuation);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        stateResetAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        float headerSize = AppKt.headerSize;
        Boolean boolTrue = Boolean.TRUE;
        this.$stateHolder.setValue(boolTrue);
        return app.annotations.E_2.a;
    }
}
