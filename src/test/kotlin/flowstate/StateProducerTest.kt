/*
 * Runs produceFromFlow in a hand-made ProduceStateScope on the main dispatcher while moving a
 * LifecycleRegistry up and down. After each change it idles the Robolectric main looper, so
 * collection starts, stops or resumes before the state is read.
 */
package flowstate

import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext

/** The produced state follows the flow only while the lifecycle is at least STARTED. */
@RunWith(RobolectricTestRunner::class)
class StateProducerTest {
  /**
   * A minimal ProduceStateScope that takes its value storage from mutableStateOf and its coroutine
   * context from the given scope. awaitDispose suspends until cancelled, then runs onDispose.
   */
  private class Scope(scope: CoroutineScope) : ProduceStateScope<Any?>, MutableState<Any?> by mutableStateOf(null),
    CoroutineScope by scope {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing = try { awaitCancellation() } finally { onDispose() }
  }

  @Test
  fun collectsOnlyWhileStarted() {
    val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
    val lifecycle = owner.lifecycle as LifecycleRegistry
    val flow = MutableStateFlow<Any?>(1)
    val main = CoroutineScope(Dispatchers.Main.immediate)
    val state = Scope(main)
    val job = main.launch { state.produceFromFlow(lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext, flow) }
    fun step(change: () -> Unit) { change(); shadowOf(Looper.getMainLooper()).idle() }

    step { lifecycle.currentState = Lifecycle.State.RESUMED }
    step { flow.value = 2 }
    assertEquals(2, state.value)
    step { lifecycle.currentState = Lifecycle.State.CREATED }
    step { flow.value = 3 }
    assertEquals(2, state.value)
    // Back at STARTED, collection restarts, and a StateFlow hands the new collector its current
    // value, 3, at once.
    step { lifecycle.currentState = Lifecycle.State.STARTED }
    assertEquals(3, state.value)
    // Cancelling ends the producer coroutine, which otherwise keeps waiting on the lifecycle.
    job.cancel()
  }
}
