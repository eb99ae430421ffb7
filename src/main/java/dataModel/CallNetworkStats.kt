package dataModel

/**
 * One poll of the call's send-transport stats. The defaults stand for "nothing measured yet",
 * which NetworkQualityMonitor rates GOOD, as it does an all-zero measurement.
 */
data class CallNetworkStats(
    val roundTripTimeMs: Long = 0,
    val packetLossPercent: Double = 0.0,
    val availableBandwidthKbps: Long = 0,
    val sendBandwidthKbps: Long = 0,
    val quality: NetworkQuality = NetworkQuality.GOOD,
)
