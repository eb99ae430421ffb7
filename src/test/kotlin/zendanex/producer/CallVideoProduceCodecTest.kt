/*
 * Tests the router-capability helpers used when sending video. For the hardware H264 sender,
 * routerRtpCapabilitiesForSend reorders the router's codecs. For the VP8 software sender, and for
 * input that is not JSON, it returns its input as given. videoProduceCodecJson picks the H264
 * entry with packetization-mode 1, or gives null. rtpCodecMime reports a codec's mime type or
 * "unknown".
 */
package zendanex.producer

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import webrtc.CallVideoDeviceProfile.SendCodec

@RunWith(RobolectricTestRunner::class)
class CallVideoProduceCodecTest {

    private val router = """{"codecs":[
        {"kind":"video","mimeType":"video/VP8","preferredPayloadType":100},
        {"kind":"video","mimeType":"video/rtx","preferredPayloadType":102,"parameters":{"apt":96}},
        {"kind":"video","mimeType":"video/H264","preferredPayloadType":96,"parameters":{"packetization-mode":0}},
        {"kind":"audio","mimeType":"audio/opus","preferredPayloadType":111},
        {"kind":"video","mimeType":"video/H264","preferredPayloadType":97,"parameters":{"packetization-mode":1}}
      ],"headerExtensions":[]}"""

    /**
     * Flattens a capabilities document into "mime:payloadType" strings in array order, for example
     * "video/VP8:100".
     */
    private fun mimesAndPts(json: String): List<String> {
        val codecs = JSONObject(json).getJSONArray("codecs")
        return (0 until codecs.length()).map {
            codecs.getJSONObject(it).let { c -> c.getString("mimeType") + ":" + c.getInt("preferredPayloadType") }
        }
    }

    @Test
    fun hardwareH264SenderGetsAudioThenH264WithItsRtxThenTheRest() {
        val out = routerRtpCapabilitiesForSend(router, SendCodec.H264_HARDWARE)
        // Opus moves to the front. The rtx entry, whose apt names payload 96, and both H264
        // entries follow in their input order, and VP8, first in the input, ends up last.
        assertEquals(
            listOf("audio/opus:111", "video/rtx:102", "video/H264:96", "video/H264:97", "video/VP8:100"),
            mimesAndPts(out),
        )
        // The header extensions array is carried over, here still empty.
        assertEquals(0, JSONObject(out).getJSONArray("headerExtensions").length())
    }

    @Test
    fun otherSendersAndBrokenInputKeepTheRouterCapabilities() {
        // assertSame requires the very same string instance back, not a rebuilt copy.
        assertSame(router, routerRtpCapabilitiesForSend(router, SendCodec.VP8_SOFTWARE))
        assertEquals("{not json", routerRtpCapabilitiesForSend("{not json", SendCodec.H264_HARDWARE))
    }

    @Test
    fun produceCodecPrefersPacketizationModeOne() {
        // Of the two H264 entries, 97 has packetization-mode 1 and is chosen over 96, which has
        // mode 0.
        val codec = JSONObject(videoProduceCodecJson(router, SendCodec.H264_HARDWARE)!!)
        assertEquals(97, codec.getInt("preferredPayloadType"))
        assertNull(videoProduceCodecJson(router, SendCodec.VP8_SOFTWARE))
        // A router with no H264 entry gives null for the hardware H264 sender.
        assertNull(videoProduceCodecJson("""{"codecs":[{"kind":"video","mimeType":"video/VP8"}]}""", SendCodec.H264_HARDWARE))
        // For this router it reads "video/VP8", the first codec listed.
        assertEquals("video/VP8", rtpCodecMime(router))
        assertEquals("unknown", rtpCodecMime("nope"))
    }
}
