/*
 * Applies a boolean to one of five targets chosen by kind, changing only the field that kind owns.
 * Kind 0 turns a ChatMessageStore's loadingOlder on or off, kind 1 sets a recorder's silenced
 * flag, kind 2 sets an encoder's muted flag, and kind 3 hands the value to an audio event
 * dispatcher. Any other kind sets playWhenReady on a PlaybackSurface.
 */
package app.chat;

import errors.InactiveControlException;

import app.compose.host.MultiDispatcher;
import app.concurrent.FutureUtils;
import app.player.PlaybackControl;
import app.player.PlaybackSurface;
import app.threading.SerialExecutor;

import encoder.StreamEncoderState;

import logging.SingleAttempt;

import recorder.RecorderController;
import recorder.RecorderSessionHolder;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class StateUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * The target must be the type its kind casts to, or run throws ClassCastException.
     */
    public StateUpdateTask(Object value, boolean newState, int kind) {
        this.kind = kind;
        this.target = value;
        this.enabled = newState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatMessageStore control = (ChatMessageStore) this.target;
                boolean active = control.loadingOlder;
                boolean newState = this.enabled;
                // Nothing happens when the state is unchanged, so repeated calls with the same
                // value neither push twice nor fail a completer.
                if (active != newState) {
                    control.loadingOlder = newState;
                    if (newState) {
                        // Pushes only if CameraOptionsUpdateTask left an update pending while
                        // inactive, then clears the flag so the update is pushed once.
                        if (control.hasMoreOlder) {
                            PlaybackControl controlImpl = (PlaybackControl) control.chatId;
                            FutureUtils.wrap(androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new MultiDispatcher(controlImpl, 16)))
                                    .addListener(new ControlRunnable(control, 0), (SerialExecutor) control.chatRepository);
                            control.hasMoreOlder = false;
                        }
                    } else {
                        InactiveControlException inactiveException = new InactiveControlException("The camera control has became inactive.", 1);
                        // Going inactive fails the waiting completer so its future does not hang,
                        // and clears the slot for the next update.
                        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) control.lastMessageId;
                        if (completer != null) {
                            completer.setException(inactiveException);
                            control.lastMessageId = null;
                        }
                    }
                }
                break;
            case 1:
                RecorderController recorderController = (RecorderController) ((io.sentry.internal.debugmeta.c_2) this.target).x;
                boolean silenced = recorderController.sourceSilenced;
                boolean requested = this.enabled;
                // Only a real change is stored and applied; a repeat of the same value is logged
                // and otherwise ignored.
                if (silenced != requested) {
                    recorderController.sourceSilenced = requested;
                    recorderController.applySourceSilenced();
                    break;
                } else {
                    SingleAttempt.log("Recorder", "Audio source silenced transitions to the same state ".concat(String.valueOf(requested)));
                    break;
                }
            case 2:
                RecorderSessionHolder session = (RecorderSessionHolder) this.target;
                StreamEncoderState enc = session.encoder;
                // The flag is stored in every case, but refreshAudio runs only when the encoder's
                // state is 2.
                enc.muted = this.enabled;
                if (enc.state == 2) {
                    enc.refreshAudio();
                    break;
                }
                break;
            case 3:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.enabled);
                break;
            default:
                PlaybackSurface playerConnection = (PlaybackSurface) this.target;
                boolean playWhenReady = this.enabled;
                playerConnection.playWhenReady = playWhenReady;
                // Setting playWhenReady to true while playbackState is 4 also calls
                // updatePlayback(false); false, or any other state, only stores the flag.
                if (playWhenReady && playerConnection.playbackState == 4) {
                    playerConnection.updatePlayback(false);
                    break;
                }
                break;
        }
    }
}
