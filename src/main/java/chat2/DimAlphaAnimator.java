package chat2;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the dim alpha to 0.55 once, when launched while not visible.
 */
public final class DimAlphaAnimator extends r5.i_2 implements B5.p_2 {
    public final MutableFloatState $dimAlpha$delegate;
    public final boolean $visible;

    public DimAlphaAnimator(boolean visible, MutableFloatState mutableFloatState, p5.d_2 continuation) {
        super(2, continuation);
        this.$visible = visible;
        this.$dimAlpha$delegate = mutableFloatState;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new DimAlphaAnimator(this.$visible, this.$dimAlpha$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DimAlphaAnimator) create((CoroutineScope) obj, (p5.d_2) obj2)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 suspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // When visible, nothing is written. The value is not restored, so whatever set it last
        // stays.
        if (!this.$visible) {
            this.$dimAlpha$delegate.setFloatValue(0.55f);
        }
        return app.annotations.E_2.a;
    }
}
