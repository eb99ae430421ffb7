/*
 * Turns a scroll snapshot into an OnScrollPositionChanged event for the onEvent callback. invoke
 * builds a fresh instance holding the snapshot through create and runs invokeSuspend on it at
 * once, so each emission works on its own copy of the argument.
 */
package view.component.messageViews;

import app.chat.OnScrollPositionChanged;

public final class SuspendStringEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 onEvent;

    /**
     * Set only by create. invokeSuspend casts it to kotlin.Triple, so an instance that was not built
     * through create cannot emit.
     */
    public Object argument;

    public SuspendStringEmitter(kotlin.jvm.functions.Function1 onEvent, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onEvent = onEvent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object argument, kotlin.coroutines.Continuation continuation) {
        SuspendStringEmitter emitter = new SuspendStringEmitter(this.onEvent, continuation);
        emitter.argument = argument;
        return emitter;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SuspendStringEmitter emitter = (SuspendStringEmitter) create((kotlin.Triple) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlin.Triple scrollInfo = (kotlin.Triple) this.argument;
        boolean isAtEnd = ((Boolean) scrollInfo.getFirst()).booleanValue();
        String lastVisibleMessageId = (String) scrollInfo.getSecond();
        boolean isScrollable = ((Boolean) scrollInfo.getThird()).booleanValue();
        OnScrollPositionChanged event = new OnScrollPositionChanged(isAtEnd, lastVisibleMessageId, isScrollable);
        this.onEvent.invoke(event);
        return kotlin.Unit.INSTANCE;
    }
}
