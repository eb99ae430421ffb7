/*
 * A coroutine body that sets the given MutableState to true once, when launched. Each launch gets
 * a fresh copy through create, and invoke runs it in full before returning because nothing
 * suspends.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class SetStateTrueEffect extends K5.i_2 implements U5.p_2 {
    public final MutableState state;

    public SetStateTrueEffect(MutableState mutableState, I5.d_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        // Builds a new instance on the supplied continuation that shares the same state object.
        // The write therefore reaches whoever holds that state.
        return new SetStateTrueEffect(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStateTrueEffect setStateTrueEffect = (SetStateTrueEffect) create((CoroutineScope) obj, (I5.d_2) obj2);
        C5.G_2 unit = C5.G_2.a;
        setStateTrueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        RoundedCornerShape roundedCornerShape = ComposeHelpers.bubbleShape;
        Boolean value = Boolean.TRUE;
        // The write is always true. This coroutine never resets the state to false.
        this.state.setValue(value);
        return C5.G_2.a;
    }
}
