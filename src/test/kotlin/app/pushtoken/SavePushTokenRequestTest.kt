/*
 * Checks SavePushTokenRequest's wire encoding through its ADAPTER. A full request encodes to known
 * bytes and decodes back equal. The unspecified platform is left out of the output. A platform
 * number with no enum constant survives decode and re-encode.
 */
package app.pushtoken

import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Test

class SavePushTokenRequestTest {

    @Test
    fun encodesTokenAndPlatformAsProto3AndDecodesThemBack() {
        val request = SavePushTokenRequest(pushToken = "ab", platform = Platform.ANDROID)
        val bytes = SavePushTokenRequest.ADAPTER.encodeByteString(request)
        // field 1 (string "ab"), field 2 (varint 2)
        assertEquals("0a0261621002".decodeHex(), bytes)
        assertEquals(request, SavePushTokenRequest.ADAPTER.decode(bytes))
    }

    @Test
    fun skipsTheUnspecifiedPlatformAndKeepsAnUnknownPlatformNumber() {
        val unspecified = SavePushTokenRequest("ab", Platform.PLATFORM_UNSPECIFIED)
        // Proto3 leaves out a field that holds its default value, so only the token field is
        // written.
        assertEquals("0a026162".decodeHex(), SavePushTokenRequest.ADAPTER.encodeByteString(unspecified))

        // platform number 9 is not a Platform: it stays as an unknown field and survives re-encoding
        val decoded = SavePushTokenRequest.ADAPTER.decode("0a0261621009".decodeHex())
        assertEquals(Platform.PLATFORM_UNSPECIFIED, decoded.platform)
        assertEquals("0a0261621009".decodeHex(), SavePushTokenRequest.ADAPTER.encodeByteString(decoded))
    }
}
