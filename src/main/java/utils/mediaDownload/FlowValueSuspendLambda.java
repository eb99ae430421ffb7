package utils.mediaDownload;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.token.AuthFlows;

/**
 * Suspend lambda that reads AuthFlows.tokenState. Every invoke builds a fresh instance through
 * create, so concurrent calls never share state.
 */
public final class FlowValueSuspendLambda extends r5.i_2 implements B5.l {

    @Override
    public final Object invoke(Object obj) {
        return ((FlowValueSuspendLambda) create((p5.d_2) obj)).invokeSuspend(app.annotations.E_2.a);
    }

    public FlowValueSuspendLambda(int i, p5.d_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final p5.d_2 create(p5.d_2 continuation2) {
        return new FlowValueSuspendLambda(1, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = AuthFlows.tokenFlow;
        // This never suspends: it returns whatever token value is current at the moment of the
        // call.
        return AuthFlows.tokenState.getValue();
    }
}
