/*
 * Turns a Lifecycle.Event into a view model event. invoke creates a fresh handler holding the
 * event and runs its body once. On ON_RESUME the body sends MessageCallHandler.INSTANCE to
 * NewChatViewModel.onEvent, and on ON_STOP it sends GroupViewModel2.INSTANCE. Other events, for
 * example ON_PAUSE, send nothing, and the body always returns kotlin.Unit.INSTANCE without suspending.
 */
package view.newChat;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEventHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final NewChatViewModel owner;

    public LifecycleEventHandler(NewChatViewModel newChatViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = newChatViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // A new object is made for every call, so each run reads its own event and never one
        // stored by an earlier call.
        LifecycleEventHandler lifecycleEventHandler = new LifecycleEventHandler(this.owner, continuation);
        lifecycleEventHandler.event = value;
        return lifecycleEventHandler;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleEventHandler) create((Lifecycle.Event) lifecycleEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Lifecycle.Event lifecycleEvent = (Lifecycle.Event) this.event;
        int iOrdinal = lifecycleEvent.ordinal();
        NewChatViewModel newChatViewModel = this.owner;
        // Ordinal 2 is ON_RESUME, ordinal 4 is ON_STOP.
        if (iOrdinal == 2) {
            newChatViewModel.onEvent(MessageCallHandler.INSTANCE);
        } else if (iOrdinal == 4) {
            newChatViewModel.onEvent(GroupViewModel2.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
