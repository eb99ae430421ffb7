/*
 * Feeds WaveformExtractor synthetic one-second recordings through Robolectric's MediaExtractor and
 * MediaCodec shadows. It checks the bar values returned for a steady signal and for silence, and
 * checks that a path with no track gives null.
 */
package app.chats

import android.media.MediaFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WaveformExtractorTest {
    private val mime = "audio/raw"

    /** An audio file of 16-bit PCM samples, decoded by a codec that passes the bytes through. */
    private fun audioFile(path: String, samples: ShortArray) {
        // Each sample takes two bytes in native byte order, and the pass-through decoder hands
        // them back unchanged.
        val bytes = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.nativeOrder())
        bytes.asShortBuffer().put(samples)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat(mime, 8000, 1), bytes.array())
        // Input and output buffers are 4096 bytes each, and the decoder copies each input buffer
        // to the output.
        ShadowMediaCodec.addDecoder(mime, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
    }

    @After
    fun tearDown() {
        // The shadows hold tracks and decoders in static state, so both are cleared to keep one
        // test's file out of the next.
        ShadowMediaExtractor.reset()
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun steadyVoiceGivesFullBars() {
        // 8000 samples at 8000 Hz mono make one second of audio that alternates between +3000 and
        // -3000.
        audioFile("/voice.m4a", ShortArray(8000) { if (it % 2 == 0) 3000 else -3000 })

        val bars = WaveformExtractor().extractWaveformFromAudio("/voice.m4a")!!

        assertTrue(bars.isNotEmpty() && bars.size <= 70)
        assertTrue(bars.all { it == 100 })
    }

    @Test
    fun silentRecordingGivesFlatPattern() {
        audioFile("/silence.m4a", ShortArray(8000))

        val bars = WaveformExtractor().extractWaveformFromAudio("/silence.m4a")

        assertEquals(List(70) { 5 + it % 2 }, bars)
    }

    @Test
    fun fileWithoutAudioGivesNothing() {
        assertNull(WaveformExtractor().extractWaveformFromAudio("/missing.m4a"))
    }
}
