package app.group.info;

import kotlinx.coroutines.CoroutineScope;

import view.StateWrapper;

/**
 * A coroutine body that fires the stored callback at most once per run, and only when $enabled is
 * true.
 */
public final class ImageDeliverySuspendLambda extends r5.i_2 implements B5.p_2 {
    public final boolean $enabled;
    public final StateWrapper $onCaptured;

    public ImageDeliverySuspendLambda(boolean z, StateWrapper stateWrapper, p5.d_2 continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$onCaptured = stateWrapper;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new ImageDeliverySuspendLambda(this.$enabled, this.$onCaptured, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageDeliverySuspendLambda) create((CoroutineScope) obj, (p5.d_2) obj2)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSuspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // When disabled, the body completes without calling the callback.
        if (this.$enabled) {
            this.$onCaptured.state.invoke();
        }
        return app.annotations.E_2.a;
    }
}
