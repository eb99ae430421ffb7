/*
 * Turns a Lifecycle.Event into a view model event. invoke creates a fresh handler holding the
 * event and runs its body once. On ON_RESUME the body sends MessageCallHandler.INSTANCE to
 * NewChatViewModel.onEvent, and on ON_STOP it sends GroupViewModel2.INSTANCE. Other events, for
 * example ON_PAUSE, send nothing, and the body always returns C5.G_2.a without suspending.
 */
package view.newChat;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEventHandler extends K5.i_2 implements U5.p_2 {
    public Object event;
    public final NewChatViewModel owner;

    public LifecycleEventHandler(NewChatViewModel newChatViewModel, I5.d_2 continuation) {
        super(2, continuation);
        this.owner = newChatViewModel;
    }

    @Override
    public final I5.d_2 create(Object value, I5.d_2 continuation) {
        // A new object is made for every call, so each run reads its own event and never one
        // stored by an earlier call.
        LifecycleEventHandler lifecycleEventHandler = new LifecycleEventHandler(this.owner, continuation);
        lifecycleEventHandler.event = value;
        return lifecycleEventHandler;
    }

    @Override
    public final Object invoke(Object lifecycleEvent, Object continuation) {
        return ((LifecycleEventHandler) create((Lifecycle.Event) lifecycleEvent, (I5.d_2) continuation)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(result);
        Lifecycle.Event lifecycleEvent = (Lifecycle.Event) this.event;
        int iOrdinal = lifecycleEvent.ordinal();
        NewChatViewModel newChatViewModel = this.owner;
        // Ordinal 2 is ON_RESUME, ordinal 4 is ON_STOP.
        if (iOrdinal == 2) {
            newChatViewModel.onEvent(MessageCallHandler.INSTANCE);
        } else if (iOrdinal == 4) {
            newChatViewModel.onEvent(GroupViewModel2.INSTANCE);
        }
        return C5.G_2.a;
    }
}
