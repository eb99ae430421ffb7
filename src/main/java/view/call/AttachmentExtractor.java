/*
 * Handles one call UI event inside a coroutine and updates Compose state to match. invoke builds a
 * fresh copy with the event stored in owner and runs its body at once, and the body branches on
 * the event's type. A BottomNavIndexes event maps the current call type to a Permission and
 * stores it. A ChatLockEventBack event sets the active flag to true, and a CallGroup event runs
 * the optional action callback. Any other Admin subtype throws C5.h_2.
 */
package view.call;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.CallType;

import app.chat.ui.Permission;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Reacts to a single call event: picks the permission set, marks the state active, or runs the action callback. */
public final class AttachmentExtractor extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; holds the event that invokeSuspend inspects.
     */
    public Object owner;
    public final Function0 $onEnd;
    public final Function0 $onAction;
    public final State $routeState;
    public final MutableState $typeState;
    public final MutableState $activeState;

    public AttachmentExtractor(Function0 onEnd, Function0 onAction, State routeState, MutableState typeState, MutableState activeState, Continuation continuation) {
        super(2, continuation);
        this.$onEnd = onEnd;
        this.$onAction = onAction;
        this.$routeState = routeState;
        this.$typeState = typeState;
        this.$activeState = activeState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AttachmentExtractor extractor = new AttachmentExtractor(this.$onEnd, this.$onAction, this.$routeState, this.$typeState, this.$activeState, completion);
        extractor.owner = value;
        return extractor;
    }

    @Override
    public final Object invoke(Object controller, Object obj) {
        // The cast means invoke accepts only Admin events. Each call gets its own instance, so
        // owner is never shared between events.
        AttachmentExtractor extractor = (AttachmentExtractor) create((Admin) controller, (Continuation) obj);
        Unit result = Unit.INSTANCE;
        // The body has no suspension point, so its return value is dropped and Unit is returned
        // directly.
        extractor.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object target) {
        ResultKt.throwOnFailure(target);
        Admin it = (Admin) this.owner;
        if (it instanceof BottomNavIndexes) {
            // The call type is read from the route state when the event arrives, so the permission
            // set follows the latest CallUiState.
            CallType callType = ((CallUiState) this.$routeState.getValue()).callType;
            Permission res;
            switch (callType) {
                // A VIDEO call stores CAMERA_AUDIO and an AUDIO call stores AUDIO. Any other call
                // type throws before typeState changes.
                case VIDEO:
                    res = Permission.CAMERA_AUDIO;
                    break;
                case AUDIO:
                    res = Permission.AUDIO;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            this.$typeState.setValue(res);
        } else if (it instanceof ChatLockEventBack) {
            // This lambda only ever sets the flag to true; nothing here sets it back.
            this.$activeState.setValue(Boolean.TRUE);
        } else {
            if (!(it instanceof CallGroup)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // A null callback is allowed, in which case the event is consumed with no effect.
            Function0 function0 = this.$onAction;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
