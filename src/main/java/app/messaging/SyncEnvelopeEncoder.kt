/*
 * Turns a list of string pairs into a JSON array string and can be passed around as a function
 * value.
 */
package app.messaging

import dataSource.socket.models.ArchiveChatSyncEnvelope
import dataSource.socket.models.PinChatSyncEnvelope
import kotlinx.serialization.builtins.ListSerializer

/** Encodes string pairs as a JSON list of archive (kind 0) or pin chat sync envelopes. */
internal class SyncEnvelopeEncoder(val owner: SocketMessageSender, val kind: Int) :
    Function1<List<Pair<String, String>>, String> {

    override fun invoke(envelopes: List<Pair<String, String>>): String = when (kind) {
        // Kind 0 builds archive envelopes, and any other kind builds pin envelopes. Both use the
        // owner's Json instance.
        0 -> owner.json.encodeToString(
            ListSerializer(ArchiveChatSyncEnvelope.serializer()),
            envelopes.map { ArchiveChatSyncEnvelope(it.first, it.second) }
        )
        else -> owner.json.encodeToString(
            ListSerializer(PinChatSyncEnvelope.serializer()),
            envelopes.map { PinChatSyncEnvelope(it.first, it.second) }
        )
    }
}
