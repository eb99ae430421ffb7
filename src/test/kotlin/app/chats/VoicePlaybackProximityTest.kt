/*
 * Starts the app's Koin graph, takes its GlobalVoicePlayer and plays a small voice file, then
 * sends proximity readings and checks the audio mode and communication device. Robolectric shadows
 * provide the proximity sensor, the earpiece output and the media player. The main looper is idled
 * after each step so that work posted to it runs before the next check.
 */
package app.chats

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di3.AppKoinPageTest
import app.di3.startApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/** A voice message played through the app's voice player goes to the earpiece while the phone is at the ear. */
@RunWith(RobolectricTestRunner::class)
class VoicePlaybackProximityTest : AppKoinPageTest() {
    @Test
    fun aPlayingVoiceMessageMovesToTheEarpieceWhenThePhoneIsNearAndBackWhenItIsAway() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sensors = app.getSystemService(SensorManager::class.java)
        // The sensor's maximum range is 5, so the readings sent later are 0, the closest, and 5,
        // the farthest.
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
        shadowOf(sensors).addSensor(proximity)
        val audio = app.getSystemService(AudioManager::class.java)
        val earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build()
        shadowOf(audio).setOutputDevices(listOf(earpiece))
        shadowOf(audio).setAvailableCommunicationDevices(listOf(earpiece))
        // Every media file reports 5000 ms of audio and no preparation delay, so the 16 zero bytes
        // written below can be played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 0) }

        val player = startApp().get<GlobalVoicePlayer>()
        val voice = File(app.cacheDir, "voice.ogg").apply { writeBytes(ByteArray(16)) }
        player.play("m1", voice.path, "c1", "u2", "Ali", "audio/ogg", false)
        // Idling the main looper lets the work that play posted to it run before any sensor event
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()

        fun at(distance: Float) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(distance)).build())
            shadowOf(Looper.getMainLooper()).idle()
        }
        at(0f)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertEquals(earpiece, audio.communicationDevice)
        at(5f)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
    }
}
