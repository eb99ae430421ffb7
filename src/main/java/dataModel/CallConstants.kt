/*
 * Holds compile-time timing, tone, bitrate, resolution and threshold values for calls in one
 * object, so call code reads shared numbers instead of literals. Several values are computed from
 * others at compile time. Changing a beep length, a gap or a grace period therefore also changes
 * the tone totals, the busy leave delay and the reconnect budget. The two backoff sequences are
 * plain vals, because a const cannot hold a List.
 */
package dataModel

object CallConstants {
    const val RINGING_TIMEOUT_MS = 30_000L
    const val CALLING_TIMEOUT_MS = 30_000L
    const val CALL_STATUS_QUERY_TIMEOUT_MS = 4_000L
    const val CONNECTION_TIMEOUT = 10_000L
    const val ICE_CONNECTION_TIMEOUT = 5_000L
    /**
     * Paired with ICE_CONNECTION_MAX_ATTEMPTS: 50 checks at 100 ms span 5,000 ms, which matches
     * ICE_CONNECTION_TIMEOUT. Changing one of these three without the others makes the two limits
     * disagree.
     */
    const val ICE_CONNECTION_CHECK_INTERVAL = 100L
    const val ICE_CONNECTION_MAX_ATTEMPTS = 50
    const val SOCKET_OPERATION_TIMEOUT = 10_000L
    const val SDP_TIMEOUT = 5_000L
    const val CALL_END_DELAY = 1_000L
    const val CALL_TIMEOUT_END_DELAY_MS = 1_800L
    const val CALL_NOT_ALLOWED_CLEAR_DELAY_MS = 2_000L
    // N beeps separated by N - 1 gaps.
    const val CALL_BUSY_BEEP_COUNT = 3
    const val CALL_BUSY_GAP_MS = 320L
    const val CALL_BUSY_BEEP_MS = 480L
    /**
     * An Int count times a Long length gives a Long. With the values here, 3 × 480 + 2 × 320 =
     * 1,440 + 640 = 2,080 ms.
     */
    const val CALL_BUSY_TONE_TOTAL_MS =
        CALL_BUSY_BEEP_COUNT * CALL_BUSY_BEEP_MS +
            (CALL_BUSY_BEEP_COUNT - 1) * CALL_BUSY_GAP_MS
    const val CALL_BUSY_MESSAGE_HOLD_MS = 5_000L
    /**
     * Tone plus message hold: 2,080 + 5,000 = 7,080 ms.
     */
    const val CALL_BUSY_LEAVE_DELAY_MS = CALL_BUSY_TONE_TOTAL_MS + CALL_BUSY_MESSAGE_HOLD_MS
    const val CALL_TERMINATION_BEEP_COUNT = 3
    const val CALL_TERMINATION_GAP_MS = 100L
    const val CALL_TERMINATION_BEEP_MS = 200L
    /**
     * Uses the same beep-and-gap formula as the busy tone: 3 × 200 + 2 × 100 = 800 ms.
     */
    const val CALL_TERMINATION_TONE_TOTAL_MS =
        CALL_TERMINATION_BEEP_COUNT * CALL_TERMINATION_BEEP_MS +
            (CALL_TERMINATION_BEEP_COUNT - 1) * CALL_TERMINATION_GAP_MS
    const val ICE_DISCONNECT_DEBOUNCE_MS = 5_000L
    /** Grace period after a network change before honoring ICE disconnect. */
    const val ICE_POST_NETWORK_GRACE_MS = 3_000L
    const val CALL_RECONNECT_HARD_CAP_MS = 30_000L
    const val CALL_RECONNECT_GRACE_MS = 30_000L
    /**
     * Grace period plus 18 s: 30,000 + 18,000 = 48,000 ms, so it is always longer than
     * CALL_RECONNECT_GRACE_MS.
     */
    const val CALL_RECONNECT_RECOVERY_BUDGET_MS = CALL_RECONNECT_GRACE_MS + 18_000L
    const val CALL_RECONNECT_SERVER_CLEANUP_MS = 800L
    const val CALL_RECONNECT_SOCKET_WAIT_MS = 30_000L
    /**
     * Zero debounce here, against 5,000 ms for the fallback case below.
     */
    const val ICE_RESTART_FAILED_DEBOUNCE_MS = 0L
    const val ICE_RESTART_FALLBACK_DEBOUNCE_MS = 5_000L
    /** Allow ICE-disruptive recovery while checking. */
    const val ICE_RESTART_CHECKING_EXTEND_MS = 15_000L
    /** Debounce Disconnected-state ICE restart. */
    const val ICE_RESTART_DEBOUNCE_MS = 2_000L
    const val ICE_RESTART_KEYFRAME_DEBOUNCE_MS = 2_000L
    const val ICE_RESTART_CONNECT_TIMEOUT_MS = 15_000L
    const val ICE_RESTART_GUARD_MS = 15_000L
    /** Poll interval while waiting for an ICE restart to settle. */
    const val ICE_RESTART_SETTLE_POLL_MS = 400L
    const val CALL_PEER_RECONNECT_WAIT_MS = 90_000L
    const val SOCKET_RECONNECT_ACTION_DELAY_MS = 100L
    /**
     * A const Boolean, so branches on it can be resolved at compile time.
     */
    const val ICE_ONLY_RECONNECT = true
    const val ICE_RESTART_SETTLE_MS = 4_000L

    const val ICE_RESTART_SECOND_IDR_MS = 400L

    const val RTP_STATS_SAMPLE_MS = 1_000L

    const val SOCKET_FLAP_MAX_MS = 2_500L

    /**
     * The start rate lies between the 500 kbps floor and the 2,500 kbps cap below.
     */
    const val VIDEO_START_BITRATE_KBPS = 1_500
    const val VIDEO_MIN_BITRATE_KBPS = 500
    // Keep high send bitrate capped at 2.5 Mbps.
    const val VIDEO_MAX_BITRATE_KBPS = 2500

    /** Default outgoing resolution/frame-rate. */
    const val DEFAULT_VIDEO_WIDTH = 640
    const val DEFAULT_VIDEO_HEIGHT = 480
    const val DEFAULT_VIDEO_FPS = 20

    /** Low bandwidth tier. */
    const val LOW_VIDEO_WIDTH = 320
    const val LOW_VIDEO_HEIGHT = 240
    const val LOW_VIDEO_FPS = 15

    /** Medium tier. */
    const val MEDIUM_VIDEO_WIDTH = 640
    const val MEDIUM_VIDEO_HEIGHT = 480
    const val MEDIUM_VIDEO_FPS = 24

    /** HIGH tier: 720p 30fps. */
    const val HIGH_VIDEO_WIDTH = 1280
    const val HIGH_VIDEO_HEIGHT = 720
    const val HIGH_VIDEO_FPS = 30

    /** Bandwidth thresholds (kbps) for adaptive tier selection. */
    const val BANDWIDTH_THRESHOLD_LOW = 100L
    const val BANDWIDTH_THRESHOLD_MEDIUM = 300L
    const val BANDWIDTH_THRESHOLD_HIGH = 800L
    /**
     * Lies below BANDWIDTH_THRESHOLD_LOW (80 < 100 kbps), and the three thresholds rise 100 < 300
     * < 800.
     */
    const val BANDWIDTH_SAMPLE_FLOOR_KBPS = 80L
    /** Min interval between quality upgrades (ms). */
    const val QUALITY_CHANGE_COOLDOWN_MS = 8_000L

    /** Hold longer before stepping DOWN. */
    const val QUALITY_DOWNGRADE_COOLDOWN_MS = 12_000L
    const val QUALITY_DOWNGRADE_STREAK = 3

    const val CALL_MEDIA_RECOVERY_MAX_ATTEMPTS = 3

    /** Brief remote media hiccup. */
    const val REMOTE_MEDIA_DEGRADED_MS = 4_000L

    /** Remote media considered gone. */
    const val REMOTE_MEDIA_LOST_MS = 10_000L
    const val ICE_DEGRADED_EMIT_DELAY_MS = 1_500L
    const val ICE_INBOUND_PLI_DELAY_MS = 400L
    const val ICE_PEER_RESTORED_PLI_DELAY_MS = 700L
    /** Coalesce several restart intents into one pass. */
    const val ICE_RESTART_BATCH_DEFER_MS = 500L
    /** Max number of unrecovered automatic ICE restarts. */
    const val ICE_RESTART_MAX_AUTO_UNRECOVERED = 3
    /**
     * ICE-only backoff after unrecovered health checks.
     * Sequence: 2s → 8s → 20s.
     */
    val ICE_RESTART_UNRECOVERED_BACKOFF_MS = listOf(2_000L, 8_000L, 20_000L)

    /** Backoff before retrying a failed ICE restart offer. */
    val ICE_RESTART_RETRY_BACKOFF_MS = listOf(500L, 1_000L, 2_000L)
    const val LIFECYCLE_CAMERA_RESTART_TIMEOUT_MS = 3_000L
    const val STATS_POLLING_INTERVAL_MS = 3_000L

    /**
     * Fixed text ids for the two local tracks, so any comparison with them matches only these
     * exact strings.
     */
    const val LOCAL_AUDIO_TRACK_ID = "local_audio"
    const val LOCAL_VIDEO_TRACK_ID = "local_video"

    /**
     * Ringback cadence is 2 s on, then 4 s off, a 6,000 ms cycle.
     */
    const val CALL_RINGBACK_ON_MS = 2_000L
    const val CALL_RINGBACK_OFF_MS = 4_000L

    /**
     * Fixed error text; comparisons against it match only this exact string.
     */
    const val CALL_NOT_ALLOWED_ERROR = "Call not allowed"
}
