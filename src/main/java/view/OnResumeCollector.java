package view;

import androidx.lifecycle.Lifecycle;

import app.annotations.Unit;
import app.continuations.Continuation2;
import app.coroutines2.SuspendLambda;
import app.func.Function2;
import app.threading.ResultKt;
import coroutines.CoroutineSingletons;

public final class OnResumeCollector extends SuspendLambda implements Function2 {
    public Object event;
    public final SettingsViewModel viewModel;

    public OnResumeCollector(SettingsViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * Each emission gets a fresh instance that keeps the view model and stores the lifecycle event
     * for invokeSuspend.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        OnResumeCollector onResumeCollector = new OnResumeCollector(viewModel, continuation);
        onResumeCollector.event = value;
        return onResumeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly and always returns Unit; this path never suspends.
        OnResumeCollector onResumeCollector = (OnResumeCollector) create((Lifecycle.Event) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        onResumeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the event is checked.
        ResultKt.throwOnFailure(result);
        // Only ON_RESUME sends ResumeEvent; every other lifecycle event is ignored.
        if ((Lifecycle.Event) event == Lifecycle.Event.ON_RESUME) {
            ResumeEvent resumeEvent = ResumeEvent.INSTANCE;
            viewModel.onEvent(resumeEvent);
        }
        return Unit.INSTANCE;
    }
}
