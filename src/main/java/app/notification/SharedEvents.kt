/*
 * App-wide events for the root view model from places outside the UI (notifications, services).
 */
package app.notification

import app.content.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** AppViewModel handles each event as it handles the UI's own. */
object SharedEvents {
    val events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)
}
