/*
 * Forwards each remote video-track map to attachLatestRemoteVideoTrack. Maps that arrive while no
 * remote frame gate exists are dropped rather than queued.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.VideoTrack

internal class RemoteVideoAttachCollector(
    private val impl: CallMediaManagerImpl,
) : FlowCollector<Map<String, VideoTrack>> {
    override suspend fun emit(tracks: Map<String, VideoTrack>) {
        val gate = impl.remoteFrameGate ?: return
        impl.attachLatestRemoteVideoTrack(tracks, gate)
    }
}
