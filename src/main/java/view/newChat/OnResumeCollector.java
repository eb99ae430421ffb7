/*
 * A suspend block that reacts to a lifecycle event. When the event is ON_RESUME it sends
 * AppUpdateState.INSTANCE to the NewChatViewModel through onEvent, and for any other event it does
 * nothing. The body never suspends, so each call completes at once.
 */
package view.newChat;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OnResumeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object lifecycleEvent;
    public final NewChatViewModel $viewModel;

    public OnResumeCollector(NewChatViewModel viewModel, Continuation $completion) {
        super(2, $completion);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each event gets a fresh instance holding that event, so separate calls never share
        // lifecycleEvent.
        OnResumeCollector collector = new OnResumeCollector($viewModel, continuation);
        collector.lifecycleEvent = object;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke ignores invokeSuspend's return value and returns Unit. Because the body never
        // suspends, both values are Unit anyway.
        OnResumeCollector collector = (OnResumeCollector) create((Lifecycle.Event) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the event is
        // checked.
        kotlin.ResultKt.throwOnFailure($result);
        if ((Lifecycle.Event) this.lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            AppUpdateState event = AppUpdateState.INSTANCE;
            $viewModel.onEvent(event);
        }
        return Unit.INSTANCE;
    }
}
