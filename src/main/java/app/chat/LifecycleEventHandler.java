/*
 * Reacts to q_2 events for a ChatPageViewModel by sending it a lock-related event. invoke builds a
 * fresh copy bound to the event and runs its body at once; the body never suspends and always
 * returns Unit.
 */
package app.chat;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LifecycleEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final ChatPageViewModel viewModel;

    public LifecycleEventHandler(ChatPageViewModel chatViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the event field is never shared between calls.
        LifecycleEventHandler handler = new LifecycleEventHandler(this.viewModel, continuation);
        handler.event = obj;
        return handler;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        LifecycleEventHandler handler = (LifecycleEventHandler) create((androidx.lifecycle.Lifecycle.Event) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; Unit is returned either way.
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        androidx.lifecycle.Lifecycle.Event lifecycle_event_r = (androidx.lifecycle.Lifecycle.Event)this.event;
        // Branches on the raw ordinal: ordinal 2 sends ChatLockEventWrapper, ordinal 3 sends
        // ChatLockStepAction, and any other ordinal sends nothing.
        int ordinalEvent = lifecycle_event_r.ordinal();
        ChatPageViewModel chatViewModel2 = this.viewModel;
        if (ordinalEvent != 2) {
            if (ordinalEvent == 3) {
                chatViewModel2.onEvent(ChatLockStepAction.INSTANCE);
            }
        } else {
            chatViewModel2.onEvent(ChatLockEventWrapper.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
