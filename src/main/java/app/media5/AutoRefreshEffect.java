/*
 * Coroutine body run for each lifecycle event, deciding whether the recent-media list should be
 * reloaded. create builds a fresh instance with the same captured flag, context and states, and
 * stores the incoming event on it; invoke does that and runs invokeSuspend at once, with no
 * suspension point in between. The reload itself is only a bump of the shared counter, together
 * with clearing the dismissed state and RecentMediaLoader2.permissionDenied. All three states are
 * shared with whoever built the effect, so changes here are seen by that caller.
 */
package app.media5;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class AutoRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first invoke argument; invokeSuspend casts it to Lifecycle.Event.
     */
    public Object event;
    public final Context context;
    public final MutableState dismissed;
    public final boolean enabled;
    public final MutableState items;
    public final MutableIntState counter;

    public AutoRefreshEffect(
            boolean z,
            Context context,
            MutableState dismissed,
            MutableState items,
            MutableIntState counter,
            Continuation continuation2) {
        super(2, continuation2);
        this.enabled = z;
        this.context = context;
        this.dismissed = dismissed;
        this.items = items;
        this.counter = counter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        AutoRefreshEffect autoRefreshEffect =
                new AutoRefreshEffect(
                        this.enabled,
                        this.context,
                        this.dismissed,
                        this.items,
                        this.counter,
                        continuation2);
        autoRefreshEffect.event = obj;
        return autoRefreshEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means a first argument that is not a Lifecycle.Event throws ClassCastException
        // before any state is touched.
        return ((AutoRefreshEffect) create((Lifecycle.Event) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result; invoke always passes Unit, so this
        // only matters for other resume paths.
        ResultKt.throwOnFailure(obj);
        // On resume, reload when permission is granted and the list was dismissed or is empty
        if (((Lifecycle.Event) this.event) == Lifecycle.Event.ON_RESUME && this.enabled) {
            // Without permission nothing changes, so the check runs again on the next resume.
            if (!RecentMediaLoader2.hasPermission(this.context)) {
                return Unit.INSTANCE;
            }
            MutableState mutableState = this.dismissed;
            if (((Boolean) mutableState.getValue()).booleanValue()
                    || ((List) this.items.getValue()).isEmpty()) {
                RecentMediaLoader2.permissionDenied = false;
                mutableState.setValue(Boolean.FALSE);
                // Incrementing rather than storing a fixed value makes each qualifying resume
                // produce a new value, e.g. 3 becomes 4, even when the list was already empty last
                // time.
                this.counter.setIntValue(this.counter.getIntValue() + 1);
            }
        }
        return Unit.INSTANCE;
    }
}
