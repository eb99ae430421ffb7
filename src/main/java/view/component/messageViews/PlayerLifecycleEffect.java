/*
 * Pauses a player in response to lifecycle events, written as a coroutine body that receives one
 * Lifecycle.Event per run. create copies the event into a fresh instance. invokeSuspend pauses the
 * player for ON_PAUSE and ON_STOP and ignores every other event, and nothing in this class resumes
 * playback.
 */
package view.component.messageViews;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.ui.pager.Disposable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlayerLifecycleEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this before invokeSuspend runs. The field cannot be final because the event is
     * known only when each run starts.
     */
    public Object event;
    public final Disposable player;

    public PlayerLifecycleEffect(Disposable player, Continuation continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        PlayerLifecycleEffect playerLifecycleEffect = new PlayerLifecycleEffect(player, continuation);
        playerLifecycleEffect.event = event;
        return playerLifecycleEffect;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // The cast requires a Lifecycle.Event. The event is stored on the new instance rather than
        // on this one, so separate runs do not share it.
        PlayerLifecycleEffect playerLifecycleEffect = (PlayerLifecycleEffect) create((Lifecycle.Event) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        playerLifecycleEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Lifecycle.Event event = (Lifecycle.Event) this.event;
        // Pause playback when the screen is paused or stopped.
        switch (event) {
            case ON_PAUSE:
            case ON_STOP:
                player.pause();
                break;
            // ON_CREATE, ON_START, ON_RESUME, ON_DESTROY and ON_ANY leave the player untouched.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
