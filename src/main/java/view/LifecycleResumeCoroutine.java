package view;

/**
 * Each lifecycle event gets a fresh instance from create, which stores that event for
 * invokeSuspend.
 */
public final class LifecycleResumeCoroutine extends r5.i_2 implements B5.p_2 {
    public Object event;
    public final HomeViewModel owner;

    public LifecycleResumeCoroutine(HomeViewModel homeViewModel, p5.d_2 continuation) {
        super(2, continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 continuation) {
        LifecycleResumeCoroutine lifecyclerResumeCoroutine = new LifecycleResumeCoroutine(this.owner, continuation);
        lifecyclerResumeCoroutine.event = value;
        return lifecyclerResumeCoroutine;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleResumeCoroutine) create((androidx.lifecycle.q_2) lifecycleEvent, (p5.d_2) continuation)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(result);
        // Only ON_RESUME sends CallRepository2.INSTANCE to the view model; all other events do
        // nothing.
        if (((androidx.lifecycle.q_2) event) == androidx.lifecycle.q_2.ON_RESUME) {
            this.owner.onEvent(CallRepository2.INSTANCE);
        }
        return app.annotations.E_2.a;
    }
}
