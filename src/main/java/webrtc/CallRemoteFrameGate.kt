/*
 * Sits between remote video and a VideoSink, forwarding or silently dropping each frame so the
 * sink keeps its last shown frame. Before the first full-width frame everything passes. After it,
 * a narrow frame starts an undersize hold that drops frames for 700 ms after the latest narrow
 * one, then needs a run of clean full-width frames, with a time cap and a main-thread watchdog. A
 * frame whose blockiness score reaches 1.55 starts a corrupt hold that lasts until a clean score
 * or a 3.5 s cap. State is shared between the frame thread and the watchdog through @Volatile
 * fields, and reset returns everything to the startup state.
 */
package webrtc

import android.os.Handler
import android.os.Looper
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import java.nio.ByteBuffer

/**
 * Guards remote inbound frames: keeps the last good frame on screen while incoming frames are
 * undersized or look blocky, and passes the rest on to [sink].
 * [onFirstGoodFrame] is called once for the first frame of full width.
 * [onCorruptFreeze] is called when a blocky frame starts a corrupt hold.
 */
class CallRemoteFrameGate(
    private val sink: VideoSink,
    /** Frames narrower than this are held back once a good frame has been seen. */
    private val minWidthPixels: Int = MIN_GOOD_WIDTH,
    private val onCorruptFreeze: (() -> Unit)? = null,
    private val onFirstGoodFrame: (() -> Unit)? = null
) : VideoSink {

    companion object {
        /** Минимум ширины входящего frame. */
        const val MIN_GOOD_WIDTH = 152
        /**
         * Clean full-width frames needed to leave the undersize hold when the current frame's
         * score is unavailable (-1).
         */
        private const val RESUME_NA_STREAK = 8
        /** 3 clean frames when a score is available (8 when it is not) before leaving the undersize hold. */
        private const val RESUME_CLEAN_STREAK = 3
        /** Extra time after the undersize hold after which a dirty frame is shown anyway. */
        private const val UNDERSIZE_MAX_EXTRA_MS = 1_500L
        /**
         * With 1, the first frame at or above the freeze score enters the corrupt freeze.
         */
        private const val CORRUPT_STREAK_TO_FREEZE = 1
        private const val BLOCKINESS_FREEZE_SCORE = 1.55f
        /**
         * Freezing needs a score of at least 1.55, clearing needs one below 1.30. A 1.40 frame
         * passes when no hold is active but stays dropped during a corrupt hold.
         */
        private const val BLOCKINESS_CLEAR_SCORE = 1.30f
        /** 700 мс после undersize до re-check full-size frame. */
        private const val UNDERSIZE_HOLD_MS = 700L
        /**
         * Once this has passed since the freeze, the next full-width frame is shown whatever its
         * score.
         */
        private const val MAX_CORRUPT_HOLD_MS = 3_500L
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val undersizeWatchdog =
        object : Runnable {
        override fun run() {
            // The hold was already cleared by the settle path or reset.
            if (undersizeHoldUntilMs == 0L) return
            // The hold is only cleared, not ended with a frame. The next full-width frame then
            // goes through the normal corrupt checks instead of the clean-streak gate.
            undersizeHoldUntilMs = 0L
            consecutiveCleanFullSize = 0
            freezeReason = null
            droppedSinceLog = 0
            log(LogLevel2.Warn, "CallRemoteFrameGate: undersize watchdog force-clear (allow next full-size frame)")
            CallVideoChessboardStages.stage3Gate("watchdog_force_clear")
        }
    }

    /**
     * Until true, narrow frames are forwarded, because there is no good frame yet to keep on
     * screen.
     */
    @Volatile
    private var hasSeenGoodFrame = false
    @Volatile
    private var droppedSinceLog = 0
    /** When the last frame of any size arrived; 0 before the first one and after [reset]. */
    @Volatile
    var lastFrameAtMs = 0L
        private set

    // --- Subjective undersize hold ---
    @Volatile private var undersizeHoldUntilMs = 0L
    @Volatile private var consecutiveCleanFullSize = 0
    @Volatile private var freezeReason: String? = null

    // --- Blockiness (corrupt) hold ---
    @Volatile private var corruptHoldUntilMs = 0L
    @Volatile private var corruptStreak = 0

    override fun onFrame(frame: VideoFrame) {
        val width = frame.buffer.width
        val height = frame.buffer.height
        val now = System.currentTimeMillis()
        // Stamped before any drop decision, so it shows arrivals even while every frame is held
        // back.
        lastFrameAtMs = now
        if (width < minWidthPixels) {
            if (!hasSeenGoodFrame) {
                sink.onFrame(frame)
                return
            }
            // Any corrupt hold stays set here. It is checked again only after the undersize hold
            // ends.
            enterUndersizeHold(now, width, height)
            return
        }

        // The first full-width frame is shown without a blockiness check.
        if (!hasSeenGoodFrame) {
            hasSeenGoodFrame = true
            log(LogLevel2.Info, "CallRemoteFrameGate: first good frame ${width}x$height")
            onFirstGoodFrame?.invoke()
            sink.onFrame(frame)
            return
        }

        // An active undersize hold takes precedence over a corrupt hold.
        if (undersizeHoldUntilMs > 0L) {
            handleUndersizeSettle(frame, width, height, now)
            return
        }

        if (corruptHoldUntilMs > 0L) {
            // Example: a freeze at t=10000 sets the deadline to 13500, so a frame at 13500 is
            // shown even if it is blocky.
            if (now >= corruptHoldUntilMs) {
                corruptHoldUntilMs = 0L
                corruptStreak = 0
                freezeReason = null
                droppedSinceLog = 0
                log(
                    LogLevel2.Info,
                    "CallRemoteFrameGate: resume after corrupt_max_hold frame=${width}x$height",
                )
                CallVideoChessboardStages.stage3Gate("corrupt_max_hold_resume", "${width}x$height")
                sink.onFrame(frame)
                return
            }
            val score = sampleBlockinessScore(frame)
            if (isCleanScore(score)) {
                corruptHoldUntilMs = 0L
                corruptStreak = 0
                resumeLog(width, height, "corrupt score=${score.fmtOrNa()}")
                sink.onFrame(frame)
                return
            }
            dropFrame(now, "corrupt score=${score.fmtOrNa()}")
            return
        }

        val score = sampleBlockinessScore(frame)
        if (score >= BLOCKINESS_FREEZE_SCORE) {
            corruptStreak++
            if (corruptStreak >= CORRUPT_STREAK_TO_FREEZE) {
                enterCorruptFreeze(now, width, height, score)
                return
            }
            dropFrame(now, "corrupt_preempt score=${score.fmt()}")
            return
        }
        // A -1 score leaves the streak unchanged.
        if (score >= 0f) {
            corruptStreak = 0
        }

        // The first forwarded frame after drops logs the count and clears the reason.
        if (droppedSinceLog > 0) {
            resumeLog(width, height, freezeReason ?: "drop")
            freezeReason = null
        }
        sink.onFrame(frame)
    }

    fun reset() {
        // Removes a pending force-clear so it cannot act on state after the reset.
        mainHandler.removeCallbacks(undersizeWatchdog)
        hasSeenGoodFrame = false
        lastFrameAtMs = 0L
        droppedSinceLog = 0
        undersizeHoldUntilMs = 0L
        consecutiveCleanFullSize = 0
        corruptStreak = 0
        corruptHoldUntilMs = 0L
        freezeReason = null
    }

    /**
     * Starts or extends the undersize hold; on entry a watchdog is scheduled that force-clears it.
     */
    private fun enterUndersizeHold(
        now: Long,
        width: Int,
        height: Int,
    ) {
        // Only the first narrow frame of a hold logs and schedules the watchdog. Later ones move
        // the deadline to 700 ms after their own arrival: narrow frames at t=0, 100 and 200 give a
        // deadline of 900.
        val wasAlreadyUndersized = undersizeHoldUntilMs != 0L && freezeReason == "undersize"
        undersizeHoldUntilMs = now + UNDERSIZE_HOLD_MS
        consecutiveCleanFullSize = 0
        freezeReason = "undersize"
        dropFrame(now, "drop ${width}x$height")
        if (!wasAlreadyUndersized) {
            log(
                LogLevel2.Info,
                "CallRemoteFrameGate: freeze undersize ${width}x$height " +
                    "holdMs=$UNDERSIZE_HOLD_MS +cleanGate (no consumer pause)",
            )
            CallVideoChessboardStages.stage3Gate("freeze_undersize", "${width}x$height")
            // If narrow frames keep coming, the watchdog clears the hold at 2.7 s. The next narrow
            // frame then counts as a new entry and schedules a fresh watchdog.
            mainHandler.removeCallbacks(undersizeWatchdog)
            mainHandler.postDelayed(
                undersizeWatchdog,
                2_700L,
            )
        }
    }

    private fun handleUndersizeSettle(
        frame: VideoFrame,
        width: Int,
        height: Int,
        now: Long,
    ) {
        // Full-width frames arriving before the deadline are dropped and break the clean run.
        if (now < undersizeHoldUntilMs) {
            consecutiveCleanFullSize = 0
            dropFrame(now, "undersize_hold ${width}x$height")
            return
        }

        if (width < minWidthPixels) {
            consecutiveCleanFullSize = 0
            dropFrame(now, "undersize_hold_still_small ${width}x$height")
            return
        }

        val score = sampleBlockinessScore(frame)
        // The requirement follows the current frame: after five unscored clean frames, a scored
        // clean one makes the count 6, which meets 3 and ends the hold.
        val requiredClean = if (score < 0f) RESUME_NA_STREAK else RESUME_CLEAN_STREAK
        if (!isCleanScore(score)) {
            consecutiveCleanFullSize = 0
            dropFrame(now, "undersize_hold_dirty score=${score.fmtOrNa()}")
            // Example: with a deadline at t=700, a dirty frame at 2200 or later is shown and ends
            // the hold. The drop just counted stays in droppedSinceLog for the next resume log.
            if (now >= undersizeHoldUntilMs + UNDERSIZE_MAX_EXTRA_MS) {
                clearUndersizeHold()
                log(
                    LogLevel2.Info,
                    "CallRemoteFrameGate: resume after undersize_max_hold frame=${width}x$height " +
                        "score=${score.fmtOrNa()}",
                )
                CallVideoChessboardStages.stage3Gate("undersize_max_hold_resume", "${width}x$height")
                sink.onFrame(frame)
            }
            return
        }

        // Scores 1.1, 1.2 and 1.0 give counts 1 and 2 (dropped), then 3 (shown). Any dirty frame
        // in between restarts the count.
        consecutiveCleanFullSize++
        if (consecutiveCleanFullSize < requiredClean) {
            dropFrame(
                now,
                "undersize_hold_settle score=${score.fmtOrNa()} clean=$consecutiveCleanFullSize/$requiredClean",
            )
            return
        }
        clearUndersizeHold()
        resumeLog(width, height, "undersize_clean score=${score.fmtOrNa()}")
        sink.onFrame(frame)
    }

    private fun clearUndersizeHold() {
        // Removing the watchdog keeps it from clearing a new hold entered soon after.
        mainHandler.removeCallbacks(undersizeWatchdog)
        undersizeHoldUntilMs = 0L
        consecutiveCleanFullSize = 0
        freezeReason = null
    }

    private fun enterCorruptFreeze(
        now: Long,
        width: Int,
        height: Int,
        score: Float,
    ) {
        // Unlike the undersize deadline, this one is not pushed out by later blocky frames.
        corruptHoldUntilMs = now + MAX_CORRUPT_HOLD_MS
        freezeReason = "corrupt"
        // Zeroed so the dropFrame below counts 1 and logs the start of this freeze.
        droppedSinceLog = 0
        log(
            LogLevel2.Info,
            "CallRemoteFrameGate: freeze corrupt score=${score.fmt()} frame=${width}x$height " +
                "holdMs=$MAX_CORRUPT_HOLD_MS",
        )
        CallVideoChessboardStages.stage3Gate(
            "freeze_corrupt",
            "score=${score.fmt()} ${width}x$height",
        )
        // A throwing callback is logged and the frame is still dropped.
        try {
            onCorruptFreeze?.invoke()
        } catch (e: Exception) {
            log(LogLevel2.Warn, "CallRemoteFrameGate: onCorruptFreeze failed - ${e.message}")
        }
        dropFrame(now, "corrupt score=${score.fmt()}")
    }

    private fun dropFrame(
        now: Long,
        reason: String,
    ) {
        droppedSinceLog++
        if (droppedSinceLog == 1 || droppedSinceLog % 30 == 0) {
            log(LogLevel2.Info, "CallRemoteFrameGate: freeze last good ($reason count=$droppedSinceLog)")
        }
    }

    private fun resumeLog(
        width: Int,
        height: Int,
        via: String,
    ) {
        if (droppedSinceLog > 0) {
            log(
                LogLevel2.Info,
                "CallRemoteFrameGate: resume after dropCount=$droppedSinceLog via=$via frame=${width}x$height",
            )
        }
        // Zeroed even when nothing was logged, so the next drop run logs from count 1.
        droppedSinceLog = 0
    }

    /**
     * An unavailable score (-1) counts as clean.
     */
    private fun isCleanScore(score: Float): Boolean = score < 0f || score < BLOCKINESS_CLEAR_SCORE

    /**
     * Blockiness proxy: luma neighbour deltas at 8-pixel block boundaries vs deltas inside the blocks.
     * Returns -1 when no score can be computed.
     */
    private fun sampleBlockinessScore(frame: VideoFrame): Float {
        // Conversion failure gives -1. A converted buffer is released in the finally block.
        val buffer = runCatching { frame.buffer.toI420() }.getOrNull() ?: return -1f
        try {
            val w = buffer.width
            val h = buffer.height
            // Frames under 32 pixels on either side are not scored.
            if (w < 32 || h < 32) return -1f
            val dataY = buffer.dataY ?: return -1f
            val strideY = buffer.strideY
            var boundarySum = 0L
            var boundaryCount = 0
            var alignedSum = 0L
            var alignedCount = 0
            // x and y start at 7 and step by 4, so x % 8 alternates between 7 and 3. At 7 the
            // delta to pixel x+1 crosses an 8-pixel block edge; at 3 it lies inside a block. Rows
            // work the same way for the vertical delta.
            var y = 7
            while (y < h - 8) {
                var x = 7
                while (x < w - 8) {
                    val c = dataY.getUnsigned(y * strideY + x)
                    val right = dataY.getUnsigned(y * strideY + x + 1)
                    val below = dataY.getUnsigned((y + 1) * strideY + x)
                    val dh = kotlin.math.abs(c - right)
                    val dv = kotlin.math.abs(c - below)
                    if (x % 8 == 7) {
                        boundarySum += dh.toLong()
                        boundaryCount++
                    } else if (x % 8 == 3) {
                        alignedSum += dh.toLong()
                        alignedCount++
                    }
                    if (y % 8 == 7) {
                        boundarySum += dv.toLong()
                        boundaryCount++
                    } else if (y % 8 == 3) {
                        alignedSum += dv.toLong()
                        alignedCount++
                    }
                    x += 4
                }
                y += 4
            }
            // Fewer than 8 samples of either kind gives no score.
            if (boundaryCount < 8 || alignedCount < 8) return -1f
            val boundaryAvg = boundarySum.toFloat() / boundaryCount
            // The inner average is floored at 1 so flat images do not inflate the ratio. Boundary
            // 6 over inner 0.4 gives 6.0. Boundary 4.5 over inner 3.0 gives 1.5, which is below
            // the freeze score but not clean.
            val alignedAvg = kotlin.math.max(alignedSum.toFloat() / alignedCount, 1f)
            return boundaryAvg / alignedAvg
        } finally {
            buffer.release()
        }
    }

    /**
     * Masking maps the signed byte to 0..255.
     */
    private fun ByteBuffer.getUnsigned(index: Int): Int = this[index].toInt() and 0xFF

    private fun Float.fmt(): String = "%.2f".format(this)

    /**
     * Negative (unavailable) scores print as n/a.
     */
    private fun Float.fmtOrNa(): String = if (this >= 0f) fmt() else "n/a"

    // Writes the message only when the shared logger's minimum level allows it.
    private fun log(level: LogLevel2, message: String) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
    }
}
