package view;

import androidx.compose.runtime.MutableState;

/**
 * Calls onResume on lifecycle resume, gated by a flag held in state. create copies both into each
 * fresh instance along with the event.
 */
public final class LifecycleResumeCheckCoroutine extends r5.i_2 implements B5.p_2 {
    public final B5.a_2 onResume;
    public final MutableState state;
    public Object event;

    public LifecycleResumeCheckCoroutine(B5.a_2 onResume, MutableState mutableState, p5.d_2 continuation) {
        super(2, continuation);
        this.onResume = onResume;
        this.state = mutableState;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 continuation) {
        LifecycleResumeCheckCoroutine lifecyclerResumeCheckCoroutine = new LifecycleResumeCheckCoroutine(this.onResume, this.state, continuation);
        lifecyclerResumeCheckCoroutine.event = value;
        return lifecyclerResumeCheckCoroutine;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleResumeCheckCoroutine) create((androidx.lifecycle.q_2) lifecycleEvent, (p5.d_2) continuation)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(result);
        // Both must hold: the event is ON_RESUME and readBooleanState returns true. A false flag
        // ignores the resume.
        if (((androidx.lifecycle.q_2) event) == androidx.lifecycle.q_2.ON_RESUME && HomePageKt.readBooleanState(this.state)) {
            this.onResume.invoke();
        }
        return app.annotations.E_2.a;
    }
}
