/*
 * Holds one snapshot of a call's outgoing and incoming video, audio and send-policy figures and
 * renders it as multi-line text for an overlay. asOverlayText always writes the trace, profile,
 * OUT, IN, ROOT and POLICY lines, adding AUD, the policy line and IDR only when they have values.
 */
package dataModel

data class CallVideoQualityHud(
    val traceId: String,
    val profileLabel: String,
    val profileTarget: String,
    val outKbps: Long?,
    val outWidth: Long,
    val outHeight: Long,
    val outFps: Long,
    val outKeyFrames: Long,
    val outLimit: String?,
    val inKbps: Long?,
    val inWidth: Long,
    val inHeight: Long,
    val inFps: Long,
    val inDecoded: Long,
    val inDropped: Long,
    val audioOutKbps: Long?,
    val root: String,
    val sustainedSendKbps: Long,
    val policyLine: String?,
    val lastIdrReason: String?
) {
    fun asOverlayText(): String {
        return buildString {
            // takeLast keeps only the final eight characters of traceId; a shorter id is shown
            // whole.
            appendLine("Lab Q  trace=${traceId.takeLast(8)}")
            appendLine("prof=$profileLabel $profileTarget")
            // A null rate prints "-": 1200 gives "1200k", null gives "-".
            append("OUT ${outKbps?.let { "${it}k" } ?: "-"} ${outWidth}x${outHeight}@${outFps}f")
            append(" kf=$outKeyFrames")
            append(" lim=${outLimit ?: "-"}")

            appendLine()
            append("IN  ${inKbps?.toString()?.plus("k") ?: "-"} ${inWidth}x${inHeight}@${inFps}f")
            append(" d=$inDecoded drop=$inDropped")
            appendLine()

            if (audioOutKbps != null) {
                append("AUD ${audioOutKbps}k")
                appendLine()
            }

            append("ROOT ${root}")
            appendLine()

            append("POLICY=${sustainedSendKbps}k")
            appendLine()

            // Null or blank text is skipped, so no empty row appears in the overlay.
            if (!policyLine.isNullOrBlank()) {
                append(policyLine)
                appendLine()
            }

            if (!lastIdrReason.isNullOrBlank()) {
                append("IDR $lastIdrReason")
                appendLine()
            }
        }.trim()
    }
}
