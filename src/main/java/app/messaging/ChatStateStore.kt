/*
 * Holds typing status per key in a state flow that starts empty, plus a background scope and a
 * concurrent cache.
 */
package app.messaging

import dataModel.TypingStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

internal class ChatStateStore {
    val state = MutableStateFlow<Map<String, TypingStatus>>(emptyMap())
    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val cache = ConcurrentHashMap<Any, Any?>()
}
