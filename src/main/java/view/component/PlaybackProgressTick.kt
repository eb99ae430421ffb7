package view.component

import androidx.compose.runtime.MutableState
import app.cash.sqldelight.db.SqlPreparedStatement
import app.zalverio.AudioPlayer
import com.sky.database.AttachmentTableQueries
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.min
import chat2.ChatMessageInputUiState

class PlaybackProgressTick(
    private val stopFlag: Serializable,
    private val player: Any,
    private val source: Any,
    private val lastPosition: Serializable,
    private val frameTime: Serializable,
    private val smoothedPosition: Serializable,
    private val progressState: Any,
    private val secondsState: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * For kind 0, smoothly ticks the progress bar + second label off the
     * frame clock so the label advances in real frames instead of jumping
     * once per (potentially coarse) polled audio-position reading. Advances
     * the displayed position by measured frame wall-clock time (at most
     * 250 ms) while playback is running, re-bases on a fresh reading whenever
     * the player reports the position actually changed, holds the displayed
     * position when a reading falls back by no more than 250 ms, and clamps
     * the progress fraction to 0..1. Kinds 1 and 2 bind attachment values to
     * a prepared statement.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val longValue = p1 as Long
            // Once stopFlag.element is set, the tick leaves the position and both states untouched and
            // only returns Unit.
            if (!(stopFlag as Ref.BooleanRef).element) {
                val player = player as AudioPlayer
                val source = source as ChatMessageInputUiState
                val lastPosition = lastPosition as Ref.LongRef
                val frameTime = frameTime as Ref.LongRef
                val smoothedPosition = smoothedPosition as Ref.LongRef
                val progressState = progressState as MutableState<Float>
                val secondsState = secondsState as MutableState<Int>
                // Duration prefers the player's own value. If the player is unprepared or reports
                // zero or less, it falls back to durationSeconds from the UI state.
                val durationMs =
                    (if (player.isPrepared) player.mediaPlayer?.duration?.toLong() ?: 0L else 0L)
                        .takeIf { it > 0L }
                        ?: source.durationSeconds * 1000L
                val actualPosition =
                    if (player.isPrepared) player.mediaPlayer?.currentPosition?.toLong() ?: 0L else 0L
                // Each new reading re-bases frameTime to this frame. dtMs then counts only the
                // time since the player last reported a change.
                if (actualPosition != lastPosition.element) {
                    lastPosition.element = actualPosition
                    frameTime.element = longValue
                }
                val dtMs =
                    if (player.isPlaying()) {
                        // p1 is the frame time in nanoseconds, so this yields milliseconds. The
                        // cap keeps a stalled reading from running ahead by more than 250 ms.
                        min((longValue - frameTime.element) / 1_000_000L, 250L)
                    } else {
                        0L
                    }
                val withDelta = actualPosition + dtMs
                smoothedPosition.element =
                    if (withDelta >= smoothedPosition.element || smoothedPosition.element - withDelta > 250L) {
                        withDelta
                    } else {
                        smoothedPosition.element
                    }
                // A zero duration would divide by zero, so the progress bar keeps its previous
                // value until a duration is known.
                if (durationMs > 0L) {
                    progressState.value =
                        (smoothedPosition.element.toFloat() / durationMs).coerceIn(0f, 1f)
                }
            // Whole seconds truncate, so 2999 ms shows as 2.
            val smoothedPositionSeconds = (smoothedPosition.element / 1000L).toInt()
                secondsState.value = smoothedPositionSeconds
            }
            Unit
        }

        // Kind 2 (any kind other than 0 or 1) binds frameTime and smoothedPosition as strings
        // rather than longs.
        1 -> AttachmentTableQueries.bindAttachmentColumns(
            stopFlag as String,
            player as String,
            source as String,
            lastPosition as Long,
            frameTime as Long,
            smoothedPosition as Long,
            progressState as String,
            secondsState as String,
            p1 as SqlPreparedStatement)

        else -> AttachmentTableQueries.bindAttachmentTextColumns(
            stopFlag as String,
            player as String,
            source as String,
            lastPosition as Long,
            frameTime as String,
            smoothedPosition as String,
            progressState as String,
            secondsState as String,
            p1 as SqlPreparedStatement)
    }
}
