/*
 * Covers two startup pieces: a pre-draw listener that holds back drawing until a Compose state
 * holds Ready, and the share handler's session guard. The listener reads the state on each
 * onPreDraw and sets a shared flag once Ready appears. The share handler hands out session ids,
 * accepts a commit only for the newest session, and clears both the pending share and its session
 * when the share is taken.
 */
package app.startup

import android.os.Looper
import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.files.IncomingShare
import app.files.ShareIntentHandler
import app.startup2.StartState
import app.startup2.DefaultHolder
import app.startup2.Ready
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first frame waits for the start state; a share is committed only under its own session. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
  @Test
  fun framesAreHeldUntilTheStartStateIsReady() {
    // Starts at the default holder, which must block drawing.
    val state = mutableStateOf<StartState>(DefaultHolder.INSTANCE)
    val done = Ref.BooleanRef()
    val listener = WaitForReadyPreDrawListener(done, View(RuntimeEnvironment.getApplication()), state)

    // Returning false cancels this frame, and the flag stays unset until the state is Ready.
    assertFalse(listener.onPreDraw())
    assertFalse(done.element)
    state.value = Ready("home", null)
    assertTrue(listener.onPreDraw())
    assertTrue(done.element)
    // The state write is handed to Compose's main-thread dispatcher; let it run before the test ends.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun aStaleSessionCannotCommitAndTakingEndsTheSession() {
    var commits = 0
    ShareIntentHandler.onCommitCallback = { commits++ }
    val old = ShareIntentHandler.beginSession()
    // Each beginSession supersedes the previous one, so old is already stale.
    val current = ShareIntentHandler.beginSession()
    val share = IncomingShare("hi", emptyList(), "text/plain")

    assertFalse(ShareIntentHandler.commitSession(old, share, autoSend = false))
    assertTrue(ShareIntentHandler.commitSession(current, share, autoSend = false))
    // Only the commit made under the current session reached the callback.
    assertEquals(1, commits)
    assertEquals(current, ShareIntentHandler.takePending()?.sessionId)
    // Taking the pending share also ends its session, and a second take returns null.
    assertFalse(ShareIntentHandler.isCurrentSession(current))
    assertNull(ShareIntentHandler.takePending())
    // The callback is held on the handler itself, so it is reset to keep it from reaching other
    // tests.
    ShareIntentHandler.onCommitCallback = null
  }
}
