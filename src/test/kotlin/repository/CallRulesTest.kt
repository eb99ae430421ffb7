/*
 * Checks two rules on their own, without a repository. TurnConfigParser turns a server TURN config
 * into usable entries, and CallRoomStatus classifies a room's status text as pending or ended.
 */
package repository

import dataModel.TurnServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.call.TurnConfigParser

@RunWith(RobolectricTestRunner::class)
class CallRulesTest {

    @Test
    fun turnCredentialInBase64IsSplitIntoUserAndPassword() {
        // "alice|s3cret" in Base64
        val parsed = TurnConfigParser.parse(TurnServerConfig(listOf("turn:host:3478"), "ignored", "YWxpY2V8czNjcmV0"))!!
        // The decoded credential replaces both the given username and the given password, and the
        // URL list passes through unchanged.
        assertEquals(TurnServerConfig(listOf("turn:host:3478"), "alice", "s3cret"), parsed.single())
        // An empty URL list parses to null, not to an empty list.
        assertNull(TurnConfigParser.parse(TurnServerConfig(emptyList(), "u", "p")))
    }

    @Test
    fun roomStatusPendingAndEndedStates() {
        assertTrue(CallRoomStatus("accepted", null, null).isPending)
        assertFalse(CallRoomStatus("accepted", null, null).isEnded)
        assertTrue(CallRoomStatus("REJECTED", null, null).isEnded)
        assertTrue(CallRoomStatus(CallRoomStatus.NOT_FOUND, null, null).isEnded)
        assertFalse(CallRoomStatus(null, null, null).isEnded)
    }
}
