/*
 * Classifies an incoming call video frame as the q, h or f spatial layer by comparing its size
 * with fractions of the local device profile's resolution. It also decides from a quality tier
 * whether the high layer is published.
 */
package zendanex.consumer

import org.zendanex.droid.Consumer
import webrtc.CallVideoDeviceProfile
import webrtc.CallVideoQualityController

/**
 * Spatial layer helpers for call video (q/h/f).
 */
object CallVideoLayerSelector {

    const val SPATIAL_Q = 0
    const val SPATIAL_H = 1
    const val SPATIAL_F = 2

    fun preferredSpatialLayerCap(profile: CallVideoDeviceProfile.Profile): Int? {
        return null
    }

    /**
     * Enums compare by declaration order, so this is true only for tiers declared before POOR.
     */
    fun shouldPublishHighLayer(tier: CallVideoQualityController.Tier): Boolean = tier < CallVideoQualityController.Tier.POOR

    fun describeInboundLayer(
        frameWidth: Long,
        frameHeight: Long,
        localProfile: CallVideoDeviceProfile.Profile,
    ): String {
        // A zero or negative dimension reports "unknown" instead of a layer.
        if (frameWidth <= 0L || frameHeight <= 0L) return "unknown"
        // Integer division rounds odd sizes down; a 1280x720 profile gives q 320x180 and h
        // 640x360.
        val qWidth = localProfile.width / 4
        val qHeight = localProfile.height / 4
        val hWidth = localProfile.width / 2
        val hHeight = localProfile.height / 2
        // A 16 px tolerance is allowed above each quarter/half size.
        return when {
            // Both dimensions must fit. With 1280x720 this accepts up to 336x196, so a 400x150
            // frame falls through to the h check.
            frameWidth <= qWidth + 16 && frameHeight <= qHeight + 16 -> "q"
            frameWidth <= hWidth + 16 && frameHeight <= hHeight + 16 -> "h"
            else -> "f"
        }
    }

    fun onVideoConsumerReady(consumer: Consumer, participantLabel: String?) {
    }

    fun logInboundLayer(participantLabel: String?, frameWidth: Long, frameHeight: Long, statValue: Long) {
    }
}
