/*
 * A Runnable that carries one boolean and one target object and, when run, applies that boolean to
 * the target chosen by the integer tag: camera-control activity, proximity-driven playback
 * routing, recorder silencing, audio-source state, an audio renderer event dispatcher, or a video
 * recorder's mute flag. All three fields are fixed at construction, and run casts handler to the
 * type its tag expects, so a mismatched pair only fails, with ClassCastException, when the task
 * runs. Most branches compare the new value with the target's current flag first, so dispatching
 * the same value again does nothing or only logs.
 */
package app.camera

import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.util.CameraControlException
import cameracore.CameraLogger
import capture.CameraSession
import capture.VideoRecorder
import app.util.ComparisonUtils
import executors.SerialExecutor
import futures.CameraFutures
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.chats.PlaybackProximityController
import resolvers.FutureResolver
import app.task.AudioSourceHolder
import app.task.RecorderSession

class StateDispatchTask : Runnable {

    /**
     * The runtime type of handler must match what the branch selected by tag casts it to.
     */
    val handler: Any?
    val state: Boolean
    val tag: Int

    constructor(handler: Any?, state: Boolean, tag: Int) {
        this.tag = tag
        this.handler = handler
        this.state = state
    }

    /**
     * This constructor always selects the proximity-routing branch by fixing tag at 1.
     */
    constructor(state: Boolean, handler: PlaybackProximityController) {
        tag = 1
        this.state = state
        this.handler = handler
    }

    override fun run() {
        // Any tag outside 0 to 4, negative values included, falls through to the video-recorder
        // branch.
        when (tag) {
            0 -> runInitialize()
            1 -> runRouting()
            2 -> runRecorderSession()
            3 -> runAudioRecorderState()
            4 -> runEventDispatch()
            else -> runVideoRecorder()
        }
    }

    private fun runInitialize() {
        val self = handler as ChatLockEventNoop
        // Work happens only on a real change of active state; a repeated value is ignored.
        if (self.active != state) {
            self.active = state
            if (state) {
                // On activation a pending request is sent once, wrapped as non-cancellable, with
                // CameraControlTask as its listener on the serial executor; pending is cleared so
                // later activations do not resend it.
                if (self.pending) {
                    val session = self.session as CameraSession
                    CameraFutures.nonCancellable(ComparisonUtils.getFuture(FutureResolver(session, 15)))
                        .addListener(CameraControlTask(self, 0), self.executor as SerialExecutor)
                    self.pending = false
                }
            } else {
                // On deactivation any outstanding completer is failed with CameraControlException
                // and then dropped, so it is completed at most once.
                val exception = CameraControlException("The camera control has became inactive.", 0)
                val completer = self.completer as Completer?
                if (completer != null) {
                    completer.setException(exception)
                    self.completer = null
                }
            }
        }
    }

    private fun runRouting() {
        val self = handler as PlaybackProximityController
        // With an unchanged state, an active controller re-applies earpiece routing and an
        // inactive one does nothing.
        if (state == self.active) {
            if (state) {
                self.routeToEarpiece()
            }
        } else {
            self.active = state
            if (state) {
                if (self.proximitySensor != null) {
                    val outputs = self.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    val hasEarpiece = outputs.any { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                    if (hasEarpiece) {
                        // wasPlaying and paused act here as registration guards, so the sensor
                        // listener and the device callback are each registered only once.
                        if (!self.wasPlaying) {
                            self.sensorManager.registerListener(
                                self.proximityListener,
                                self.proximitySensor,
                                SensorManager.SENSOR_DELAY_NORMAL,
                                self.handler
                            )
                            self.wasPlaying = true
                        }
                        if (!self.paused) {
                            self.audioManager.registerAudioDeviceCallback(self.routeTask, self.handler)
                            self.paused = true
                        }
                    } else {
                        val logger = LogRegistry.logger
                        // The message is logged only when the configured minimum level is Info or
                        // lower.
                        if ((logger.config as LogSettings).minLevel.compareTo(LogLevel2.Info) <= 0) {
                            logger.log(LogLevel2.Info, "PlaybackProximity: no earpiece device — loudspeaker only")
                        }
                    }
                } else {
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel.compareTo(LogLevel2.Info) <= 0) {
                        logger.log(LogLevel2.Info, "PlaybackProximity: no proximity sensor — loudspeaker only")
                    }
                }
                // Earpiece routing is attempted on every activation, even when the sensor or the
                // earpiece is missing.
                self.routeToEarpiece()
            } else {
                // Deactivation undoes only the registrations that the flags record, then clears
                // near and restores the previous audio route.
                if (self.wasPlaying) {
                    self.sensorManager.unregisterListener(self.proximityListener)
                    self.wasPlaying = false
                }
                if (self.paused) {
                    self.audioManager.unregisterAudioDeviceCallback(self.routeTask)
                    self.paused = false
                }
                self.near = false
                self.restoreAudioRoute()
            }
        }
    }

    private fun runRecorderSession() {
        val self = (handler as io.sentry.internal.debugmeta.c_2).x as RecorderSession
        // A changed value is stored and announced, while a repeat of the current value is only
        // logged as a warning.
        if (self.audioSilenced != state) {
            self.audioSilenced = state
            self.onAudioSilencedChanged()
        } else {
            CameraLogger.warn("Recorder", "Audio source silenced transitions to the same state ${state}")
        }
    }

    private fun runAudioRecorderState() {
        val recorderState = (handler as AudioSourceHolder).recorderState
        // The silenced flag is always stored, but refresh runs only when status equals 2.
        recorderState.silenced = state
        if (recorderState.status == 2) {
            recorderState.refresh()
        }
    }

    private fun runEventDispatch() {
        // This branch passes the dispatcher and the flag straight to the static helper.
        AudioRendererEventListener.EventDispatcher.a(handler as AudioRendererEventListener.EventDispatcher, state)
    }

    private fun runVideoRecorder() {
        val self = handler as VideoRecorder
        self.muted = state
        // Only muting while recordingState equals 4 calls applyMuted(false); unmuting just stores
        // the flag.
        if (state && self.recordingState == 4) {
            self.applyMuted(false)
        }
    }
}
