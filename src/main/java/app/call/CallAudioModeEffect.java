package app.call;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.CallType;
import kotlinx.coroutines.CoroutineScope;
import app.chat.ui.Permission;

/**
 * Picks the permission set for the call type while the call awaits its start permissions.
 */
public final class CallAudioModeEffect extends r5.i_2 implements B5.p_2 {
    public final State callState;
    public final MutableState audioMode;

    public CallAudioModeEffect(State callState, MutableState audioMode, p5.d_2 completion) {
        super(2, completion);
        this.callState = callState;
        this.audioMode = audioMode;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 completion) {
        return new CallAudioModeEffect(callState, audioMode, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((CallAudioModeEffect) create((CoroutineScope) coroutineScope, (p5.d_2) completion)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        q5.a_2 coroutineSuspendedMarker = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(value);
        final float cornerRadius = CallPageKt.cornerRadius;
        State pending = callState;
        // Outside the start-permission wait, the run leaves audioMode untouched, so an earlier
        // choice survives.
        if (!((CallState) pending.getValue()).awaitingStartPermissions) {
            return app.annotations.E_2.a;
        }
        // Uses the same mapping as CallStateEffect: VIDEO needs camera and audio, AUDIO needs
        // audio only, and any other type throws. Keep both in step.
        final CallType callType = ((CallState) pending.getValue()).callType;
        final Permission permission;
        switch (callType) {
            case VIDEO:
                permission = Permission.CAMERA_AUDIO;
                break;
            case AUDIO:
                permission = Permission.AUDIO;
                break;
            default:
                throw new A6.f_2();
        }
        final MutableState state = audioMode;
        state.setValue(permission);
        return app.annotations.E_2.a;
    }
}
