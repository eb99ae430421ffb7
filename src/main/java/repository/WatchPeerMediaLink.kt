/*
 * Collects the client's connection-state flow into a PeerMediaLinkCollector. It suspends for as
 * long as that flow runs, and every watch starts with everConnected false.
 */
package repository

import kotlin.jvm.internal.Ref
import zendanex.ZendanexClient

internal suspend fun watchPeerMediaLink(
    client: ZendanexClient,
    impl: CallMediaManagerImpl,
) {
    val everConnected = Ref.BooleanRef()
    client.connectionState.collect(PeerMediaLinkCollector(everConnected, impl, client))
}
