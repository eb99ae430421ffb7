/*
 * A coroutine lambda that receives lifecycle events and forwards ON_RESUME to
 * SettingsViewModel.onEvent as ResumeEvent. Each call to create builds a fresh instance holding
 * that event. invoke then runs invokeSuspend directly with Unit and returns Unit. The body never
 * suspends, and every other event is ignored.
 */
package view;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class OnResumeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend compares it against ON_RESUME.
     */
    public Object event;
    public final SettingsViewModel viewModel;

    public OnResumeCollector(SettingsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        OnResumeCollector onResumeCollector = new OnResumeCollector(viewModel, continuation);
        onResumeCollector.event = value;
        return onResumeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Lifecycle.Event. Any other type throws ClassCastException
        // before the view model is reached.
        OnResumeCollector onResumeCollector = (OnResumeCollector) create((Lifecycle.Event) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        onResumeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure. invoke always passes Unit, so that path continues.
        ResultKt.throwOnFailure(result);
        // An ON_PAUSE or ON_STOP event falls through and returns Unit without touching the view
        // model.
        if ((Lifecycle.Event) event == Lifecycle.Event.ON_RESUME) {
            ResumeEvent resumeEvent = ResumeEvent.INSTANCE;
            viewModel.onEvent(resumeEvent);
        }
        return Unit.INSTANCE;
    }
}
