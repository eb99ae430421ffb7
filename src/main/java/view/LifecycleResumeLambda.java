/*
 * Handles lifecycle events for a HomeViewModel. Each event is given its own new instance that
 * holds it, and only ON_RESUME is passed on, as ResumeEvent.INSTANCE; every other event just
 * returns C5.G_2.a.
 */
package view;

import androidx.lifecycle.Lifecycle;

public final class LifecycleResumeLambda extends K5.i_2 implements U5.p_2 {
    public Object event;
    public final HomeViewModel vm;

    public LifecycleResumeLambda(HomeViewModel vm, I5.d_2 completion) {
        super(2, completion);
        this.vm = vm;
    }

    @Override
    public final I5.d_2 create(Object value, I5.d_2 completion) {
        LifecycleResumeLambda cont = new LifecycleResumeLambda(this.vm, completion);
        cont.event = value;
        return cont;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Goes through create so each call runs on a new object and never sees the event field
        // left by an earlier call.
        return ((LifecycleResumeLambda) create((Lifecycle.Event) event,
                (I5.d_2) continuation)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.b_2.i0(result);
        if ((Lifecycle.Event) this.event == Lifecycle.Event.ON_RESUME) {
            this.vm.onEvent(ResumeEvent.INSTANCE);
        }
        return C5.G_2.a;
    }
}
