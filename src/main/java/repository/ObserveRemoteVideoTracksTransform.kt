/*
 * Forwards the client's remote video track map to the collector, or a single empty map when the
 * client or its WebRTC manager is null.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import zendanex.ZendanexClient

private suspend fun FlowCollector<Map<String, Any>>.emitRemoteVideoTracks(
    client: ZendanexClient?,
) {
    emitAll(
        client?.webRTCManager?.observeRemoteVideoTracks()?.map { source ->
            source.mapValues { it.value as Any }
        } ?: flowOf(emptyMap()),
    )
}
