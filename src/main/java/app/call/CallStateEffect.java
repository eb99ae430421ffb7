/*
 * A suspend handler run once per CallEvent: create stores the event in a new instance, and
 * invokeSuspend dispatches on the event's runtime type. A CallTypeEvent writes the permission set
 * for the current call type into callMode and then calls onModeChanged. A FlagEvent sets
 * videoVisible to true, and a DismissEvent calls onDismissed. A null callback is skipped, and any
 * other event type throws NoWhenBranchMatchedException.
 */
package app.call;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.CallType;
import app.chat.ui.Permission;

/**
 * Reacts to one-shot call events from the call page.
 */
public final class CallStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The event for this run, set by create before invokeSuspend reads it; an instance built only
     * by the constructor holds null here.
     */
    public Object event;
    public final kotlin.jvm.functions.Function0 onModeChanged;
    public final kotlin.jvm.functions.Function0 onDismissed;
    public final State callState;
    public final MutableState callMode;
    public final MutableState videoVisible;

    public CallStateEffect(kotlin.jvm.functions.Function0 onModeChanged, kotlin.jvm.functions.Function0 onDismissed, State callState, MutableState callMode, MutableState videoVisible, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.onModeChanged = onModeChanged;
        this.onDismissed = onDismissed;
        this.callState = callState;
        this.callMode = callMode;
        this.videoVisible = videoVisible;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CallStateEffect effect =
                new CallStateEffect(onModeChanged, onDismissed, callState, callMode, videoVisible, completion);
        // The event has to travel through this field because invokeSuspend receives only the Unit
        // result, not the event.
        effect.event = value;
        return effect;
    }

    @Override
    public final Object invoke(Object event, Object completion) {
        // The event is cast to CallEvent before anything runs, so a value of another type fails
        // with ClassCastException and no state is touched.
        return ((CallStateEffect) create((CallEvent) event, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        CallEvent event = (CallEvent) this.event;
        if (event instanceof CallTypeEvent) {
            final float cornerRadius = CallPageKt.cornerRadius;
            final CallType callType = ((CallState) callState.getValue()).callType;
            final Permission permission;
            // VIDEO maps to CAMERA_AUDIO and AUDIO maps to AUDIO. The mode is stored before the
            // callback runs, so onModeChanged already sees the new value.
            switch (callType) {
                case VIDEO:
                    permission = Permission.CAMERA_AUDIO;
                    break;
                case AUDIO:
                    permission = Permission.AUDIO;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            final MutableState mode = this.callMode;
            mode.setValue(permission);
            kotlin.jvm.functions.Function0 modeChangedAction = this.onModeChanged;
            if (modeChangedAction != null) {
                modeChangedAction.invoke();
            }
        } else if (event instanceof FlagEvent) {
            final float cornerRadius = CallPageKt.cornerRadius;
            final MutableState visible = this.videoVisible;
            // This handler only ever sets the flag to true; no event here sets it back to false.
            visible.setValue((Object) Boolean.TRUE);
        } else if (event instanceof DismissEvent) {
            // A DismissEvent changes no state here; the callback is its whole effect.
            kotlin.jvm.functions.Function0 dismissAction = this.onDismissed;
            if (dismissAction != null) {
                dismissAction.invoke();
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return kotlin.Unit.INSTANCE;
    }
}
