/*
 * Bundles four unrelated actions behind one no-argument callable, chosen by `kind`, with five
 * untyped slots that each branch casts to the types it needs. Kind 0 resets a group of UI states
 * and dispatches `ResetAction`. Kind 1 sends a "save" message action. Kind 2 starts a
 * high-priority video download. Any other kind builds and returns a video processing chain. A slot
 * whose type does not match its kind throws `ClassCastException` when the action is invoked.
 */
package view.component

import android.media.MediaFormat
import androidx.compose.runtime.MutableState
import app.imageloader.CommonUtils
import app.compose.host.ResetAction
import codec.DecoderTimer
import codec.TrackDecoder
import codec.TrackEncoder
import dataModel.Message
import kotlin.jvm.internal.Ref
import media.MediaType
import mediacodec.Codecs
import mediaio.MediaSink
import mediaio.MediaSource
import messaging.sendMessageAction
import render.VideoPublisher
import render.VideoRenderer
import settings.ChatSettings
import steps.TrackReader
import steps.TrackWriter
import timing.TimestampInterpolator
import tracks.TrackType
import utils.mediaDownload.DownloadFinished
import utils.mediaDownload.DownloadListener
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadQueued
import utils.mediaDownload.DownloadRunning
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager

private class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : () -> Any {

    /**
     * Puts `onResult` into slot four and `callback` into slot five, in swapped order, and sets
     * kind 1; branch 1 casts them back from those exact slots.
     */
    constructor(
        message: Message,
        conversationId: String,
        settings: ChatSettings,
        callback: (Any?) -> Unit,
        onResult: (Any?, Any?) -> Unit
    ) : this(message, conversationId, settings, onResult, callback, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            // Sets the flag, clears the held value, zeroes both numeric states, then dispatches
            // `ResetAction`, in that order.
            0 -> {
                (first as Ref.BooleanRef).element = true
                (second as MutableState<Any?>).value = null
                (third as MutableState<Int>).value = 0
                (fourth as MutableState<Float>).value = 0f
                (fifth as (Any) -> Unit).invoke(ResetAction)
                return Unit
            }
            1 -> {
                // The callback from slot five goes before the two-argument `onResult` from slot
                // four, so the argument order here must match the constructor's slot order.
                sendMessageAction(
                    "save",
                    first as Message,
                    null,
                    second as String,
                    third as ChatSettings,
                    fifth as (Any?) -> Unit,
                    fourth as (Any?, Any?) -> Unit,
                    { },
                    null
                )
                return Unit
            }
            2 -> {
                // A null URL gives `null == false`, and a blank one such as "  " gives `true ==
                // false`, so both skip the download entirely.
                val url = first as String?
                if (url?.isBlank() == false) {
                    val state = second as DownloadState
                    // Only start a download when none is running, queued or finished
                    if (state !is DownloadRunning && state !is DownloadFinished && state !is DownloadQueued) {
                        (third as MediaDownloadManager).download(
                            url,
                            MediaType.VIDEO,
                            fourth as String,
                            DownloadPriority.HIGH,
                            fifth as DownloadListener
                        )
                    }
                }
                return Unit
            }
            else -> {
                val source = first as MediaSource
                val interpolator = second as TimestampInterpolator
                val format = third as MediaFormat
                val codecs = fourth as Codecs
                val sink = fifth as MediaSink
                val type = TrackType.VIDEO
                val reader = TrackReader(source, type)
                // The source must have a video track; if it has none, `!!` throws
                // `NullPointerException` before any stage is built.
                val decoderFormat = source.trackFormat(type)!!
                val chain = CommonUtils.chain(reader, TrackDecoder(decoderFormat)).then(DecoderTimer(type, interpolator))
                val orientation = source.delegate.orientation
                // The returned chain runs read, decode, timestamp interpolation, render with the
                // source orientation, publish, encode and then write to the sink, each stage
                // feeding the next.
                return chain.then(VideoRenderer(format, orientation))
                    .then(VideoPublisher())
                    .then(TrackEncoder(codecs, type))
                    .then(TrackWriter(sink, type))
            }
        }
    }
}
