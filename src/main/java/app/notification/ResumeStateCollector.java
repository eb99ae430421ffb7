/*
 * A coroutine block run for each lifecycle value passed to it. When the value is ON_RESUME, it
 * launches HandleSettingsEvent with GalleryAction.instance on the view model through launchSafely.
 * Every other value is ignored.
 */
package app.notification;

import kotlin.Unit;

public final class ResumeStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$1;
    public final NotificationSettingsViewModel this$0;

    public ResumeStateCollector(NotificationSettingsViewModel notificationSettingsViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = notificationSettingsViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each value gets its own instance holding that value in L$1, so emissions never share
        // state.
        ResumeStateCollector resumeStateCollector = new ResumeStateCollector(this.this$0, continuation);
        resumeStateCollector.L$1 = obj;
        return resumeStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body straight away and returns Unit.INSTANCE. The body has no suspension point, so it
        // finishes before invoke returns.
        ResumeStateCollector resumeStateCollector = (ResumeStateCollector) create((androidx.lifecycle.Lifecycle.Event) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resumeStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GalleryAction galleryAction;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Compares by identity with the ON_RESUME constant; any other value returns without
        // launching anything.
        if (((androidx.lifecycle.Lifecycle.Event) this.L$1) == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            galleryAction = GalleryAction.instance;
            NotificationSettingsViewModel notificationSettingsViewModel = this.this$0;
            notificationSettingsViewModel.launchSafely(new HandleSettingsEvent(galleryAction, notificationSettingsViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
