package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.q_2;

import app.annotations.E_2;

public final class ResumeToggleEffect extends r5.i_2 implements B5.p_2 {
    public Object L$0;
    public final MutableState<Boolean> $onResume;

    public ResumeToggleEffect(MutableState<Boolean> mutableState, p5.d_2 continuation) {
        super(2, continuation);
        this.$onResume = mutableState;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        ResumeToggleEffect resumeToggleEffect = new ResumeToggleEffect(this.$onResume, continuation);
        // invokeSuspend reads the event back from L$0, so it must be stored on the copy before
        // that copy is returned.
        resumeToggleEffect.L$0 = obj;
        return resumeToggleEffect;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((ResumeToggleEffect) create((q_2) lifecycleEvent, (p5.d_2) continuation)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 suspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // Flip the flag each time the lifecycle comes back to resumed
        if (((q_2) this.L$0) == q_2.ON_RESUME) {
            MutableState<Boolean> mutableState = this.$onResume;
            // Toggling instead of setting true gives a new value on every resume, so readers keyed
            // on it react each time, even to back-to-back resumes. Other events change nothing.
            mutableState.setValue(true ^ mutableState.getValue().booleanValue());
        }
        return E_2.a;
    }
}
