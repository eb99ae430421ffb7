package app.chats

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WaveformExtractorTest {
    // A voice note whose file is gone gives no waveform (the bubble then draws its default bars).
    @Test
    fun missingAudioFileGivesNoWaveform() {
        assertNull(WaveformExtractor().extractWaveformFromAudio("/nonexistent/voice.m4a"))
    }
}
