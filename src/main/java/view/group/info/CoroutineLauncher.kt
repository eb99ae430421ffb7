/*
 * Starts one of three group tasks in the given scope, passing it the received GroupService, the
 * settings and the handler, and chooses the task by index. Any index other than 0 or 1 gets the
 * last task.
 */
package view.group.info

import app.core.FileUtils
import app.files.GroupService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the task that [index] selects for the received value in [scope], then calls [onDone]. */
class CoroutineLauncher(private val scope: CoroutineScope, private val onDone: () -> Unit, private val settings: FileUtils, private val handler: (Any?) -> Any?, private val index: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        val t = value as GroupService
        when (index) {
            // launch returns without waiting, so onDone runs before the task has finished.
            0 -> { scope.launch { DispatchTask(t, settings, handler) }; onDone() }
            1 -> { scope.launch { chat.newgroup.NewGroupTask(t, settings, handler) }; onDone() }
            else -> { scope.launch { view.group.info.GroupDispatchTask(t, settings, handler) }; onDone() }
        }
        return Unit
    }
}
