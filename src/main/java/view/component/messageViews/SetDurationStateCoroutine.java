package view.component.messageViews;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that copies a known duration into the Compose state.
 */
public final class SetDurationStateCoroutine extends r5.i_2 implements B5.p_2 {

    public final Long duration;
    public final MutableState durationState$delegate;

    public SetDurationStateCoroutine(Long duration, MutableState durationState$delegate, p5.d_2 continuation) {
        super(2, continuation);
        this.duration = duration;
        this.durationState$delegate = durationState$delegate;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 completion) {
        return (p5.d_2) (new SetDurationStateCoroutine(this.duration, this.durationState$delegate, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetDurationStateCoroutine) this.create(scope, (p5.d_2) continuation)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q5.a_2 suspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0($result);
        Long currentDuration = this.duration;
        // A null duration leaves the state at its previous value instead of clearing it.
        if (currentDuration != null) {
            this.durationState$delegate.setValue(currentDuration);
        }

        return app.annotations.E_2.a;
    }
}
