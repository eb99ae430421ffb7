/*
 * Runs CallMediaManagerImpl against the WebRTC Java classes with their natives shadowed, over an
 * in-memory SFU service that records each transport connect, produce and consume call. Joining
 * must connect both transports, publish the mic on the send transport and consume the existing
 * peer producer on the receive one. Muting flips the shadowed track's enabled flag, and a producer
 * already consumed is not requested again. A failed join leaves no session and the audio mode at
 * normal.
 */
package repository

import android.content.Context
import android.media.AudioManager
import dataModel.CallJoinWithWebRtcResult
import dataModel.CallType
import dataModel.ConsumerInfo
import dataModel.MediaKind
import dataModel.ProducerInfo
import dataModel.TransportInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoTrack

/** Native WebRTC does not load on the JVM: Robolectric no-ops its natives, these give the factory and tracks. */
@Implements(PeerConnectionFactory.Builder::class)
class ShadowFactoryBuilder {
    /**
     * Builds the factory through its private constructor that takes one long, so no native library
     * is loaded.
     */
    @Implementation
    fun createPeerConnectionFactory(): PeerConnectionFactory =
        PeerConnectionFactory::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(1L)
}

/**
 * Every audio track created is kept in a static list that is never cleared, so a test picks the
 * newest one with last().
 */
@Implements(PeerConnectionFactory::class)
class ShadowFactory {
    @Implementation
    fun createAudioTrack(id: String, source: AudioSource): AudioTrack = AudioTrack(1L).also { audioTracks += it }

    companion object { val audioTracks = mutableListOf<AudioTrack>() }
}

/**
 * The kind comes from the real object's class, and the enabled flag lives in the shadow, starting
 * true, so muting can be observed without native code.
 */
@Implements(MediaStreamTrack::class)
class ShadowTrack {
    @field:RealObject lateinit var real: MediaStreamTrack
    private var on = true

    @Implementation fun kind(): String = if (real is VideoTrack) "video" else "audio"
    @Implementation fun enabled(): Boolean = on
    @Implementation fun setEnabled(enabled: Boolean): Boolean { on = enabled; return true }
}

/** The media manager over the program's SFU client and the SFU stand-in; the server side is [Sfu]. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.webrtc"], shadows = [ShadowFactoryBuilder::class, ShadowFactory::class, ShadowTrack::class])
class CallMediaManagerImplTest {

    /**
     * In-memory SFU service. The join answer gives audio-only router capabilities, the send-1 and
     * recv-1 transports and one existing producer, peer-audio; the connect, produce and consume
     * calls append to the lists.
     */
    private class Sfu(val joinFails: Boolean = false) : TorleRoService {
        val connected = mutableListOf<String>()
        val produced = mutableListOf<String>()
        val consumed = mutableListOf<String>()

        override suspend fun joinCallWithWebRtc(callId: String) =
            if (joinFails) Result.failure(IllegalStateException("room closed"))
            else Result.success(
                CallJoinWithWebRtcResult(
                    callId,
                    """{"codecs":[{"kind":"audio","mimeType":"audio/opus","clockRate":48000,"channels":2}]}""",
                    TransportInfo("send-1", "{}", "[]", "{}"),
                    TransportInfo("recv-1", "{}", "[]", "{}"),
                    listOf(ProducerInfo("peer-audio", "bob", MediaKind.AUDIO)),
                ),
            )
        override suspend fun connectTransports(callId: String, transports: List<TransportConnectParams>): Result<Unit> {
            connected += transports.map { it.transportId }
            return Result.success(Unit)
        }
        override suspend fun produce(callId: String, transportId: String, producerKind: String, rtpParameters: String): Result<String> {
            // Entries read kind@transport, and the returned producer id is my- plus the kind,
            // which getLocalAudioProducerId reports later.
            produced += "$producerKind@$transportId"
            return Result.success("my-$producerKind")
        }
        override suspend fun consume(callId: String, producerId: String, transportId: String, rtpCapabilities: String?): Result<ConsumerInfo> {
            consumed += "$producerId@$transportId"
            return Result.success(ConsumerInfo("c-$producerId", producerId, MediaKind.AUDIO, "{}"))
        }
        /**
         * These throw NotImplementedError if called.
         */
        override suspend fun startCall(peerId: String, callType: String, mode: String, envelopes: List<dataModel.CallE2eeStartEnvelope>): Result<String> = TODO()
        override suspend fun acceptCall(callId: String): Result<Unit> = TODO()
        override suspend fun rejectCall(callId: String) = TODO()
        override suspend fun setPreferredLayers(callId: String, producerId: String, layer: Int): Result<Unit> = TODO()
        override suspend fun restartIce(callId: String, transportId: String) = TODO()
        override suspend fun toggleProducerMute(roomId: String, producerId: String, muted: Boolean, kind: MediaKind) = TODO()
        override suspend fun notifyCallReconnected(callId: String) = TODO()
        override suspend fun getCallStatus(callId: String): Result<CallRoomStatus> = TODO()
        override suspend fun endCall(callId: String) = TODO()
        override suspend fun getUserDevices(userId: String): Result<List<String>> = TODO()
        override suspend fun notifyRingingAccepted(callId: String) = TODO()
        override suspend fun leaveCall(callId: String) = TODO()
        override suspend fun getProducers(callId: String): Result<List<ProducerInfo>> = TODO()
        override fun observeCallEvents() = emptyFlow<TorleRoEvent>()
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val noKeys = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CallE2eeKeyManager::class.java)) { _, _, _ -> null } as CallE2eeKeyManager

    @Test
    fun joiningPublishesTheMicSubscribesToThePeerAndMuteDisablesTheMic() = runBlocking {
        val sfu = Sfu()
        val media = CallMediaManagerImpl(context, sfu, noKeys)

        // startCall returns the producers already in the room, here only peer-audio.
        val existing = media.startCall("room-1", CallType.AUDIO).getOrThrow()

        assertEquals(listOf("peer-audio"), existing.map { it.producerId })
        assertEquals(listOf("peer-audio@recv-1"), sfu.consumed)
        assertEquals(listOf("audio@send-1"), sfu.produced)
        // The send transport is connected before the receive one.
        assertEquals(listOf("send-1", "recv-1"), sfu.connected)
        assertEquals("my-audio", media.getLocalAudioProducerId())
        // The newest audio track made through the shadowed factory is taken as the local mic.
        val mic = ShadowFactory.audioTracks.last()
        media.toggleAudio(false)
        assertFalse(mic.enabled())
        media.toggleAudio(true)
        assertTrue(mic.enabled())
        media.endCall()
        assertFalse(media.hasActiveMediaSession())
    }

    @Test
    fun consumingAProducerAlreadyConsumedAtJoinSucceedsWithoutAskingTheServerAgain() = runBlocking {
        val sfu = Sfu()
        val media = CallMediaManagerImpl(context, sfu, noKeys)
        media.startCall("room-1", CallType.AUDIO).getOrThrow()

        assertTrue(media.consumeMedia("peer-audio", "audio").isSuccess)
        // There is still only one consume call, the one made while joining.
        assertEquals(1, sfu.consumed.size)
        media.endCall()
    }

    @Test
    fun aFailedJoinLeavesNoSessionAndTheAudioModeAlone() = runBlocking {
        val media = CallMediaManagerImpl(context, Sfu(joinFails = true), noKeys)

        // runCatching fails only if startCall throws. A returned Result, even a failed one, would
        // count as a success here.
        assertTrue(runCatching { media.startCall("room-1", CallType.VIDEO) }.isFailure)
        assertFalse(media.hasActiveMediaSession())
        // The mode is read from the system service, so any change the join attempt left behind
        // would show here.
        assertEquals(AudioManager.MODE_NORMAL, (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode)
        // With no session, consuming a producer fails.
        assertTrue(media.consumeMedia("peer-audio", "audio").isFailure)
    }
}
