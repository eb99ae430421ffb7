/*
 * Reports a changed bottom-visible message id to onEvent as an OnBottomVisibleMessageChanged.
 * invoke creates a fresh instance holding the id and runs invokeSuspend on it at once.
 */
package view.component.messageViews;

import app.chat.OnBottomVisibleMessageChanged;

public final class SuspendStringHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 onEvent;

    /**
     * Set by create and read back as a String in invokeSuspend.
     */
    public Object argument;

    public SuspendStringHandler(kotlin.jvm.functions.Function1 onEvent, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onEvent = onEvent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object argument, kotlin.coroutines.Continuation continuation) {
        SuspendStringHandler handler = new SuspendStringHandler(this.onEvent, continuation);
        handler.argument = argument;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SuspendStringHandler handler = (SuspendStringHandler) create((String) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String messageId = (String) this.argument;
        // A null id sends no event, so listeners only ever receive non-null ids.
        if (messageId != null) {
            this.onEvent.invoke(new OnBottomVisibleMessageChanged(messageId));
        }
        return kotlin.Unit.INSTANCE;
    }
}
