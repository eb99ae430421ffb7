/*
 * Decodes a sample IDENTIFY_ACK with the same Json settings the socket uses and spot-checks fields
 * across config, profile, devices and chat states. It then encodes and decodes again to show the
 * DTO survives a round trip. A second test removes the profile to show that it is required.
 */
package dto.response

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IdentifyAckDtoTest {
    // The Json the socket's AuthenticationHandler decodes IDENTIFY_ACK with.
    private val json = Json { prettyPrint = true; ignoreUnknownKeys = true }

    // IDENTIFY_ACK as the server sends it (server-api.md 2.1), with a key the DTO does not declare.
    private val ack = """
        {"event":"IDENTIFY_ACK","status":"success","data":{
          "config":{"socket":{"timestamp":1700000000000,"heartbeatIntervalMilliSeconds":25000,"initialDelayMilliseconds":1000,
                              "maxDelayMilliseconds":30000,"backoffMultiplier":2.0,"jitterPercentage":20,"maxAttempts":0},
                    "contacts":{"maxPhoneNumbers":200},"chat":{"directMessageEditWindowMinutes":30,"fileRetentionDays":60},
                    "call":{"incomingMissedAfterSeconds":45}},
          "profile":{"id":"user-1","displayName":"Ann"},"devices":["dev-1","dev-2"],
          "messageStates":[{"chatId":"c1","lastSeenMsgId":"m2","lastDeliveredMsgId":"m3"}],
          "chatStates":[{"chatId":"c1","peerSeenMsgId":"m1","unreadCount":4,"pinnedMsgIds":["m0"]}],
          "chatStatesNextUpdatedAfterMs":null}}
    """.trimIndent()

    @Test
    fun identifyAckDecodesIntoItsModelAndEncodesBack() {
        val dto = json.decodeFromString(IdentifyAckDto.serializer(), ack)

        // The JSON key here is id, so this checks that the DTO's userId reads that key.
        assertEquals("user-1", dto.data.profile.userId)
        assertEquals(25000L, dto.data.config.socket.heartbeatIntervalMilliSeconds)
        assertEquals(30, dto.data.config.chat?.directMessageEditWindowMinutes)
        assertEquals(listOf("dev-1", "dev-2"), dto.data.devices)
        val state = dto.data.chatStates.single()
        assertEquals(4L, state.unreadCount)
        // mySeenMsgId is not in the chat state JSON, so this checks that it takes a default
        // instead of failing the decode.
        assertEquals("", state.mySeenMsgId)
        assertNull(dto.data.chatStatesNextUpdatedAfterMs)

        // The test compares DTOs, not strings. The undeclared key is dropped on decode, and
        // prettyPrint changes the layout.
        val again = json.decodeFromString(IdentifyAckDto.serializer(), json.encodeToString(IdentifyAckDto.serializer(), dto))
        assertEquals(dto, again)
    }

    @Test(expected = SerializationException::class)
    fun identifyAckWithoutProfileIsRejected() {
        // The removed text includes the trailing comma so the rest stays valid JSON. If it did not
        // match exactly, nothing would be removed and no exception would be thrown.
        json.decodeFromString(IdentifyAckDto.serializer(), ack.replace("\"profile\":{\"id\":\"user-1\",\"displayName\":\"Ann\"},", ""))
    }
}
