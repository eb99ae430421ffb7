/*
 * Renders VideoPlayerContent with a controller that logs each call and exposes a playing flag that
 * the test sets itself. Koin holds a proxied PrivateIntent that logs each beginActivity and
 * endActivity call. The test checks the page's start-up calls and one wake entry, then clicks the
 * third button twice. The playing flow is switched to true between the two clicks, so the first
 * click should play and the second should pause. Finally it checks that the speed label moves from
 * 1.0x to 1.5x and that the new speed reaches the controller.
 */
package view.component.messageViews

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.notify.PrivateIntent
import app.notify.WakeReason
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import player.MessageInfo

@RunWith(RobolectricTestRunner::class)
class VideoPlayerPageTest {
    @get:Rule val rule = createComposeRule()

    /** The player at the page's edge: records the calls, playing state set by the test. */
    private class FakeController : MessageInfo {
        // One entry per controller call, with its argument, so that assertions can check the order
        // of what the page asked for.
        val calls = mutableListOf<String>()
        // This is the only state that the test writes. The other getters return new flows with
        // fixed values: not buffering, ready, position 0, duration 10,000 ms and no error.
        val playing = MutableStateFlow(false)
        override val player: Player? = null
        override fun isPlaying(): StateFlow<Boolean> = playing
        override fun isBuffering(): StateFlow<Boolean> = MutableStateFlow(false)
        override fun isReady(): StateFlow<Boolean> = MutableStateFlow(true)
        override fun playbackPosition(): StateFlow<Long> = MutableStateFlow(0L)
        override fun playbackDuration(): StateFlow<Long> = MutableStateFlow(10_000L)
        override fun playbackError(): StateFlow<String?> = MutableStateFlow(null)
        override fun loadVideo(url: String) { calls += "load $url" }
        override fun play() { calls += "play" }
        override fun pause() { calls += "pause" }
        override fun seekTo(positionMs: Long) { calls += "seek $positionMs" }
        override fun retry() { calls += "retry" }
        override fun setPlaybackSpeed(speed: Float) { calls += "speed $speed" }
        override fun release() { calls += "release" }
    }

    /**
     * Receives "on" or "off" plus the WakeReason for each beginActivity or endActivity call on the
     * proxy.
     */
    private val awake = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pageLoadsTheVideoAndItsCenterButtonPlaysAndPauses() {
        // The page keeps the screen on while the video plays, through the screen-awake controller.
        startKoin {
            modules(module {
                single {
                    // equals, hashCode and toString are answered here so that the proxy acts as an
                    // ordinary object. Every other call falls through to null.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrivateIntent::class.java)) { proxy, m, args ->
                        when (m.name) {
                            "beginActivity" -> awake += "on ${args[0] as WakeReason}"
                            "endActivity" -> awake += "off ${args[0] as WakeReason}"
                            "equals" -> return@newProxyInstance proxy === args[0]
                            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                            "toString" -> return@newProxyInstance "PrivateIntent"
                        }
                        null
                    } as PrivateIntent
                }
            })
        }
        val controller = FakeController()
        val video = Message(id = "m1", chatId = "c1", senderId = "me", type = MessageType.VIDEO, status = MessageStatus.SENT)
        rule.setContent {
            KoinContext {
                // onEvent and onBack do nothing. The controller is passed in directly, so only the
                // PrivateIntent comes from Koin.
                VideoPlayerContent(
                    videoUrl = "/data/video.mp4",
                    senderName = "Ann",
                    messageTime = "12:00",
                    message = video,
                    otherSideUserId = "ann",
                    onEvent = {},
                    controller = controller,
                    onBack = {},
                )
            }
        }
        rule.waitForIdle()
        // Compared as a set, so the order of the load and speed calls is not checked. Both must
        // come before any click.
        assertEquals(setOf("load /data/video.mp4", "speed 1.0"), controller.calls.toSet())
        // Exactly one wake entry, with reason VoiceRecording, and no "off" while the page is
        // shown.
        assertEquals(listOf("on VoiceRecording"), awake)

        // Buttons on the page: back, menu, the center play/pause, speed, download.
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Index 2 is the center button in the order listed above. With playing still false, this
        // click should call play.
        rule.onAllNodes(buttons)[2].performClick()
        // play() only logs, so the test sets the playing state itself. The next click then sees a
        // playing video.
        controller.playing.value = true
        rule.waitForIdle()
        rule.onAllNodes(buttons)[2].performClick()
        // drop(2) skips the two start-up calls and leaves only the calls made by the clicks.
        assertEquals(listOf("play", "pause"), controller.calls.drop(2))

        // The speed button steps to 1.5x, which reaches the player.
        rule.onNodeWithText("1.0x").performClick()
        rule.waitForIdle()
        // One press from 1.0x shows exactly one 1.5x label.
        rule.onAllNodesWithText("1.5x").assertCountEquals(1)
        // The new speed is the controller's latest call.
        assertEquals("speed 1.5", controller.calls.last())
    }
}
