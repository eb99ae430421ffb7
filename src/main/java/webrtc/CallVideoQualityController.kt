/*
 * Turns periodic network stats into video send caps for a call: a bitrate range, a frame-rate
 * ceiling, an optional encode size and an audio-first flag for the worst conditions. decide maps
 * each sample to a tier from the reported quality and uplink send bandwidth. It moves the held
 * tier only after enough consecutive samples agree, then builds caps from the active device
 * profile. It may then raise the bitrate ceiling when estimated bandwidth has room, and tighten
 * everything through decideUplinkDegrade when send bandwidth is weak. The held tier, streak
 * counters, last decision and degraded flag are shared by every method, so the query methods
 * reflect whatever decide or decideUplinkDegrade last stored, and reset restores the starting GOOD
 * state.
 */
package webrtc

import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2
import app.config.Logger2
import dataModel.CallNetworkStats
import dataModel.NetworkQuality
import kotlin.math.max
import kotlin.math.min

/**
 * Central policy for adaptive call video.
 */
class CallVideoQualityController {

    /**
     * Declared from best to worst, so a higher ordinal (or a greater value under compareTo) always
     * means a worse network.
     */
    enum class Tier { EXCELLENT, GOOD, FAIR, POOR, CRITICAL }

    data class Decision(
        val tier: Tier,
        val maxKbps: Int,
        val minKbps: Int,
        val maxFps: Int,
        val reason: String,
        /** POOR/CRITICAL: keep audio path protected; video is best-effort only. */
        val audioFirst: Boolean = false,
        /** Encode size cap (frames scaled down before encode). Null = profile default. */
        val encodeWidth: Int? = null,
        val encodeHeight: Int? = null,
    )

    /**
     * Held tier that shapes the caps; it changes only after a streak in decide, or at once when
     * decideUplinkDegrade escalates.
     */
    private var tier: Tier = Tier.GOOD
    /**
     * Consecutive decide samples worse than the held tier; cleared by any equal or better sample.
     */
    private var degradeStreak = 0
    private var improveStreak = 0
    /**
     * Read by isAudioFirstMode and labSummary, and compared against in decide to log only on
     * change.
     */
    private var lastDecision: Decision? = null
    /** True while uplink degrade caps apply. */
    private var uplinkDegraded: Boolean = false

    /**
     * Clamps every decision to a floor: maxKbps at least 80, minKbps at least 60 and never above
     * the clamped max, fps at least 6. For example caps(max=50, min=100) yields max 80 and min 80.
     */
    private fun caps(
        tier: Tier,
        maxKbps: Int,
        minKbps: Int,
        maxFps: Int,
        reason: String,
        audioFirst: Boolean = false,
        encodeW: Int? = null,
        encodeH: Int? = null,
    ): Decision = Decision(
        tier = tier,
        maxKbps = maxKbps.coerceAtLeast(80),
        minKbps = min(minKbps, maxKbps.coerceAtLeast(80)).coerceAtLeast(60),
        maxFps = maxFps.coerceAtLeast(6),
        reason = reason,
        audioFirst = audioFirst,
        encodeWidth = encodeW,
        encodeHeight = encodeH,
    )

    /**
     * Scales down only for profiles taller than 180. FAIR gives 270 from 360 and up, else three
     * quarters of the height, e.g. 240 gives 180. POOR and CRITICAL give half, held to 135..180,
     * so 720 gives 180 and 240 gives 134 after evenDim. A result not below the profile height
     * becomes null.
     */
    private fun encodeHeightFor(profile: CallVideoDeviceProfile.Profile, tier: Tier): Int? {
        if (profile.height <= 180) return null
        return when (tier) {
            Tier.FAIR -> evenDim(if (profile.height >= 360) 270 else max(135, profile.height * 3 / 4))
            Tier.POOR, Tier.CRITICAL -> evenDim(max(135, min(180, profile.height / 2)))
            else -> null
        }?.takeIf { it < profile.height }
    }

    /**
     * Same scheme as encodeHeightFor on width: only above 320, FAIR gives 480 from 640 up, else
     * three quarters with a floor of 240; POOR and CRITICAL give half, held to 240..320, so 1280
     * gives 320.
     */
    private fun encodeWidthFor(profile: CallVideoDeviceProfile.Profile, tier: Tier): Int? {
        if (profile.width <= 320) return null
        return when (tier) {
            Tier.FAIR -> evenDim(if (profile.width >= 640) 480 else max(240, profile.width * 3 / 4))
            Tier.POOR, Tier.CRITICAL -> evenDim(max(240, min(320, profile.width / 2)))
            else -> null
        }?.takeIf { it < profile.width }
    }

    /**
     * Rounds odd values down by one, so 135 becomes 134.
     */
    private fun evenDim(v: Int): Int = if (v % 2 == 0) v else v - 1

    /** The worse of two tiers. */
    private fun maxOf(a: Tier, b: Tier): Tier = if (a.ordinal >= b.ordinal) a else b

    /** When BWE exceeds send, allow modest extra bitrate headroom (capped). */
    private fun maybeApplyBweHeadroom(
        decision: Decision,
        stats: CallNetworkStats,
        p: CallVideoDeviceProfile.Profile,
    ): Decision {
        // Checks the held tier, not the observed one, so headroom is only given while the held
        // tier is EXCELLENT or GOOD.
        if (decision.audioFirst || tier > Tier.GOOD) return decision
        val bwe = stats.availableBandwidthKbps.toLong()
        val send = stats.sendBandwidthKbps
        // Applies only when estimated bandwidth reaches the profile max and send is in 120..159
        // kbps.
        if (bwe < p.maxKbps || send <= 0L || send < UPLINK_SOFT_KBPS || send >= STARVE_KBPS) {
            return decision
        }
        // Three quarters of the estimate, kept between the current ceiling and profile max plus
        // 200. With a profile max of 800, bwe 1200 and a ceiling of 666, the result is 900.
        val boosted = (bwe * 3 / 4).toInt()
            .coerceAtLeast(decision.maxKbps)
            .coerceAtMost(p.maxKbps + 200)
        if (boosted <= decision.maxKbps) return decision
        return decision.copy(
            maxKbps = boosted,
            reason = "${decision.reason}+bwe_headroom(bwe=$bwe,send=$send)",
        )
    }

    /** Enforce hard uplink caps when send BWE is depressed. */
    private fun maybeApplyUplinkDegrade(decision: Decision, stats: CallNetworkStats): Decision {
        // Only send rates from 1 to 159 kbps reach decideUplinkDegrade, which always returns caps
        // in that range.
        val send = stats.sendBandwidthKbps
        if (send <= 0L || send >= UPLINK_OK_KBPS) return decision
        // This call also updates the held tier, lastDecision and uplinkDegraded as side effects.
        val degrade = decideUplinkDegrade(send) ?: return decision
        // Merging keeps the stricter value of each field, so the degrade can only lower caps,
        // never raise them.
        val audioFirst = decision.audioFirst || degrade.audioFirst
        val maxKbps = min(decision.maxKbps, degrade.maxKbps)
        val minKbps = min(decision.minKbps, degrade.minKbps)
        val maxFps = min(decision.maxFps, degrade.maxFps)
        // When nothing tightens, the decision is returned untouched so its reason gains no uplink
        // suffix.
        if (maxKbps == decision.maxKbps && minKbps == decision.minKbps &&
            maxFps == decision.maxFps && audioFirst == decision.audioFirst
        ) {
            return decision
        }
        return decision.copy(
            maxKbps = maxKbps,
            minKbps = minKbps,
            maxFps = maxFps,
            audioFirst = audioFirst,
            reason = "${decision.reason}+${degrade.reason}",
            encodeWidth = degrade.encodeWidth ?: decision.encodeWidth,
            encodeHeight = degrade.encodeHeight ?: decision.encodeHeight,
        )
    }

    /**
     * Maps reported quality to a tier, then makes it worse if send bandwidth is low. For example,
     * GOOD quality with send 100 kbps gives POOR.
     */
    private fun observedTier(stats: CallNetworkStats): Tier {
        var byQuality = when (stats.quality) {
            NetworkQuality.EXCELLENT -> Tier.EXCELLENT
            NetworkQuality.GOOD -> Tier.GOOD
            NetworkQuality.FAIR -> Tier.FAIR
            NetworkQuality.POOR -> Tier.POOR
            NetworkQuality.VERY_POOR -> Tier.CRITICAL
        }
        val send = stats.sendBandwidthKbps
        // Zero or negative send is treated as unknown and does not affect the tier.
        if (send > 0L) {
            val bwCap = when {
                send < UPLINK_HARD_KBPS -> Tier.CRITICAL
                send < UPLINK_SOFT_KBPS -> Tier.POOR
                send < UPLINK_OK_KBPS -> Tier.FAIR
                else -> null
            }
            if (bwCap != null && bwCap.ordinal > byQuality.ordinal) {
                byQuality = bwCap
            }
        }
        val rtt = stats.roundTripTimeMs
        val loss = stats.packetLossPercent
        val bwe = stats.availableBandwidthKbps.toLong()
        // Clean, fast paths get bumped to EXCELLENT.
        if (loss < 1.0 && bwe >= 80L) {
            // send of at least 160 also means no uplink cap was applied above.
            if (byQuality == Tier.GOOD && bwe >= 800L && rtt in 1..150 &&
                send >= STARVE_KBPS
            ) {
                return Tier.EXCELLENT
            }
            // Low loss but BWE still low — floor at FAIR.
            if (byQuality <= Tier.GOOD && bwe < 100L) {
                // Here byQuality is EXCELLENT or GOOD, so the result is always FAIR.
                return maxOf(byQuality, Tier.FAIR)
            }
        }
        return byQuality
    }

    fun decide(stats: CallNetworkStats): Decision {
        val observed = observedTier(stats)

        // Hysteresis: two worse samples in a row move the tier down and four better ones move it
        // up. The move jumps straight to the latest observed tier, and a sample in the opposite
        // direction restarts the count.
        when {
            observed.ordinal > tier.ordinal -> {
                degradeStreak++
                improveStreak = 0
                if (degradeStreak >= DEGRADE_STREAK) {
                    tier = observed
                    degradeStreak = 0
                }
            }
            observed.ordinal < tier.ordinal -> {
                improveStreak++
                degradeStreak = 0
                if (improveStreak >= IMPROVE_STREAK) {
                    tier = observed
                    improveStreak = 0
                }
            }
            else -> {
                degradeStreak = 0
                improveStreak = 0
            }
        }

        val profile = CallVideoDeviceProfile.active
        val capped = when (tier) {
            Tier.EXCELLENT -> caps(tier, profile.maxKbps, profile.minKbps, profile.fps, "network=${stats.quality}")
            // For a profile max of 900 kbps, GOOD caps at max(startKbps, 750) and FAIR at 600.
            Tier.GOOD -> caps(tier, max(profile.startKbps, profile.maxKbps * 5 / 6), profile.minKbps, profile.fps, "network=${stats.quality}")
            Tier.FAIR -> caps(
                tier,
                max(150, profile.maxKbps * 2 / 3),
                100,
                max(8, profile.fps - 4),
                "network=${stats.quality}",
                encodeW = encodeWidthFor(profile, Tier.FAIR),
                encodeH = encodeHeightFor(profile, Tier.FAIR),
            )
            Tier.POOR -> caps(
                tier,
                POOR_MAX_KBPS,
                POOR_MIN_KBPS,
                POOR_MAX_FPS,
                "network=${stats.quality}",
                audioFirst = true,
                encodeW = encodeWidthFor(profile, Tier.POOR),
                encodeH = encodeHeightFor(profile, Tier.POOR),
            )
            Tier.CRITICAL -> caps(
                tier,
                CRITICAL_MAX_KBPS,
                CRITICAL_MIN_KBPS,
                CRITICAL_MAX_FPS,
                "network=${stats.quality}",
                audioFirst = true,
                encodeW = encodeWidthFor(profile, Tier.CRITICAL),
                encodeH = encodeHeightFor(profile, Tier.CRITICAL),
            )
        }
        val withHeadroom = maybeApplyBweHeadroom(capped, stats, profile)
        // Read before the uplink degrade step, because decideUplinkDegrade overwrites lastDecision
        // and the change check would otherwise compare against the new value.
        val previous = lastDecision
        val decision = maybeApplyUplinkDegrade(withHeadroom, stats)
        // Recomputed on every call; a FAIR profile whose fps minus 4 is at most 8 also counts as
        // degraded.
        uplinkDegraded = decision.audioFirst ||
            decision.maxFps <= 8 ||
            (stats.sendBandwidthKbps in 1L until UPLINK_SOFT_KBPS)

        lastDecision = decision
        // Data-class equality includes the reason text, so a change in reported quality or
        // headroom numbers also logs.
        if (decision != previous) {
            val message = "CallVideoQualityController: " +
                "tier=${decision.tier} min=${decision.minKbps} max=${decision.maxKbps} " +
                "fps=${decision.maxFps} audioFirst=${decision.audioFirst} reason=${decision.reason} " +
                "profile=${profile.label} rtt=${stats.roundTripTimeMs}ms loss=${stats.packetLossPercent}% " +
                "bwe=${stats.availableBandwidthKbps}kbps send=${stats.sendBandwidthKbps}kbps"
            val logger: Logger2 = Log2.logger
            val level = LogLevel2.Info
            // The message is logged only when the logger's configured minimum level permits Info.
            if ((logger.config as LogConfig).minLevel <= level) {
                logger.log(level, message)
            }
        }
        return decision
    }

    /**
     * Bitrate boost for a starved sender while not in audio-first mode.
     */
    fun decideStarvedBoost(availableBandwidthKbps: Long): Decision? {
        // Returns caps only for an available bandwidth of 120..159 kbps outside audio-first mode.
        // It reads the held tier but changes no state.
        if (isAudioFirstMode()) return null
        if (availableBandwidthKbps <= 0L || availableBandwidthKbps >= STARVE_KBPS) return null
        if (availableBandwidthKbps < UPLINK_SOFT_KBPS) return null
        val profile = CallVideoDeviceProfile.active
        // Adds the smaller of 150 kbps or a doubling: a max of 600 gives 750, a max of 100 gives
        // 200.
        val boosted = min(
            profile.maxKbps + 150,
            profile.maxKbps * 2,
        )
        return caps(
            tier,
            max(profile.maxKbps, boosted),
            profile.minKbps,
            max(8, profile.fps - 2),
            "send_starved=${availableBandwidthKbps}kbps",
        )
    }

    /**
     * Caps for a depressed send bandwidth, overriding BWE-based caps.
     * Null when the path is clean enough.
     */
    fun decideUplinkDegrade(sendBandwidthKbps: Long): Decision? {
        if (sendBandwidthKbps <= 0L) return null
        // From 200 kbps up the degraded flag clears, while 160..199 leaves it as it was, giving
        // this path its own hysteresis band.
        if (sendBandwidthKbps >= UPLINK_CLEAR_KBPS) {
            uplinkDegraded = false
            return null
        }
        if (sendBandwidthKbps >= UPLINK_OK_KBPS) return null

        val profile = CallVideoDeviceProfile.active
        uplinkDegraded = true
        val decision = when {
            sendBandwidthKbps < UPLINK_HARD_KBPS -> caps(
                Tier.CRITICAL,
                CRITICAL_MAX_KBPS,
                CRITICAL_MIN_KBPS,
                CRITICAL_MAX_FPS,
                "uplink_hard_send=${sendBandwidthKbps}kbps",
                audioFirst = true,
                encodeW = encodeWidthFor(profile, Tier.CRITICAL),
                encodeH = encodeHeightFor(profile, Tier.CRITICAL),
            )
            sendBandwidthKbps < UPLINK_SOFT_KBPS -> caps(
                Tier.POOR,
                POOR_MAX_KBPS,
                POOR_MIN_KBPS,
                POOR_MAX_FPS,
                "uplink_soft_send=${sendBandwidthKbps}kbps",
                audioFirst = true,
                encodeW = encodeWidthFor(profile, Tier.POOR),
                encodeH = encodeHeightFor(profile, Tier.POOR),
            )
            // Mild uplink drop — reduce send without forcing audio-first.
            else -> caps(
                maxOf(tier, Tier.FAIR),
                max(150, profile.maxKbps * 2 / 3),
                100,
                max(8, profile.fps - 4),
                "uplink_mild_send=${sendBandwidthKbps}kbps",
                audioFirst = false,
                encodeW = encodeWidthFor(profile, Tier.FAIR),
                encodeH = encodeHeightFor(profile, Tier.FAIR),
            )
        }
        // Escalation bypasses the streak counters and takes effect at once, but a better tier is
        // never applied here.
        if (decision.tier.ordinal > tier.ordinal) {
            tier = decision.tier
            degradeStreak = 0
            improveStreak = 0
        }
        lastDecision = decision
        return decision
    }

    /** Prefer audio over video recovery (POOR / CRITICAL tiers). */
    fun isAudioFirstMode(): Boolean =
        tier >= Tier.POOR || lastDecision?.audioFirst == true

    /**
     * True when send bandwidth is healthy and neither uplink degrade nor audio-first mode is active.
     */
    fun isGoodNetForInfrequentScale(sendBandwidthKbps: Long): Boolean =
        sendBandwidthKbps >= UPLINK_OK_KBPS && !uplinkDegraded && !isAudioFirstMode()

    /** Skip scale recovery in audio-first or degraded mode, or with a starved send. */
    fun shouldSuppressScaleRecovery(sendBandwidthKbps: Long): Boolean =
        isAudioFirstMode() || uplinkDegraded ||
            sendBandwidthKbps in 1L until SCALE_RECOVERY_MIN_SEND_KBPS

    /** Skip scale recovery when send bandwidth is already healthy. */
    fun shouldSuppressHealthyScaleRecovery(sendBandwidthKbps: Long): Boolean =
        sendBandwidthKbps >= HEALTHY_SCALE_SUPPRESS_KBPS &&
            !uplinkDegraded && !isAudioFirstMode()

    /** Compact policy state summary. */
    fun labSummary(): String {
        // Missing values print as a dash before any decision exists.
        val decision = lastDecision
        return "pol tier=$tier upDeg=$uplinkDegraded a1st=${isAudioFirstMode()} cap=${decision?.maxKbps ?: "-"}k@${decision?.maxFps ?: "-"}f ${decision?.reason ?: "-"}"
    }

    fun reset() {
        tier = Tier.GOOD
        degradeStreak = 0
        improveStreak = 0
        lastDecision = null
        uplinkDegraded = false
    }

    private companion object {
        /**
         * Streak lengths for decide: two samples to move to a worse tier, four to move to a better
         * one.
         */
        const val DEGRADE_STREAK = 2
        const val IMPROVE_STREAK = 4

        /** Uplink send thresholds (kbps). */
        const val STARVE_KBPS = 160L
        /**
         * Equals STARVE_KBPS, so the OK and starve checks share the 160 kbps boundary.
         */
        const val UPLINK_OK_KBPS = 160L
        const val UPLINK_SOFT_KBPS = 120L
        const val UPLINK_HARD_KBPS = 90L
        const val UPLINK_CLEAR_KBPS = 200L
        const val SCALE_RECOVERY_MIN_SEND_KBPS = 140L
        const val HEALTHY_SCALE_SUPPRESS_KBPS = 300L

        const val POOR_MAX_KBPS = 140
        const val POOR_MIN_KBPS = 80
        const val POOR_MAX_FPS = 8
        const val CRITICAL_MAX_KBPS = 100
        const val CRITICAL_MIN_KBPS = 60
        const val CRITICAL_MAX_FPS = 6
    }
}
