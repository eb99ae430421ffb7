/*
 * Runs as a two-argument suspend lambda that starts or pauses an ExoPlayer and completes without
 * suspending. The play flag and player are fixed at construction. Each launch goes through create,
 * which copies both into a new instance before invokeSuspend acts on the player.
 */
package app.camera.review;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.CoroutineScope;

public final class PlayPauseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean play;
    public final ExoPlayer player;

    /**
     * The 2 given to SuspendLambda is the arity: a scope plus a continuation.
     */
    public PlayPauseCoroutine(boolean play, ExoPlayer player, Continuation continuation) {
        super(2, continuation);
        this.play = play;
        this.player = player;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; only the stored flag and player carry over to the new
        // instance.
        return new PlayPauseCoroutine(this.play, this.player, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for this launch and runs it at once with Unit as the resumed
        // value.
        return ((PlayPauseCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure before the player is touched.
        ResultKt.throwOnFailure(result);
        if (play) {
            // Sets playWhenReady before calling play, so the player is marked to play once it
            // becomes ready as well as being asked to play now.
            player.setPlayWhenReady(true);
            player.play();
        } else {
            // The false branch only pauses and leaves the playback position where it is.
            player.pause();
        }
        return Unit.INSTANCE;
    }
}
