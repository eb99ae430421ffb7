/*
 * Relays remote video-track maps from the client's WebRTC manager into the collector. When either
 * the client or the manager is null, the collector receives a single empty map instead, and the
 * call returns after that.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import zendanex.ZendanexClient
import org.webrtc.VideoTrack

internal suspend fun emitRemoteVideoTracks(
    collector: FlowCollector<Map<String, VideoTrack>>,
    client: ZendanexClient?,
) {
    collector.emitAll(
        client?.webRTCManager?.observeRemoteVideoTracks() ?: flowOf(emptyMap()),
    )
}
