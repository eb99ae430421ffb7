/*
 * A suspend block, run once in a coroutine scope, that reads the current CallState and writes the
 * permission set for its call type into the audioMode state holder. It does this only while that
 * state is awaiting start permissions. The constructor captures both state holders, create builds
 * a fresh instance for each run, and invoke chains create with invokeSuspend. invokeSuspend does
 * all the work without ever suspending.
 */
package app.call;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.CallType;
import kotlinx.coroutines.CoroutineScope;
import app.chat.ui.Permission;

/**
 * Picks the permission set for the call type while the call awaits its start permissions.
 */
public final class CallAudioModeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final State callState;
    public final MutableState audioMode;

    public CallAudioModeEffect(State callState, MutableState audioMode, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callState = callState;
        this.audioMode = audioMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The scope argument is ignored; each run gets a new instance that holds the same two
        // state holders.
        return new CallAudioModeEffect(callState, audioMode, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((CallAudioModeEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so a failed start never reaches the state write
        // below.
        kotlin.ResultKt.throwOnFailure(value);
        final float cornerRadius = CallPageKt.cornerRadius;
        State pending = callState;
        // With no start permissions pending, the block ends here and audioMode keeps whatever
        // value it had.
        if (!((CallState) pending.getValue()).awaitingStartPermissions) {
            return kotlin.Unit.INSTANCE;
        }
        final CallType callType = ((CallState) pending.getValue()).callType;
        final Permission permission;
        // For example, callType VIDEO stores Permission.CAMERA_AUDIO and AUDIO stores
        // Permission.AUDIO.
        switch (callType) {
            case VIDEO:
                permission = Permission.CAMERA_AUDIO;
                break;
            case AUDIO:
                permission = Permission.AUDIO;
                break;
            // Reached only by a CallType outside the two cases above; it throws instead of leaving
            // audioMode unchanged.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        final MutableState state = audioMode;
        state.setValue(permission);
        return kotlin.Unit.INSTANCE;
    }
}
