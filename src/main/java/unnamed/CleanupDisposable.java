/*
 * Undoes one registration made by a Compose effect when that effect leaves composition. The kind
 * given at construction picks which registration, and resource and extra hold the two objects it
 * involved. Some kinds detach a listener or observer, and some release players or sessions. Others
 * clear static handler slots in ShareIntentHandler and DeepLinkHandler, but only when those slots
 * still hold this effect's handler. dispose runs one branch and keeps no state of its own.
 */
package unnamed;

import app.camera.review.ActionHandler;
import app.camera.review.PlaybackEndedListener;

import app.core.DeepLinkHandler;
import app.core.ShareIntentHandler;

import app.dispatch.ActionRunner;

import app.location.state.LocationObserver;

import app.config.LogSettings;
import app.logging.Log2;
import app.config.Logger2;
import app.config.LogLevel2;

import app.media.RingbackTonePlayer;
import app.media.ToneHolder;

import app.media4.MediaUtils;

import app.navhost.BackStackRemover;
import app.navhost.MapLayerListener;

import androidx.navigation.NavBackStackEntry;

import app.painter.dispatch.MediaController;

import app.session.ClosableSession;

import app.startup.WaitForReadyPreDrawListener;

import app.threading.ResultUtils;

import app.zalverio.AudioPlayer;

import view.HomeActionDispatch;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.List;

// Releases whatever an effect registered; kind selects the resource type.
public final class CleanupDisposable implements DisposableEffectResult {
    /**
     * 0 location updates, 1 lifecycle observer, 2 share callbacks, 3 tone players, 4 pre-draw
     * listener, 5 audio player, 6 ExoPlayer, 7 session and media controller, 8 deep-link and
     * share-request handlers, 9 map layer listener, 10 back stack entries; any other value removes
     * a location observer from a lifecycle owner.
     */
    public final int kind;
    public final Object resource;
    public final Object extra;

    public CleanupDisposable(int kind, Object resource, Object extra) {
        this.kind = kind;
        this.resource = resource;
        this.extra = extra;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                FusedLocationProviderClient client = (FusedLocationProviderClient) resource;
                LocationUpdateCallback callback = (LocationUpdateCallback) extra;
                // Stops location callbacks for this callback object only; other callbacks on the
                // same client stay registered.
                client.removeLocationUpdates(callback);
                return;
            }
            case 1: {
                Lifecycle lifecycle = (Lifecycle) resource;
                LifecycleObserver observer = (LifecycleObserver) extra;
                lifecycle.removeObserver(observer);
                return;
            }
            case 2: {
                Logger2 logger = Log2.defaultLogger;
                LogLevel2 level = LogLevel2.Info;
                LogSettings cfg = (LogSettings) logger.config;
                // Logs only when the configured minimum level is at or below Info.
                if (cfg.minLevel.compareTo(level) <= 0) {
                    logger.log(level, "HomePage: removing share listeners");
                }

                HomeActionDispatch shareReady = (HomeActionDispatch) resource;
                HomeActionDispatch shareCleared = (HomeActionDispatch) extra;

                // Compares by identity, so a handler set later by another composition is not
                // cleared by this one's disposal.
                if (ShareIntentHandler.onShareReady == shareReady) {
                    ShareIntentHandler.onShareReady = null;
                }
                if (ShareIntentHandler.onShareCleared == shareCleared) {
                    ShareIntentHandler.onShareCleared = null;
                }
                return;
            }
            case 3: {
                RingbackTonePlayer player = (RingbackTonePlayer) resource;
                player.stopAll();

                player.stopAll();
                Logger2 logger = Log2.defaultLogger;
                LogLevel2 level = LogLevel2.Info;
                LogSettings cfg = (LogSettings) logger.config;
                if (cfg.minLevel.compareTo(level) <= 0) {
                    logger.log(level, "RingbackTonePlayer: resources released");
                }

                // The second object is a separate tone holder, released after the first player,
                // and each has its own log line.
                ToneHolder holder = (ToneHolder) extra;
                holder.releaseTone();

                holder.releaseTone();
                if (((LogSettings) logger.config).getMinLevel().compareTo(level) <= 0) {
                    logger.log(level, "BusyTonePlayer: resources released");
                }

                return;
            }
            case 4: {
                View view = (View) resource;
                WaitForReadyPreDrawListener listener = (WaitForReadyPreDrawListener) extra;
                // Removes the listener from the view's current ViewTreeObserver.
                view.getViewTreeObserver().removeOnPreDrawListener(listener);
                return;
            }
            case 5: {
                MutableState isPlayingState = (MutableState) resource;
                Boolean isPlaying = (Boolean) isPlayingState.getValue();
                // Stops the player only if the state still shows playback running; otherwise
                // nothing is released.
                if (isPlaying.booleanValue()) {
                    AudioPlayer audioPlayer = (AudioPlayer) extra;
                    audioPlayer.stop();
                    return;
                } else {
                    return;
                }
            }
            case 6: {
                PlaybackEndedListener listener = (PlaybackEndedListener) extra;
                ExoPlayer player = (ExoPlayer) resource;

                // The listener is detached before the player is released, so the player is not
                // touched after release.
                player.removeListener(listener);
                player.release();
                return;
            }
            case 7: {
                MutableState stateHolder = (MutableState) resource;
                Object context = extra;
                // Closes any session held in the state, then sets the state to null so it no
                // longer refers to the closed session.
                ClosableSession session = (ClosableSession) stateHolder.getValue();
                if (session != null) session.close();
                stateHolder.setValue(null);

                try {
                    MediaController instance = MediaController.instance;
                    ((MediaController) MediaUtils.loadConfigurationFuture((Context) context).get()).release();
                    return;
                } catch (Throwable throwable) {
                    ResultUtils.createFailure(throwable);
                    return;
                }
            }
            case 8: {
                ActionHandler handler = (ActionHandler) resource;
                // Both slots use the same identity check as kind 2.
                if (DeepLinkHandler.uriListener == handler) {
                    DeepLinkHandler.uriListener = null;
                }

                ActionRunner runner = (ActionRunner) extra;
                if (ShareIntentHandler.onShareRequested == runner) {
                    ShareIntentHandler.onShareRequested = null;
                }
                return;
            }
            case 9: {
                NavBackStackEntry entry = (NavBackStackEntry) resource;
                MapLayerListener listener = (MapLayerListener) extra;
                // Unregisters the listener from this back-stack entry only.
                entry.holder.registry.remove(listener);
                return;
            }
            case 10: {
                State<List<NavBackStackEntry>> backStackState = (State<List<NavBackStackEntry>>) resource;
                BackStackRemover remover = (BackStackRemover) extra;

                // Completes every entry in the list current at disposal; an empty list does
                // nothing.
                for (NavBackStackEntry entry : backStackState.getValue()) {
                    remover.getState().complete(entry);
                }
                return;
            }
            default: {
                // Reached for kind 11 or any value not listed above.
                LifecycleOwner provider = (LifecycleOwner) resource;
                LocationObserver observer = (LocationObserver) extra;
                provider.getLifecycle().removeObserver(observer);
            }
        }
    }

    // constructor used for kind 7
    public CleanupDisposable(DisposableEffectScope scope, MutableState state, Context context) {
        // The scope argument is not used; only the state and context are kept.
        this(7, state, context);
    }
}
