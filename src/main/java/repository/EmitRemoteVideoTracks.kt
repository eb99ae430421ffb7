/*
 * Forwards each remote video track map observed from the client's WebRTC manager into this
 * collector.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import zendanex.ZendanexClient
import org.webrtc.VideoTrack

internal suspend fun FlowCollector<Map<String, VideoTrack>>.emitRemoteVideoTracks(client: ZendanexClient?) {
    // A null client or manager yields a single empty map instead.
    val tracks = client?.webRTCManager?.observeRemoteVideoTracks() ?: flowOf(emptyMap())
    emitAll(tracks)
}
