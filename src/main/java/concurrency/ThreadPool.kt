package concurrency

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * MainActivity's hostState: the back presses the activity hands to the composed app. MainActivity
 * emits with tryEmit (handleBack), and the app's navigation graph collects events, so the buffer
 * keeps a press that arrives before the collector is ready.
 */
class ThreadPool(bufferCapacity: Int) {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = bufferCapacity)
}
